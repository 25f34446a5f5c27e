/*
 * Shows a recorded video for review, then lets the user leave, save it to device storage or send
 * it on. onCreate reads the video and thumbnail paths, record type, format and reference video
 * from the launching intent. It then picks the orientation, styles buttons and inputs from the
 * remote theme and app config, and starts a background thumbnail load. All clicks go to one
 * onClick switch: playback buttons drive the VideoView, and return and home finish with a result.
 * Save goes through permissionRequest, whose stored callbacks onRequestPermissionsResult runs once
 * and then clears. Send either posts a draft for renditions or calls the "permission_upload"
 * endpoint.
 */
package com.prinorix.videorecording.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.CodesButton;
import com.starmedia.lava.R;

import eightbitlab.com.blurview.BlurView;

import app.section.BaseActivity;
import app.columns.CreateContentFragment;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.FontManager;
import app.core.helpers.PermissionHelper;
import app.core.helpers.MissingPermissionFilter;
import app.core.helpers.DeniedResultFilter;
import app.form.base.StringArrayFactory;
import app.core.video.actions.VideoPreparedListener;
import app.core.video.actions.EditorDoneListener;
import app.core.video.actions.VideoCompletionListener;
import app.core.video.actions.DismissClickListener;
import app.core.video.actions.UploadResultCallback;
import app.core.video.actions.SaveDeniedAction;
import app.core.video.actions.SaveErrorClickListener;
import app.core.video.actions.PostCreatedCallback;
import app.core.video.actions.SaveGrantedAction;
import app.feed.binder.holder.VisibilityMapper;
import app.core.video.actions.RecordFormat;
import app.core.video.actions.FilenameInputFilter;
import app.core.video.actions.RecordType;
import app.core.video.actions.UploadProgressListener;
import app.core.video.actions.UploadPermissionCallback;
import app.core.video.actions.ParentApprovalClickListener;
import app.model.ContentItem;
import app.model.ContentMetadata2;
import app.model.Video;
import app.model.media.MediaItem;
import feed.draft.DraftPost;
import feed.item.CategoryItem;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.RequestParams;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.cache.FormResponse;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.api.request.call.MultipartBuilder;
import app.api.request.call.ModelCallback;
import f.s.a.a.i_2;
import h.a.k0.c2;
import h.a.k0.p0;
import h.a.k0.q0;
import h.a.k0.u1;
import h.a.t;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import timber.log.Timber;

