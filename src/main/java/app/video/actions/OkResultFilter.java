/*
 * Shared stateless predicate that accepts only Activity.RESULT_OK (-1) and rejects every other
 * result code.
 */
package app.video.actions;

import android.app.Activity;

import h.a.j0.j_2;

public final class OkResultFilter implements j_2 {
    public static final OkResultFilter INSTANCE = new OkResultFilter();

    @Override
    public boolean a(int result) {
        return result == Activity.RESULT_OK;
    }
}
