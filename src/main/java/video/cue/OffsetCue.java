/*
 * Cue variant whose seek time is moved 40 ms earlier and whose link is always null.
 */
package video.cue;

import app.model.ContentType;

public class OffsetCue extends Cue {

    @Override
    public long getSeekMillis() {
        final long seek = super.getSeekMillis();
        // Only positive seeks shift, so 2500 becomes 2460 while 0 stays 0; a seek of 10 becomes
        // -30.
        if (seek > 0) {
            return seek - 40L;
        }
        return seek;
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE;
    }

}
