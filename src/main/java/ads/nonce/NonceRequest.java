package ads.nonce;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Read-only nonce request inputs. Getters marked nullable may return null when the value was not
 * set; the others are expected to be non-null.
 */
public abstract class NonceRequest {

  /** Returns if this is a continuous playback stream. */
  @RecentlyNullable
  public abstract Boolean getContinuousPlayback();

  /** Returns if icons are supported. */
  @RecentlyNonNull
  public abstract Boolean getIconsSupported();

  /** Returns the length limit for the nonce. */
  @RecentlyNullable
  public abstract Integer getNonceLengthLimit();

  /** Returns the video player height. */
  @RecentlyNullable
  public abstract Integer getVideoPlayerHeight();

  /** Returns the video player width. */
  @RecentlyNullable
  public abstract Integer getVideoPlayerWidth();

  /** Returns whether the ad will play muted. */
  @RecentlyNullable
  public abstract Boolean getWillAdPlayMuted();

  /** Returns whether the ad will play automatically. */
  @RecentlyNullable
  public abstract Boolean getWillAdAutoPlay();

  /** Returns the description url. */
  @RecentlyNonNull
  public abstract String getDescriptionUrl();

  /** Returns the Open Measurement partner name. */
  @RecentlyNonNull
  public abstract String getOmidPartnerName();

  /** Returns the Open Measurement partner version. */
  @RecentlyNonNull
  public abstract String getOmidPartnerVersion();

  /** Returns the Open Measurement version. */
  @RecentlyNonNull
  public abstract String getOmidVersion();

  /** Returns the type of the player. */
  @RecentlyNonNull
  public abstract String getPlayerType();

  /** Returns the video player version. */
  @RecentlyNonNull
  public abstract String getPlayerVersion();

  /** Returns the PPID. */
  @RecentlyNonNull
  public abstract String getPpid();
}
