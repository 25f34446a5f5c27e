/*
 * Defers saving one Visitable to the given ObjectStorage until call runs. It returns null on
 * success and passes any SQLException from save to the caller.
 */
package f.f.storage;

import com.prinorix.storage.ObjectStorage;

import app.model.Visitable;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public final class SaveObjectCallable implements Callable {
    public final ObjectStorage storage;
    public final Visitable value;


    public SaveObjectCallable(ObjectStorage storage, Visitable value) {
        this.storage = storage;
        this.value = value;
    }

    @Override
    public Object call() throws SQLException {
        storage.save(this.value);
        return null;
    }
}
