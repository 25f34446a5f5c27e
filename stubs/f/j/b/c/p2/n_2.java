// Adapter: ExoPlayer's DefaultBandwidthMeter under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (b = Builder).
package f.j.b.c.p2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class n_2 implements BandwidthMeter, TransferListener {

    public final DefaultBandwidthMeter real;

    n_2(DefaultBandwidthMeter real) {
        this.real = real;
    }

    @Override
    public long getBitrateEstimate() {
        return real.getBitrateEstimate();
    }

    @Override
    public TransferListener getTransferListener() {
        // Returns this wrapper, not real, but each transfer callback below forwards to the real
        // meter, as the real meter returning itself would.
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        real.addEventListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        real.removeEventListener(eventListener);
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        real.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        real.onTransferStart(source, dataSpec, isNetwork);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        real.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        real.onTransferEnd(source, dataSpec, isNetwork);
    }

    /** DefaultBandwidthMeter.Builder */
    public static final class b {

        /**
         * Only build is exposed, unlike DefaultBandwidthMeter.Builder, so the meter keeps the
         * builder's defaults.
         */
        private final DefaultBandwidthMeter.Builder real;

        public b(Context context) {
            this.real = new DefaultBandwidthMeter.Builder(context);
        }

        /** build */
        public n_2 a() {
            return new n_2(real.build());
        }
    }
}
