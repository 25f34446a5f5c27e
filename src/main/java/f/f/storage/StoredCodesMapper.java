/*
 * RxJava mapping function that wraps each Visitable in a new StoredCodesObject built with the
 * PersistentList given at construction, so every output shares that one store.
 */
package f.f.storage;

import com.prinorix.storage.PersistentList;
import com.prinorix.storage.StoredCodesObject;

import app.model.Visitable;

import io.reactivex.functions.Function;

public final class StoredCodesMapper implements Function<Visitable, StoredCodesObject>{
    public final PersistentList store;

    public StoredCodesMapper(PersistentList store) {
        this.store = store;
    }

    @Override
    public StoredCodesObject apply(Visitable visitable) {
        return new StoredCodesObject(visitable, store);
    }
}
