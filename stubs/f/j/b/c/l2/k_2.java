// Adapter: ExoPlayer's ProgressiveMediaExtractor.Factory built from an ExtractorsFactory, under the obfuscated name the app uses; creates real com.google.android.exoplayer2.source.BundledExtractorsAdapter instances.
package f.j.b.c.l2;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

public final class k_2 implements ProgressiveMediaExtractor.Factory {

    private final ExtractorsFactory extractorsFactory;

    public k_2(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return new BundledExtractorsAdapter(extractorsFactory);
    }
}
