/*
 * Starts downloads with the system DownloadManager and keeps one row per download, keyed by the id
 * enqueue returns. Episode rows carry the episode as JSON so getDownloadedEpisodes can rebuild the
 * list; recording rows carry only the source URL and a file name. processBatch copies row state
 * from the DownloadManager when the list is read, and again on the database thread when the
 * completion broadcast arrives. Removal cancels each system download before deleting its row.
 */
package com.prinorix.storage;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prinorix.app.App;

import app.model.Video;

import f.f.storage.DownloadRemover;
import f.f.storage.DownloadsBatchCallable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import timber.log.Timber;

/**
 * Downloads through the system DownloadManager and records each download in the local database,
 * so the list survives restarts. Progress is read back from the DownloadManager when the list is
 * asked for and when a download completes.
 */
public class DownloadsManagerImpl implements DownloadsManager {
    /**
     * Values for the kind column: episode rows keep the episode id in item_id, rendition rows keep
     * the file name.
     */
    public static final String KIND_EPISODE = "episode";
    public static final String KIND_RENDITION = "rendition";

    /**
     * OR REPLACE means a second insert with the same download id overwrites the row instead of
     * failing on the key.
     */
    public static final String SQL_INSERT =
            "INSERT OR REPLACE INTO downloads (download_id, kind, item_id, url, episode_json, local_uri, status, "
                    + "bytes_total, bytes_downloaded, timestamp_added) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    public static final String SQL_UPDATE =
            "UPDATE downloads SET status = ?, bytes_total = ?, bytes_downloaded = ?, local_uri = ? WHERE download_id = ?";
    public static final String SQL_UPDATE_STATUS = "UPDATE downloads SET status = ? WHERE download_id = ?";
    public static final String SQL_DELETE = "DELETE FROM downloads WHERE download_id = ?";
    public static final String SQL_EPISODES =
            "SELECT download_id, episode_json, local_uri, status, bytes_total, bytes_downloaded, timestamp_added "
                    + "FROM downloads WHERE kind = ? ORDER BY timestamp_added DESC";
    public static final String SQL_ITEM_IDS = "SELECT download_id FROM downloads WHERE kind = ? AND item_id = ?";
    public static final String SQL_ALL_IDS = "SELECT download_id FROM downloads";
    /**
     * It is bound with the successful and failed codes, so it picks the downloads still pending,
     * running or paused.
     */
    public static final String SQL_UNFINISHED_IDS =
            "SELECT download_id FROM downloads WHERE status != ? AND status != ?";
    public static final String SQL_ITEM_ACTIVE =
            "SELECT 1 FROM downloads WHERE kind = ? AND item_id = ? AND status != ?";
    /**
     * instr is true when the bound text occurs anywhere in the stored URL, so a whole URL passed
     * in matches its own row.
     */
    public static final String SQL_RENDITION_ACTIVE =
            "SELECT 1 FROM downloads WHERE kind = ? AND instr(url, ?) > 0 AND status != ?";

    public final App app;
    public final DatabaseHelper helper;
    public final DownloadManager downloadManager;
    /**
     * Copy-on-write lets a listener unregister while notifyListeners is iterating; a listener
     * registered twice is held once.
     */
    public final Set<DownloadsListener> listeners = new CopyOnWriteArraySet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();

