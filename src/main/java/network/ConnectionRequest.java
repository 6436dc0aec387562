/*
 * Wraps the requested channel count in a NumberOfChannelsPayload; the package-private no-argument
 * constructor falls back to the default of one channel.
 */
package network;

public class ConnectionRequest {
    private NumberOfChannelsPayload channelNum;

    ConnectionRequest() {
        channelNum = new NumberOfChannelsPayload(NumberOfChannelsPayload.DEFAULT_CHANNEL_NUM);
    }

    public ConnectionRequest(int chNum) {
        this.channelNum = new NumberOfChannelsPayload(chNum);
    }

    public NumberOfChannelsPayload getChannelNum() {
        return channelNum;
      }
}
