/*
 * Holds one channel number with its data value; the no-argument constructor leaves both at zero.
 */
package network;

public class ChannelPayload {
    private int channel;
    private int data;

    ChannelPayload() { }

    ChannelPayload(int channel, int data) {
        this.channel = channel;
        this.data = data;
    }

    public int getChannel() { return  channel; }
    public int getData() { return data; }
}
