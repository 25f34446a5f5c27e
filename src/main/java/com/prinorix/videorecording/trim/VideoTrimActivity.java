/*
 * Cuts a recording between two slider positions without re-encoding. onCreate checks the extras,
 * reads the duration once, builds the layout in code and points the preview at the source; the
 * slider listener keeps startMs no later than endMs and seeks the preview, and updateRange mirrors
 * the range in the label and enables Save only for a non-empty range. save converts the
 * millisecond range to microseconds and runs the static trim on a single-thread executor, then
 * posts the outcome back to the main thread, which sets the activity result and finishes. trim and
 * readDuration are static and read no activity state, so they can run off the main thread.
 */
package com.prinorix.videorecording.trim;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.starmedia.lava.R;

import app.ui.helpers.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import timber.log.Timber;

/**
 * Cuts a recorded video to the part the user picks. The recording is played in a preview; two
 * sliders choose where the kept part starts and ends. Saving copies that part (audio and video,
 * from the key frame at or before the start) into the destination file and returns RESULT_OK with
 * the destination path under "key_dest_video_file"; Back or Cancel returns RESULT_CANCELED.
 *
 * Extras: key_origin_video_file (the recording), key_thumbnail_path (its thumbnail, handed back
 * unchanged), key_dest_video_file (where the cut video goes), key_orientation (0 landscape, 1
 * portrait: the orientation the screen keeps while trimming).
 */
public class VideoTrimActivity extends Activity {

    public static final String KEY_ORIGIN_VIDEO_FILE = "key_origin_video_file";
    public static final String KEY_THUMBNAIL_PATH = "key_thumbnail_path";
    public static final String KEY_DEST_VIDEO_FILE = "key_dest_video_file";
    public static final String KEY_ORIENTATION = "key_orientation";

    public String originPath;
    public String thumbnailPath;
    public String destPath;
    public long durationMs;
    public int startMs;
    public int endMs;

    public VideoView previewView;
    public SeekBar startBar;
    public SeekBar endBar;
    public TextView rangeView;
    public Button saveButton;

    /**
     * A single worker thread, so cuts run one at a time; it is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so the cut's outcome is handled on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        originPath = intent.getStringExtra(KEY_ORIGIN_VIDEO_FILE);
        thumbnailPath = intent.getStringExtra(KEY_THUMBNAIL_PATH);
        destPath = intent.getStringExtra(KEY_DEST_VIDEO_FILE);
        // Any value other than 1, including a missing extra, gives landscape.
        setRequestedOrientation(intent.getIntExtra(KEY_ORIENTATION, 0) == 1
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Checked before any view is built, so a missing path or file ends the screen with
        // RESULT_CANCELED and updateRange never runs on views that don't exist.
        if (TextUtils.isEmpty(originPath) || TextUtils.isEmpty(destPath) || !new File(originPath).exists()) {
            Timber.w("Nothing to trim: %s", originPath);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // An unreadable duration gives 0, so both bars get a max of 1 and the range 0 - 0 starts
        // with Save disabled.
        durationMs = readDuration(originPath);
        startMs = 0;
        endMs = (int) durationMs;
        setContentView(buildViews());
        previewView.setVideoPath(originPath);
        // Once the file is prepared, the preview jumps to startMs, which the user may already have
        // moved.
        previewView.setOnPreparedListener(player -> previewView.seekTo(startMs));
        updateRange();
    }

    /**
     * The preview, the start and end sliders with the chosen range, and the cancel and save
     * buttons.
     */
    public LinearLayout buildViews() {
        int padding = ViewUtils.dpToPx(16f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFF000000);

        previewView = new VideoView(this);
        // Height 0 with weight 1 gives the preview all the space left after the label, the bars
        // and the buttons.
        root.addView(previewView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        rangeView = new TextView(this);
        rangeView.setTextColor(0xFFFFFFFF);
        rangeView.setGravity(Gravity.CENTER);
        rangeView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(rangeView);

        // At least 1, so a zero duration still gives bars with a range.
        int max = (int) Math.max(1L, durationMs);
        startBar = new SeekBar(this);
        startBar.setMax(max);
        startBar.setProgress(0);
        endBar = new SeekBar(this);
        endBar.setMax(max);
        endBar.setProgress(max);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes, including the setProgress calls in onStopTrackingTouch,
                // neither seek nor clamp again.
                if (!fromUser) {
                    return;
                }
                if (seekBar == startBar) {
                    // The start is clamped to the end and the end to the start, so the range never
                    // inverts; with endMs 4000, dragging the start to 6000 stores 4000 while the
                    // thumb stays at 6000 until release.
                    startMs = Math.min(progress, endMs);
                    previewView.seekTo(startMs);
                } else {
                    endMs = Math.max(progress, startMs);
                    previewView.seekTo(endMs);
                }
                updateRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                previewView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release both thumbs snap to the clamped values, pulling back a thumb dragged
                // past the other.
                startBar.setProgress(startMs);
                endBar.setProgress(endMs);
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        root.addView(startBar);
        root.addView(endBar);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> cancel());
        saveButton = new Button(this);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(v -> save());
        buttons.addView(cancelButton);
        buttons.addView(saveButton);
        root.addView(buttons);
        return root;
    }

