/*
 * Filters ad players down to those whose cue type is PlaybackPhase.ADS_OP_VIDEO; the single shared
 * INSTANCE is used as the test, and the cast assumes every input is an AdViewer.
 */
package app.ads.overlay;

import app.ads.player.AdPlayer;
import app.ads.player.AdViewer;
import app.playback.video.PlaybackPhase;

/** Predicate that accepts only players whose cue type is ADS_OP_VIDEO. */
public final class AdsVideoFilter implements h.a.j0.n_2 {
  public static final AdsVideoFilter INSTANCE = new AdsVideoFilter();

  @Override
  public final boolean test(Object o) {
    final AdPlayer ta = (AdViewer) o;
    return ta.getCueType() == PlaybackPhase.ADS_OP_VIDEO;
  }
}
