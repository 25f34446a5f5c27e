// Adapter: the Cast SDK's AdBreakStatus (field 19 of MediaStatus) under the relocated name MediaQueueData; wraps com.google.android.gms.cast.AdBreakStatus and reads and writes it through the real parcel code.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaQueueData extends ParcelWrapper<com.google.android.gms.cast.AdBreakStatus> {
    public static final Parcelable.Creator<MediaQueueData> CREATOR = new Parcelable.Creator<MediaQueueData>() {
        @Override
        public MediaQueueData createFromParcel(Parcel parcel) {
            return new MediaQueueData(com.google.android.gms.cast.AdBreakStatus.CREATOR.createFromParcel(parcel));
        }

        @Override
        public MediaQueueData[] newArray(int size) {
            return new MediaQueueData[size];
        }
    };

    public MediaQueueData(com.google.android.gms.cast.AdBreakStatus value) {
        super(value);
    }
}
