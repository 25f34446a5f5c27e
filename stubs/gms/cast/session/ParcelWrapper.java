// Adapter base for the relocated Cast parcel names: holds a real Cast SDK parcelable and reads and writes it through the real parcel code.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelWrapper<T extends Parcelable> implements Parcelable {
    public final T value;

    protected ParcelWrapper(T value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return value.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        value.writeToParcel(dest, flags);
    }
}
