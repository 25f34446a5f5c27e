// Stand-in for the comScore analytics SDK's PublisherConfiguration (hosted service, not rebuilt).
package com.comscore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PublisherConfiguration {
    public final String publisherId;
    public final Map<String, String> persistentLabels;

    private PublisherConfiguration(Builder builder) {
        this.publisherId = builder.publisherId;
        this.persistentLabels = Collections.unmodifiableMap(new HashMap<>(builder.persistentLabels));
    }

    public static final class Builder {
        private String publisherId;
        private final Map<String, String> persistentLabels = new HashMap<>();

        public Builder publisherId(String id) {
            this.publisherId = id;
            return this;
        }

        public Builder persistentLabels(Map<String, String> labels) {
            if (labels != null) {
                persistentLabels.putAll(labels);
            }
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
