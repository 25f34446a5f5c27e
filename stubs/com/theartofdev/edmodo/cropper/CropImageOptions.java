// Stand-in for Android-Image-Cropper's CropImageOptions (library not served): the crop settings the app sets, passed to CropImageActivity.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public static final Parcelable.Creator<CropImageOptions> CREATOR = new Parcelable.Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.cropShape = CropImageView.CropShape.values()[in.readInt()];
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.fixAspectRatio = in.readInt() != 0;
            options.outputRequestWidth = in.readInt();
            options.outputRequestHeight = in.readInt();
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
            options.outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;

    /** Throws IllegalArgumentException for settings no crop can meet. */
    public void validate() {
        // Only these two checks; the library's validate also checks its other settings, such as
        // zoom, touch radius and border thickness.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Aspect ratio values must be greater than 0");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Output request size cannot be negative");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeString(outputCompressFormat.name());
    }
}
