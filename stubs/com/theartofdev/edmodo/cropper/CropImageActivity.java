// Stand-in for Android-Image-Cropper's CropImageActivity (library not served): lets the user pick an image, cuts the centre to the aspect ratio, scales it to the requested size and returns the saved file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final String EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    private static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    private static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    private static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    /** The result code the app reads as "crop failed". */
    private static final int RESULT_ERROR = 204;
    private static final int REQUEST_PICK = 1;

    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        Uri source = bundle != null ? bundle.getParcelable(EXTRA_SOURCE) : null;
        options = bundle != null ? bundle.getParcelable(EXTRA_OPTIONS) : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        if (savedInstanceState != null) {
            return; // the image pick is under way
        }
        if (source != null) {
            cropAndFinish(source);
        } else {
            // Gallery pick only; the library's picker also offers the camera.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropAndFinish(data.getData());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void cropAndFinish(Uri source) {
        try {
            Uri output = Uri.fromFile(crop(source));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, new CropImage.ActivityResult(output, null)));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
        }
        finish();
    }

    private File crop(Uri source) throws IOException {
        Bitmap image;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            // Decoded at full size and without its EXIF rotation, unlike the library, which
            // samples large images down and turns them upright.
            image = in != null ? BitmapFactory.decodeStream(in) : null;
        }
        if (image == null) {
            throw new IOException("Not an image: " + source);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // No crop window is shown: without a fixed ratio the whole image is kept, where the
        // library lets the user drag a window to any part.
        if (options.fixAspectRatio) {
            // the largest centred rectangle of the requested aspect ratio
            if ((long) width * options.aspectRatioY > (long) height * options.aspectRatioX) {
                width = (int) ((long) height * options.aspectRatioX / options.aspectRatioY);
            } else {
                height = (int) ((long) width * options.aspectRatioY / options.aspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2,
                Math.max(1, width), Math.max(1, height));
        if (options.outputRequestSizeOptions == CropImageView.RequestSizeOptions.RESIZE_INSIDE
                && options.outputRequestWidth > 0 && options.outputRequestHeight > 0) {
            float scale = Math.min(1f, Math.min((float) options.outputRequestWidth / cropped.getWidth(),
                    (float) options.outputRequestHeight / cropped.getHeight()));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
        }
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is fixed at 90, the library's default outputCompressQuality, which the
            // library lets the caller change.
            if (!cropped.compress(options.outputCompressFormat, 90, out)) {
                throw new IOException("Could not write " + file);
            }
        }
        return file;
    }
}
