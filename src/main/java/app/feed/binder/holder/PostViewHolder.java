/*
 * Binds a feed post into a row built with the POST layout. The constructor runs once per holder:
 * it finds the child views, sets their margins from basePadding and their text styles from the
 * font manager. bind then fills those views for each post, because one holder shows many posts in
 * turn. It sizes the poster from the first package's aspect ratio, shows the author or watches the
 * session for the signed-in user's own post, and builds the date, body, package details, bookmark,
 * reaction and comment/share parts, giving each tap target a new listener tied to the post.
 * bindReactions sums the reaction counts and places the bar segments in proportion to them,
 * loadPoster picks and loads the thumbnail, and addComponent and removeComponent send delete and
 * report requests whose callbacks hold this holder.
 */
package app.feed.binder.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.prinorix.app.App;
import com.prinorix.ui.utils.GalleryActivity;
import com.starmedia.lava.R;

import androidx.lifecycle.LifecycleOwner;

import app.common.Flags;
import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.deeplink.Router;
import app.util.json.JsonBuilder;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Person;
import app.model.Post;
import feed.item.CommentItem;
import feed.item.Interactions;
import feed.item.LinkItem;
import feed.item.PostItem;
import feed.item.Reaction;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import timber.log.Timber;

public class PostViewHolder extends SocialItemHolder {

	/**
	 * Read once, when the class is initialised; bind divides it by a package's aspect ratio to get
	 * the poster height.
	 */
	public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

	/**
	 * Read from the theme settings once per holder, in the constructor, and not refreshed by later
	 * binds.
	 */
	public final boolean reactionBarEnabled;
	/**
	 * Spacing given to the whole row through setMarginsRect in the constructor.
	 */
	public final int contentPadding;
	public final int packageDetailsColor;
	/**
	 * Makes loadPoster prefer the widescreen thumbnail, but only together with
	 * config.forceWidescreen.
	 */
	public final boolean useAlternateImage;

	public ImageView userImage;
	public TextView userName;
	public TextView dateView;
	public TextView bodyView;
	public FrameLayout reactionBarContainer;
	public ViewGroup reactionButtonsContainer;
	public View commentView;
	public View shareView;
	public AppCompatCheckBox bookmarkView;
	public TextView reactionsCountView;
	public TextView commentShareCountView;
	public TextView countIndicator;
	public ViewGroup packageDetailsView;
	public ImageView packageDetailsIcon;
	public TextView packageDetailsText;
	/**
	 * Play overlay that loadPoster shows only when the first package is a video.
	 */
	public ImageView playView;
	/** The session observer of the signed-in user's post this row shows, if any. */
	public ContentObserver sessionObserver;

