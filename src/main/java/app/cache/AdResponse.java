/*
 * Holds the ad schedule returned for playback as an array of AdRolls, of which getFirstObject
 * returns the first entry, or null when the array is null or empty. Each AdRolls keeps separate
 * pre-, mid- and post-roll cue arrays. The list getters pass their cues through UnblockedAdFilter,
 * which drops any cue whose bypass permissions the current user holds. groupMidRollsByTime repeats
 * that permission check on its own and adds a check on product offerings.
 */
package app.cache;

import com.prinorix.app.App;

import video.cue.Cue;

import h.a.k0.c2;
import h.a.k0.d0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdResponse extends MessageResponse {

    private AdRolls[] objects;

    public AdRolls getFirstObject() {
        return isEmpty2() ? null : objects[0];
    }

    public boolean isEmpty2() {
        return objects == null || objects.length == 0;
    }

    public static class AdRolls implements Serializable {
        private Cue[] preRoll;
        private Cue[] midRoll;
        private Cue[] postRoll;

        /**
         * A null array gives an empty list. Otherwise the cues are wrapped through f.s.a.a.i_2.Y,
         * UnblockedAdFilter is applied through b, and the result is collected with d0.c().
         */
        public List<Cue> filterAds(Cue[] cues) {
            return cues == null
                    ? Collections.emptyList()
                    : (List<Cue>) ((c2) ((c2) f.s.a.a.i_2.Y(cues))
                    .b(new UnblockedAdFilter(this)))
                    .f(d0.c());
        }

        public List<Cue> getMidRolls() {
            return filterAds(this.midRoll);
        }

        // buckets the shown mid-rolls by their seek position divided by 10
        public Map<Long, List<Cue>> groupMidRollsByTime() {
            Map<Long, List<Cue>> map = new HashMap<>();
            for (Cue c : this.midRoll) {
                // A cue of any type other than "product_offering" passes. A "product_offering" cue
                // passes only when its first item exists and has at least one package.
                boolean hasPdp = !"product_offering".equals(c.getCueType()) || (
                        !c.getItems().isEmpty() && c.getItems().get(0) != null && !c.getItems().get(0).getPackages().isEmpty()
                );
                // The same permission rule as UnblockedAdFilter. Because this loop does not go
                // through filterAds, hasMidRolls can be true while this map is empty.
                if (hasPdp && !App.instance.component.getPermissionChecker().hasPermission(c.getBypassPermissions())) {
                    // Integer division, so seeks of 1230 and 1239 both land in bucket 123.
                    long key = c.getSeekMillis() / 10;
                    List<Cue> cue = map.get(key);
                    {
                        // The list for a bucket is created on its first cue, so cues in each
                        // bucket keep their array order.
                        if (cue == null) {
                            cue = new ArrayList<>();
                            map.put(key, cue);
                        }
                        cue.add(c);
                    }
                }
            }
            return map;
        }

        public List<Cue> getPostRolls() {
            return filterAds(this.postRoll);
        }

        public List<Cue> getPreRolls() {
            return filterAds(this.preRoll);
        }

        /**
         * Uses the same filter as getMidRolls, not the product-offering check in
         * groupMidRollsByTime.
         */
        public boolean hasMidRolls() {
            return !filterAds(midRoll).isEmpty();
        }
    }
}
