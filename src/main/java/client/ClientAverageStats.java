/*
 * Keeps a running integer average for each channel. Each received value is added to that channel's
 * sum and count, and getValue divides the two. A channel is created empty the first time either
 * method touches it.
 */
package client;

import java.util.HashMap;

public class ClientAverageStats implements StatsInterface {
    private class InnerData {
        int sum = 0;
        int num = 0;
    }

    private HashMap<Integer, InnerData> dataContainer = new HashMap<Integer, InnerData>();

    public void onReceiveData(int channel, int data) {
        InnerData innerData = getInnerData(channel);
        innerData.sum += data;
        innerData.num ++;
    }

    public int getValue(int channel) {
        InnerData innerData = getInnerData(channel);

        // return 0 in the case of 0 division
        if (innerData.num == 0) {
            return 0;
        }
        // Integer division truncates toward zero, so a sum of 7 over 3 values returns 2.
        return innerData.sum / innerData.num;
    }

    private InnerData getInnerData(int channel) {
        // add an empty data if it does not exist
        if (!dataContainer.containsKey(channel)) {
            dataContainer.put(channel, new InnerData());
        }

        return dataContainer.get(channel);
    }
}
