package f.f.stubs;

/**
 * Class with no members or behaviour.
 */
public class EmptyStub {

    /**
     * Records an asset's local index entry. This base keeps no index; TrackerIndex does.
     */
    public void storeLocalAssetIndex(String assetId, String index) {
    }
}
