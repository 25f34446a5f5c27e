// Adapter: the Cast SDK's MediaLiveSeekableRange (field 21 of MediaStatus) under the relocated name QueueInfo; wraps com.google.android.gms.cast.MediaLiveSeekableRange and reads and writes it through the real parcel code.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

public class QueueInfo extends ParcelWrapper<com.google.android.gms.cast.MediaLiveSeekableRange> {
    public static final Parcelable.Creator<QueueInfo> CREATOR = new Parcelable.Creator<QueueInfo>() {
        @Override
        public QueueInfo createFromParcel(Parcel parcel) {
            return new QueueInfo(com.google.android.gms.cast.MediaLiveSeekableRange.CREATOR.createFromParcel(parcel));
        }

        @Override
        public QueueInfo[] newArray(int size) {
            return new QueueInfo[size];
        }
    };

    public QueueInfo(com.google.android.gms.cast.MediaLiveSeekableRange value) {
        super(value);
    }
}
