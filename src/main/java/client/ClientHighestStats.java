package client;

import java.util.HashMap;

/**
 * Keep track of the highest value that the client has received so far
 */
public class ClientHighestStats implements StatsInterface {

    private HashMap<Integer, Integer> dataContainer = new HashMap<Integer, Integer>();

    public void onReceiveData(int channel, int data) {
        // A channel never seen before counts as Integer.MIN_VALUE, so the first sample always
        // becomes the highest.
        int highestData = Math.max(getValue(channel), data);
        dataContainer.put(channel, highestData);
    }

    public int getValue(int channel) {
        // Reading an unknown channel stores and returns Integer.MIN_VALUE as its entry.
        if (!dataContainer.containsKey(channel)) {
            dataContainer.put(channel, Integer.MIN_VALUE);
        }

        return dataContainer.get(channel);
    }
}