/**
 * The activity is itself the click listener, so every button passed to styleButton and every
 * playback control lands in the single onClick dispatcher.
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These defaults only last until onCreate, which overwrites both with the intent extras; an
     * absent extra leaves null here.
     */
    public RecordType recordType = RecordType.NONE;
    public RecordFormat recordFormat = RecordFormat.WIDESCREEN;

    public static final String[] INVALID_FILENAME_CHARS = new String[]{
        "/", "\n", "\r", "\t", "\0", "\f", "`", "?", "*", "\\", "<", ">", "|", "\"", ":"
    };

    /**
     * Filled once in onCreate from the theme style. The four padding fields are exactly the values
     * styleButton hands to CodesButton.setStyle, so they must be set before any styleButton call.
     */
    public int textColor, paddingLeft, paddingTop, paddingRight, paddingBottom;
    public boolean lightTheme;
    public String videoPath, thumbPath;
    public Video videoReference;
    public VideoView videoView;
    public EditText nameInput, descriptionInput;
    public ImageView playButton, pauseButton, rewindButton, thumbView;
    public boolean playing;
    public FontManager.TextStyle textStyle, labelStyle;
    /**
     * Read from app config in onCreate. When false, the send button is gone and isRestricted
     * holds, which hides the home button and the name and description inputs.
     */
    public boolean sendEnabled;

    public ProgressDialog saveDialog, uploadDialog;

    public t<ThemeStyle> settings = RemoteConfigManager.getThemeStyle();
    /**
     * Set when a draft post is sent, so further taps on send do not create a second post; nothing
     * in this class resets it.
     */
    public boolean uploadStarted = false;
    public View blurBackground;

    /**
     * Holds the request code and both callbacks of the one permission request in flight; a code of
     * -1 with null callbacks means none is pending.
     */
    public PermissionHelper permissionRequest = new PermissionHelper();
    /**
     * Kept so showParentApprovalDialog does not stack a second approval dialog over one that is
     * still showing.
     */
    public AlertDialog approvalDialog = null;

    /**
     * Starts this screen for a result; the extra keys must match the ones onCreate reads. The
     * parent later gets RESULT_OK from the home button, and RESULT_CANCELED from the return button
     * or back. The reference Video goes in as a Serializable extra and is read back the same way.
     */
    public static void launch(Activity parent, String videoPath, String thumbPath, RecordType type, RecordFormat format, Video reference, int requestCode) {
        Intent launch = new Intent(parent, VideoPreviewActivity.class)
                .putExtra("video_path", videoPath)
                .putExtra("thumb_path", thumbPath)
                .putExtra("video_reference", reference)
                .putExtra("record_type", type)
                .putExtra("record_format", format);
        parent.startActivityForResult(launch, requestCode);
    }

    public InputFilter inputFilter = FilenameInputFilter.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        recordType = (RecordType) getIntent().getSerializableExtra("record_type");
        recordFormat = (RecordFormat) getIntent().getSerializableExtra("record_format");
        // The orientation is requested before super.onCreate and setContentView. A rendition on a
        // phone gets sensor portrait; a tablet or any other record type gets sensor landscape.
        boolean portrait = !App.instance.component.getDeviceInfo().isTablet() && recordType == RecordType.RENDITION;
        setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        textColor = settings.f(ThemeStyle::resolveTextColor).j(0);
        paddingLeft = settings.f(ThemeStyle::resolveButtonEnabledUpperGradient).j(0);
        paddingTop = settings.f(ThemeStyle::resolveButtonEnabledLowerGradient).j(0);
        paddingRight = settings.f(ThemeStyle::resolveButtonDisabledUpperGradient).j(0);
        paddingBottom = settings.f(ThemeStyle::resolveButtonDisabledLowerGradient).j(0);
        lightTheme = settings.f(ThemeStyle::isAssetUseLightStyle).j(false);

        sendEnabled = RemoteConfigManager.getAppConfig()
                .f(AppConfig2::isRecordUploadEnabled).j(false);

        textStyle = App.instance.component.getFontManager().getTextStyle();
        labelStyle = App.instance.component.getFontManager().getLabelStyle();

        videoPath = getIntent().getStringExtra("video_path");
        videoReference = (Video) getIntent().getSerializableExtra("video_reference");
        thumbPath = getIntent().getStringExtra("thumb_path");

        if (TextUtils.isEmpty(videoPath)) {
            finish();
        }

        videoView = (VideoView) findViewById(R.id.video_preview);
        nameInput = (EditText) findViewById(R.id.et_video_name);
        descriptionInput = (EditText) findViewById(R.id.et_video_description);

        CodesButton homeButton = (CodesButton) findViewById(R.id.btn_home);
        styleButton(homeButton);

        CodesButton saveButton = (CodesButton) findViewById(R.id.btn_save);
        styleButton(saveButton);
        saveButton.setVisibility((Integer) RemoteConfigManager.getAppConfig()
                .f(AppConfig2::isRecordSaveEnabled)
                .f(VisibilityMapper.INSTANCE)
                .j(View.GONE));

        CodesButton sendButton = (CodesButton) findViewById(R.id.btn_send);
        styleButton(sendButton);

        // Home is hidden whenever isRestricted holds. Send shows only when upload is enabled, so a
        // screen can end up with neither of them.
        boolean restricted = isRestricted();
        homeButton.setVisibility(restricted ? View.GONE : View.VISIBLE);
        sendButton.setVisibility(sendEnabled ? View.VISIBLE : View.GONE);

        playButton = (ImageView) findViewById(R.id.btn_play);
        playButton.setImageResource(R.drawable.play_button);
        ViewUtils2.applyRipple(playButton);

        pauseButton = (ImageView) findViewById(R.id.btn_pause);
        pauseButton.setImageResource(R.drawable.pause_button);
        ViewUtils2.applyRipple(pauseButton);

        rewindButton = (ImageView) findViewById(R.id.btn_rewind);
        rewindButton.setImageResource(R.drawable.rewind_button);
        ViewUtils2.applyRipple(rewindButton);

        View returnButton = findViewById(R.id.btn_return);

        thumbView = (ImageView) findViewById(R.id.iv_thumb);

        // styleInput calls isRestricted, so sendEnabled, recordType and recordFormat must already
        // be set above.
        styleInput(nameInput);
        styleInput(descriptionInput);

        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);

        if (videoPath == null) {
            playing = false;
            onBackPressed();
            return;
        }
        // Only in portrait is the video widened to the full parent width; in landscape the
        // layout's own width stays.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        // The thumbnail is decoded off the main thread and shown later by
        // LoadThumbnailTask.onPostExecute.
        new LoadThumbnailTask(this).execute(thumbPath);

        // blurBackground is assigned after the thumbnail task starts. That order works because
        // onPostExecute runs on the main thread, and so only after onCreate has returned.
        blurBackground = findViewById(R.id.blurBackground);
        BlurView blurView = (BlurView) findViewById(R.id.blurView);

        ViewUtils.checkBlurSupport();

        // The overlay colour follows the theme: a white shadow for light styles, a black one
        // otherwise.
        if (lightTheme) {
            blurView.setOverlayColor(getResources().getColor(R.color.white_non_blur_shadow));
        } else {
            blurView.setOverlayColor(getResources().getColor(R.color.black_non_blur_shadow));
        }

        // The title uses the same phone-rendition-not-widescreen test as isRestricted, without the
        // sendEnabled part.
        boolean showTitle = recordType == RecordType.RENDITION
                && !App.instance.component.getDeviceInfo().isTablet() && recordFormat != RecordFormat.WIDESCREEN;
        if (showTitle) {
            TextView uploadTitle = (TextView) findViewById(R.id.view_upload_title);
            ViewUtils.applyTextStyle(uploadTitle, labelStyle, -1);
            ViewUtils2.setAllMargins(uploadTitle, settings.f(ThemeStyle::getEdgeMargin).j(0));
            uploadTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: with sendEnabled true, a RENDITION recorded on a phone in a non-widescreen format
     * gives true, while the same on a tablet gives false. With sendEnabled false it is always
     * true.
     */
    public final boolean isRestricted() {
        return !sendEnabled || (recordType == RecordType.RENDITION && !App.instance.component.getDeviceInfo().isTablet() && recordFormat != RecordFormat.WIDESCREEN);
    }

    @Override
    public void onDestroy() {
        // Drops the stored callbacks, which were built with this activity, so a pending request
        // can no longer run them once the activity is gone.
        PermissionHelper helper = permissionRequest;
        helper.requestCode = -1;
        helper.onGranted = null;
        helper.onDenied = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper helper = permissionRequest;
        // A result whose code differs from the stored one is ignored, so results of unrelated
        // requests never reach the save callbacks.
        if (requestCode == helper.requestCode) {
            Runnable onGranted = helper.onGranted;
            Runnable onDenied = helper.onDenied;
            q0 results = i_2.X(grantResults);
            // counts the results that were not granted
            if (((Long) ((p0) ((p0) results).A(DeniedResultFilter.INSTANCE)).p(new u1(h.a.k0.q2.INT_VALUE))).longValue() == 0L) {
                Timber.d("Permissions granted");
                onGranted.run();
            } else {
                Timber.w("Permissions denied");
                onDenied.run();
            }
            // Cleared after one use, so a repeated or stale result with the same code runs neither
            // callback.
            helper.requestCode = -1;
            helper.onGranted = null;
            helper.onDenied = null;
        }
    }

    /**
     * Besides the look, this also attaches the click listener; home, save and send get their
     * onClick routing only through this call.
     */
    public void styleButton(CodesButton button) {
        button.setTypeface(textStyle.typeface);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textStyle.size);
        button.setTextColor(textColor);
        button.setStyle(paddingLeft, paddingTop, paddingRight, paddingBottom, ViewUtils.dpToPx(40.0F));
        RemoteConfigManager.applyButtonTheme(button);
        button.setOnClickListener(this);
    }

    /**
     * A restricted screen makes the input INVISIBLE rather than GONE, so it keeps its place in the
     * layout. Otherwise it gets the done-key listener and the text typeface.
     */
    public final void styleInput(EditText input) {
        boolean restricted = isRestricted();
        if (restricted) {
            input.setVisibility(View.INVISIBLE);
        } else {
            input.setOnEditorActionListener(new EditorDoneListener(this));
            input.setTypeface(textStyle.typeface);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                // The thumbnail is hidden so the video surface shows through. The playing flag is
                // what onBackPressed checks to decide between pausing and leaving.
                playButton.setVisibility(View.INVISIBLE);
                thumbView.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                videoView.start();
                playing = true;
                break;

            case R.id.btn_pause:
                pausePlayback();
                break;

            case R.id.btn_rewind:
                // Seeking to zero leaves the play state and the button visibility as they were.
                videoView.seekTo(0);
                break;

            case R.id.btn_return:
                // The return button and back both report RESULT_CANCELED, while home reports
                // RESULT_OK, so the caller can tell them apart.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

            case R.id.btn_home:
                setResult(Activity.RESULT_OK);
                finish();
                break;

            // Storage write permission is checked first; only the permissions still missing are
            // requested, and the save runs at once when none are. From Android 11 on it is not
            // asked: the app's own files dir needs none, and Android 13 never grants it.
            case R.id.btn_save: {
                PermissionHelper helper = permissionRequest;
                SaveGrantedAction onGranted = new SaveGrantedAction(this);
                SaveDeniedAction onDenied = new SaveDeniedAction(this);
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? new String[0] : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                h.a.k0.o2 allPermissions = i_2.Y(permissions);
                MissingPermissionFilter filter = new MissingPermissionFilter(this);
                h.a.k0.o2 missing = ((c2) allPermissions).b(filter);
                String[] missingPermissions = (String[]) ((c2) missing).G(StringArrayFactory.INSTANCE);
                if (missingPermissions.length > 0) {
                    // The same code is stored in the helper, and onRequestPermissionsResult
                    // compares against it to find the stored callbacks.
                    helper.requestCode = 1172;
                    helper.onGranted = onGranted;
                    helper.onDenied = onDenied;
                    e.i.c.a.d(this, missingPermissions, 1172);
                    // The save is left to the stored callback, which runs when the permission
                    // result arrives.
                    break;
                }
                // With nothing missing, the save starts at once on the main thread, with no
                // request and no stored callbacks.
                onGranted.run();
                break;
            }

            case R.id.btn_send:
                if (recordType == RecordType.RENDITION) {
                    DraftPost draft = null;

                    // The draft is built only from a reference video; without one the send tap on
                    // a rendition does nothing.
                    if (videoReference != null) {
                        StringBuilder bodyBuilder = new StringBuilder();
                        if (videoReference.getName() != null) {
                            bodyBuilder.append(videoReference.getName());
                        }
                        if (videoReference.getBrief() != null) {
                            // Example: name "Intro" and brief "Short clip" give "Intro\nShort
                            // clip". A null name with brief "X" gives "\nX", and both null give
                            // "".
                            bodyBuilder.append("\n").append(videoReference.getBrief());
                        }
                        String body = bodyBuilder.toString();

                        MediaItem mediaItem = new MediaItem(true);
                        mediaItem.setPath(videoPath);
                        mediaItem.setThumbPath(thumbPath);
                        // VideoView.getDuration reports milliseconds, or -1 while the video is not
                        // yet in a playable state.
                        mediaItem.setDuration(videoView.getDuration());
                        List<MediaItem> media = Collections.singletonList(mediaItem);

                        // first category of the video, or none when it has no categories
                        Object categoryStream;
                        CategoryItem category = (CategoryItem) ((h.a.k0.o2<app.model.Person>) ((categoryStream = t.h(videoReference)
                                .f(ContentItem::getMeta)
                                .f(ContentMetadata2::getCategories)
                                .f(i_2::k0).a) == null ? i_2.A() : categoryStream))
                                .c()
                                .f(UiHelper::toMediaEntry)
                                .j(null);

                        // Locale.ROOT keeps the lowercasing free of locale rules, so VIDEO always
                        // becomes "video".
                        draft = new DraftPost(body, CreateContentFragment.ContentType.VIDEO.name().toLowerCase(Locale.ROOT), null, category, null, media);
                    }
                    // A spinner is used because post creation reports no progress; the flag blocks
                    // a second post while the first is under way.
                    if (draft != null && !uploadStarted) {
                        uploadStarted = true;
                        showUploadProgress(ProgressDialog.STYLE_SPINNER);
                        ((ContentApi) App.instance.component.api).createPost(draft, new PostCreatedCallback(this));
                    }
                } else {
                    // Other record types first ask the "permission_upload" endpoint, with its
                    // response parsed as FormResponse and handed to UploadPermissionCallback. The
                    // request is prepared under the same key before it is executed.
                    ContentApi api = App.instance.component.api;
                    UploadPermissionCallback callback = new UploadPermissionCallback(this);
                    ContentApi client = (ContentApi) api;
                    RequestParams params = client.endpoints.get("permission_upload");
                    RequestBuilder request = client.requestExecutor.createRequest(params);
                    TypedCallback handler = new TypedCallback<>(FormResponse.class, callback);
                    client.prepare("permission_upload", request);
                    client.requestExecutor.execute(request, handler);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Shared by the pause button and onBackPressed, so both leave the buttons and the playing flag
     * in the same state.
     */
    public final void pausePlayback() {
        videoView.pause();
        pauseButton.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.VISIBLE);
        playing = false;
    }

    @Override
    public void onBackPressed() {
        // A back press during playback only pauses; a second press then leaves with
        // RESULT_CANCELED.
        if (playing) {
            pausePlayback();
        } else {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Copies the recorded file in the background. Parameter 0 is the source path and parameter 1
     * an optional name. The result is the new absolute path, or null on failure.
     */
    public static class SaveVideoTask extends AsyncTask<String, Void, String> {

        public WeakReference<VideoPreviewActivity> activityRef;
        public static final int STATUS_OK = 0;

        public SaveVideoTask(VideoPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public String doInBackground(String... params) {
            int status;

            File videoFile = null;
            if (params.length > 0) {
                videoFile = new File(params[0]);
            }
            String name = null;
            if (params.length > 1) {
                name = params[1];
            }
            // Example: the name "clip" gives ".../clip.mp4". A null or empty name falls back to
            // the current time in milliseconds, such as ".../1700000000000.mp4". Both cases use
            // the same directory.
            File saveFile = new File(!TextUtils.isEmpty(name)
                    ? e.e0.a.j() + File.separator + name + ".mp4"
                    : e.e0.a.j() + File.separator + System.currentTimeMillis() + ".mp4");

            try {
                e.e0.a.e(videoFile, saveFile);
                status = STATUS_OK + 1;
            } catch (IOException e) {
                status = STATUS_OK;
                e.printStackTrace();
            }

            // A null result, from a missing source or an IOException during the copy, is what
            // onPostExecute treats as failure.
            if (videoFile == null || status == STATUS_OK) {
                return null;
            }

            return saveFile.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String fileName) {
            // The weak reference is null once the activity is gone; the save dialog is then
            // neither dismissed nor followed by any message.
            if (activityRef.get() != null && activityRef.get().saveDialog != null) {
                activityRef.get().saveDialog.dismiss();
            }
            if (activityRef.get() != null) {
                // Success shows a short toast. Failure shows an alert that cannot be cancelled, so
                // only its OK button closes it.
                if (fileName != null) {
                    Toast.makeText(activityRef.get(), activityRef.get().getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
                    builder.setTitle(R.string.preview_save_error_text)
                            .setMessage(R.string.preview_save_error_message)
                            .setCancelable(false)
                            .setNegativeButton(R.string.ok, SaveErrorClickListener.INSTANCE);
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }

        }
    }

    /**
     * Decodes the thumbnail file in the background and holds the activity weakly, so a finished
     * activity is neither kept alive nor touched.
     */
    public static class LoadThumbnailTask extends AsyncTask<String, Void, Bitmap> {

        public WeakReference<VideoPreviewActivity> activityRef;

        public LoadThumbnailTask(VideoPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap thumb = null;
            try {
                // An undecodable file makes decodeFile return null, and any thrown exception is
                // logged; either way the task yields null.
                thumb = BitmapFactory.decodeFile(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return thumb;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // Both views change only when a bitmap was decoded and the activity still exists;
            // otherwise the layout's defaults stay.
            if (result != null && activityRef.get() != null) {
                activityRef.get().thumbView.setImageBitmap(result);
                activityRef.get().blurBackground.setBackground(new BitmapDrawable(App.instance.getResources(), result));
            }
        }
    }

    /**
     * The form data rides along to the continue button's listener. The dialog cannot be cancelled,
     * so only its two buttons close it.
     */
    public final void showParentApprovalDialog(FormResponse.FormData formData) {
        if (approvalDialog == null || !approvalDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.hey);
            builder.setMessage(R.string.need_parent_approval);
            builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
            builder.setNeutralButton(R.string._continue, new ParentApprovalClickListener(this, formData));
            builder.setCancelable(false);

            approvalDialog = builder.create();
            approvalDialog.show();
        }
    }

    /**
     * Each call builds a fresh dialog. Spinner style is used for post creation and horizontal
     * style for the file upload, whose listener can report progress. It cannot be cancelled, so
     * back cannot hide it during an upload.
     */
    public final void showUploadProgress(int style) {
        uploadDialog = new ProgressDialog(VideoPreviewActivity.this);
        uploadDialog.setTitle(R.string.please_wait);
        uploadDialog.setMessage(getString(R.string.uploading));
        uploadDialog.setProgressStyle(style);
        uploadDialog.setCancelable(false);
        uploadDialog.show();
    }

    /**
     * Uploads the file at videoPath together with the name and description the user typed. The
     * "upload_user_video" endpoint's extra parameters give the mime type, the value stored as
     * fieldName and the file name of the multipart part.
     */
    public final void uploadVideo() {
        showUploadProgress(ProgressDialog.STYLE_HORIZONTAL);
        String name = nameInput.getText().toString();
        String description = descriptionInput.getText().toString();

        UploadProgressListener progress = new UploadProgressListener(this);
        ContentApi api = App.instance.component.api;
        File file = new File(videoPath);
        UploadResultCallback callback = new UploadResultCallback(this);
        ContentApi client = (ContentApi) api;
        RequestParams params = client.endpoints.get("upload_user_video");
        Map<String, String> values = params.getExtraParameters();
        String mimeType = values.get("mime_type");
        String fieldName = values.get("name");
        String fileName = values.get("file_name");
        RequestBuilder baseRequest = client.requestExecutor.createRequest(params);
        // The multipart request copies the base request's URL, method and headers, so the endpoint
        // config still applies once the file part is added.
        MultipartBuilder request = new MultipartBuilder(baseRequest.url, baseRequest.method, baseRequest.headers);
        request.mimeType = mimeType;
        request.progressListener = progress;
        request.file = file;
        request.fieldName = fieldName;
        request.fileName = fileName;
        request.formParams.put("name", String.valueOf(name));
        request.formParams.put("description", String.valueOf(description));
        ModelCallback handler = new ModelCallback(callback);
        // As with the permission request, prepare runs with the endpoint key before execute sends
        // the request.
        client.prepare("upload_user_video", request);
        client.requestExecutor.execute(request, handler);
    }

    /**
     * The loading state asked for by a screen: the activity's progress dialog shows.
     */
    @Override
    public void showLoading() {
        // Once the activity is finishing, no new dialog is shown, so a late loading call after
        // finish does nothing.
        if (!isFinishing()) {
            showDialog(PROGRESS_DIALOG_ID);
        }
    }

    /**
     * The loading ended with content to show: the progress dialog goes away.
     */
    @Override
    public void showContent() {
        // The dialog is dismissed only when it exists and is showing, so a call before
        // showLoading, or a second call, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            dismissDialog(PROGRESS_DIALOG_ID);
        }
    }

    /**
     * The loading ended in an error: the progress dialog goes away.
     */
    @Override
    public void showError() {
        showContent();
    }

    /**
     * The loading ended with nothing to show: the progress dialog goes away.
     */
    @Override
    public void showEmpty() {
        showContent();
    }
}
