/*
 * Closes the TV menu section and shows a PostFragment for the given post on the main activity,
 * passing the post as the key_post argument.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import feed.item.PostItem;
import app.social.detail.PostFragment;

import h.a.j0.d_2;

public final class OpenPostFragmentAction implements d_2 {
    public final PostItem post;

    public OpenPostFragmentAction(PostItem post) {
        this.post = post;
    }

    @Override
    public final void accept(Object o) {
        CODESMainActivity a = (CODESMainActivity) o;
        a.popSectionFragment("TVMenuFragment");

        Fragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putSerializable("key_post", post);
        fragment.setArguments(args);
        // No tag is passed here, unlike the asset screens, which are added under
        // BaseAssetsFragment.
        a.showContentFragment(fragment, null, false, true);
    }
}