    /**
     * Completed downloads are brought up to date on the database thread; the registered listeners
     * are then told on the main thread.
     */
    public final BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The default -1 comes back when the extra is missing, and then nothing is done.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (id == -1L) {
                return;
            }
            final DownloadsBatchCallable batch = new DownloadsBatchCallable(DownloadsManagerImpl.this, Collections.singletonList(id));
            // The work is queued on the single database executor, then listeners are called on the
            // main thread once it has finished.
            helper.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        batch.call();
                    } catch (SQLException e) {
                        // A failed update is only logged; the listeners are told either way.
                        Timber.d(e);
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyListeners();
                        }
                    });
                }
            });
        }
    };

    public DownloadsManagerImpl(App app, DatabaseHelper helper) {
        this.app = app;
        this.helper = helper;
        this.downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 a receiver registered at runtime must declare whether outside senders may
        // reach it. The completion broadcast comes from the system download service, so the
        // receiver is registered as exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(completionReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(completionReceiver, filter);
        }
    }

    /**
     * Reads the state of the given downloads from the DownloadManager into the database. A
     * download the DownloadManager no longer knows is marked failed.
     */
    public void processBatch(List ids) throws SQLException {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // The list is raw, so each element is read through Number: Integer and Long ids both work,
        // and anything else throws ClassCastException.
        long[] downloadIds = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            downloadIds[i] = ((Number) ids.get(i)).longValue();
        }
        List<Long> seen = new ArrayList<>();
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadIds));
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    // The DownloadManager reports a negative total while the size is unknown;
                    // clamping to 0 keeps the NOT NULL byte columns non-negative.
                    helper.execute(SQL_UPDATE, status, Math.max(total, 0L), Math.max(done, 0L), localUri, id);
                    seen.add(id);
                }
            } finally {
                cursor.close();
            }
        }
        // Example: ids 5 and 7 are asked for and only 5 comes back, so row 7 is set to FAILED and
        // no longer counts as downloaded or loading.
        for (long id : downloadIds) {
            if (!seen.contains(id)) {
                helper.execute(SQL_UPDATE_STATUS, DownloadStatus.FAILED.code, id);
            }
        }
    }

    /**
     * The downloaded and downloading episodes, newest first, with their progress brought up to
     * date. A finished episode plays from its local file.
     */
    @Override
    public List<StoredContent> getDownloadedEpisodes() {
        List<StoredContent> episodes = new ArrayList<>();
        try {
            // Only unfinished rows are refreshed first; successful and failed ones keep their
            // stored state.
            processBatch(queryIds(SQL_UNFINISHED_IDS, DownloadStatus.SUCCESSFUL.code, DownloadStatus.FAILED.code));
            // The column indexes below follow the SELECT list of SQL_EPISODES: 0 id, 1 JSON, 2
            // local URI, 3 status, 4 total, 5 done, 6 time added.
            Cursor cursor = helper.query(SQL_EPISODES, KIND_EPISODE);
            try {
                while (cursor.moveToNext()) {
                    Video episode = gson.fromJson(cursor.getString(1), Video.class);
                    // Gson returns null for a null JSON column, so such rows are skipped instead
                    // of listed.
                    if (episode == null) {
                        continue;
                    }
                    String localUri = cursor.getString(2);
                    DownloadStatus status = DownloadStatus.fromCode(cursor.getInt(3));
                    if (status == DownloadStatus.SUCCESSFUL && !TextUtils.isEmpty(localUri)) {
                        // Only the freshly parsed copy changes; the stored JSON keeps its original
                        // URL.
                        episode.setVideoUrl(localUri);
                    }
                    episodes.add(new StoredContent(cursor.getLong(0), episode, localUri, status,
                            cursor.getLong(4), cursor.getLong(5), cursor.getLong(6)));
                }
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            // On a database error the list built so far is returned, and it may be empty.
            Timber.d(e);
        }
        return episodes;
    }

    @Override
    public boolean isEpisodeDownloadedOrLoading(String episodeId) {
        if (episodeId == null) {
            return false;
        }
        // Failed rows are excluded, so a failed episode can be started again.
        return exists(SQL_ITEM_ACTIVE, KIND_EPISODE, episodeId, DownloadStatus.FAILED.code);
    }

    @Override
    public boolean isRenditionVideoDownloadedOrLoading(String renditionId) {
        if (TextUtils.isEmpty(renditionId)) {
            return false;
        }
        return exists(SQL_RENDITION_ACTIVE, KIND_RENDITION, renditionId, DownloadStatus.FAILED.code);
    }

    /**
     * Starts downloading the episode, unless it is already downloaded or downloading. A failed
     * earlier attempt is replaced.
     */
    @Override
    public void startEpisodeDownload(Video episode) {
        if (episode == null) {
            return;
        }
        String episodeId = episode.getPrimaryOrId();
        // An episode that counts as downloaded or loading is left alone, and no new request is
        // made.
        if (episodeId == null || isEpisodeDownloadedOrLoading(episodeId)) {
            return;
        }
        String url = !TextUtils.isEmpty(episode.getDownloadUrl()) ? episode.getDownloadUrl() : episode.getPlaybackUrl();
        if (TextUtils.isEmpty(url)) {
            Timber.w("no download url for %s", episodeId);
            return;
        }
        try {
            // Rows left for this episode are ones the check above did not count, such as failed
            // attempts; they are cancelled and deleted before the new request.
            remove(queryIds(SQL_ITEM_IDS, KIND_EPISODE, episodeId));
            Uri uri = Uri.parse(url);
            // The file goes in the app's external Movies directory under the name from fileName,
            // and the notification stays after completion.
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setTitle(episode.getName())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(app, Environment.DIRECTORY_MOVIES, fileName(episodeId, uri));
            long downloadId = downloadManager.enqueue(request);
            // The new row starts pending, with zero bytes and no local URI, until processBatch
            // fills these in. getDownloadedEpisodes rebuilds the Video from this JSON.
            helper.execute(SQL_INSERT, downloadId, KIND_EPISODE, episodeId, url, gson.toJson(episode), null,
                    DownloadStatus.PENDING.code, 0L, 0L, System.currentTimeMillis());
            Timber.d("download %s started: %s", episodeId, downloadId);
        } catch (SQLException e) {
            Timber.d(e);
        }
        // Listeners are told even when the id lookup or the insert failed.
        notifyListeners();
    }

    /**
     * Downloads the source video of a recording, unless it is already downloaded or downloading.
     */
    @Override
    public void startDownloadForRecording(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Uri uri = Uri.parse(videoUrl);
        // The file name is the URL's last path segment, so a URL ending in /media/clip.mp4 is
        // saved as clip.mp4. With no segment, the URL's hash code is used as text.
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : String.valueOf(videoUrl.hashCode());
        if (isRenditionVideoDownloadedOrLoading(videoUrl)) {
            return;
        }
        try {
            // The download shows no notification and lands in a recordings folder of the app's
            // external files directory.
            DownloadManager.Request request = new DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setDestinationInExternalFilesDir(app, "recordings", name);
            long downloadId = downloadManager.enqueue(request);
            // item_id holds the file name and no episode JSON is stored; getDownloadedEpisodes
            // reads only episode rows.
            helper.execute(SQL_INSERT, downloadId, KIND_RENDITION, name, videoUrl, null, null,
                    DownloadStatus.PENDING.code, 0L, 0L, System.currentTimeMillis());
        } catch (SQLException e) {
            Timber.d(e);
        }
    }

    /**
     * Removes the episode's downloads and their files, then tells the given listener.
     */
    @Override
    public void removeDownload(Video episode, DownloadsListener listener) {
        if (episode != null) {
            try {
                remove(queryIds(SQL_ITEM_IDS, KIND_EPISODE, episode.getPrimaryOrId()));
            } catch (SQLException e) {
                Timber.d(e);
            }
        }
        // Only this listener is told, not the registered ones, and it is told even when the
        // removal failed.
        if (listener != null) {
            listener.onDownloadsUpdated();
        }
    }

    @Override
    public void removeAllDownloads() {
        try {
            remove(queryIds(SQL_ALL_IDS));
        } catch (SQLException e) {
            Timber.d(e);
        }
        notifyListeners();
    }

    @Override
    public void registerStatusListener(DownloadsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterStatusListener(DownloadsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls each listener on the current thread; the completion path posts to the main thread
     * before calling this.
     */
    public void notifyListeners() {
        for (DownloadsListener listener : listeners) {
            listener.onDownloadsUpdated();
        }
    }

    /**
     * Cancels the downloads, deletes their files and forgets them.
     */
    public void remove(List<Long> ids) throws SQLException {
        // Each id goes to the remover before its row is deleted; an SQL error stops the loop and
        // leaves the later rows in place.
        DownloadRemover remover = new DownloadRemover(downloadManager);
        for (Long id : ids) {
            remover.accept(id);
            helper.execute(SQL_DELETE, id);
        }
    }

    /**
     * Reads column 0 of every row as a long, so the SQL must select the download id first; the
     * cursor is closed even on error.
     */
    public List<Long> queryIds(String sql, Object... args) throws SQLException {
        List<Long> ids = new ArrayList<>();
        Cursor cursor = helper.query(sql, args);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    public boolean exists(String sql, Object... args) {
        try {
            Cursor cursor = helper.query(sql, args);
            try {
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            Timber.d(e);
            // A database error is treated as no matching download.
            return false;
        }
    }

    /**
     * File name for an episode download: its id plus the extension of the source, if any.
     */
    public static String fileName(String episodeId, Uri uri) {
        // Example: episode id "ep 1/2" with a URL path ending in video.m3u8 gives ep_1_2.m3u8, and
        // a last segment with no dot gives ep_1_2.mp4. Every character outside letters, digits,
        // underscore and hyphen becomes an underscore.
        String last = uri.getLastPathSegment();
        int dot = last != null ? last.lastIndexOf('.') : -1;
        String extension = dot >= 0 ? last.substring(dot) : ".mp4";
        return episodeId.replaceAll("[^A-Za-z0-9_-]", "_") + extension;
    }
}
