/*
 * Carries a channel count, defaulting to DEFAULT_CHANNEL_NUM (1) when built with the no-argument
 * constructor.
 */
package network;

public class NumberOfChannelsPayload {
    public static final int DEFAULT_CHANNEL_NUM = 1;
    private int channelNum;

    NumberOfChannelsPayload() { channelNum = DEFAULT_CHANNEL_NUM; }

    NumberOfChannelsPayload(int channelNum) { this.channelNum = channelNum; }

    public int getChannelNum() { return channelNum; }
}
