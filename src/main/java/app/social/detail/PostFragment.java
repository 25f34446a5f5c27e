/*
 * Column screen for one post, following the same pattern as the hashtag screen. The id comes from
 * a PostItem argument or a "postId" string, and if the section is not already set it is fetched by
 * that id with type "post" and passed to ColumnLoadCallback.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.api.request.ContentApi;
import app.config.ThemeStyle;
import feed.item.PostItem;
import app.columns.ColumnGroupFragment;
import app.ui.helpers.ViewUtils;

public class PostFragment extends ColumnGroupFragment {
    public static final int DEFAULT_ID;
    public PostItem post;
    public String postId;

    static {
        DEFAULT_ID = 0;
    }

    public PostFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            post = (PostItem) bundle.getSerializable("key_post");
            // A passed PostItem wins over the string argument; with no bundle at all, postId stays
            // null and is sent that way to getSectionById.
            if (null != post) {
                postId = post.getId();
            } else {
                postId = bundle.getString("postId");
            }
            if ((post == null)) {
                Integer adId = AdConfig.defaultId;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme's app background is loaded only when a theme is present, a context is attached
        // and the URL is non-null.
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
        updateToolBar();

        // When section is already set, the network fetch is skipped and the section is shown
        // directly.
        if (section == null) {
            showLoading();
            ((ContentApi) App.instance.component.contentApi).getSectionById(postId, "post", new ColumnLoadCallback(this));

        } else {
            showDefaultSection();
        }
    }
}
