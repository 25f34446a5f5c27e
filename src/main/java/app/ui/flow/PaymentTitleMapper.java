/*
 * Maps the main activity it receives to its localized payment_profile_title string. Any other
 * input throws ClassCastException.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import h.a.j0.g_2;

public final class PaymentTitleMapper implements g_2 {
    public static final PaymentTitleMapper instance = new PaymentTitleMapper();

    @Override
    public Object apply(Object o) {
        return ((CODESMainActivity) o).getString(R.string.payment_profile_title);
    }
}
