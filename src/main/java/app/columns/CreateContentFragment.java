/*
 * Builds the compose screen for a new post or a re-post, with a status text, a link with a
 * server-made preview, or images or videos picked from device media. onCreate reads theme values,
 * remote create options, the edited post and a default category; onViewCreated then builds one
 * radio button per permitted option and wires the listeners. Choosing an option sets postType,
 * which decides which containers show and which checks buildPost applies. Typing updates the
 * remaining-character counter and the submit state, and a URL typed in the status can switch the
 * form to a link post and fetch a preview. Category updates arrive over EventBus only between
 * onResume and onPause.
 */
package app.columns;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.view.custom.BackPressHandledEditText;
import com.starmedia.lava.R;

import app.ui.browse.GalleryAdapter;
import app.section.SectionFragment;
import app.section.ToolBarOwner;
import app.image.ImageLoader;
import app.social.detail.PreviewPostFragment;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.StyledTypefaceSpan;
import app.ui.helpers.VideoProvider;
import app.ui.helpers.LoadImagesTask;
import app.ui.helpers.LoadVideosTask;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.config.RequestParams;
import app.config.Section2;
import app.config.PlayerConfig;
import app.config.ThemeStyle;
import app.config.SplitColumns;
import app.config.UiHelper;
import app.config.services.TrackFilter;
import app.core.RemoteConfigManager;
import app.subscription.UserSessionHolder;
import app.model.media.MediaItem;
import app.model.create.CreateOption;
import app.events.CategoryUpdatedEvent;
import feed.item.CategoryItem;
import feed.item.LinkItem;
import feed.item.PostItem;
import feed.draft.DraftPost;

import h.a.k0.c2;
import h.a.k0.o2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

