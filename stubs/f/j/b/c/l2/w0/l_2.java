// Adapter: ExoPlayer's HlsExtractorFactory under the obfuscated name the app uses; is a com.google.android.exoplayer2.source.hls.HlsExtractorFactory.
package f.j.b.c.l2.w0;

import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;

public interface l_2 extends HlsExtractorFactory {
}
