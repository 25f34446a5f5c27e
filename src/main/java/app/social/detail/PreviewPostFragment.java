/*
 * Shows a draft post the way it would look in a feed before it is submitted. onCreate reads the
 * DraftPost from the arguments and logs an analytics event. onViewCreated styles the toolbar and
 * its post button, sets up a one-column list, then builds a single PostItem from the draft and
 * adds it as the adapter's only entry. That PostItem carries the body, category, current time,
 * signed-in user, and any link, media or repost packages. onResume and onPause hand the hosting
 * SectionHost to RefreshConsumer and ReloadConsumer, and enableInput re-enables the post button
 * wired to FollowClickListener.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.model.ContentItem;
import app.model.Video;
import feed.draft.DraftPost;
import feed.item.ImageItem;
import feed.item.PostItem;
import app.model.media.MediaItem;
import app.subscription.UserSessionHolder;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.browse.ItemListAdapter;
import app.core.ui.widgets.decoration.LinearSpacingItemDecoration;
import app.section.ToolBarFragment;
import app.section.SectionHost;
import app.columns.CreateContentFragment;

import h.a.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class PreviewPostFragment extends ToolBarFragment implements ContentAdapter.ContentClickListener {

    /**
     * Argument key under which the caller stores the Serializable DraftPost that onCreate reads.
     */
    public static final String KEY_POST = "key_post";
    /**
     * Must be set by the time onViewCreated runs, which reads its body, category, type,
     * attachments and repost with no null check.
     */
    public DraftPost post;
    public RecyclerView itemsRecyclerView;
    public int textColor;
    public boolean pendingRefresh = false;
    /**
     * Created in onViewCreated through ContentAdapter.create and cast back to ContentAdapter for
     * the RecyclerView; its items list holds just the one preview PostItem.
     */
    public ItemListAdapter adapter;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.textColor = this.themeMaybe
                .f(ThemeStyle::resolveAppColor)
                .j(0);

        // A missing argument Bundle leaves post unset; a Bundle without the key logs an error and
        // asks the fragment to close.
        Bundle args = getArguments();
        if (args != null) {
            post = (DraftPost) args.getSerializable(KEY_POST);
            if (post == null) {
                Timber.e("Error at creating fragment: Post is Empty");
                close();
            }
        }

        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_create_content_previewed);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_post, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the value read from activityObservable is non-null it is cast to SectionHost, so
        // the host activity is expected to implement that interface.
        t<?> activityMaybe = activityObservable();
        Object activity = activityMaybe.a;
        if (activity != null) {
            ReloadConsumer.INSTANCE.accept((SectionHost) activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        t<?> activityMaybe = activityObservable();
        Object activity = activityMaybe.a;
        if (activity != null) {
            // Mirrors onPause: the same host goes to RefreshConsumer each time the screen returns
            // to the foreground.
            RefreshConsumer.INSTANCE.accept((SectionHost) activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.title = getString(R.string.preview_post_title);
        this.setupToolBar(view);
        // The theme consumer receives this fragment and the root view, and it runs only when a
        // theme value is present.
        TextResultConsumer themeConsumer = new TextResultConsumer(this, view);
        Object theme = this.themeMaybe.a;
        if (theme != null) {
            themeConsumer.accept(theme);
        }
        // The left toolbar icon is made visible here and acts as the back button through
        // BackClickListener.
        View toolbar = view.findViewById(R.id.ivLeft);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setOnClickListener(new BackClickListener(this));
        TextView submit = view.findViewById(R.id.submitView);
        // The post button takes its font size from the shared FontManager, its side margins from
        // titleStyle and its colour from the textColor resolved in onCreate.
        ViewUtils.fixFontSize(submit, preferences.getFontSize());
        ViewUtils2.setHorizontalMargins(submit, this.titleStyle);
        submit.setTextColor(this.textColor);
        submit.setText(UiHelper.capitalize(this.getString(R.string.post)));
        submit.setOnClickListener(new FollowClickListener(this));

        // The list has a fixed size, keeps up to 40 item views cached and separates items with a
        // spacing decoration of 1.
        itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        itemsRecyclerView.setLayoutManager(layoutManager);
        itemsRecyclerView.setItemAnimator(new e.y.b.k_2());
        itemsRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(1));
        itemsRecyclerView.setHasFixedSize(true);
        itemsRecyclerView.setItemViewCacheSize(40);
        itemsRecyclerView.setDrawingCacheEnabled(true);

        // Every ItemConfig flag is set false and header and footer are cleared, so no badge,
        // thumbnail, progress or selection state is drawn for the preview.
        ItemConfig config = new ItemConfig(null);
        config.simple = false;
        config.showBadge = false;
        config.header = null;
        config.footer = null;
        config.showProgress = false;
        config.showThumbnail = false;
        config.highlighted = false;
        config.compact = false;
        config.selectable = false;

        this.adapter = ContentAdapter.create(this, config);
        itemsRecyclerView.setAdapter((ContentAdapter) adapter);

        // The category is stored as its name, or null when the draft has none.
        String category = post.getCategory() != null ? post.getCategory().getName() : null;
        PostItem postItem = new PostItem();
        postItem.setBody(post.getBody());
        postItem.setCategory(category);
        // The date is the current time in whole epoch seconds as a decimal string; toSeconds
        // truncates, so 5,999 ms gives "5".
        postItem.setDate(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())));
        // Fixed id "-1" and an empty permission set.
        postItem.setId("-1");
        postItem.setPermissions(Collections.emptySet());
        postItem.setUserInfo(UserSessionHolder.INSTANCE.getUserInfo());

        // Post types are matched case-insensitively against ContentType names; a LINK post gets a
        // single package holding the draft's link.
        if (CreateContentFragment.ContentType.LINK.name().equalsIgnoreCase(post.getPostType())) {
            postItem.setPackages(Collections.singletonList(post.getLink()));
        }
        // IMAGE and VIDEO drafts turn each attachment into a Video or ImageItem. The packages are
        // set only when at least one attachment exists, so a null or empty attachment list leaves
        // the post with no packages.
        if (CreateContentFragment.ContentType.IMAGE.name().equalsIgnoreCase(post.getPostType()) || CreateContentFragment.ContentType.VIDEO.name().equalsIgnoreCase(post.getPostType())) {
            if (post.getAttachments() != null) {
                List<ContentItem> packages = new ArrayList<>();
                for (MediaItem item : post.getAttachments()) {
                    if (item.isVideo()) {
                        Video video = new Video();
                        video.setVideoUrl(item.getUrl());
                        video.setThumbnailUrl(item.getThumbnailUrl());
                        packages.add(video);
                    } else {
                        ImageItem image = new ImageItem();
                        // The image's own URL serves as both thumbnail and original.
                        image.setThumbnailUrl(item.getUrl());
                        image.setOriginalImageUrl(item.getUrl());
                        int rotation = item.getRotation();
                        // Example: a 1920 wide, 1080 high image with rotation 90 or 270 gets the
                        // format "1080x1920". With rotation 0 or 180 it gets "1920x1080".
                        if (rotation == 90 || rotation == 270) { //width and height must be inverted for thumbnail aspect
                            image.setThumbnailFormat(String.format("%1$sx%2$s", item.getHeight(), item.getWidth()));
                        } else {
                            image.setThumbnailFormat(String.format("%1$sx%2$s", item.getWidth(), item.getHeight()));
                        }
                        packages.add(image);
                    }
                }
                if (!packages.isEmpty()) {
                    postItem.setPackages(packages);
                }
            }
        }
        // A repost replaces any packages set above with the reposted item's first package, or with
        // the reposted item itself when it has none.
        PostItem repostItem = post.getRepostItem();
        if (repostItem != null) {
            if (!repostItem.getPackages().isEmpty()) {
                postItem.setPackages(Collections.singletonList((ContentItem) repostItem.getPackages().get(0)));
            } else {
                postItem.setPackages(Collections.singletonList(repostItem));
            }
            // Example: body "Nice", reposter display name "X" and repost body "Hi" give
            // "Nice\n\n<b>Reposting from X:</b>\n\"Hi\"". When the repost body already holds the
            // marker, the quoted part is left empty so quotes don't nest.
            String body = String.format("%1$s%2$s %3$s:</b>\n\"%4$s\"",
                    postItem.getBody(),
                    "\n\n<b>Reposting from",
                    repostItem.getUserInfo().getDisplayName(),
                    repostItem.getBody().contains("\n\n<b>Reposting from") ? "" : repostItem.getBody());
            postItem.setBody(body);
        }

        this.adapter.items.add(postItem);
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull ContentItem data) {

    }

    @Override
    public void onItemMoved(int start, int count) {

    }

    /**
     * The app's text styles; the post button takes the toolbar title's size.
     */
    public FontManager preferences = App.instance.component.getFontManager();

    @Override
    public void showMessage(int title, int message) {
        // Shows an alert built from the given title and message string resources.
        UiHelper.showAlert(getContext(), title, message);
    }

    /**
     * The preview's item opens nothing, its info included.
     */
    @Override
    public void onItemInfoClicked(View view, ContentItem item) {
        onItemClick(view, item);
    }

    /**
     * Lets the post button be tapped again after a post attempt has ended.
     */
    public void enableInput() {
        // Does nothing once the view is gone or when the layout has no submit button.
        View view = getView();
        if (view != null) {
            View submit = view.findViewById(R.id.submitView);
            if (submit != null) {
                submit.setEnabled(true);
            }
        }
    }
}
