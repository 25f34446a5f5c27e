/*
 * Shows a user's followers or followings as a tabbed column pager. onCreate reads the list type
 * and user from the arguments and applies the remote "followers_info" section through
 * CountLabelConsumer. onViewCreated loads the themed background, sets the toolbar title from
 * section and embeds a ColumnPagerFragment opened on the tab matching the list type.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.Section2;
import app.config.ThemeStyle;
import app.model.Post;
import app.section.SectionFragment;
import app.columns.ColumnPagerFragment;
import app.ui.helpers.ViewUtils;

public class FollowListFragment extends SectionFragment {
    /**
     * The constructor sets FOLLOWERS, but an argument bundle that lacks key_display_type replaces
     * it with null.
     */
    public FollowType displayType;
    public Post userInfo;

    public FollowListFragment() {
        displayType = FollowType.FOLLOWERS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            displayType = (FollowType) bundle.getSerializable("key_display_type");
            userInfo = (Post) bundle.getSerializable("key_user_info");
        }

        // CountLabelConsumer runs only when the section lookup holds a value, so a missing config
        // entry skips it silently.
        h.a.t followersSection = RemoteConfigManager.findSectionByName("followers_info");
        CountLabelConsumer consumer = new CountLabelConsumer(this);
        Object value = followersSection.a;
        if (value != null) {
            consumer.accept((Section2) value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Object theme = themeObservable.a;
        if (theme != null) {
            ThemeStyle themeStyle = (ThemeStyle) theme;
            if (getContext() != null) {
                String url = themeStyle.getAppBackground(getContext());
                if (url != null) {
                    ViewUtils.loadBackground(getContext(), view, url);
                }
            }
        }
        title = section.getTitle();
        updateToolBar();
        Section2 pager = section;
        FragmentManager fm = getChildFragmentManager();
        e.o.b.a transaction = new e.o.b.a(fm);
        Fragment feedPage = new ColumnPagerFragment();
        // FOLLOWING opens the second tab (index 1), while FOLLOWERS or a null type opens the first
        // (index 0).
        int defaultPageIndex = displayType == FollowType.FOLLOWING ? 1 : 0;
        Bundle args = new Bundle();
        args.putSerializable("param_pager_section", pager);
        args.putInt("param_default_pager_index", defaultPageIndex);
        feedPage.setArguments(args);
        // The pager goes through the child fragment manager, so it lives inside this fragment's
        // columns_content container rather than in the activity's own fragment stack.
        transaction.j(R.id.columns_content, feedPage, null);
        transaction.e();
    }

    public enum FollowType {
        FOLLOWERS, FOLLOWING;
    }
}
