// Stand-in for Amazon's client metrics MetricEvent (metrics service not rebuilt): named counters of one program and source.
package com.amazon.client.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricEvent {
    private final String program;
    private final String source;
    private final Map<String, Double> counters = new LinkedHashMap<>();

    public MetricEvent(String program, String source) {
        this.program = program;
        this.source = source;
    }

    public synchronized void addCounter(String name, double value) {
        Double current = counters.get(name);
        counters.put(name, current == null ? value : current + value);
    }

    @Override
    public synchronized String toString() {
        return "MetricEvent(" + program + "/" + source + " " + counters + ")";
    }
}
