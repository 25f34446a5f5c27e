package app.stubs;

import f.f.stubs.EmptyStub;

/**
 * Index of the local (offline) copies of assets; nothing reads it, so an entry stored in it is not
 * kept (EmptyStub.storeLocalAssetIndex).
 */
public class TrackerIndex extends EmptyStub {
}
