/*
 * Collects channel/value pairs in insertion order; getChannelList returns the live list, so
 * callers' changes alter this payload.
 */
package network;

import java.util.ArrayList;

public class ChannelsPayload {
    private ArrayList<ChannelPayload> channelList = new ArrayList<ChannelPayload>();

    public void addChannel(int channel, int data) {
        channelList.add(new ChannelPayload(channel, data));
    }

    public ArrayList<ChannelPayload> getChannelList() {
        return channelList;
    }

}
