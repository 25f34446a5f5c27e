// Adapter: ExoPlayer's ProgressiveMediaSource under the obfuscated name the app uses; a media source that plays a real com.google.android.exoplayer2.source.ProgressiveMediaSource built with the public Factory.
package f.j.b.c.l2;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;

import f.j.b.c.c1;

/**
 * Unlike ProgressiveMediaSource, which loads media itself, this is a composite source that
 * prepares the real one as its only child. It republishes that child's timelines and hands period
 * creation and release to it, so it is no ProgressiveMediaSource instance.
 */
public final class j0 extends CompositeMediaSource<Void> {

    public final ProgressiveMediaSource real;

    /** The last argument (the R8 constructor marker) is unused. */
    public j0(c1 mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaExtractor.Factory extractorFactory,
              DrmSessionManager drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
              int continueLoadingCheckIntervalBytes, Object unused) {
        this.real = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory)
                .setDrmSessionManager(drmSessionManager)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem.real);
    }

    @Override
    public MediaItem getMediaItem() {
        return real.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, real);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return real.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        real.releasePeriod(mediaPeriod);
    }
}