public class CreateContentFragment extends SectionFragment implements ToolBarOwner, RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    /**
     * Used both as the index of the first option button and as the zero threshold in comparisons.
     */
    public static final int DEFAULT_VALUE = 0;

    public enum ContentType {
        STATUS,
        LINK,
        IMAGE,
        VIDEO
    }

    /**
     * Request codes for the storage permission. onRequestPermissionsResult matches them by their
     * literal values, so changing either here breaks that dispatch.
     */
    private static final int SELECT_PICTURE = 358;
    private static final int SELECT_VIDEO = 359;

    public int overLimitColor;
    public int surfaceColor;
    public int accentColor;

    public EditText statusEdit;
    public BackPressHandledEditText linkEdit;
    public TextView previewBody;
    public TextView statusInfoLabel;
    public TextView submitView;
    public ImageView previewButton;
    public TextView categoryLabel;
    public ViewGroup linkContainer;
    public ViewGroup previewContainer;
    public ViewGroup statusBarContainer;
    public ImageView refreshLinkButton;
    public RadioGroup optionGroup;
    public ImageView previewImage;
    public RecyclerView galleryView;
    public ImageView previewDisclosure;

    /**
     * Not read or written by any method of this class.
     */
    public boolean linkPreviewPending = false;

    /**
     * Fixed pixel height of the preview container, computed in onCreate and applied in
     * onViewCreated.
     */
    public int previewHeight = 0;
    public boolean previewEnabled;
    /**
     * Kept in the order the option buttons are added to optionGroup, so an option's index here is
     * also its child index; afterTextChanged depends on that to check the LINK button.
     */
    public List<CreateOption> permittedOptions = new ArrayList<>();
    /**
     * Stays null until a link preview is set. buildPost refuses a LINK post while it is null, and
     * updatePreview shows its name and thumbnail.
     */
    public LinkItem linkPreview = null;
    /**
     * Changed only through onCheckedChanged, apart from the reset in clearForm, and drives
     * buildPost, updateSubmitState and the auto-link check.
     */
    public ContentType postType = ContentType.STATUS;
    public ImageLoader imageLoader;
    /**
     * When set, the form re-posts this item: the option row is hidden and its body and thumbnail
     * fill the preview.
     */
    public PostItem editingPost;
    public GalleryAdapter galleryAdapter;
    public VideoProvider mediaExecutor;
    public CategoryItem selectedCategory;

    public CreateContentFragment() {
    }

    /**
     * Turns the typed link into a usable URL and asks the API for a preview; on any failure it
     * only hides the preview container.
     */
    public final void generateLinkPreview() {

        String link = linkEdit.getText().toString();
        String correctedLink = null;
        if (TextUtils.isEmpty(link)) {
            Timber.w("Can't generate preview for empty link");
        } else {

            if (!URLUtil.isNetworkUrl(link)) {
                link = f.b.b.a.a.t("http://", link);
            }

            // A ".com" variant is tried only when the link fails WEB_URL. If that variant fails
            // too, link becomes null and no request is sent.
            if (!Patterns.WEB_URL.matcher(link).matches()) {
                String comLink = f.b.b.a.a.t(link, ".com");
                boolean guessed = false;
                if (Patterns.WEB_URL.matcher(comLink).matches()) {
                    link = comLink;
                    guessed = true;
                }
                if (!guessed) {
                    Timber.w("Can't generate preview for link %1$s with .com", link);
                    link = null;
                }
            }

            if (link != null) {
                Uri linkUri = Uri.parse(link);
                String authority = linkUri.getAuthority();
                if (TextUtils.isEmpty(authority)) {
                    Timber.w("Can't generate preview for link %1$s", link);
                } else {
                    if (!authority.startsWith("www") && authority.indexOf('.') == authority.lastIndexOf('.')) {
                        authority = "www." + authority;
                        linkUri = linkUri.buildUpon().authority(authority).build();
                    }
                    correctedLink = linkUri.toString();
                }
            }
        }

        if (correctedLink != null) {

            // The corrected URL replaces what the user typed, so the field shows exactly what was
            // sent.
            linkEdit.setText(correctedLink);

            // Locks the link field and the refresh button while the request is out, so a second
            // request can't start from them; nothing in this method unlocks them again.
            linkEdit.setEnabled(false);
            refreshLinkButton.setEnabled(false);
            linkEdit.setAlpha(0.5f);

            ContentApi contentApi = App.shared.component.contentApi;
            LinkPreviewCallback callback = new LinkPreviewCallback(CreateContentFragment.this);
            ContentApi apiService = (ContentApi) contentApi;
            // The request is built from the "generate_link_preview" endpoint with the URL under
            // "link_url", prepared under the same name, and then queued with LinkPreviewCallback
            // wrapped in a ModelCallback.
            RequestParams requestParams = apiService.endpoints.find("generate_link_preview");
            RequestBuilder request = apiService.requestClient.newRequest(requestParams);
            request.params.put("link_url", correctedLink);
            ModelCallback listener = new ModelCallback<>(callback);
            apiService.prepareRequest("generate_link_preview", request);
            apiService.requestClient.enqueue(request, listener);

        } else {
            previewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the draft to PreviewPostFragment under "key_post". A null draft means buildPost has
     * already told the user why, so nothing happens.
     */
    public final void openPreview() {
        DraftPost draftPost = this.buildPost();
        if (draftPost != null) {
            Fragment targetFragment = new PreviewPostFragment();
            Bundle args = new Bundle();
            args.putSerializable("key_post", draftPost);
            targetFragment.setArguments(args);
            Activity activity = getActivity();
            // Only CODESMainActivity can open the preview as a child; closeForm still runs when
            // the host is another activity.
            if (activity instanceof CODESMainActivity) {
                CODESMainActivity mainActivity = (CODESMainActivity) activity;
                mainActivity.openAsChildFragment(targetFragment, "CreateContentPreviewFragment");
            }
            closeForm();
        }
    }

    /**
     * Returns null, after a toast, whenever the form can't become a post: the user isn't logged
     * in, a LINK post has no preview yet, or an IMAGE or VIDEO post has neither a selection nor
     * text.
     */
    public final DraftPost buildPost() {

        if (!UserSessionHolder.isLoggedIn()) {
            UiHelper.showShortToast(getContext(), R.string.post_login);
            return null;
        }

        String statusText = statusEdit.getText().toString();
        // With link text but no preview shown, a preview is requested so the user can submit again
        // once it arrives; with an empty link field the user is only prompted.
        if (postType == ContentType.LINK && linkPreview == null) {
            if (linkEdit.length() > 0) {
                if (previewContainer.getVisibility() != View.VISIBLE) {
                    UiHelper.showShortToast(getContext(), R.string.post_link_review);
                    generateLinkPreview();
                }
            } else {
                UiHelper.showShortToast(getContext(), R.string.post_link_preview);
            }
            return null;
        }

        if (postType == ContentType.LINK && previewImage != null && previewImage.getDrawable() != null) {
            // Intrinsic sizes are -1 when the drawable has none, so in that case no dimensions are
            // stored. A 640 by 360 thumbnail stores "640x360".
            int previewWidth = previewImage.getDrawable().getIntrinsicWidth();
            int previewHeight = previewImage.getDrawable().getIntrinsicHeight();
            if (previewWidth != -1 && previewHeight != -1) {
                String sizeText = String.format("%sx%s", previewWidth, previewHeight);
                this.linkPreview.setDimensions(sizeText);
            }
        }

        List<MediaItem> links = null;
        if (postType == ContentType.VIDEO || postType == ContentType.IMAGE) {
            // An IMAGE or VIDEO post with no selected media still passes if it has text, and then
            // links stays null.
            if (galleryAdapter == null || galleryAdapter.selectedItems.isEmpty()) {
                if (statusText.isEmpty()) {
                    String content = postType.name();
                    String capitalized = UiHelper.capitalize(content);
                    String message = getString(R.string.error_creating_empty_post, capitalized);
                    UiHelper.showToast(getContext(), message, Toast.LENGTH_SHORT);
                    return null;
                }
            } else {
                links = galleryAdapter.selectedItems;
            }
        }

        // The type goes out as the lowercase enum name, for example IMAGE becomes "image".
        String typeName = postType.name().toLowerCase(Locale.ROOT);
        return new DraftPost(statusText, typeName, editingPost, selectedCategory, linkPreview, links);
    }

    /**
     * Example: 42 gives "42" followed by the characters_remaining string; negative counts are
     * printed as they are.
     */
    public final String formatRemaining(int n) {
        return String.format("%s %s", n, this.getString(R.string.characters_remaining));
    }

    /**
     * Clears text, link, preview and the edited post, but leaves selectedCategory and any gallery
     * selection as they are.
     */
    public void clearForm() {
        statusEdit.setText("");
        linkPreview = null;
        editingPost = null;
        linkEdit.setText("");
        previewBody.setText("");
        previewImage.setImageResource(android.R.color.transparent);
        previewContainer.setVisibility(View.GONE);
        postType = ContentType.STATUS;
        // Checking the first button fires onCheckedChanged, which sets postType from that button's
        // id and may override the STATUS set just above.
        if (optionGroup.getChildCount() > 0) {
            RadioButton child = (RadioButton) optionGroup.getChildAt(DEFAULT_VALUE);
            child.setChecked(true);
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly; the subscription exists
     * only between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryUpdated(CategoryUpdatedEvent event) {
        CategoryItem category = event.category;
        String name = category.getName();
        Timber.d("CategoryUpdated %1$s", name);
        selectedCategory = category;
        if (category != null) {
            categoryLabel.setText(category.getName());
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.clearView) {
            clearForm();
        }
    }

    /**
     * Reads settings that need no view; everything here must be ready before onViewCreated uses
     * it.
     */
    public void onCreate(Bundle bundle) {
        CategoryItem categoryItem;
        super.onCreate(bundle);

        // Quick post defaults to off, which gives the Next button instead of Post plus Preview.
        previewEnabled = (boolean) settings.f(ThemeStyle::isQuickPostEnabled).j(false);
        // The surface takes the opposite brightness of the text: white behind dark text, black
        // behind light text.
        surfaceColor = ViewUtils.isDarkColor(textColor) ? Color.WHITE : Color.BLACK;
        accentColor = (int) settings.f(ThemeStyle::resolveAppColor).j(DEFAULT_VALUE);
        overLimitColor = textStyles.secondary().color;
        // Without a section a default one titled with the re-post string is made with no left nav
        // item, so onViewCreated shows no clear button for it.
        if (section == null) {
            section = new Section2();
            section.setTitle(getString(R.string.re_post));
            SplitColumns columns = new SplitColumns();
            columns.setLeft(null);
            section.setNav(columns);
        }
        // The right nav item is always removed, whichever section is used.
        section.getNav().setRight(null);
        imageLoader = App.shared.component.imageLoader();
        mediaExecutor = new VideoProvider();
        Bundle args = this.getArguments();
        if (args != null) {
            editingPost = (PostItem) args.getSerializable("post");
        }

        // Room for four body lines plus three margins; for example with edgeMargin 16 and a 42 px
        // body size, 16*3 + 42*4 = 216 px.
        int preview1 = this.edgeMargin * 3;
        int preview2 = ViewUtils.dpToPx(textStyles.body().size);
        previewHeight = preview1 + preview2 * 4;

        PlayerConfig config = (PlayerConfig) RemoteConfigManager.observeTabs().f(TrackFilter::getCreateConfig).j(null);
        permittedOptions = new ArrayList<>();
        // With the create config missing or disabled, permittedOptions stays empty, so no option
        // buttons are built and postType keeps its STATUS default.
        if (config != null && config.isEnabled()) {
            o2 options = f.s.a.a.i_2.k0(config.getCreateOptions());
            ContainsItemPredicate predicate = ContainsItemPredicate.INSTANCE;
            o2 filteredOptions = ((c2) options).b(predicate);
            OptionsSubscriber subscriber = new OptionsSubscriber(this);
            ((c2) filteredOptions).a(subscriber);
            // The config's default category is applied first; an edited post's own meta category
            // then overrides it.
            Object category = config.getDefaultCategoryObservable().a;
            if (category != null) {
                categoryItem = (CategoryItem) category;
                selectedCategory = categoryItem;
            }

            if (editingPost != null) {
                Object metaCategory = editingPost.getMetaItemObservable().f(UiHelper::toMediaEntry).a;
                if (metaCategory != null) {
                    categoryItem = (CategoryItem) metaCategory;
                    selectedCategory = categoryItem;
                }
            }
        }

        Object[] arguments = new Object[]{permittedOptions};
        Timber.d("PermittedOptions: %1$s", arguments);
    }

    /**
     * The layout is inflated with a null parent, which the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_create_content, null);
    }

    /**
     * Pairs with the addTextChangedListener call in onViewCreated, so the watcher is removed
     * together with the view it was attached to.
     */
    public void onDestroyView() {
        statusEdit.removeTextChangedListener(this);
        super.onDestroyView();
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * A first grant result of 0 equals PERMISSION_GRANTED and starts the media load; a denial
     * shows the same snackbar for images and videos.
     */
    public void onRequestPermissionsResult(int n, String[] strings, int[] n2) {
        super.onRequestPermissionsResult(n, strings, n2);
        if (n == 358) {
            if (n2.length > 0 && n2[0] == 0) {
                loadImages();
            } else {
                UiHelper.showSnackbar(getView(), R.string.photos_blocked);
            }
        } else if (n == 359) {
            if (n2.length > 0 && n2[0] == 0) {
                loadVideos();
            } else {
                UiHelper.showSnackbar(getView(), R.string.photos_blocked);
            }
        }
    }

    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the views, styles them from the theme, builds the option buttons and wires the
     * listeners; it relies on the values set in onCreate.
     */
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        statusBarContainer = view.findViewById(R.id.statusBarContainer);
        statusEdit = view.findViewById(R.id.statusEditText);
        categoryLabel = view.findViewById(R.id.categoryView);
        statusInfoLabel = view.findViewById(R.id.statusInfoLabelView);
        linkContainer = view.findViewById(R.id.linkContainerLayout);
        linkEdit = view.findViewById(R.id.linkEditText);
        refreshLinkButton = view.findViewById(R.id.refreshLinkView);
        previewContainer = view.findViewById(R.id.previewLayout);
        previewBody = view.findViewById(R.id.previewBodyView);
        previewDisclosure = view.findViewById(R.id.previewDisclosureView);
        previewImage = view.findViewById(R.id.previewImageView);
        optionGroup = view.findViewById(R.id.optionRadioGroup);
        galleryView = view.findViewById(R.id.galleryView);

        // The clear button appears only when the section has a left nav item and the
        // "feature_trash" drawable exists.
        if (section != null && section.getNav() != null && section.getNav().getLeft() != null) {
            Drawable trash = ViewUtils.getDrawableByName(getContext(), "feature_trash");
            if (trash != null) {
                trash.setColorFilter(textStyles.primary().color, PorterDuff.Mode.SRC_ATOP);
                ImageView clearView = view.findViewById(R.id.clearView);
                clearView.setImageDrawable(trash);
                clearView.setVisibility(View.VISIBLE);
                clearView.setOnClickListener(this);
            }
        }

        submitView = view.findViewById(R.id.submitView);
        ViewUtils.applyFont(submitView, textStyles.primary());
        ViewUtils2.setHorizontalMargins(submitView, this.edgeMargin);
        submitView.setTextColor(this.accentColor);
        previewButton = view.findViewById(R.id.previewView);
        // With quick post on, submit posts directly and a preview button is shown if
        // "feature_preview" exists; otherwise submit reads Next and no preview button is set up.
        if (previewEnabled) {
            String postString = UiHelper.capitalize(getString(R.string.post));
            submitView.setText(postString);
            submitView.setOnClickListener(new SubmitClickListener(this));
            Drawable preview = ViewUtils.getDrawableByName(getContext(), "feature_preview");
            if (preview != null) {
                preview.setColorFilter(textStyles.primary().color, PorterDuff.Mode.SRC_ATOP);
                previewButton.setImageDrawable(preview);
                previewButton.setVisibility(View.VISIBLE);
                previewButton.setOnClickListener(this);
                previewButton.setOnClickListener(new PreviewClickListener(this));
            }
        } else {
            submitView.setText(getString(R.string.next));
            submitView.setOnClickListener(new NextClickListener(this));
        }

        //create option view
        List<CreateOption> permittedOptions = this.permittedOptions;
        // Each option button is a 50 dp square with edgeMargin on all sides, so the row is exactly
        // two margins plus one button tall.
        int scaledFactor = ViewUtils.dpToPx(50.0F);
        optionGroup.setOrientation(LinearLayout.HORIZONTAL);
        optionGroup.getLayoutParams().height = this.edgeMargin * 2 + scaledFactor;
        optionGroup.setBackgroundColor(surfaceColor);
        LinearLayout.LayoutParams radioLayout = new LinearLayout.LayoutParams(scaledFactor, scaledFactor);
        int marginSize = this.edgeMargin;
        radioLayout.setMargins(marginSize, marginSize, marginSize, marginSize);
        for (CreateOption option : permittedOptions) {
            RadioButton optionButton = new RadioButton(this.getContext());
            optionButton.setLayoutParams(radioLayout);
            // Drawables are looked up by "social_create_" plus the option's lowercase name. An
            // option without a drawable still gets a button, just without a custom icon.
            String drawableName = f.b.b.a.a.F("social_create_").append(option.name().toLowerCase()).toString();
            Drawable optionDrawable = ViewUtils.getDrawableByName(this.getContext(), drawableName);
            if (optionDrawable != null) {
                int iconColor = textColor;
                Drawable iconCopy = optionDrawable;
                // Each tint goes on a mutated copy made from the constant state, so the
                // text-colored and the accent-colored icons don't tint each other or other users
                // of the resource.
                Drawable.ConstantState iconBase = optionDrawable.getConstantState();
                if (iconBase != null) {
                    iconCopy = iconBase.newDrawable().mutate();
                    iconCopy.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                }
                iconColor = accentColor;
                Drawable iconCopy2 = optionDrawable;
                Drawable.ConstantState iconBase2 = optionDrawable.getConstantState();
                if (iconBase2 != null) {
                    iconCopy2 = iconBase2.newDrawable().mutate();
                    iconCopy2.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                }

                optionButton.setButtonDrawable(UiHelper.createStateDrawable(iconCopy2, iconCopy, 500));
            }
            // The button id comes from the option and is what onCheckedChanged compares against
            // the post_create ids.
            optionButton.setId(option.getViewId());
            optionGroup.addView(optionButton);
        }
        // The listener is set before the first button is checked, so that check runs
        // onCheckedChanged and sets postType and the title.
        optionGroup.setOnCheckedChangeListener(this);
        if (optionGroup.getChildCount() > 0) {
            RadioButton firstOption = (RadioButton) optionGroup.getChildAt(DEFAULT_VALUE);
            firstOption.setChecked(true);
        }

        previewContainer.getLayoutParams().height = previewHeight;
        // The thumbnail may use at most a third of the screen width, for example 360 px on a 1080
        // px wide screen.
        previewImage.setMaxWidth(Resources.getSystem().getDisplayMetrics().widthPixels / 3);
        ViewUtils.applyFontAndColor(statusEdit, textStyles.primary(), textColor);
        ViewUtils.applyFontAndColor(statusInfoLabel, textStyles.secondary(), textColor);
        ViewUtils.applyFontAndColor(categoryLabel, textStyles.primary(), accentColor);
        ViewUtils.applyFontAndColor(linkEdit, textStyles.body(), textColor);
        ViewUtils.applyFontAndColor(previewBody, textStyles.body(), textColor);
        ViewUtils2.setAllMargins(statusEdit, this.edgeMargin);
        ViewUtils2.setAllMargins(statusInfoLabel, this.edgeMargin);
        ViewUtils2.setAllMargins(categoryLabel, this.edgeMargin);
        ViewUtils2.setAllMargins(previewBody, this.edgeMargin);
        ViewUtils2.setAllMargins(previewImage, this.edgeMargin);
        ViewUtils2.setAllMargins(previewDisclosure, this.edgeMargin);
        ViewUtils2.setHorizontalMargins(linkEdit, this.edgeMargin);
        ViewUtils2.setTopMargin(linkContainer, this.edgeMargin);
        ViewUtils2.setTopMargin(previewContainer, this.edgeMargin);

        if (statusEdit != null)
            statusEdit.setBackgroundColor(Color.TRANSPARENT);
        if (linkEdit != null)
            linkEdit.setBackgroundColor(Color.TRANSPARENT);
        if (linkContainer != null)
            linkContainer.setBackgroundColor(surfaceColor);
        if (statusBarContainer != null)
            statusBarContainer.setBackgroundColor(surfaceColor);
        if (previewContainer != null)
            previewContainer.setBackgroundColor(surfaceColor);

        // Dividers use the text color at a quarter of its opacity.
        int dividerColor = ViewUtils.withAlpha(textColor, 0.25f);
        ViewUtils2.setChildBackgroundColor(view, R.id.statusBarDivider, dividerColor);
        ViewUtils2.setChildBackgroundColor(view, R.id.optionDivider, dividerColor);
        ViewUtils2.setChildBackgroundColor(view, R.id.linkContainerTopDivider, dividerColor);
        ViewUtils2.setChildBackgroundColor(view, R.id.linkContainerBottomDivider, dividerColor);
        ViewUtils2.setChildBackgroundColor(view, R.id.previewTopDivider, dividerColor);
        ViewUtils2.setChildBackgroundColor(view, R.id.previewBottomDivider, dividerColor);

        statusEdit.addTextChangedListener(this);
        // Starts at the full 500 because the field has no text yet; afterTextChanged keeps it
        // current afterwards.
        statusInfoLabel.setText(formatRemaining(500));
        int linkHeight = ViewUtils.dpToPx(textStyles.primary().size);
        // The refresh button is a square one text line plus two margins wide.
        int linkWidth = linkHeight + this.edgeMargin * 2;
        refreshLinkButton.getLayoutParams().width = linkWidth;
        refreshLinkButton.getLayoutParams().height = linkWidth;
        refreshLinkButton.setColorFilter(textColor);
        previewDisclosure.setColorFilter(textColor);
        if (selectedCategory != null) {
            categoryLabel.setText(selectedCategory.getName());
        }

        previewContainer.setOnClickListener(new PreviewLayoutClickListener(this));
        refreshLinkButton.setOnClickListener(new RefreshLinkClickListener(this));
        categoryLabel.setOnClickListener(new CategoryClickListener(this));
        // Run once here so the buttons match the empty text before the first edit.
        updateSubmitState();
        galleryAdapter = new GalleryAdapter();
        galleryView.setAdapter(galleryAdapter);
        galleryView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A re-post can't change its type, so the option row is hidden and the preview shows the
        // edited post.
        if (editingPost != null) {
            optionGroup.setVisibility(View.GONE);
            optionGroup.setEnabled(false);
            updatePreview();
        }

        linkEdit.setOnBackPressedListener(new BackPressListener(this));
        linkEdit.setOnEditorActionListener(new EditorActionListener(this));

        // The hint is wrapped in a span so it uses the body typeface instead of the field's own
        // font.
        EditText viewLink = statusEdit;
        Typeface typefaceObject = textStyles.body().typeface;
        String typefaceName = getString(R.string.post_status_hint);
        StyledTypefaceSpan hintSpan = new StyledTypefaceSpan(typefaceObject);
        SpannableString hintText = new SpannableString(typefaceName);
        int flagSpan = 0x11;
        hintText.setSpan(hintSpan, 0, hintText.length(), flagSpan);
        viewLink.setHint(hintText);
    }

    /**
     * Submit and preview are disabled when the text is over 500 characters, or when a STATUS post
     * is empty (remaining equals 500). A LINK, IMAGE or VIDEO post with no text stays enabled; for
     * example 520 characters give -20 and disable both.
     */
    public final void updateSubmitState() {
        int length = statusEdit.length();
        int limit = 500;
        int remaining = limit - length;
        if (remaining < 0 || (remaining >= limit && postType == ContentType.STATUS)) {
            submitView.setEnabled(false);
            submitView.setAlpha(0.5f);
            previewButton.setEnabled(false);
            previewButton.setAlpha(0.5f);
        } else {
            submitView.setEnabled(true);
            submitView.setAlpha(1.0f);
            previewButton.setEnabled(true);
            previewButton.setAlpha(1.0f);
        }
    }

    public final void updatePreview() {

        // An edited post takes priority over any link preview.
        if (editingPost != null) {

            previewContainer.setVisibility(View.VISIBLE);
            previewBody.setText(UiHelper.createStyledTextDefault(editingPost.getBody(), null, previewBody.getCurrentTextColor()));
            if (!TextUtils.isEmpty(editingPost.getThumbnailUrl())) {
                previewImage.setVisibility(View.VISIBLE);
                imageLoader.loadPlain(editingPost.getThumbnailUrl(), previewImage);
            } else {
                previewImage.setVisibility(View.GONE);
            }

        } else {
            if (linkPreview == null) {
                previewContainer.setVisibility(View.GONE);
            } else {
                previewContainer.setVisibility(View.VISIBLE);
                previewBody.setText(createPreviewBody(linkPreview));

                if (!TextUtils.isEmpty(linkPreview.getThumbnailUrl())) {
                    previewImage.setVisibility(View.VISIBLE);
                    imageLoader.loadPlain(linkPreview.getThumbnailUrl(), previewImage);
                } else {
                    previewImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds the preview text from the link's host line and the item's name in bold markup,
     * rendered in black; a null item gives empty text.
     */
    private Spanned createPreviewBody(LinkItem previewBody) {
        if (null == previewBody) {
            return new SpannableString("");
        }

        Uri uri = Uri.parse(previewBody.getLinkUrl());
        String authority = uri.getAuthority();
        // When the link has no authority, the host line is left out and only the bold name
        // remains.
        String body = String.format("%1$s<b>%2$s<b/>", !TextUtils.isEmpty(authority) ? f.b.b.a.a.t(authority, "\n") : "", previewBody.getName());

        return UiHelper.createStyledTextDefault(body, null, Color.BLACK);
    }

    /**
     * Updates the counter and submit state on every edit, then may pick a URL out of the status
     * text.
     */
    public void afterTextChanged(Editable s) {
        // Guards calls made while the view is missing or the fragment is detached.
        if (statusInfoLabel == null || !isAdded()) {
            return;
        }
        int remaining = 500 - s.length();
        // The counter switches to overLimitColor once the text passes 500 characters.
        statusInfoLabel.setTextColor(remaining < DEFAULT_VALUE ? overLimitColor : textColor);
        statusInfoLabel.setText(formatRemaining(remaining));
        updateSubmitState();

        // Auto-linking runs only while the link field is empty and the type is STATUS or LINK, and
        // only right after a space. Once the link field is filled, later spaces don't trigger it
        // again.
        if (linkEdit.getText().length() == 0 && (postType == ContentType.STATUS || postType == ContentType.LINK)) {
            int cursorPos = statusEdit.getSelectionStart();
            if (cursorPos > DEFAULT_VALUE) {
                char previousChar = s.toString().charAt(cursorPos - 1);
                if (previousChar == ' ') {
                    // find() takes the first URL anywhere in the text, not only the word just
                    // ended.
                    Matcher matcher = Patterns.WEB_URL.matcher(s.toString());
                    if (matcher.find()) {
                        String link = matcher.group();
                        Timber.d("URL extracted: %s", link);
                        if (postType == ContentType.STATUS) {
                            // Checking the LINK button runs onCheckedChanged, which switches
                            // postType to LINK and shows the link container before the preview
                            // request is made.
                            int linkIndex = permittedOptions.indexOf(CreateOption.LINK);
                            if (linkIndex >= DEFAULT_VALUE && optionGroup.getChildCount() > linkIndex) {
                                RadioButton child = (RadioButton) optionGroup.getChildAt(linkIndex);
                                child.setChecked(true);
                            }
                        }

                        linkEdit.setText(link);
                        generateLinkPreview();
                    }
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Hides every optional container first, then shows only those for the chosen type; it also
     * sets the toolbar title and the submit state.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        linkContainer.setVisibility(View.GONE);
        previewContainer.setVisibility(View.GONE);
        galleryView.setVisibility(View.GONE);
        if (checkedId == R.id.post_create_status) {
            postType = ContentType.STATUS;
        } else if (checkedId == R.id.post_create_link) {
            postType = ContentType.LINK;
            linkContainer.setVisibility(View.VISIBLE);
            // Existing preview text means an earlier preview, so it is shown again when the user
            // returns to LINK.
            if (previewBody.getText().length() > DEFAULT_VALUE) {
                previewContainer.setVisibility(View.VISIBLE);
            }

        } else if (checkedId == R.id.post_create_image) {
            postType = ContentType.IMAGE;
            // Without storage permission the request is made and the load waits for
            // onRequestPermissionsResult; the gallery is shown either way.
            if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                String readStorageIdentifier = "android.permission.READ_EXTERNAL_STORAGE";
                String[] storagePermissions = new String[]{readStorageIdentifier};
                requestPermissions(storagePermissions, SELECT_PICTURE);
            } else {
                loadImages();
            }

            galleryView.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.post_create_video) {
            postType = ContentType.VIDEO;
            if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                String readStorageIdentifier = "android.permission.READ_EXTERNAL_STORAGE";
                String[] storagePermissions = new String[]{readStorageIdentifier};
                requestPermissions(storagePermissions, SELECT_VIDEO);
            } else {
                loadVideos();
            }

            galleryView.setVisibility(View.VISIBLE);
        }
        // A new post is titled after its type, for example "Image"; a re-post keeps the re-post
        // title.
        if (editingPost == null) {
            String contentName = postType.name();
            this.title = UiHelper.capitalize(contentName);
        } else {
            this.title = getString(R.string.re_post);
        }
        updateToolBar();
        updateSubmitState();
    }

    /**
     * Does nothing before both galleryAdapter and mediaExecutor exist. Without a context the
     * callback gets an empty list at once; otherwise the scan runs on the VideoProvider executor.
     */
    public final void loadImages() {

        if (galleryAdapter == null || mediaExecutor == null) {
            return;
        }

        Context context = getContext();
        MediaLoadCallback callback = new MediaLoadCallback(CreateContentFragment.this);
        if (context == null) {
            callback.onMediaLoaded(Collections.emptyList());
        } else {
            mediaExecutor.executor.submit(new LoadImagesTask(mediaExecutor, context, callback));
        }
    }

    /**
     * Same flow as loadImages, with a LoadVideosTask instead of a LoadImagesTask.
     */
    public final void loadVideos() {

        if (galleryAdapter == null || mediaExecutor == null) {
            return;
        }

        Context context = getContext();
        MediaLoadCallback callback = new MediaLoadCallback(CreateContentFragment.this);
        if (context == null) {
            callback.onMediaLoaded(Collections.emptyList());
        } else {
            mediaExecutor.executor.submit(new LoadVideosTask(mediaExecutor, context, callback));
        }
    }

    // The theme, the text styles and the edge margin under the names this form reads them by.
    public h.a.t<ThemeStyle> settings = theme;
    public app.ui.helpers.FontManager textStyles = fontManager;
    /**
     * Read once when the fragment is constructed, so a later theme change doesn't update it; it
     * defaults to 0 when the theme has no value.
     */
    public int edgeMargin = (Integer) theme.f(ThemeStyle::getEdgeMargin).j(0);

    /**
     * Puts the form away once its draft has gone to the preview: the soft keyboard is hidden, and the
     * input stays for when the user comes back.
     */
    public void closeForm() {
        // No view exists after onDestroyView, so the keyboard is hidden only while the view is
        // present.
        if (getView() != null) {
            ViewUtils.hideKeyboard(getView());
        }
    }
}
