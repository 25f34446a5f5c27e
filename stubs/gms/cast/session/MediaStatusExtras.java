// Adapter: the Cast SDK's VideoInfo (field 20 of MediaStatus) under the relocated name MediaStatusExtras; wraps com.google.android.gms.cast.VideoInfo and reads and writes it through the real parcel code.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaStatusExtras extends ParcelWrapper<com.google.android.gms.cast.VideoInfo> {
    public static final Parcelable.Creator<MediaStatusExtras> CREATOR = new Parcelable.Creator<MediaStatusExtras>() {
        @Override
        public MediaStatusExtras createFromParcel(Parcel parcel) {
            return new MediaStatusExtras(com.google.android.gms.cast.VideoInfo.CREATOR.createFromParcel(parcel));
        }

        @Override
        public MediaStatusExtras[] newArray(int size) {
            return new MediaStatusExtras[size];
        }
    };

    public MediaStatusExtras(com.google.android.gms.cast.VideoInfo value) {
        super(value);
    }
}
