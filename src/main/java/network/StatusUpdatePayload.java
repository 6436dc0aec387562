/*
 * Carries a single running flag, which starts out true.
 */
package network;

public class StatusUpdatePayload {
    public boolean isRunning = true;
}
