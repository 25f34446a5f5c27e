/*
 * Fragment that builds its layout in code: a vertical list of four text rows inside a scroll view,
 * styled from the base fragment's fonts, text color and spacing. Once the view exists, it observes
 * the session's user with the view's lifecycle owner and rewrites all four rows on each change. A
 * null user shows the login prompt and zero counts.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.starmedia.lava.R;

import app.model.Post;
import app.section.BaseFragment;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ViewUtils;
import social.profile.ProfileStats;

/**
 * The signed-in user's stats: name, posts, followers and following, kept up to date with the
 * session's user.
 */
public class StatsFragment extends BaseFragment {

    public TextView nameView;
    public TextView postsView;
    public TextView followersView;
    public TextView followingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // spacing was set in onCreate, which runs before onCreateView, so it is ready here. A
        // value of 0 without a theme gives no padding.
        list.setPadding(spacing, spacing, spacing, spacing);
        nameView = addRow(list);
        // setTextSize takes sp and runs after the style is applied, so the name is 20sp while the
        // other rows keep the style's size.
        nameView.setTextSize(20);
        postsView = addRow(list);
        followersView = addRow(list);
        followingView = addRow(list);
        ScrollView scrollView = new ScrollView(inflater.getContext());
        scrollView.addView(list);
        return scrollView;
    }

    public final TextView addRow(LinearLayout list) {
        TextView row = new TextView(list.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Each row gets half the spacing above and below. For example, a spacing of 24 gives 12 px
        // on each side.
        row.setPadding(0, spacing / 2, 0, spacing / 2);
        ViewUtils.applyTextStyle(row, fontManager.getPrimaryStyle());
        // A text color of 0 means the theme gave none, so the color from the font style is kept.
        if (textColor != 0) {
            row.setTextColor(textColor);
        }
        list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observation is tied to the view's lifecycle owner, not the fragment's.
        UserSessionHolder.INSTANCE.observe(getViewLifecycleOwner(), this::showStats);
    }

    public final void showStats(Post user) {
        // Guard against a call made before the rows exist.
        if (nameView == null) {
            return;
        }
        nameView.setText(user != null ? user.getDisplayName() : getString(R.string.login_register));
        // When there are no stats, every count below shows 0.
        ProfileStats stats = user != null ? user.getStats().j(null) : null;
        // The plural form is chosen from the raw post count (1 picks the singular form), while the
        // text shows the formatted count.
        postsView.setText(getResources().getQuantityString(R.plurals.posts_count,
                stats != null ? stats.getPostCount() : 0) + ": " + (stats != null ? stats.getFormattedPostCount() : "0"));
        // Follower and following counts are shown as they are returned, or "0" when they are
        // missing.
        followersView.setText(getString(R.string.followers) + ": " + (stats != null && stats.getNumFollowers() != null ? stats.getNumFollowers() : "0"));
        followingView.setText(getString(R.string.following) + ": " + (stats != null && stats.getNumFollowing() != null ? stats.getNumFollowing() : "0"));
    }
}
