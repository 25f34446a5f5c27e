// Adapter: the Cast SDK's MediaQueueData (field 22 of MediaStatus) under the relocated name MediaCommands; wraps com.google.android.gms.cast.MediaQueueData and reads and writes it through the real parcel code.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaCommands extends ParcelWrapper<com.google.android.gms.cast.MediaQueueData> {
    public static final Parcelable.Creator<MediaCommands> CREATOR = new Parcelable.Creator<MediaCommands>() {
        @Override
        public MediaCommands createFromParcel(Parcel parcel) {
            return new MediaCommands(com.google.android.gms.cast.MediaQueueData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public MediaCommands[] newArray(int size) {
            return new MediaCommands[size];
        }
    };

    public MediaCommands(com.google.android.gms.cast.MediaQueueData value) {
        super(value);
    }
}
