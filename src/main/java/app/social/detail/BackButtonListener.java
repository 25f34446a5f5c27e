/*
 * Click listener whose every click asks the share fragment to go back.
 */
package app.social.detail;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    public final ShareFragment fragment;

    public BackButtonListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.goBack();
    }
}
