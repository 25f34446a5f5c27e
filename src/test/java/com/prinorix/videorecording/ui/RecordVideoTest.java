package com.prinorix.videorecording.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.prinorix.ui.CODESMainActivity;
import com.prinorix.videorecording.trim.VideoTrimActivity;
import com.starmedia.lava.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * nav://record opens the camera app; its video is trimmed, previewed and uploaded to
 * upload_user_video with the stand-in's message shown; without an account a parent approves first.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest {
    @Test
    public void recordedVideoIsTrimmedPreviewedAndUploaded() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        RenditionActivity rendition = record(launcher);
        // 3 s of video in the copy the recording screen made
        DataSource copy = DataSource.toDataSource(rendition.videoPath);
        // Robolectric's metadata retriever and extractor know nothing of a file unless told, and
        // only for this exact data source, so both are registered for the copy's path rather than
        // the recorded file's.
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // One 320x240 AVC track with 4000 bytes of sample data, so the trim screen has a video
        // track to read.
        ShadowMediaExtractor.addTrack(copy, MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[4000]);
        // The neutral button of the dialog shown after the turn leads to the trim screen, as the
        // cast below expects.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        launcher.settle(5000);
        VideoTrimActivity trim = (VideoTrimActivity) launcher.activity;
        // The end bar moves to 2000, below the 3000 given as the duration, so the saved trim is
        // not the whole clip.
        trim.endBar.setProgress(2000);
        trim.saveButton.performClick();
        launcher.settle(5000);

        VideoPreviewActivity preview = (VideoPreviewActivity) launcher.activity;
        // The preview must show the file the trim screen wrote.
        assertEquals(trim.destPath, preview.videoPath);
        ((EditText) preview.findViewById(R.id.et_video_name)).setText("Harbour at dawn");
        preview.findViewById(R.id.btn_send).performClick();
        launcher.settle(8000);

        List<Map<String, String>> uploads = Launcher.server().uploads();
        Map<String, String> upload = uploads.get(uploads.size() - 1);
        // The content server's id for the signed-in account, whose token the upload carried.
        assertEquals("u1", upload.get("user"));
        assertEquals("Harbour at dawn", upload.get("name"));
        assertEquals("4000", upload.get("bytes"));
        // The toast repeats the name and byte count from the server's answer.
        assertEquals("\"Harbour at dawn\" was uploaded (4000 bytes). Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.describe(), launcher.activity instanceof CODESMainActivity);
    }

    @Test
    public void withoutAnAccountAParentApprovesTheUpload() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // The content server serves every test of this JVM and keeps earlier uploads, so the count
        // before recording is the baseline for the last assertion.
        int uploads = Launcher.server().uploads().size();
        record(launcher);
        // Here the positive button of the same dialog is taken, which skips trimming and leads to
        // a screen with the send button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(5000);
        launcher.activity.findViewById(R.id.btn_send).performClick();
        launcher.settle(5000);

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(launcher.activity.getString(R.string.need_parent_approval), shadowOf(notice).getMessage());
        notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        launcher.settle(2000);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Launcher.views(ask.getWindow().getDecorView(), view -> view instanceof EditText).get(0)).setText("parent@example.com");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(5000);

        // The approval reaches the server as a form submission, the latest one.
        List<Map<String, String>> submissions = Launcher.server().formSubmissions();
        Map<String, String> approval = submissions.get(submissions.size() - 1);
        assertEquals("upload_approval", approval.get("form"));
        assertEquals("parent@example.com", approval.get("email"));
        assertEquals(uploads, Launcher.server().uploads().size());
    }

    /**
     * The user allows what a current device grants the app (camera and microphone; never shared
     * storage to an app targeting Android 13 or later) and has a camera app; nav://record opens it
     * and its 4000-byte recording comes back to the recording screen; the user turns the device while
     * it is copied.
     */
    private static RenditionActivity record(Launcher launcher) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.VideoCamera";
        // Robolectric's package manager resolves no intent by default; this entry lets the program
        // find a camera app for video capture.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);

        Router.routeString("nav://record");
        launcher.settle(5000);
        assertTrue(launcher.describe(), launcher.activity instanceof RenditionActivity);
        RenditionActivity rendition = (RenditionActivity) launcher.activity;
        // The capture intent names no component, so settle kept it in elsewhere instead of
        // starting an activity; the last entry is this request.
        Intent capture = launcher.elsewhere.get(launcher.elsewhere.size() - 1);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // A real temp file, so the program can read and copy the 4000 bytes behind the returned
        // URI; it goes when the JVM exits.
        File recorded = File.createTempFile("recording", ".mp4");
        recorded.deleteOnExit();
        Files.write(recorded.toPath(), new byte[4000]);
        shadowOf(rendition).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
        // The turn rebuilds the recording screen unless its manifest says it handles the change,
        // so the screen is read again from launcher.activity afterwards.
        launcher.rotate();
        launcher.settle(5000);
        rendition = (RenditionActivity) launcher.activity;
        assertNotNull("the recording screen shown after the turn holds the recording", rendition.videoPath);
        return rendition;
    }
}