	/**
	 * The layout is set to POST inside the super call, because the options must carry it before
	 * the base constructor reads them.
	 */
	public PostViewHolder(ItemOptions options) {
		super(withLayout(options, ItemLayout.POST));

		reactionBarEnabled = settingsSource.f(ThemeStyle::isPostReactionsBarEnabled).j(true);
		contentPadding = settingsSource.f(ThemeStyle::resolvePostSpacing).j(basePadding);
		packageDetailsColor = settingsSource.f(ThemeStyle::resolveFeedCellPackageDetailsColor).j(0);
		useAlternateImage = settingsSource.f(ThemeStyle::isForceWideScreenAssetsThumbnails).j(false);

		ViewUtils2.setMarginsRect(itemView, 0, 0, 0, contentPadding);

		userImage = itemView.findViewById(R.id.userImage);
		userName = itemView.findViewById(R.id.userName);
		dateView = itemView.findViewById(R.id.date);
		bodyView = itemView.findViewById(R.id.body);
		reactionBarContainer = itemView.findViewById(R.id.reactionBarContainer);
		reactionButtonsContainer = itemView.findViewById(R.id.reactionButtonsContainer);
		commentView = itemView.findViewById(R.id.commentView);
		shareView = itemView.findViewById(R.id.shareView);
		bookmarkView = itemView.findViewById(R.id.bookmarkView);
		reactionsCountView = itemView.findViewById(R.id.reactionsCountView);
		commentShareCountView = itemView.findViewById(R.id.commentShareCountView);
		countIndicator = itemView.findViewById(R.id.countIndicator);
		packageDetailsView = itemView.findViewById(R.id.packageDetailsView);
		packageDetailsIcon = itemView.findViewById(R.id.packageDetailsIcon);
		packageDetailsText = itemView.findViewById(R.id.packageDetailsText);
		playView = itemView.findViewById(R.id.play);

		packageDetailsView.setBackgroundColor(packageDetailsColor);

		itemView.setBackgroundColor(Color.TRANSPARENT);

		ViewUtils2.setMarginsRect(userName, basePadding, basePadding, basePadding, 0);
		ViewUtils2.setMarginsRect(dateView, basePadding, 0, basePadding, 0);
		ViewUtils2.setMarginsRect(bodyView, basePadding, 0, basePadding, basePadding);
		ViewUtils2.setMarginsRect(reactionsCountView, basePadding, basePadding, basePadding,
				basePadding);
		ViewUtils2.setMarginsRect(commentShareCountView, basePadding, basePadding, basePadding,
				basePadding);
		ViewUtils2.setAllMargins(countIndicator, basePadding);
		ViewUtils2.setAllMargins(packageDetailsText, basePadding);
		ViewUtils2.setAllMargins(packageDetailsIcon, basePadding);
		ViewUtils2.setMarginsRect(commentView, 0, basePadding, basePadding, 0);
		ViewUtils2.setMarginsRect(shareView, 0, basePadding, basePadding, 0);
		ViewUtils2.setMarginsRect(bookmarkView, 0, basePadding, basePadding, 0);


		// The name uses the title typeface at the brief size. The date uses the caption style in
		// the title colour at 70% alpha.
		ViewUtils.styleText(userName, fontManager.getTitleStyle(),
				fontManager.getBriefStyle().size);
		ViewUtils.styleTextWithColor(dateView, fontManager.getCaptionStyle(),
				ViewUtils.adjustAlpha(fontManager.getTitleStyle().color, 0.7f));
		ViewUtils.applyTextStyle(bodyView, fontManager.getBriefStyle());

		ViewUtils.applyTextStyle(packageDetailsText, fontManager.getBriefStyle());
		// Package text is 80% of the brief size, the same factor bind applies to brief spans.
		packageDetailsText.setTextSize(fontManager.getBriefStyle().size * 0.8f);

		ViewUtils.styleTextWithColor(reactionsCountView, fontManager.getCaptionStyle(),
				fontManager.getTitleStyle().color);
		ViewUtils.styleTextWithColor(commentShareCountView, fontManager.getCaptionStyle(),
				fontManager.getTitleStyle().color);
		ViewUtils.styleText(countIndicator, fontManager.getTitleStyle(),
				fontManager.getCaptionStyle().size);
		countIndicator.setTextColor(Color.WHITE);

		// The value held by the configuration result is handed to a RowCheckboxBuilder for this
		// holder only once, at construction, and only when it is non-null.
		h.a.t rowStyle = RemoteConfigManager.observeConfiguration()
				.b(app.config.AppConfig::getSocialObservable);
		RowCheckboxBuilder rowCheckboxBuilder = new RowCheckboxBuilder(this);
		Object rowStyleValue = rowStyle.a;
		if (rowStyleValue != null) {
			rowCheckboxBuilder.accept(rowStyleValue);
		}

		playView.setImageResource(R.drawable.button_play);
		ViewUtils2.applyRipple(playView);

	}

