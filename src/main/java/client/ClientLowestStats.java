package client;

import java.util.HashMap;

/**
 * Keep track of the lowest value that the client has received so far
 */
public class ClientLowestStats implements StatsInterface {
    private HashMap<Integer, Integer> dataContainer = new HashMap<Integer, Integer>();

    public void onReceiveData(int channel, int data) {
        // A channel never seen before counts as Integer.MAX_VALUE, so the first sample always
        // becomes the lowest.
        int lowestData = Math.min(getValue(channel), data);
        dataContainer.put(channel, lowestData);
    }

    public int getValue(int channel) {
        // Reading an unknown channel stores and returns Integer.MAX_VALUE as its entry.
        if (!dataContainer.containsKey(channel)) {
            dataContainer.put(channel, Integer.MAX_VALUE);
        }

        return dataContainer.get(channel);
    }
}
