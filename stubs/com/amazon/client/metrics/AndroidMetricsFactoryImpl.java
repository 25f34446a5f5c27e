// Stand-in for Amazon's client metrics AndroidMetricsFactoryImpl (metrics service not rebuilt): nothing is sent.
package com.amazon.client.metrics;

import android.content.Context;


public class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static AndroidMetricsFactoryImpl instance;

    private AndroidMetricsFactoryImpl() {
    }

    public static synchronized MetricsFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidMetricsFactoryImpl();
        }
        return instance;
    }

    @Override
    public MetricEvent createConcurrentMetricEvent(String program, String source) {
        return new MetricEvent(program, source);
    }

    /**
     * Drops the event; the library sends it to the metrics service.
     */
    @Override
    public void record(MetricEvent event) {
    }
}
