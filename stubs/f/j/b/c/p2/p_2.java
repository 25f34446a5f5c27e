// Adapter: ExoPlayer's DefaultDataSourceFactory under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.upstream.DefaultDataSourceFactory.
package f.j.b.c.p2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class p_2 implements j_2.a {

    public final DefaultDataSourceFactory real;

    public p_2(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.real = new DefaultDataSourceFactory(context, listener, baseDataSourceFactory);
    }

    @Override
    public DataSource createDataSource() {
        return real.createDataSource();
    }
}
