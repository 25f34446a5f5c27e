/*
 * Receives a Bitmap as an Object and shows it in the fixed ImageView through the image loader held
 * by the app-wide component.
 */
package app.ui.helpers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prinorix.app.App;

public final class ImageViewBitmapConsumer implements h.a.j0.d_2 {
    public final ImageView imageView;

    public ImageViewBitmapConsumer(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void accept(Object o) {
        App.instance.component.imageLoader().showBitmap((Bitmap) o, imageView);
    }
}
