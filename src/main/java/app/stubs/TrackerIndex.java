package app.stubs;

import f.f.stubs.EmptyStub;

import java.util.HashMap;
import java.util.Map;

/**
 * Index of the local (offline) copies of assets: asset id to the index entry stored with it.
 */
public class TrackerIndex extends EmptyStub {
    public final Map<String, String> localAssets = new HashMap<>();

    public TrackerIndex() {
    }

    /**
     * Records the asset's local index entry; a null entry removes the asset from the index.
     */
    @Override
    public synchronized void storeLocalAssetIndex(String assetId, String index) {
        if (index == null) {
            localAssets.remove(assetId);
        } else {
            localAssets.put(assetId, index);
        }
    }
}
