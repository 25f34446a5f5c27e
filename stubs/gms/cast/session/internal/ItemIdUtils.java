// Stand-in for the relocated Cast item id helper (Cast internals not rebuilt): item id arrays as lists.
package gms.cast.session.internal;

import java.util.ArrayList;
import java.util.List;

public final class ItemIdUtils {
    private ItemIdUtils() {
    }

    public static List<Integer> toList(int[] itemIds) {
        if (itemIds == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>(itemIds.length);
        for (int itemId : itemIds) {
            list.add(itemId);
        }
        return list;
    }
}
