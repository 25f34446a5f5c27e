/*
 * Builds a ProductOfferingFragment that carries the captured cue under the in_app_cue key, and
 * makes it the root fragment of the activity it receives.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import video.cue.Cue;
import app.ads.overlay.ProductOfferingFragment;

import h.a.j0.d_2;

public final class InAppCueConsumer implements d_2 {
    public final Cue cue;

    public InAppCueConsumer(Cue cue) {
        this.cue = cue;
    }

    @Override
    public void accept(Object o) {
        CODESMainActivity host = (CODESMainActivity) o;
        Fragment productFragment = new ProductOfferingFragment();
        Bundle b = new Bundle();
        // putSerializable takes a Serializable, so Cue must implement it for this call to compile.
        b.putSerializable("in_app_cue", cue);
        productFragment.setArguments(b);
        // The true flag and the null third argument go unchanged to replaceRootFragment.
        host.replaceRootFragment(productFragment, true, null);
    }
}
