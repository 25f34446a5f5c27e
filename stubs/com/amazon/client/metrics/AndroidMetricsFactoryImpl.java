// Stand-in for Amazon's client metrics AndroidMetricsFactoryImpl (metrics service not rebuilt): keeps recorded events in memory; nothing is sent.
package com.amazon.client.metrics;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidMetricsFactoryImpl implements MetricsFactory {
    private static AndroidMetricsFactoryImpl instance;

    /** Events recorded so far, oldest first. */
    public final List<MetricEvent> recorded = new CopyOnWriteArrayList<>();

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

    @Override
    public void record(MetricEvent event) {
        recorded.add(event);
    }
}
