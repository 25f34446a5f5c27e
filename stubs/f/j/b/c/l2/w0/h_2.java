// Adapter: ExoPlayer's DefaultHlsExtractorFactory under the obfuscated name the app uses; hands on to a real com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory.
package f.j.b.c.l2.w0;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class h_2 implements l_2 {

    private final DefaultHlsExtractorFactory real;

    public h_2(int payloadReaderFactoryFlags, boolean exposeCea608WhenMissingDeclarations) {
        this.real = new DefaultHlsExtractorFactory(payloadReaderFactoryFlags, exposeCea608WhenMissingDeclarations);
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List<Format> muxedCaptionFormats,
                                                  TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders,
                                                  ExtractorInput sniffingExtractorInput) throws IOException {
        return real.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, sniffingExtractorInput);
    }
}
