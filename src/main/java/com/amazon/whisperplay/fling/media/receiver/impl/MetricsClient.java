/*
 * Records Android metrics counters for the receiver. recordDeviceType turns a device's
 * manufacturer and model, together with this client's service id, into one counter name.
 * increaseEventCounterAndRecord then sends that counter with a value of 1 through the metrics
 * factory obtained at construction.
 */
package com.amazon.whisperplay.fling.media.receiver.impl;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.whisperlink.service.Device;

import com.helpers.text.format.StringFormat;

public class MetricsClient {
    private static final String DEVICE_TYPE_EVENT = "DeviceType";
    private static final String PROGRAM_NAME = "AmazonFling";
    private static final String SOURCE_NAME = "AmazonFlingMetrics";
    private static final String TAG = "MetricsClient";
    private final MetricsFactory mMetricsFactory;
    private final String mServiceId;

    public MetricsClient(Context context, String serviceId) {
        this.mServiceId = serviceId;
        this.mMetricsFactory = AndroidMetricsFactoryImpl.getInstance(context);
    }

    private void increaseEventCounterAndRecord(String counter) {
        // A device without a metrics service gives a null factory, and the event is then only
        // logged as missing.
        if (this.mMetricsFactory == null) {
            Log.e(TAG, "no Metrics services in this device!");
            return;
        }
        // A new event is created for every counter, so each call records exactly one count.
        MetricEvent metEv = this.mMetricsFactory.createConcurrentMetricEvent(PROGRAM_NAME, SOURCE_NAME);
        metEv.addCounter(counter, 1.0d);
        this.mMetricsFactory.record(metEv);
        Log.d(TAG, StringFormat.builder("Event being recorded ").append(metEv.toString()).toString());
    }

    public void recordDeviceType(Device dlnaDevice) {
        String manu;
        String model;
        // The name has the form DeviceType:serviceId:manufacturer:model, with "Unknown" for both
        // device parts when the device has no extra info.
        StringBuilder append = StringFormat.builder("DeviceType:").append(this.mServiceId).append(":");
        if (dlnaDevice.getExInfo() != null) {
            manu = dlnaDevice.getExInfo().getManufacturer();
        } else {
            manu = "Unknown";
        }
        append = append.append(manu).append(":");
        if (dlnaDevice.getExInfo() != null) {
            model = dlnaDevice.getExInfo().getModel();
        } else {
            model = "Unknown";
        }
        // Whitespace and commas anywhere in the name become underscores: service id "svc",
        // manufacturer "Big Co" and model "A1,B" give "DeviceType:svc:Big_Co:A1_B".
        String counter = append.append(model).toString().replaceAll("\\s|,", "_");
        Log.i(TAG, "Recording " + counter);
        increaseEventCounterAndRecord(counter);
    }
}
