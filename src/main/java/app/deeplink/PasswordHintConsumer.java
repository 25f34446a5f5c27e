/*
 * Shows a message on a NavigationTarget through openIndexedString, choosing both the string
 * resource and the text from the stored query.
 */
package app.deeplink;

import com.starmedia.lava.R;

import f.b.b.a.a;

import h.a.j0.d_2;

public final class PasswordHintConsumer implements d_2 {
    public final String query;

    public PasswordHintConsumer(String str) {
        this.query = str;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.query;
        NavigationTarget navigationTarget = (NavigationTarget) obj;
        int i = R.string.hey;
        // The match ignores case, so "Forgot PASSWORD" switches to R.string.forgot_password with
        // text made from a reset prompt and the query; otherwise R.string.hey is shown with the
        // query unchanged.
        if (str.toLowerCase().contains("password")) {
            i = R.string.forgot_password;
            str = a.t("To Reset Your Password Please Go To: \n", str);
        }
        navigationTarget.openIndexedString(i, str);
    }
}
