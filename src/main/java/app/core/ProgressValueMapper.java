/*
 * Maps UserEventValues to the points for the activity type given at construction. It reads that
 * type's config string and passes a per-type default to ViewUtils.toInt.
 */
package app.core;

import app.config.UserEventValues;
import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

/**
 * Rx helper mapper to resolve the points of an activity type from config
 */
public final class ProgressValueMapper implements g_2 {
    public final RemoteConfigManager.ActivityType unit;

    public ProgressValueMapper(final RemoteConfigManager.ActivityType type){
        unit = type;
    }

    @Override
    public Object apply(final Object o) {
        final UserEventValues values = (UserEventValues) o;
        int points;
        if(values != null){
            // The branch depends on enum ordinals, so reordering ActivityType changes the mapping.
            // Ordinals 0 to 4 use reaction with 1, comment with 2, repost with 5, share post with
            // 5, and post with 10.
            int ordinal = unit.ordinal();
            if(ordinal == 0){
                points = ViewUtils.toInt(values.getReaction(), 1);
            } else if(ordinal == 1){
                points = ViewUtils.toInt(values.getComment(), 2);
            } else if(ordinal == 2){
                points = ViewUtils.toInt(values.getRepost(), 5);
            } else if(ordinal == 3){
                points = ViewUtils.toInt(values.getSharePost(), 5);
            } else if(ordinal == 4){
                points = ViewUtils.toInt(values.getPost(), 10);
            } else {
                // Any ordinal above 4 gives 0 points.
                points = 0;
            }
        } else {
            // A null config also gives 0, not the per-type defaults.
            points = 0;
        }
        return points;
    }
}
