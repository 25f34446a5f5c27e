/*
 * Wraps one processBatch call on a fixed id list as a Callable, so it can run later or elsewhere.
 * It returns null on success and lets SQLException propagate to the caller.
 */
package f.f.storage;

import com.prinorix.storage.DownloadsManagerImpl;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadsBatchCallable implements Callable {
    public final DownloadsManagerImpl manager;
    public final List ids;

    public DownloadsBatchCallable(DownloadsManagerImpl manager, List ids) {
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public Object call() throws SQLException {
        manager.processBatch(this.ids);
        return null;
    }
}
