/*
 * Drives a chain of sub-activities through onActivityResult: camera capture, then a background
 * copy that also makes the thumbnail, then an optional trim, then the preview. videoPath,
 * thumbPath and recordFormat are filled in by copyRecording and read by the trim launcher and
 * showPreview, so each step depends on the one before it having run. The first capture starts by
 * itself only on a fresh create; the bottom button starts another capture at any time, and a
 * cancelled capture closes the screen only while nothing has been recorded yet.
 */
package com.prinorix.videorecording.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.videorecording.trim.VideoTrimActivity;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.core.RemoteConfigManager;
import app.core.video.actions.RecordFormat;
import app.core.video.actions.RecordType;
import app.model.Video;
import app.ui.helpers.ViewUtils;
import app.video.actions.RenditionMapper;
import app.video.actions.TrimLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import timber.log.Timber;

/**
 * The recording screen for a rendition: the user's own take on a video ("param_rendition", may
 * be absent). The camera records the video; the recording is copied into the app's video
 * directory with a thumbnail, may be trimmed (TrimLauncher, VideoTrimActivity), and is then
 * shown in VideoPreviewActivity, from where it is saved, posted or uploaded. A preview left with
 * RESULT_OK closes this screen; otherwise the user can record again.
 */
public class RenditionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The request codes tell apart the three results handled in onActivityResult.
     */
    public static final int REQUEST_CAPTURE = 11;
    /** The code TrimLauncher starts the trimmer with. */
    public static final int REQUEST_TRIM = 12;
    public static final int REQUEST_PREVIEW = 13;

    public Video rendition;
    public String videoPath;
    public String thumbPath;
    /**
     * Widescreen until copyRecording measures the recording.
     */
    public RecordFormat recordFormat = RecordFormat.WIDESCREEN;
    /**
     * Kept in a field so the copy's UI-thread callback can dismiss it and clear it.
     */
    public ProgressDialog prepareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rendition);
        rendition = (Video) getIntent().getSerializableExtra("param_rendition");

        View root = findViewById(R.id.rootLayout);
        Object background = RemoteConfigManager.observeScreenConfig().f(new RenditionMapper(this)).a;
        // A null value leaves the layout's own background in place.
        if (background != null) {
            ViewUtils.applyBackground(this, root, (String) background);
        }

        TextView titleView = findViewById(R.id.view_title);
        // The generic video title is used when there is no rendition or it has no name.
        titleView.setText(rendition != null && rendition.getName() != null ? rendition.getName() : getString(R.string.video));

        CodesButton recordButton = findViewById(R.id.btnBottom);
        recordButton.setOnClickListener(this);

        // Only on a fresh create, so a recreated screen does not open the camera again.
        if (savedInstanceState == null) {
            startRecording();
        }
    }

    @Override
    public void onClick(View view) {
        startRecording();
    }

    /**
     * Opens the camera to record a video; without a camera app the feature is unavailable.
     */
    public final void startRecording() {
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_VIDEO_CAPTURE; the
        // toast then replaces the ActivityNotFoundException startActivityForResult would throw.
        if (capture.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } else {
            UiHelper.showShortToast(this, R.string.unavailable_feature);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // No output file is asked for in the capture intent, so the recording arrives as
                // the Uri in data.getData().
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    prepareRecording(data.getData());
                } else if (videoPath == null) {
                    // Nothing was recorded yet: the screen has nothing to offer.
                    finish();
                }
                break;
            case REQUEST_TRIM:
                // A cancelled trim keeps the whole recording.
                if (resultCode == Activity.RESULT_OK && data != null
                        && data.getStringExtra(VideoTrimActivity.KEY_DEST_VIDEO_FILE) != null) {
                    // The trimmed file replaces the recording for the preview; thumbPath stays the
                    // one made from the untrimmed recording.
                    videoPath = data.getStringExtra(VideoTrimActivity.KEY_DEST_VIDEO_FILE);
                }
                showPreview();
                break;
            case REQUEST_PREVIEW:
                // Any other preview result leaves this screen open, so the user can record again
                // with the button.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the recording into the app's video directory and makes its thumbnail on a background
     * thread, then offers to trim it.
     */
    public final void prepareRecording(final Uri recording) {
        prepareDialog = new ProgressDialog(this);
        prepareDialog.setMessage(getString(R.string.preparing_for_recording));
        // Not cancelable, so the dialog stays until the copy's callback dismisses it.
        prepareDialog.setCancelable(false);
        prepareDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, because the copy and the frame extraction read and
                // write whole files.
                final boolean copied = copyRecording(recording);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (prepareDialog != null) {
                            prepareDialog.dismiss();
                            prepareDialog = null;
                        }
                        // The screen may have been finished during the copy; then no trim or error
                        // dialog is shown on it.
                        if (isFinishing()) {
                            return;
                        }
                        if (copied) {
                            offerTrim();
                        } else {
                            UiHelper.showAlertDialog(RenditionActivity.this, R.string.data_error_title, R.string.please_try_again);
                        }
                    }
                });
            }
        }, "rendition-copy").start();
    }

    /**
     * Writes the recording to <video directory>/<time>.mp4 and its first frame to <time>.jpg, and
     * reads whether it is widescreen. Returns false when the recording cannot be read.
     */
    public final boolean copyRecording(Uri recording) {
        // One timestamp names both files, so the video and its thumbnail share a base name.
        long stamp = System.currentTimeMillis();
        File videoFile = new File(e.e0.a.j(), stamp + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(recording);
             OutputStream out = new FileOutputStream(videoFile)) {
            // A null stream from the content resolver counts as an unreadable recording.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Timber.d(e);
            return false;
        }
        // Set only after a complete copy, so a failed copy leaves the earlier value, or null on
        // the first recording.
        videoPath = videoFile.getAbsolutePath();

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Width and height are stored before rotation; at 90 or 270 degrees they swap, so a
            // 1920x1080 stream rotated 90 counts as 1080x1920 and is treated as portrait.
            if (rotation == 90 || rotation == 270) {
                int swap = width;
                width = height;
                height = swap;
            }
            // A square video counts as widescreen.
            recordFormat = width >= height ? RecordFormat.WIDESCREEN : RecordFormat.PORTRAIT;
            // A frame at or near the start of the video.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File thumbFile = new File(e.e0.a.j(), stamp + ".jpg");
                try (OutputStream out = new FileOutputStream(thumbFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    // Set only after compress has run, so a failed write leaves thumbPath as it
                    // was.
                    thumbPath = thumbFile.getAbsolutePath();
                }
            }
        } catch (RuntimeException | IOException e) {
            // The video stays usable without its thumbnail.
            Timber.d(e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        // true even without a thumbnail or a measured format, because the video file itself was
        // copied.
        return true;
    }

    private static int parse(String value) {
        try {
            // Missing or non-numeric metadata reads as 0; a width and height both 0 then count as
            // widescreen.
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Asks whether to trim the recording before the preview.
     */
    public final void offerTrim() {
        // Not cancelable, so the dialog ends only through Continue, which opens the preview
        // directly, or Trim, whose result returns as REQUEST_TRIM.
        new AlertDialog.Builder(this)
                .setTitle(R.string.video)
                .setPositiveButton(R.string._continue, new PreviewClickListener(this))
                .setNeutralButton("Trim", new TrimLauncher(this, videoPath, thumbPath))
                .setCancelable(false)
                .show();
    }

    /**
     * Shows the recording in the preview, where it is saved, and then posted when it is a rendition
     * of a video, or uploaded as the user's own video (nav://record) otherwise.
     */
    public final void showPreview() {
        // RENDITION when the screen was opened for a video and NONE otherwise; the preview's
        // result comes back as REQUEST_PREVIEW.
        VideoPreviewActivity.launch(this, videoPath, thumbPath, rendition != null ? RecordType.RENDITION : RecordType.NONE,
                recordFormat, rendition, REQUEST_PREVIEW);
    }

    /**
     * "Continue" without trimming: the preview opens.
     */
    public static final class PreviewClickListener implements android.content.DialogInterface.OnClickListener {
        public final RenditionActivity activity;

        public PreviewClickListener(RenditionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            activity.showPreview();
        }
    }
}
