// Stand-in for WhisperLink's device extended-info Thrift struct (SDK not rebuilt): maker and model.
package com.amazon.whisperlink.service;

public class ExtendedInfo {
    private final String manufacturer;
    private final String model;

    public ExtendedInfo(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }
}
