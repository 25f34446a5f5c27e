// Adapter: ExoPlayer's DefaultHttpDataSource under the obfuscated name the app uses; b is DefaultHttpDataSource.Factory, handing on to a real com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory.
package f.j.b.c.p2;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

public final class q {

    private q() {
    }

    /** DefaultHttpDataSource.Factory; the fields are applied each time a data source is created. */
    public static final class b implements s {

        private final DefaultHttpDataSource.Factory real = new DefaultHttpDataSource.Factory();
        /** transferListener */
        public TransferListener b;
        /** userAgent */
        public String c;
        /** connectTimeoutMs */
        public int d = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS;
        /** readTimeoutMs */
        public int e = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS;
        /** allowCrossProtocolRedirects */
        public boolean f;

        @Override
        public HttpDataSource createDataSource() {
            return real.setUserAgent(c)
                    .setTransferListener(b)
                    .setConnectTimeoutMs(d)
                    .setReadTimeoutMs(e)
                    .setAllowCrossProtocolRedirects(f)
                    .createDataSource();
        }

        @Override
        public HttpDataSource.RequestProperties getDefaultRequestProperties() {
            return real.getDefaultRequestProperties();
        }

        @Override
        public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            real.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}
