/*
 * Carries a frequency value; the package-private no-argument constructor uses DEFAULT_FREQUENCY,
 * which is 1.
 */
package network;

public class FrequencyPayload {
    public static final int DEFAULT_FREQUENCY = 1;
    private int frequency;

    FrequencyPayload() {
        this.frequency = DEFAULT_FREQUENCY;
    }

    public FrequencyPayload(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

}