    public void updateRange() {
        // Whole seconds by integer division: 61500 ms is shown as formatDuration(61).
        rangeView.setText(ViewUtils.formatDuration(startMs / 1000) + " - " + ViewUtils.formatDuration(endMs / 1000));
        // At least one millisecond has to be kept; equal start and end disable Save.
        saveButton.setEnabled(endMs > startMs);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Cuts off the main thread, then returns the destination path; a failed cut is reported as
     * cancelled.
     */
    public void save() {
        // Playback stops and Save is disabled before the cut, so a second tap cannot queue another
        // cut on the executor.
        previewView.stopPlayback();
        saveButton.setEnabled(false);
        // 1000L widens to long before multiplying, so 2500 ms becomes 2,500,000 µs with no int
        // overflow.
        final long from = startMs * 1000L;
        final long to = endMs * 1000L;
        executor.execute(() -> {
            boolean done;
            try {
                trim(originPath, destPath, from, to);
                done = true;
            } catch (IOException | RuntimeException e) {
                Timber.d(e);
                new File(destPath).delete();
                done = false;
            }
            // Copied into a final local so the posted lambda can read it.
            final boolean ok = done;
            handler.post(() -> {
                if (ok) {
                    Intent data = new Intent();
                    data.putExtra(KEY_DEST_VIDEO_FILE, destPath);
                    data.putExtra(KEY_THUMBNAIL_PATH, thumbnailPath);
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        });
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new cuts but does not interrupt one already running.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Length of the video in milliseconds; 0 when it can't be read.
     */
    public static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The duration metadata is a string of milliseconds; a missing or unparsable value
            // falls back to the 0L default passed to parseLong.
            return ViewUtils.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0L);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Releasing a retriever that failed to open may throw; there is nothing to free.
            }
        }
    }

    /**
     * Copies the samples of every audio and video track from the key frame at or before fromUs up
     * to toUs (microseconds) into a new MP4 file, keeping the source's rotation.
     */
    public static void trim(String source, String dest, long fromUs, long toUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // outTracks maps a source track index to its muxer track index; -1 marks a track that
            // is neither audio nor video, is never selected, and whose samples the copy loop
            // skips.
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            // The sample buffer starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE any
            // kept track declares, so no declared sample is larger than the buffer.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    outTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // The rotation is read into setOrientationHint before muxer.start, the only time
            // MediaMuxer accepts it; missing rotation metadata parses as 0.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                muxer.setOrientationHint(ViewUtils.parseInt(
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0));
            } finally {
                retriever.release();
            }
            muxer.start();
            // SEEK_TO_PREVIOUS_SYNC backs up to the key frame at or before fromUs so the first
            // video sample decodes on its own; the kept part can therefore begin a little before
            // the chosen start.
            extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            long firstUs = -1;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                // A negative size means the selected tracks have no more samples.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                // Samples of all selected tracks come interleaved, so the first sample past toUs
                // ends the copy for every track at once.
                if (time > toUs) {
                    break;
                }
                // Timestamps are rebased on the first copied sample so the output starts at 0;
                // with a key frame at 4,000,000 µs before a 5 s start, a sample at 4,500,000 µs is
                // written at 500,000.
                if (firstUs < 0) {
                    firstUs = time;
                }
                int track = outTracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.presentationTimeUs = time - firstUs;
                    // Only the sync flag is carried over, as the muxer's key-frame flag.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop finishes the MP4 inside the try, so an exception from it reaches the handler in
            // save, while release always runs in finally.
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
