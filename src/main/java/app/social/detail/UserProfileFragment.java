/*
 * Shows a user's profile screen: header images, biography, post and follow counts, category chips
 * and, on the signed-in user's own profile, controls to edit it and to crop and upload a new
 * avatar or banner. The profile comes either from the fragment's section, using its USER-typed
 * item, or, given only a user id, from a get_section request whose reply goes to
 * ProfileResponseHandler. Image taps in onClick record pendingImageType and start the crop screen
 * with request code 203; onActivityResult uploads the cropped file for that type, then clears it.
 * The app bar's expansion dims the category chips and gates their navigation.
 */
package app.social.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.starmedia.lava.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.MultipartBuilder;
import app.api.request.call.TypedCallback;
import app.api.request.call.ModelCallback;
import app.cache.SectionMessages;
import app.config.RequestParams;
import app.config.Section;
import app.config.Section2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.deeplink.Router;
import app.deeplink.action.CastTarget;
import app.logging.Logger;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Person;
import app.model.Post;
import social.profile.ProfileStats;
import app.subscription.UserSessionHolder;
import app.ui.helpers.LinkHandler;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.util.StreamUtils;

import h.a.k0.o2;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class UserProfileFragment extends BaseProfileFragment implements AppBarLayout.OnOffsetChangedListener, LinkHandler {

    /**
     * Id sent with the get_section request and with follow and unfollow calls; taken from the
     * passed user when there is one.
     */
    public String userId;
    /**
     * Profile passed in the arguments under "key_user"; it drives the own-profile checks and is
     * handed to the follow lists.
     */
    public Post user;
    public AppBarLayout appBar;
    public TextView detailsView;
    public TextView postsCountView;
    public TextView followersCountView;
    public TextView followingCountView;
    public ViewGroup categoriesContainer;
    public TextView followButton;
    public ImageView editProfileButton;
    public ImageView editBannerButton;
    public ImageView editAvatarButton;
    public TextView moreDetailsView;
    /**
     * Border width of the round avatar frame, set in onCreate from the theme's divider height.
     */
    public int avatarStrokeWidth;
    /**
     * Which image the crop screen is producing, "avatar" or "background"; onClick sets it before
     * launching and onActivityResult resets it to null after each crop result.
     */
    public String pendingImageType = null;

    /**
     * Builds the profile item from section: its items are turned into a stream, an empty one when
     * there are none, tested against ContentType.USER, and the match is mapped to a Post. Callers
     * read the result's a field and treat null as no profile item.
     */
    public final h.a.t<Post> loadCurrentUser() {
        Object items = h.a.t.h(section).f(Section2::getItems).f(StreamUtils::toStream).a;
        ContentType userType = ContentType.USER;
        h.a.t first = ((o2) (items == null ? StreamUtils.empty() : items))
                .b((h.a.j0.n_2<ContentItem>) item -> userType.matches(item)).c();
        return first.f(UserCastFunction.INSTANCE);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view exists; onViewCreated uses it for the avatar border.
        avatarStrokeWidth = (Integer) themeHolder.f(ThemeStyle::getDividerHeight).j(0);

        Bundle args = getArguments();
        if (args != null) {
            // A serialized user takes priority: its id wins, and the "UserId" string is read only
            // when no user was passed.
            user = (Post) args.getSerializable("key_user");
            userId = user != null ? user.getId() : args.getString("UserId");
        }
        // Tags the section's profile item as "profile", which the own-profile checks in
        // updateProfileControls and onClick require.
        Object head = loadCurrentUser().a;
        if (head != null) {
            ((Post) head).setDisplayType("profile");
        }
        ((FlurryTracker) App.instance.services.getAnalytics())
            .logEvent(R.string.event_user_profile_viewed);
    }

    /**
     * True only when the bar exists and its bottom equals its height, so its top sits at 0 with no
     * scroll offset. A 600 px bar scrolled up 200 px has its bottom at 400, so the result is
     * false.
     */
    public boolean isAppBarExpanded() {
        LinearLayout bar = appBar;
        return bar != null && (bar.getHeight() - appBar.getBottom()) == 0;
    }

    /**
     * Switches between own-profile controls and the follow button: the edit buttons show only when
     * the displayed user is the signed-in one and the item is tagged "profile"; otherwise the
     * follow button shows and, once social stats are loaded, they go to FollowButtonUpdater.
     */
    public final void updateProfileControls() {
        if (UserSessionHolder.isCurrentUserId(user.getPrimaryOrId())
                && user.matchesDisplayType("profile")) {
            followButton.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.VISIBLE);
            editBannerButton.setVisibility(View.VISIBLE);
            editAvatarButton.setVisibility(View.VISIBLE);
            ViewUtils2.applyRipple(headerBackgroundView);
            float btnSize = getResources().getDimension(R.dimen.edit_image_size);
            float userImageSize = getResources()
                    .getDimension(R.dimen.user_profile_image_size);
            float radius = userImageSize / 2f;
            // Puts the edit button's centre on the avatar circle at 225 degrees, its upper-left
            // edge in screen coordinates. Example: a 100 px avatar and a 24 px button give radius
            // 50 and cos and sin of about -0.707, so x = y = -35.4 + 50 - 12, about 2.6 px.
            double angle = Math.toRadians(225.0);
            double radiusD = radius;
            float halfButton = btnSize / 2f;
            float xOffset = (float) (Math.cos(angle) * radiusD + radiusD) - halfButton;
            float yOffset = (float) (Math.sin(angle) * radiusD + radiusD) - halfButton;
            PointF point = new PointF(xOffset, yOffset);
            editAvatarButton.setX(point.x);
            editAvatarButton.setY(point.y);
        } else {
            editProfileButton.setVisibility(View.GONE);
            editBannerButton.setVisibility(View.GONE);
            editAvatarButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            // Stats may not be loaded yet; without them the button is shown but not updated here.
            Object stats = user.getSocialObservable().a;
            if (stats != null) {
                new FollowButtonUpdater(this).accept(stats);
            }
        }
    }

    /**
     * Fills the header from a profile item: stats through StatsBindConsumer, one chip per meta
     * item, summary text through SummaryTextConsumer when gamification data exists, then the
     * avatar and the header background. A null item does nothing.
     */
    public final void bindUser(Post profileItem) {
        if (profileItem == null) return;

        Object stats = profileItem.getSocialObservable().a;
        if (stats != null) {
            new StatsBindConsumer(this, profileItem).accept((ProfileStats) stats);
        }

        List<Person> metaItems = profileItem.getMetaItems();
        if (!metaItems.isEmpty()) {
            categoriesContainer.setVisibility(View.VISIBLE);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Sizes the chips three to a row with four gaps of spacing, using integer division: a
            // 1080 px screen and 16 px spacing give (1080 - 64) / 3 = 338 px each.
            int buttonWidth = (screenWidth - 4 * spacing) / 3;
            //add categories if any
            int buttonHeight = getResources().
                    getDimensionPixelSize(R.dimen.user_category_view_height);
            // A corner radius of half the height gives each chip fully rounded ends.
            float radius = buttonHeight * 0.5f;

            for (Person category : metaItems) {
                TextView categoryView = new TextView(getContext());
                categoryView.setText(category.getName());
                GradientDrawable background = new GradientDrawable();
                background.setColor(primaryColor);
                background.setCornerRadius(radius);
                categoryView.setBackground(background);
                ViewUtils.applyTextStyle(categoryView, textStyle, labelColors.color);
                // Set after applyTextStyle, so white wins over any color that call applies.
                categoryView.setTextColor(Color.WHITE);
                categoryView.setGravity(Gravity.CENTER);
                ViewUtils2.applyRipple(categoryView);
                categoryView.setOnClickListener(new CategoryClickListener(this, category));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                // No right margin: each chip's left margin of spacing separates it from the one
                // before.
                layoutParams.setMargins(spacing, spacing, 0, spacing);
                categoriesContainer.addView(categoryView, layoutParams);
            }
        }
        Object gamification = profileItem.getGamificationObservable().a;
        if (gamification != null) {
            new SummaryTextConsumer(this).accept(gamification);
        }
        // The images load whether or not stats, chips or gamification data were present.
        loadAvatar(profileItem.getAvatar());
        loadHeaderBackground(profileItem.getBackground());
    }

    /**
     * Called on each app bar offset change: chips stay fully opaque only while the bar is
     * completely expanded and are half transparent otherwise, matching CategoryClickListener,
     * which routes only when expanded.
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (categoriesContainer != null) {
            categoriesContainer.setAlpha(isAppBarExpanded()? 1 : 0.5f);
        }
    }

    /**
     * Receives the crop screen's result (request code 203, as started in onClick) and uploads the
     * cropped JPEG as avatar or banner, chosen by pendingImageType.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            CropImageView.CropResult result = null;
            // The crop result travels in the "CROP_IMAGE_EXTRA_RESULT" extra.
            if (data != null) {
                result = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (resultCode == Activity.RESULT_OK) {
                String imageUri = result.getUri().getPath();
                Object[] args = {imageUri, pendingImageType};
                Logger.tree.debug("ImageUri: %s, type: %s", args);
                String timeStamp;
                ContentItem currentUser = UserSessionHolder.INSTANCE.getCurrentUser();
                // The file name is type_user_millis.jpg, with "0" for an empty user: avatar, user
                // u42 and 123 ms give avatar_u42_123.jpg.
                String userName = currentUser != null ? currentUser.getPrimaryOrId() : "";
                timeStamp = String.format(Locale.getDefault(), "%1$s_%2$s_%3$d.jpg",
                        pendingImageType,
                        TextUtils.isEmpty(userName) ? "0" : userName,
                        System.currentTimeMillis());
                // Both branches build a multipart upload from the named endpoint, attach the
                // cropped file under the generated name and also send that name as the "name"
                // parameter; only the endpoint and the response callback differ. Any other type
                // uploads nothing.
                if ("avatar".equalsIgnoreCase(pendingImageType)) {
                    ContentApi service = (ContentApi) App.instance.services.dataService;
                    RequestParams endpoint = service.endpoints.getEndpoint("upload_profile_avatar");
                    RequestBuilder baseRequest = service.client.createRequest(endpoint);
                    MultipartBuilder request = new MultipartBuilder(baseRequest.url, baseRequest.method, baseRequest.headers);
                    request.file = new File(imageUri);
                    request.fileName = timeStamp;
                    request.params.put("name", String.valueOf(timeStamp));
                    ModelCallback handler = new ModelCallback<>(new AvatarUploadCallback(this));
                    service.prepareRequest("upload_profile_avatar", request);
                    service.client.enqueue(request, handler);
                } else if ("background".equalsIgnoreCase(pendingImageType)) {
                    ContentApi service = (ContentApi) App.instance.services.dataService;
                    RequestParams endpoint = service.endpoints.getEndpoint("upload_profile_background");
                    RequestBuilder baseRequest = service.client.createRequest(endpoint);
                    MultipartBuilder request = new MultipartBuilder(baseRequest.url, baseRequest.method, baseRequest.headers);
                    request.file = new File(imageUri);
                    request.fileName = timeStamp;
                    request.params.put("name", String.valueOf(timeStamp));
                    ModelCallback handler = new ModelCallback<>(new BackgroundUploadCallback(this));
                    service.prepareRequest("upload_profile_background", request);
                    service.client.enqueue(request, handler);
                }
            } else if (resultCode == 204) {
                // 204 is the result code handled as a failed crop; its error is logged.
                Exception error = result.getError();
                Logger.tree.error(error);
            }
            // Cleared after every crop result, so a later result without a fresh image tap matches
            // neither upload branch.
            pendingImageType = null;
        }
    }

    /**
     * Dispatches taps by view id: image taps on one's own profile open the cropper, count views
     * collapse the bar or open follow lists, the follow view toggles following, the "more" label
     * opens the full biography and the points views open the leaderboard.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        CropImageView.RequestSizeOptions cropScaleType = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
        switch (v.getId()) {
            case R.id.avatarView: {
                // Only the signed-in user's own profile, tagged "profile", may change its avatar,
                // and only while the fragment is attached.
                if (user != null && user.matchesDisplayType("profile")
                        && UserSessionHolder.isCurrentUser(user) && getContext() != null) {
                    pendingImageType = "avatar";
                    CropImageOptions options = new CropImageOptions();
                    // Avatar crops are fixed 1:1 ovals requested at 1280 x 1280, resized to fit
                    // inside that size and saved as JPEG.
                    options.cropShape = CropImageView.CropShape.OVAL;
                    options.aspectRatioX = 1;
                    options.aspectRatioY = 1;
                    options.fixAspectRatio = true;
                    options.outputRequestWidth = 1280;
                    options.outputRequestHeight = 1280;
                    options.outputRequestSizeOptions = cropScaleType;
                    options.outputCompressFormat = Bitmap.CompressFormat.JPEG;

                    Context cropContext = getContext();
                    // Options are validated before being packed into the bundle that the crop
                    // activity reads.
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
                break;
            }
            case R.id.headerBackgroundView: {
                if (user != null && user.matchesDisplayType("profile")
                        && UserSessionHolder.isCurrentUser(user) && getContext() != null) {
                    pendingImageType = "background";
                    CropImageOptions options = new CropImageOptions();
                    options.cropShape = CropImageView.CropShape.RECTANGLE;
                    // Banners use a fixed 16:9 rectangle at 1920 x 1080, the same ratio as the
                    // header container sized in onViewCreated.
                    options.aspectRatioX = 16;
                    options.aspectRatioY = 9;
                    options.fixAspectRatio = true;
                    options.outputRequestWidth = 1920;
                    options.outputRequestHeight = 1080;
                    options.outputRequestSizeOptions = cropScaleType;
                    options.outputCompressFormat = Bitmap.CompressFormat.JPEG;

                    Context cropContext = getContext();
                    options.validate();
                    Intent intent = new Intent();
                    intent.setClass(cropContext, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);
                }
                break;
            }
            case R.id.edit_profile_button: {
                // Opens the profile editor through the router with a uri of scheme form and
                // authority profile_edit.
                Uri.Builder rootUri = new Uri.Builder().scheme("form").authority("profile_edit");
                Router.routeUri(rootUri.build());
                break;
            }
            case R.id.postsLabelView:
            case R.id.postsValueView:
                if (appBar != null) {
                    appBar.setExpanded(false);
                }
                break;
            case R.id.followersLabelView:
            case R.id.followersValueView:
                // Follow lists open only inside CODESMainActivity, with the list type and the
                // displayed user as arguments; in any other host the tap does nothing.
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    Fragment fragment = new FollowListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", FollowListFragment.FollowType.FOLLOWERS);
                    bundle.putSerializable("key_user_info", user);
                    fragment.setArguments(bundle);
                    activity.openAsChildFragment(fragment, null);
                }
                break;
            case R.id.followingLabelView:
            case R.id.followingValueView:
                if (context instanceof CODESMainActivity) {
                    CODESMainActivity activity = (CODESMainActivity) context;
                    Fragment fragment = new FollowListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_display_type", FollowListFragment.FollowType.FOLLOWING);
                    bundle.putSerializable("key_user_info", user);
                    fragment.setArguments(bundle);
                    activity.openAsChildFragment(fragment, null);
                }
                break;
            case R.id.followView: {
                // Logged-out users get a toast; otherwise the loaded social stats choose between
                // unfollow and follow, and nothing is sent while stats are missing.
                if (!UserSessionHolder.isLoggedIn()) {
                    UiHelper.showShortToast(getContext(), R.string.follow_login);
                } else {
                    Object profile = user.getSocialObservable().a;
                    if (profile != null) {
                        ContentApi service = (ContentApi) App.instance.services.dataService;
                        if (((ProfileStats) profile).isFollowing()) {
                            service.unfollowUser(userId,
                                    new FollowActionCallback(this));
                        } else {
                            service.followUser(userId,
                                    new FollowActionCallback(this));
                        }
                    }
                }
                break;
            }
            case R.id.moreDetailsView: {
                // This reads the displayed user's biography.
                Post profile = user;
                // Needs both the user and its loaded stats; otherwise the tap is ignored.
                if (profile == null) break;
                Object socialValue = profile.getSocialObservable().a;
                if (socialValue == null) break;
                ProfileStats socialProfile = (ProfileStats) socialValue;
                // The screen name is routed together with a text that sets it as a bold title over
                // the biography.
                Router.routeAction(new CastTarget(profile.getScreenName(),
                        UiHelper.buildBoldTitle(profile.getScreenName(),
                                socialProfile.getBiography())));
                break;
            }
            case R.id.pointsLabelView:
            case R.id.pointsValueView:
                // Falls through to the default case, which only ends the switch.
                Router.routeNav("leaderboard");
            default:
                break;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    /**
     * Unregisters the offset listener that onViewCreated added, before the view is torn down.
     */
    @Override public void onDestroyView() {
        if (appBar != null) {
            appBar.removeOnOffsetChangedListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Binds and styles the header views, then fills in the profile: from section when present,
     * otherwise by requesting it with userId; with neither, only styling is applied. It ends by
     * sizing the banner container.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolBar();
        appBar = (AppBarLayout) view.findViewById(R.id.main_appbar);
        View headerContainerView = view.findViewById(R.id.headerContainerView);
        detailsView = (TextView) view.findViewById(R.id.detailsView);
        categoriesContainer = (ViewGroup) view.findViewById(R.id.categoriesView);
        followButton = (TextView) view.findViewById(R.id.followView);
        editProfileButton = (ImageView) view.findViewById(R.id.edit_profile_button);
        editBannerButton = (ImageView) view.findViewById(R.id.editBannerView);
        editAvatarButton = (ImageView) view.findViewById(R.id.editAvatarView);
        moreDetailsView = (TextView) view.findViewById(R.id.moreDetailsView);
        // The name view stays hidden; with a section profile, the username goes into the toolbar
        // title instead.
        if (userNameView != null) {
            userNameView.setVisibility(View.GONE);
        }
        styleLabelView(view, R.id.postsLabelView);
        styleLabelView(view, R.id.followersLabelView);
        styleLabelView(view, R.id.followingLabelView);
        postsCountView = styleTextView(view, R.id.postsValueView);
        followersCountView = styleTextView(view, R.id.followersValueView);
        followingCountView = styleTextView(view, R.id.followingValueView);
        ViewUtils.applyStyle(detailsView, labelStyle);
        ViewUtils.applyTextStyle(followButton, textStyle, labelStyle.color);
        ViewUtils.applyTextStyle(moreDetailsView, textStyle, labelColors.color);

        ViewUtils2.setMarginsRect(detailsView, spacing, spacing, spacing, 0);
        ViewUtils2.setAllMargins(editBannerButton, spacing);
        ViewUtils2.setAllMargins(editProfileButton, spacing);
        ViewUtils2.setAllMargins(followButton, spacing);
        ViewUtils2.setMarginsRect(moreDetailsView, spacing, spacing, spacing, 0);
        followButton.setOnClickListener(this);
        ViewUtils2.applyRipple(followButton);

        RoundRectLayout imageLayout = (RoundRectLayout) view.findViewById(R.id.imageLayout);
        float userImageSize = getResources().getDimension(R.dimen.user_profile_image_size);
        // A radius of half the image size makes the avatar frame a circle, bordered in white at
        // avatarStrokeWidth.
        imageLayout.setCornerRadius(userImageSize * 0.5f);
        imageLayout.setBorder(Color.WHITE, avatarStrokeWidth);
        followButton.setTextColor(primaryColor);
        moreDetailsView.setTextColor(primaryColor);
        // isDark is judged on darkTheme, the theme text color.
        int headerColor = ViewUtils.isDark(darkTheme) ? Color.WHITE : Color.BLACK;
        headerContainerView.setBackgroundColor(headerColor);

        // Gradient from half-alpha to opaque header color, used as the "more" label's background.
        final int[] colors = {ViewUtils.adjustAlpha(headerColor, 0.5f),
                ViewUtils.adjustAlpha(headerColor, 1f)};
        moreDetailsView.setBackground(UiHelper.createGradientDrawable(colors, false));
        // Added here and removed in onDestroyView, so each created view registers once.
        appBar.addOnOffsetChangedListener(this);

        editProfileButton.setOnClickListener(this);
        ViewUtils2.applyRipple(editProfileButton);
        avatarView.setOnClickListener(this);
        ViewUtils2.applyRipple(avatarView);
        moreDetailsView.setOnClickListener(this);
        ViewUtils2.applyRipple(moreDetailsView);

        if (section != null) {
            Object head = loadCurrentUser().a;
            if (head != null) {
                title = ((Post) head).getUsername();
                // Called again once the title holds the username, so the toolbar shows it.
                updateToolBar();
            }
            // showDefaultSection also binds the profile through UserUpdateConsumer before the base
            // class shows the section.
            showDefaultSection();
            Object userC = loadCurrentUser().a;
            // Only the signed-in user's own profile follows session changes, and only for the
            // view's lifetime.
            if (userC != null
                    && UserSessionHolder.isCurrentUserId(((Post) userC).getOwnerId())) {
                UserSessionHolder.INSTANCE.observe(getViewLifecycleOwner(), new UserObserver(this));
            }
        } else if (!TextUtils.isEmpty(userId)) {
            // With no section but a user id, the profile is requested as section "user"; the reply
            // is parsed as SectionMessages and handled by ProfileResponseHandler.
            showLoading();
            ContentApi service = (ContentApi) App.instance.services.dataService;
            RequestParams endpoint = service.endpoints.getEndpoint("get_section");
            RequestBuilder request = service.client.createRequest(endpoint);
            request.params.put("id", String.valueOf(userId));
            request.params.put("section_id", "user");
            TypedCallback handler = new TypedCallback<>(SectionMessages.class,
                    new ProfileResponseHandler(this));
            service.prepareRequest("get_section", request);
            service.client.enqueue(request, handler);
        }
        View backgroundContainer = view.findViewById(R.id.backgroundContainer);
        if (backgroundContainer != null) {
            // The banner takes the full system screen width and a 16:9 height: 1080 px wide gives
            // 1080 / 1.778 = 607 px after truncation.
            float imageWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            backgroundContainer.getLayoutParams().width = (int) imageWidth;
            float ratio = 16f / 9f;
            backgroundContainer.getLayoutParams().height = (int) (imageWidth / ratio);
        }
    }

    /**
     * Binds the profile item, if any, before the base class shows the section.
     */
    @Override public void showDefaultSection() {
        Object current = loadCurrentUser().a;
        if (current != null) {
            new UserUpdateConsumer(this).accept(current);
        }
        super.showDefaultSection();
    }

    /**
     * Link taps in the biography are ignored.
     */
    @Override public void onUrlClick(String title) {}

    public static final int defaultTag = 0;

    /**
     * The app color: the category chips' background and the follow and "more" labels.
     */
    public int primaryColor = theme.f(ThemeStyle::resolveAppColor).j(0);

    /**
     * The theme text color; a dark one puts the header on white, a light one on black.
     */
    public int darkTheme = theme.f(ThemeStyle::resolveTextColor).j(0);

    /**
     * The color of links in the biography: the app color.
     */
    public int sectionLayout = theme.f(ThemeStyle::resolveAppColor).j(0);
}
