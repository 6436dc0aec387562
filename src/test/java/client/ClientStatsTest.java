/*
 * Feeds the three statistics interleaved samples for two channels and reads each channel back, and
 * also checks the value of a channel never fed and the rounding of the average.
 */
package client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The lowest, highest and average statistics, each kept per channel.
 */
public class ClientStatsTest {

    @Test
    public void channelsKeepSeparateValues() {
        StatsInterface lowest = new ClientLowestStats();
        StatsInterface highest = new ClientHighestStats();
        StatsInterface average = new ClientAverageStats();
        // Channel 1 gets 10 and 30, giving lowest 10, highest 30 and average 20. Channel 2 gets 50
        // and 90, giving 50, 90 and 70.
        int[][] samples = {{1, 10}, {2, 50}, {1, 30}, {2, 90}};
        for (int[] sample : samples) {
            lowest.onReceiveData(sample[0], sample[1]);
            highest.onReceiveData(sample[0], sample[1]);
            average.onReceiveData(sample[0], sample[1]);
        }
        assertEquals(10, lowest.getValue(1));
        assertEquals(50, lowest.getValue(2));
        assertEquals(30, highest.getValue(1));
        assertEquals(90, highest.getValue(2));
        assertEquals(20, average.getValue(1));
        assertEquals(70, average.getValue(2));
    }

    @Test
    public void channelNeverFedReadsItsStartValue() {
        assertEquals(Integer.MAX_VALUE, new ClientLowestStats().getValue(3));
        assertEquals(Integer.MIN_VALUE, new ClientHighestStats().getValue(3));
        assertEquals(0, new ClientAverageStats().getValue(3));
    }

    @Test
    public void averageTruncatesTowardZero() {
        // The sums are 7 and -7, and Java's integer division gives 3 and -3 rather than rounding
        // -3.5 down to -4.
        StatsInterface average = new ClientAverageStats();
        average.onReceiveData(1, 3);
        average.onReceiveData(1, 4);
        average.onReceiveData(2, -3);
        average.onReceiveData(2, -4);
        assertEquals(3, average.getValue(1));
        assertEquals(-3, average.getValue(2));
    }
}
