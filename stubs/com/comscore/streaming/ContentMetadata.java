// Stand-in for the comScore streaming SDK's ContentMetadata (hosted service, not rebuilt): keeps the values set.
package com.comscore.streaming;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ContentMetadata {
    public final Map<String, Object> values;

    private ContentMetadata(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder mediaType(int type) { return set("mediaType", type); }
        public Builder uniqueId(String id) { return set("uniqueId", id); }
        public Builder length(long length) { return set("length", length); }
        public Builder dictionaryClassificationC3(String value) { return set("c3", value); }
        public Builder dictionaryClassificationC4(String value) { return set("c4", value); }
        public Builder dictionaryClassificationC6(String value) { return set("c6", value); }
        public Builder stationTitle(String value) { return set("stationTitle", value); }
        public Builder publisherName(String value) { return set("publisherName", value); }
        public Builder programTitle(String value) { return set("programTitle", value); }
        public Builder episodeTitle(String value) { return set("episodeTitle", value); }
        public Builder episodeNumber(String value) { return set("episodeNumber", value); }
        public Builder episodeSeasonNumber(String value) { return set("episodeSeasonNumber", value); }
        public Builder genreName(String value) { return set("genreName", value); }
        public Builder classifyAsCompleteEpisode(boolean value) { return set("completeEpisode", value); }
        public Builder classifyAsAudioStream(boolean value) { return set("audioStream", value); }

        public ContentMetadata build() {
            return new ContentMetadata(values);
        }
    }
}
