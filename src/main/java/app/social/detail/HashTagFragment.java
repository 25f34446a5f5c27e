/*
 * Column screen for one hashtag. The id comes from a HashtagItem argument or, when that is absent,
 * from a plain "HashTagId" string. Once the view exists, a section that is already set is shown at
 * once; otherwise it is fetched by that id with type "hashtag" and delivered to PageLoadCallback.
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
import feed.item.HashtagItem;
import app.columns.ColumnGroupFragment;
import app.ui.helpers.ViewUtils;

public class HashTagFragment extends ColumnGroupFragment {
    public static final int DEFAULT_ID;
    public HashtagItem hashTag;
    public String hashTagId;

    static {
        DEFAULT_ID = 0;
    }

    public HashTagFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            hashTag = (HashtagItem) bundle.getSerializable("key_hash_tag");
            // The item's own id takes precedence, and the string argument is read only when no
            // item was passed. With no bundle at all, hashTagId stays null.
            if (null != hashTag) {
                hashTagId = hashTag.getId();
            } else {
                hashTagId = bundle.getString("HashTagId");
            }
            if ((hashTag == null)) {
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

        // showLoading comes before the request so the indicator is up while PageLoadCallback waits
        // for the response.
        if (section == null) {
            showLoading();
            ((ContentApi) App.instance.component.contentApi).getSectionById(hashTagId, "hashtag", new PageLoadCallback(this));

        } else {
            // A section supplied before view creation skips the network round trip entirely.
            showDefaultSection();
        }
    }
}
