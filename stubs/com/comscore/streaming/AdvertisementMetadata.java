// Stand-in for the comScore streaming SDK's AdvertisementMetadata (hosted service, not rebuilt): keeps the values set.
package com.comscore.streaming;

public final class AdvertisementMetadata {
    public final int mediaType;
    public final long length;
    public final ContentMetadata relatedContentMetadata;

    private AdvertisementMetadata(Builder builder) {
        this.mediaType = builder.mediaType;
        this.length = builder.length;
        this.relatedContentMetadata = builder.relatedContentMetadata;
    }

    public static final class Builder {
        private int mediaType;
        private long length;
        private ContentMetadata relatedContentMetadata;

        public Builder mediaType(int type) {
            this.mediaType = type;
            return this;
        }

        public Builder length(long length) {
            this.length = length;
            return this;
        }

        public Builder relatedContentMetadata(ContentMetadata metadata) {
            this.relatedContentMetadata = metadata;
            return this;
        }

        public AdvertisementMetadata build() {
            return new AdvertisementMetadata(this);
        }
    }
}