	// Sets the layout on the options before they reach the base constructor.
	protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
		// Mutates and returns the same options object, so the caller's options still hold the new
		// layout afterwards.
		options.layout = layout;
		return options;
	}

	/**
	 * After the base bind, an item that is not a PostItem gets no post-specific binding. Most
	 * steps below set a view both ways, visible or gone, so that nothing carries over from the
	 * post this holder showed before.
	 */
	@Override
	public void bind(int position, ContentItem item) {
		super.bind(position, item);

		if (!(item instanceof PostItem)) {
			return;
		}

		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and it stays that way when the post has no
		// packages.
		int height = -2;
		PostItem post = (PostItem) item;

		setEnabledState(post.isEnabled());

		if (!post.getPackages().isEmpty()) {
			// The poster fills the screen width at the first package's thumbnail ratio. For
			// example, 1080 px at ratio 1.5 gives 720 px.
			height = (int) (SCREEN_WIDTH / post.getPackages()
					.get(0)
					.getThumbnailFormatCache()
					.getAspectRatio());
		}

		if (posterView != null) {
			if (height != posterView.getLayoutParams().height) {
				posterView.getLayoutParams().height = height;
			}
		}

		// The observer of this row's last bind goes, so a recycled row shows its own post's author.
		if (sessionObserver != null) {
			UserSessionHolder.INSTANCE.removeObserver(sessionObserver);
			sessionObserver = null;
		}
		if (post.getUserInfo() != null) {
			// For the signed-in user's own post, the author comes from a ContentObserver
			// registered against the context's lifecycle. If the context is not a LifecycleOwner,
			// neither the observer nor bindAuthor runs, so the author views keep their earlier
			// content.
			if (UserSessionHolder.isCurrentUser(post.getUserInfo())) {
				Context context = itemView.getContext();
				if (context instanceof LifecycleOwner) {
					sessionObserver = new ContentObserver(this);
					UserSessionHolder.INSTANCE.e(((LifecycleOwner) context),
							sessionObserver
					);
				}
			}
			else {
				bindAuthor(post.getUserInfo());
			}
		}

		if (post.getDateMillis() > 0) {
			CharSequence dateTime = ViewUtils.formatDate(post.getDateMillis());

			StringBuilder dateTimeBuilder = new StringBuilder().append(dateTime);

			final h.a.t itemObservable = post.getMetaItemObservable();
			if (itemObservable.a != null) {
				Person object = (Person) itemObservable.a;
				final String hashId = object.getId();
				final String name = object.getName();
				if (!TextUtils.isEmpty(hashId) &&
					!TextUtils.isEmpty(name)) {
					JsonBuilder jsonBuilder = new JsonBuilder();
					jsonBuilder.put("text", " | " + name);
					jsonBuilder.put("link", "category://" + hashId);
					jsonBuilder.put("style",
							"subtitle");

					dateTimeBuilder.append(jsonBuilder.toString());
				}
			}

			dateView.setText(
					UiHelper.createStyledTextDefault(dateTimeBuilder.toString(), this,
							actionSize));
			dateView.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// TextUtils.isEmpty also treats null as empty, so a missing body hides the view rather
		// than leaving a blank line.
		if (!TextUtils.isEmpty(post.getBody())) {
			bodyView.setVisibility(View.VISIBLE);
			bodyView.setText(UiHelper.createStyledTextDefault(post.getBody(), this, actionSize));
			bodyView.setMovementMethod(LinkMovementMethod.getInstance());
		}
		else {
			bodyView.setVisibility(View.GONE);
		}

		// The bookmark shows only when the interactions value passes its first check and reports
		// hasBookmark.
		boolean bookmarkEnabled = post.getSocial()
				.getInteractions()
				.e() && ((Interactions) post.getSocial()
				.getInteractions()
				.c()).hasBookmark();
		if (bookmarkEnabled) {
			// The old listener is removed before setChecked, so restoring this post's saved state
			// does not fire a FavoriteCheckListener left from an earlier post.
			bookmarkView.setOnCheckedChangeListener(null);
			bookmarkView.setVisibility(View.VISIBLE);
			bookmarkView.setChecked(post.isFavorite());
			bookmarkView.setOnCheckedChangeListener(new FavoriteCheckListener(this, post));
			ViewUtils2.applyRipple(bookmarkView);
		}
		else {
			bookmarkView.setVisibility(View.GONE);
		}

		// The listeners are new on every bind, so each holds the post now shown rather than one
		// this holder showed before.
		userImage.setOnClickListener(new DownloadClickListener(this, post));
		ViewUtils2.applyRipple(userImage);
		userName.setOnClickListener(new MediaClickListener(this, post));
		ViewUtils2.applyRipple(userName);

		socialMoreView.setOnClickListener(new ShareDialogClickListener(this, post));
		ViewUtils2.applyRipple(socialMoreView);
		commentView.setOnClickListener(new CommentClickListener(this, post));
		ViewUtils2.applyRipple(commentView);
		shareView.setOnClickListener(new ShareClickListener(this, post));
		ViewUtils2.applyRipple(shareView);

		posterView.setOnClickListener(new HashtagClickListener(this, post));
		ViewUtils2.applyRipple(posterView);

		packageDetailsView.setOnClickListener(new RowClickListener(this, post));
		ViewUtils2.applyRipple(packageDetailsView);

		List<Reaction> reactions = post.getSocial()
				.getReactions();
		// Checkboxes pair with reactions by child index. A checkbox past the end of the list keeps
		// its checked state, but it still gets a listener with its index. Children that are not
		// CheckBox get nothing.
		for (int i = 0; i < reactionButtonsContainer.getChildCount(); ++i) {
			View child = reactionButtonsContainer.getChildAt(i);
			if (child instanceof CheckBox) {
				if (reactions.size() > i) {
					((CheckBox) child).setChecked(reactions.get(i)
							.isEnabled());
				}
				child.setOnClickListener(new ReactionClickListener(this, post, i));
				ViewUtils2.applyRipple(child);
			}
		}

		// Only the row at position 0 animates its reaction bar; every other row sets the offsets
		// at once.
		bindReactions(post, position == 0);

		int packagesCount = post.getPackages()
				.size();
		// With 3 packages the badge reads "+ 2", counting the packages after the first one shown.
		if (packagesCount > 1) {
			countIndicator.setVisibility(View.VISIBLE);
			countIndicator.setText(String.format(Locale.getDefault(), "+ %1$d", packagesCount - 1));
		}
		else {
			countIndicator.setVisibility(View.GONE);
		}

		if (packagesCount > 0) {
			ContentItem contentItem = post.getPackages()
					.get(0);

			TextView view = packageDetailsText;
			FontManager.TextStyle titleStyle = App.instance.component.getFontManager()
					.getTitleStyle();
			FontManager.TextStyle briefStyle = App.instance.component.getFontManager()
					.getBriefStyle();
			// Titles use 125% of the title size and briefs 80% of the brief size. Sizes 16 and 15
			// give 20 and 12.
			int titleSize = ViewUtils.roundToInt(titleStyle.size * 1.25f);
			int briefSize = ViewUtils.roundToInt(briefStyle.size * 0.8f);


			SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
			if (post.getPackages().size() > 0 && post.getPackages().get(0) != null) {
				ContentItem element = post.getPackages().get(0);

				// For a user-generated video, the name line is left out, so only its brief or
				// second description shows.
				boolean vodVideo = ContentType.VIDEO.matches(element) &&
				                   element.isUserGenerated();


				// Media-like types get an optional name line, then the brief, or the second
				// description when the brief is empty. Types not listed here, such as NEWS or
				// RADIO_STATION, add no text in this switch.
				switch (element.getContentType()) {
					case PLAYLIST:
					case VIDEO:
					case SHOW:
					case COLLECTION:
					case BOOK:
					case IMAGE: {
						if (!TextUtils.isEmpty(element.getName()) && !vodVideo) {
							ViewUtils.appendStyled(contentBuilder, element.getName() + "\n",
									titleStyle.typeface, titleSize);
						}

						if (!TextUtils.isEmpty(element.getBrief())) {
							ViewUtils.appendStyled(contentBuilder, element.getBrief(),
									briefStyle.typeface, briefSize);
						}
						else if (!TextUtils.isEmpty(element.getDescription2())) {
							ViewUtils.appendStyled(contentBuilder, element.getDescription2(),
									briefStyle.typeface, briefSize);
						}
						break;
					}
					// A link package shows the URL's authority (host plus any user info or port)
					// in brief style. After that comes a title: the name, else the second
					// description, else the brief.
					case LINK: {
						// This cast relies on every LINK-typed item being a LinkItem.
						LinkItem linkItem = (LinkItem) element;
						if (!TextUtils.isEmpty(linkItem.getLinkUrl())) {
							Uri linkUri = Uri.parse(linkItem.getLinkUrl());
							if (linkUri != null && !TextUtils.isEmpty(linkUri.getAuthority())) {
								ViewUtils.appendStyled(contentBuilder, linkUri.getAuthority() + "\n",
										briefStyle.typeface, briefSize);
							}
						}

						String name = linkItem.getName();

						if (!TextUtils.isEmpty(element.getName())) {
							name = element.getName();
						}
						else if (!TextUtils.isEmpty(element.getDescription2())) {
							name = element.getDescription2();
						}
						else if (!TextUtils.isEmpty(element.getBrief())) {
							name = element.getBrief();
						}

						if (!TextUtils.isEmpty(name)) {
							ViewUtils.appendStyled(contentBuilder, name,
									titleStyle.typeface, titleSize);
						}
						break;
					}
				}


			}

			// A single foreground colour from the theme is spread over all of the text that was
			// appended.
			int packageDetailsTextColor = RemoteConfigManager.getTheme().f(ThemeStyle::resolveFeedCellPackageDetailsTextColor).j(0);
			contentBuilder.setSpan(new ForegroundColorSpan(packageDetailsTextColor), 0,
					contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			view.setText(contentBuilder);
			// The strip shows only when some text was built. A content type with no icon case
			// below leaves typeIcon at 0, which hides the icon but not the strip.
			if (packageDetailsText.getText()
					.length() > 0) {
				int typeIcon = 0;
				switch (contentItem.getContentType()) {
					case SHOW:
						typeIcon = R.drawable.news_type_show;
						break;
					case VIDEO:
						typeIcon = R.drawable.news_type_episode;
						break;
					case IMAGE:
						typeIcon = R.drawable.news_type_image;
						break;
					case COLLECTION:
					case PLAYLIST:
						typeIcon = R.drawable.news_type_collection;
						break;
					case BOOK:
						typeIcon = R.drawable.news_type_book;
						break;
					case RADIO_STATION:
						typeIcon = R.drawable.news_type_station;
						break;
					case NEWS:
						typeIcon = R.drawable.news_type_news;
						break;
					case LINK:
						typeIcon = R.drawable.news_type_link;
						break;
				}

				if (typeIcon != 0) {
					packageDetailsIcon.setImageResource(typeIcon);
					packageDetailsIcon.setVisibility(View.VISIBLE);
				}
				else {
					packageDetailsIcon.setVisibility(View.GONE);
				}

				packageDetailsView.setVisibility(View.VISIBLE);
			}
			else {
				packageDetailsView.setVisibility(View.GONE);
			}
		}
		else {
			packageDetailsView.setVisibility(View.GONE);
		}

		final boolean hasComment = post.getSocial()
				.getInteractions()
				.e() && ((Interactions) post.getSocial()
				.getInteractions()
				.c())
				.hasComment();
		final boolean hasShare = post.getSocial()
				.getInteractions()
				.e() && ((Interactions) post.getSocial()
				.getInteractions()
				.c())
				.hasShare();

		// Each part is the count string as given, then the plural word chosen for that count
		// parsed as an int, with 0 as the fallback for this call. For counts "4" and "1" the text
		// is: 4, its word, " | ", 1, its word. The separator appears only when both parts show.
		StringBuilder commentShareBuilder = new StringBuilder();
		if (hasComment) {
			String count = post.getSocial()
					.getCommentCount();
			String plural = String.format("%1$s %2$s", count,
					itemView.getContext()
							.getResources()
							.getQuantityString(R.plurals.post_comment_count,
									ViewUtils.parseIntOrDefault(count, 0)));
			commentShareBuilder.append(plural);
		}
		if (hasComment && hasShare) {
			commentShareBuilder.append(" | ");
		}
		if (hasShare) {
			String count = post.getSocial()
					.getShareCount();
			String plural = String.format("%1$s %2$s", count,
					itemView.getContext()
							.getResources()
							.getQuantityString(R.plurals.post_shares_count,
									ViewUtils.parseIntOrDefault(count, 0)));
			commentShareBuilder.append(plural);
		}

		commentShareCountView.setText(commentShareBuilder.toString());
		commentShareCountView.setVisibility((hasComment || hasShare) ? View.VISIBLE : View.GONE);
		commentView.setVisibility(hasComment ? View.VISIBLE : View.GONE);
		shareView.setVisibility(hasShare ? View.VISIBLE : View.GONE);

		final Set<String> permissions = post.getPermissions();

		setVisibleIfAny(socialMoreView, permissions, "SPS", "SPO");
		setVisibleIfAny(socialMoreView, permissions, "SPX", "SPD", "SPE");

	}

	/**
	 * Copies the first package's normal and widescreen thumbnail URLs onto the item itself, so
	 * they remain on the item after this call. It then loads the chosen poster, or hides the
	 * poster view when no URL is left.
	 */
	@Override
	public void loadPoster(ContentItem item, boolean isSplitScreen) {
		boolean isVideo = false;

		if (!item.getPackages()
				.isEmpty()) {
			ContentItem contentItem = item.getPackages()
					.get(0);
			item.setThumbnailUrl(contentItem.getThumbnailUrl());
			item.setWidescreenThumbnailUrl(contentItem.getWidescreenThumbnailUrl());
			isVideo = ContentType.VIDEO.matches(contentItem);
		}

		String poster = item.getThumbnailUrl();

		final Integer enabled = Flags.ENABLED;

		// && binds tighter than ||. Split screen alone therefore picks widescreen; otherwise
		// forceWidescreen and useAlternateImage must both hold. A null widescreen URL keeps the
		// regular poster.
		if (config.forceWidescreen && useAlternateImage || isSplitScreen) {
			if (item.getWidescreenThumbnailUrl() != null) {
				poster = item.getWidescreenThumbnailUrl();
			}
		}

		if (posterView != null && !TextUtils.isEmpty(poster)) {
			posterView.setVisibility(View.VISIBLE);
			posterView.setAdjustViewBounds(true);

			imageLoader.load(poster, posterView);
		}
		else if (posterView != null){
			posterView.setVisibility(View.GONE);
		}

		// The overlay depends only on the first package being a video, even when no poster loads.
		playView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
	}

	/**
	 * When the first package is an IMAGE, opens GalleryActivity with a value built from the
	 * package list and getThumbnailUrl. Any other type routes the first package through Router. An
	 * empty list does nothing.
	 */
	public final void openMediaOrItem(PostItem postItem) {
		List<ContentItem> packages = postItem.getPackages();
		if (!packages.isEmpty()) {
			ContentItem item = packages.get(0);

			if (item.getContentType() == ContentType.IMAGE) {
				GalleryActivity.start(itemView.getContext(),
						f.s.a.a.i_2.k0(packages)
								.E(ContentItem::getThumbnailUrl)
								.f(h.a.k0.d0.c()));
			}
			else {
				Router.routeObject(item);
			}
		}
	}

	public final void bindReactions(PostItem postItem, boolean animateChanges) {
		List<Reaction> reactions = postItem.getSocial()
				.getReactions();
		// Sums every reaction count: counts 3 and 1 give a total of 4, which also selects the
		// plural word.
		int totalCount = 0;
		for (Reaction reaction : reactions) {
			totalCount += reaction.getCount();
		}
		boolean hasReactions = postItem.getSocial()
				.getInteractions()
				.e() && ((Interactions) postItem.getSocial()
				.getInteractions()
				.c())
				.hasReaction();
		if (hasReactions) {
			String word = reactionsCountView.getContext()
					.getResources()
					.getQuantityString(R.plurals.post_reactions_count, totalCount);

			reactionsCountView.setText(String.format("%1$s %2$s", totalCount, word));
			reactionsCountView.setVisibility(View.VISIBLE);
			reactionButtonsContainer.setVisibility(View.VISIBLE);
		}
		else {
			reactionsCountView.setVisibility(View.GONE);
			reactionButtonsContainer.setVisibility(View.GONE);
		}

		if (reactionBarEnabled &&
			hasReactions &&
			totalCount > 0) {
			reactionBarContainer.setVisibility(View.VISIBLE);
			// Each bar segment is shifted by the screen share of the reactions before it.
			float offset = 0;
			for (int i = 0; i < reactionBarContainer.getChildCount(); ++i) {
				// Bar children past the end of the reactions list get no width.
				Reaction reaction = i < reactions.size() ? reactions.get(i) : null;
				// With counts 3 and 1 on a 1080 px display, segment 0 sits at 0 and segment 1 at
				// 810. A third child past the list gets 1080. The offsets use the display width
				// read at this moment, not the cached SCREEN_WIDTH.
				float widthFactor = reaction != null && totalCount > 0
						? (float) reaction.getCount() / totalCount : 0;
				View child = reactionBarContainer.getChildAt(i);
				if (animateChanges) {
					child.animate()
							.translationX(offset)
							.setDuration(500)
							.start();
				}
				else {
					child.setTranslationX(offset);
				}
				offset += (widthFactor * Resources.getSystem().getDisplayMetrics().widthPixels);
			}
		}
		else {
			// INVISIBLE keeps the bar's space, unlike GONE, so the row keeps the same height
			// whether or not the bar shows.
			reactionBarContainer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The avatar loads with a placeholder. A null username leaves the name view with its previous
	 * text.
	 */
	public final void bindAuthor(final Post userInfo) {

		imageLoader.load(userInfo.getAvatar(), userImage, R.drawable.profile_placeholder);

		if (userInfo.getUsername() != null) {
			userName.setText(userInfo.getUsername());
		}
	}

	/**
	 * Shows progress and asks the API to delete the post by getPrimaryOrId. PostDeleteCallback
	 * receives this holder and the item for the result.
	 */
	@Override
	public <T extends CommentItem> void addComponent(T item) {
		Timber.d("onDelete", new Object[0]);
		showProgress();

		App.instance.component.api
				.deletePost(item.getPrimaryOrId(), new PostDeleteCallback(this, item));
	}

	@Override
	public <T extends CommentItem> void removeComponent(T item) {

		Timber.d("onReport", new Object[0]);
		// Reporting needs a signed-in user. Without one, only a toast appears and no progress is
		// shown.
		if (UserSessionHolder.isLoggedIn()) {
			showProgress();
			App.instance.component.api
					.reportPost(item.getPrimaryOrId(), new ReportPostTask(this, item));

		}
		else {
			UiHelper.showShortToast(itemView.getContext(), R.string.post_report_login);
		}
	}

	/** The row's font manager, under the name the constructor reads it by. */
	public final FontManager fontManager = styleSheet;
}
