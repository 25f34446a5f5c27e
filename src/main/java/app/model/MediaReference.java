/*
 * Parcelable pair of a media path and its duration, so it can be passed between Android
 * components.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaReference implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<MediaReference> CREATOR = new Parcelable.Creator() {
        @Override
        public MediaReference createFromParcel(Parcel in) {
            return new MediaReference(in);
        }

        @Override
        public MediaReference[] newArray(int size) {
            return new MediaReference[size];
        }
    };
    private long mDuration;
    private String mPath;

    public MediaReference(String path, long duration) {
        this.mPath = path;
        this.mDuration = duration;
    }

    public long getDuration() {
        return this.mDuration;
    }

    public String getPath() {
        return this.mPath;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Path then duration: this order must match the reads in the Parcel constructor, or the
        // fields are misread.
        dest.writeString(this.mPath);
        dest.writeLong(this.mDuration);
    }

    public MediaReference(Parcel in) {
        this.mPath = in.readString();
        this.mDuration = in.readLong();
    }
}
