/*
 * Dialog button handler that opens VideoTrimActivity with the source, thumbnail and a new
 * destination path plus an orientation flag as extras, using request code 12 so the result returns
 * to RenditionActivity. If the source path is empty or its file is missing, it throws
 * IllegalArgumentException instead of launching.
 */
package app.video.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.videorecording.trim.VideoTrimActivity;
import com.prinorix.videorecording.ui.RenditionActivity;

import e.e0.a;

import java.io.File;

public final class TrimLauncher implements DialogInterface.OnClickListener {
    public final RenditionActivity activity;
    public final String videoPath;
    public final String thumbnailPath;

    public TrimLauncher(RenditionActivity act, String video, String thumbnail) {
        activity = act;
        videoPath = video;
        thumbnailPath = thumbnail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each click names a new file after the current time in milliseconds, under the path from
        // a.f().
        String destPath = a.f() + File.separator +
                System.currentTimeMillis() + ".mp4";

        // 0 when the screen is in landscape, 1 otherwise
        int orientation = 0;
        if (!App.instance.component.screenConfig().isLandscape())
            orientation = 1;

        // destPath always ends in '.mp4', so only an empty or null videoPath can fail this check.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(destPath))
            throw new IllegalArgumentException("Video path is empty or null");
        // Only the source file is checked; thumbnailPath is passed on even if it is empty or
        // missing.
        if (!new File(videoPath).exists())
            throw new IllegalArgumentException("Video file does not exits");

        Intent trimmerActivity = new Intent(activity, VideoTrimActivity.class);
        trimmerActivity.putExtra("key_origin_video_file", videoPath);
        trimmerActivity.putExtra("key_thumbnail_path", thumbnailPath);
        trimmerActivity.putExtra("key_dest_video_file", destPath);
        trimmerActivity.putExtra("key_orientation", orientation);
        activity.startActivityForResult(trimmerActivity, 12);
    }
}
