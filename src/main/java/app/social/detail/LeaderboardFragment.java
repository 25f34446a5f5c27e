/*
 * Leaderboard screen built on the profile base. It themes the background and the profile image
 * frame, and shows a compact profile header only to logged-in users, handing ProfileObserver to
 * the session holder. It fetches the "leaderboard" section when none is set. A tap on the header
 * opens the current user's profile route.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.cache.SectionMessages;
import app.config.RequestParams;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.deeplink.Router;
import app.model.Post;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public class LeaderboardFragment extends BaseProfileFragment {
    public static final int DEFAULT_COUNT;

    static {
        DEFAULT_COUNT = 0;
    }

    public LeaderboardFragment() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headerBackgroundView:
                if (getContext() != null) {
                    Post user = UserSessionHolder.INSTANCE.d();
                    // With no session Post, the route is built with an empty id.
                    String userId = user != null ? user.getPrimaryOrId() : "";
                    Router.routeSchemeAuthority("user", userId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FlurryTracker) App.instance.component.getTracker()).logEvent(R.string.event_leader_board_screen_loaded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A section set before view creation gives the toolbar title; otherwise title keeps its
        // earlier value here.
        if (null != section) {
            title = section.getTitle();
        }
        updateToolBar();

        Object theme = themeObservable.a;
        if (theme != null) {
            ThemeStyle themeStyle = (ThemeStyle) theme;
            if (getContext() != null) {
                String url = themeStyle.getAppBackground(getContext());
                if (url != null) {
                    ViewUtils.loadBackground(getContext(), view, url);
                }
            }

            // The image frame is set up only when a theme is present. Its corner radius is half of
            // user_profile_image_size, so a square frame of that size becomes a circle. The -1
            // border colour is opaque white as an ARGB int, and its width comes from the theme's
            // divider height.
            RoundRectLayout rectLayout = view.findViewById(R.id.imageLayout);
            rectLayout.setCornerRadius(getResources().getDimension(R.dimen.user_profile_image_size) * 0.5f);
            rectLayout.setBorder(-1, themeStyle.getDividerHeight());
        }

        View appBarLayoutView = view.findViewById(R.id.main_appbar);

        if (UserSessionHolder.isLoggedIn()) {
            appBarLayoutView.setVisibility(View.VISIBLE);

            // The header cap is three spacing units plus the small image height plus the name text
            // size in pixels. Example: with spacing 8, image 48 and text 16, the cap is 8*3 + 16 +
            // 48 = 88.
            int imageHeight = (int) getResources().getDimension(R.dimen.user_profile_small_image_size);
            int smallHeight = ViewUtils.toPixels(textStyle.size) + imageHeight;
            int maxHeight = spacing * 3 + smallHeight;

            headerBackgroundView.setMaxHeight(maxHeight);

            ViewUtils.applyTextStyle(userNameView, textStyle);
            ViewUtils2.setMarginsRect(userNameView, 0, spacing / 2, 0, 0);
            userNameView.setTextColor(-1);

            // The first five stops are fully transparent and the last three darken to opaque
            // black, so the shade sits only at one end, behind the white name text.
            View profileBackgroundGradient = view.findViewById(R.id.profileBackgroundGradient);
            if (profileBackgroundGradient != null) {
                profileBackgroundGradient.setBackground(UiHelper
                        .createGradientDrawable(new int[]{0x00000000, 0x00000000, 0x00000000,
                                                          0x00000000, 0x00000000, 0x11000000,
                                                          0x88000000, 0xFF000000}, false));
            }

            UserSessionHolder.INSTANCE.e(getViewLifecycleOwner(), new ProfileObserver(this));
        } else {
            appBarLayoutView.setVisibility(View.GONE);
        }

        if (section == null) {
            showLoading();
            ContentApi contentApi = App.instance.component.contentApi;
            // The request is assembled by hand from the "get_section" endpoint params, with
            // section_id "leaderboard" and a TypedCallback given SectionMessages.class as the
            // reply type in front of ProfileLoadCallback. prepareRequest runs on the request
            // before execute sends it.
            ProfileLoadCallback callback = new ProfileLoadCallback(this);
            ContentApi client = (ContentApi) contentApi;
            RequestParams params = client.endpoints.get("get_section");
            RequestBuilder request = client.requestFactory.newRequest(params);
            request.params.put("section_id", "leaderboard");
            TypedCallback handler = new TypedCallback<>(SectionMessages.class, callback);
            client.prepareRequest("get_section", request);
            client.requestFactory.execute(request, handler);
        } else {
            showDefaultSection();
        }
    }
}
