/*
 * Comments screen for one post, passed as the "post" argument. onCreate reads the post and applies
 * the remote config "comments" section through CommentsSectionConsumer. onViewBound keeps the
 * progress bar. onViewCreated shows the section, themes the comment bar from toolBarStyle and
 * titleStyle, and wires the refresh, submit and editor listeners. postComment sends the typed text
 * to the "add_comment" endpoint with the post's id and category, and CommentPostCallback handles
 * the reply.
 */
package app.social.detail;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.prinorix.app.App;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.api.request.call.ModelCallback;
import app.api.request.call.RequestBuilder;
import app.core.RemoteConfigManager;
import app.config.RequestParams;
import app.config.Section2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import feed.item.PostItem;
import app.columns.ColumnGroupFragment;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import timber.log.Timber;

public class CommentsFragment extends ColumnGroupFragment {
    public PostItem post;
    public EditText commentEditText;
    public View commentBar, commentSubmitView, commentBarDivider;
    public SwipyRefreshLayout refreshLayout;
    public long lastCommentTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.post = (PostItem) arguments.getSerializable("post");
        }
        // goBack closes the screen but does not return, so the config lookup below still runs in
        // this call.
        if (this.post == null) {
            Timber.w("Can't open comments screen because post is empty", new Object[0]);
            this.goBack();
        }

        h.a.t comments = RemoteConfigManager.findSectionByName("comments");
        CommentsSectionConsumer consumer = new CommentsSectionConsumer(this);
        Object value = comments.a;
        // The consumer runs only when the config holds a "comments" section.
        if (value != null) {
            consumer.accept((Section2) value);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupToolBar(view);
        this.showDefaultSection();

        // progressBar is set in onViewBound; on light toolbars its spinner is tinted by
        // multiplying in the app color.
        if (progressBar != null && ViewUtils.isLightTheme(this.toolBarStyle)) {
            Drawable background = progressBar.getIndeterminateDrawable();
            background.setColorFilter(this.sectionMode, PorterDuff.Mode.MULTIPLY);
        }
        this.commentBar = view.findViewById(R.id.commentBar);
        this.commentEditText = view.findViewById(R.id.commentEditText);
        this.commentSubmitView = view.findViewById(R.id.commentSubmitView);
        this.commentBarDivider = view.findViewById(R.id.commentBarDivider);
        this.refreshLayout = view.findViewById(R.id.swipyRefreshLayout);

        ProfileRefreshListener refreshListener = new ProfileRefreshListener(this);
        this.refreshLayout.setOnRefreshListener(refreshListener);

        Resources res = getResources();
        // The field height is the bar height dimension in pixels, minus 2, plus titleStyle; for
        // example, 48 and 16 give 62.
        float barHeight = res.getDimension(R.dimen.comment_bar_height) - 2 + this.titleStyle;
        // The tint derived with factor 0.25 is used for both the field's stroke and the divider.
        int tintColor = ViewUtils.getTintColor(this.toolBarStyle, 0.25f);
        int background = ViewUtils.isLightTheme(this.toolBarStyle) ? Color.WHITE : Color.BLACK;
        this.commentBar.setBackgroundColor(background);
        // The fill uses the 0.1 tint, and the corner radius is half the bar height (62 gives 31),
        // which rounds the ends fully; the stroke is one dp in the 0.25 tint.
        this.commentEditText.setBackground(
                UiHelper.createRoundedDrawable(
                        ViewUtils.getTintColor(this.toolBarStyle, 0.1f),
                        (int) (0.5 * barHeight),
                        ViewUtils.dpToPx(1.f),
                        tintColor));
        ViewUtils.applyStyle(this.commentEditText, this.preferences.getTypeface(), this.toolBarStyle);
        this.commentEditText.setHintTextColor(ViewUtils.getTintColor(this.toolBarStyle, 0.5f));
        this.commentBarDivider.setBackgroundColor(tintColor);

        // Configure buttons base on comment bar style
        this.commentEditText.getLayoutParams().height = (int) barHeight;
        View submitView = this.commentSubmitView;
        int margin = this.titleStyle;
        // The end margin is set only when the submit view exists and its layout params support
        // margins.
        if (submitView != null && submitView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) submitView.getLayoutParams()).setMarginEnd(margin);
        }
        // titleStyle also sets the margin on every side of the field.
        ViewUtils2.setAllMargins(this.commentEditText, this.titleStyle);

        // Set up listeners
        this.commentSubmitView.setOnClickListener(new ShareButtonListener(this));
        this.commentEditText.setOnEditorActionListener(new CommentEditorActionListener(this));
    }

    /**
     * Empty text does nothing; otherwise loading is shown and the keyboard is hidden before the
     * request goes out.
     */
    public final void postComment() {
        String message = commentEditText.getText().toString();
        if (!TextUtils.isEmpty(message)) {
            this.showLoading();
            this.hideKeyboard();

            CommentPostCallback callback = new CommentPostCallback(this);
            ContentApi api = (ContentApi) App.instance.component.api;
            // The endpoint is looked up by name, and prepareRequest runs on the builder after the
            // three params are set and before the request is queued.
            RequestParams request = api.endpoints.find("add_comment");
            RequestBuilder builder = api.requestQueue.newRequest(request);
            builder.params.put("id", String.valueOf(this.post.getPrimaryOrId()));
            builder.params.put("category", String.valueOf(this.post.getCategory()));
            builder.params.put("body", String.valueOf(message));
            ModelCallback wrapper = new ModelCallback<>(callback);
            api.prepareRequest("add_comment", builder);
            api.requestQueue.enqueue(builder, wrapper);
        }
    }

    public static final int DEFAULT_ID = 0;

    /**
     * The spinner of the comments layout, found when the view is bound; tinted on light toolbars.
     */
    public ProgressBar progressBar;

    /**
     * The app color, multiplied into the spinner on light toolbars; 0 without a theme.
     */
    public int sectionMode = theme.f(ThemeStyle::resolveAppColor).j(0);

    /**
     * The app's text styles; the comment field takes the primary one.
     */
    public FontManager preferences = App.instance.component.getFontManager();

    @Override
    public void onViewBound(View view, String screenName) {
        super.onViewBound(view, screenName);
        progressBar = view.findViewById(R.id.progressBar);
    }

    /**
     * Leaves the comments screen, returning to the one below it.
     */
    public void goBack() {
        closeScreen();
    }

    /**
     * Hides the soft keyboard opened for the comment field.
     */
    public void hideKeyboard() {
        // Uses the root view when the comment field is not yet set.
        ViewUtils.hideKeyboard(commentEditText != null ? commentEditText : getView());
    }
}
