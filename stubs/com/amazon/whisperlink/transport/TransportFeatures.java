// Stand-in for WhisperLink's TransportFeatures (SDK not rebuilt): a channel factory's priority, for ranking factories.
package com.amazon.whisperlink.transport;

public class TransportFeatures implements Comparable<TransportFeatures> {
    private int priority;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(TransportFeatures other) {
        return Integer.compare(priority, other.priority);
    }
}
