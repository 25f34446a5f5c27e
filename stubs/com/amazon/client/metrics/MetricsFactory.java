// Stand-in for Amazon's client metrics MetricsFactory (metrics service not rebuilt): makes and records metric events.
package com.amazon.client.metrics;

public interface MetricsFactory {
    MetricEvent createConcurrentMetricEvent(String program, String source);

    void record(MetricEvent event);
}
