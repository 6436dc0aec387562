/*
 * Per-channel statistic: onReceiveData feeds a value, and getValue reads the current result.
 */
package client;

public interface StatsInterface {
    public void onReceiveData(int channel, int data);
    public int getValue(int channel);
}
