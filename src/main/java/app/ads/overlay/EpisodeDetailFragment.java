/*
 * Abstract playback overlay showing the next episode's image, title and description beside a
 * horizontal row of suggested items, with home, rewind and continue buttons. onCreate reads theme
 * values and font styles and sizes the suggestion row. onViewCreated binds and styles the common
 * views and installs the PosterAdapter, then passes the view to the subclass's initViews before
 * styling the image container. bindPlaybackModel registers itemListener on the player to refill
 * the adapter and next-item views, and onPause removes it again. Click handlers and onRequestHome
 * apply shared consumers to the player and to the parent SimplePlaybackFragment when present.
 */
package app.ads.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.player.AdPlayer;
import app.ads.player.PausableAdPlayer;
import app.analytics.FlurryTracker;
import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.model.ContentItem;
import app.model.Video;
import app.playback.SimplePlaybackFragment;
import app.ui.browse.PosterAdapter;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import h.a.t;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public abstract class EpisodeDetailFragment extends PlaybackFragment
        implements
        View.OnClickListener
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Theme flag; applyCornerStyle rounds the image container only when it is true.
     */
    public boolean cornersEnabled;

    /**
     * Theme border thickness, applied doubled as the inset, so 3 becomes 6.
     */
    public int insetSize;

    /**
     * When true, the next title and description take the italic typefaces, though their sizes
     * still come from the regular styles.
     */
    public boolean altStyle;

    /**
     * Theme edge margin, subtracted twice from each suggestion's width in onCreate.
     */
    public int horizontalPadding;

    /**
     * Pixel height given to the suggestion RecyclerView, computed in onCreate.
     */
    public int suggestionHeight;

    /**
     * Theme content border colour; zero turns off the inset in applyCornerStyle.
     */
    public int insetStart;

    public boolean insetEnabled;

    public int gapSize;

    public int cornerRadius;

    public PosterAdapter adapter;

    public FontManager.TextStyle titleStyle;

    public FontManager.TextStyle descriptionStyle;

    public FontManager.TextStyle altTitleStyle;

    public FontManager.TextStyle altDescriptionStyle;

    public View nextImageLayout;

    public TextView timeView;

    public ImageView nextImage;

    public TextView nextTitle;

    public TextView nextDescription;

    /**
     * Screen theme config, consulted only in onCreate to fill the style fields above.
     */
    public t<ThemeStyle> settings =
            RemoteConfigManager.observeScreenConfig();

    /**
     * Replaced in onAttach when the parent is a SimplePlaybackFragment and reset to t.b in
     * onDetach; onRequestHome refreshes the parent only when its value is non-null.
     */
    public t<SimplePlaybackFragment> parentFragment = (t<SimplePlaybackFragment>) t.b;

    /**
     * Overrides onNextUpdated, the method the base showSuggestions forwards to; registered in
     * bindPlaybackModel and removed in onPause.
     */
    public final PausableAdPlayer.Listener itemListener = new SuggestionListener(this)
    {
        public void onNextUpdated(Video nextContent,
                ContentItem[] suggestions)
        {
            // A null array keeps the current suggestions; otherwise the adapter's items are
            // replaced wholesale and the whole list is redrawn.
            if (suggestions != null)
            {
                List<ContentItem> list = Arrays.asList(suggestions);
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
            }

            // A null next item leaves the previous image and texts in place.
            if (nextContent != null)
            {
                updateNextContentInfo(nextContent);
            }
        }
    };

    /**
     * Called from onViewCreated after the common views and adapter are set up and before the image
     * container is styled.
     */
    public abstract void initViews(View view);

    public void setTimeText(int timeLeft)
    {
        timeView.setText(String.valueOf(timeLeft));
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Only a SimplePlaybackFragment parent is stored; under any other parent the field keeps
        // its previous value.
        if (getParentFragment() instanceof SimplePlaybackFragment)
        {
            parentFragment =
                    t.h((SimplePlaybackFragment) getParentFragment());
        }
    }

    @Override
    public void onClick(View view)
    {
        // Unknown ids do nothing; rewind applies CompleteConsumer and continue watching applies
        // ActionRunner, which pauses, each only when a player value exists.
        switch (view.getId())
        {
            case R.id.btnHome:
                onRequestHome();
                break;
            case R.id.view_rewind:
            {
                t<PausableAdPlayer> player = getPlayerMaybe();
                Object value = player.a;
                if (value != null)
                {
                    CompleteConsumer.INSTANCE.accept(value);
                }
                break;
            }
            case R.id.view_continue_watching:
            {
                t<PausableAdPlayer> player = getPlayerMaybe();
                Object value = player.a;
                if (value != null)
                {
                    ActionRunner.INSTANCE.accept(value);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        horizontalPadding = settings
                .f(ThemeStyle::getEdgeMargin)
                .j(0);

        gapSize = settings
                .f(ThemeStyle::resolveTextColor)
                .j(0);

        insetStart = settings
                .f(ThemeStyle::resolveContentBorderColor)
                .j(0);

        cornersEnabled = settings
                .f(ThemeStyle::isRoundCorners)
                .j(false);

        insetEnabled = settings
                .f(ThemeStyle::isContentBorderEnabled)
                .j(false);

        altStyle = settings
                .f(ThemeStyle::isItalicContentFontsEnabled)
                .j(false);

        cornerRadius = settings
                .f(ThemeStyle::getContentThumbRadius)
                .j(0);

        insetSize = settings
                .f(ThemeStyle::resolveContentBorderThickness)
                .j(0);

        titleStyle = App.instance.component.fontManager().getPrimaryStyle();

        descriptionStyle = App.instance.component.fontManager().getSecondaryStyle();

        altTitleStyle = App.instance.component.fontManager().getPrimaryItalicStyle();

        altDescriptionStyle = App.instance.component.fontManager().getSecondaryItalicStyle();

        // Example: a 1080 px wide screen with a 16 px edge margin gives 1080 / 4 = 270 (integer
        // division) minus 32 = 238, and 238 / 1.777… truncates to 133 px high. The width comes
        // from system display metrics, not the fragment's context.
        final Resources resources = Resources.getSystem();
        final float videoAspectRatio = (float) 16 / 9;
        final float suggestionWidth = (float) (resources.getDisplayMetrics()
                .widthPixels / 4) - horizontalPadding * 2;
        suggestionHeight = (int) (suggestionWidth / videoAspectRatio);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        parentFragment = (t<SimplePlaybackFragment>) t.b;
    }

    @Override
    public void onPause()
    {
        // Clearing the listener before super.onPause leaves the player holding no reference to
        // this screen until bindPlaybackModel sets it again.
        Object player = getPlayerMaybe().a;
        if (player != null)
        {
            ((PausableAdPlayer) player).setListener(null);
        }
        super.onPause();
    }

    @Override
    public void onStart()
    {
        ((FlurryTracker) App.instance.component.getAnalytics()).startSession();

        // The analytics session starts before the framework's onStart and ends after its onStop,
        // so it covers the whole started period.
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        ((FlurryTracker) App.instance.component.getAnalytics()).endSession();
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        timeView = view.findViewById(R.id.view_time);
        applyTextStyle(timeView);

        // The also-like header shares the title style but is forced to white text.
        TextView alsoBar = view.findViewById(R.id.tvAlsoBar);
        applyTextStyle(alsoBar);
        alsoBar.setTextColor(Color.WHITE);

        nextImage = view.findViewById(R.id.imageView1);
        nextImageLayout = view.findViewById(R.id.layout_next_image);
        nextTitle = view.findViewById(R.id.tvNameEpisode);
        if (altStyle)
        {
            nextTitle.setTypeface(altTitleStyle.typeface);
        }
        else
        {
            nextTitle.setTypeface(titleStyle.typeface);
        }
        // Text size follows titleStyle even when the italic style supplies the typeface.
        nextTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle.size);
        ViewUtils2.applyTextShadow(nextTitle);
        nextDescription = view.findViewById(R.id.tvDescriptionEpisode);
        if (altStyle)
        {
            nextDescription.setTypeface(altDescriptionStyle.typeface);
        }
        else
        {
            nextDescription.setTypeface(descriptionStyle.typeface);
        }
        nextDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, descriptionStyle.size);

        ViewUtils2.applyTextShadow(nextDescription);

        RecyclerView listView = view.findViewById(R.id.rvSuggested);
        // Horizontal, non-reversed list; setHasFixedSize matches the fixed height assigned below.
        listView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setItemAnimator(new e.y.b.k_2());
        listView.setHasFixedSize(true);
        listView.setDrawingCacheEnabled(true);
        adapter = new PosterAdapter(new ProductOfferListener(this));
        listView.setAdapter(adapter);
        // Writes the height computed in onCreate into the layout params that came from the
        // inflated layout.
        listView.getLayoutParams().height = suggestionHeight;
        applyTextStyle(view.findViewById(R.id.view_title));

        // Subclass views are bound after the common ones, so initViews may rely on the fields set
        // above.
        initViews(view);

        applyCornerStyle(view.findViewById(R.id.nextImViewContainer));
    }

    @Override
    public void bindPlaybackModel(AdPlayer player)
    {
        PausableAdPlayer adPlayer = (PausableAdPlayer) player;
        // Every player bound here must be a PausableAdPlayer, or the cast throws
        // ClassCastException.
        adPlayer.setListener(itemListener);
    }

    public void onRequestHome()
    {
        // The player is cleared first, then the parent SimplePlaybackFragment is refreshed; each
        // step is skipped when its value is null.
        t<PausableAdPlayer> player = getPlayerMaybe();
        Object playerValue = player.a;
        if (playerValue != null)
        {
            PausableAdClearConsumer.INSTANCE.accept(playerValue);
        }
        t<SimplePlaybackFragment> parent = parentFragment;
        Object parentValue = parent.a;
        if (parentValue != null)
        {
            FragmentRefreshConsumer.INSTANCE.accept(parentValue);
        }
    }

    public void applyTextStyle(TextView textView)
    {
        // Always the regular primary style, whatever altStyle says.
        textView.setTypeface(titleStyle.typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleStyle.size);
        ViewUtils2.applyTextShadow(textView);
    }

    public void setSuggestionsVisible(boolean visible)
    {
        ViewUtils2.setChildVisibility(getView(), R.id.rlAlsoLike,
                visible ? View.VISIBLE : View.GONE);
        ViewUtils2.setChildVisibility(getView(), R.id.detailsLayout,
                visible ? View.VISIBLE : View.GONE);
        ViewUtils2.setChildVisibility(getView(), R.id.btnHome,
                visible ? View.VISIBLE : View.GONE);

        // Visible suggestions let the next image wrap its content; hidden ones stretch it across
        // its parent. The params object is changed in place.
        if (nextImageLayout != null)
        {
            ViewGroup.LayoutParams layoutParams =
                    nextImageLayout.getLayoutParams();
            layoutParams.width = (int) (visible ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setTitleVisible(boolean visible)
    {
        // rlTitle and floatingTitleLayout are set to opposite states, so one shows while the other
        // is gone.
        ViewUtils2.setChildVisibility(getView(), R.id.rlTitle,
                visible ? View.VISIBLE : View.GONE);
        ViewUtils2.setChildVisibility(getView(), R.id.floatingTitleLayout,
                visible ? View.GONE : View.VISIBLE);
    }

    public void applyCornerStyle(RoundRectLayout child)
    {
        // The same 16:9 ratio used for the suggestion height in onCreate.
        child.setAspectRatio(1.7777778F);
        if (cornersEnabled)
        {
            child.setCornerRadius(cornerRadius);
        }
        // The inset needs the flag plus a non-zero colour and thickness; the thickness is doubled,
        // so 2 gives 4.
        if (insetEnabled && insetStart != 0 && insetSize != 0)
        {
            child.setInset(insetStart, insetSize * 2);
        }
    }

    private void updateNextContentInfo(Video nextContent)
    {
        Timber.d("next episode image: %s", new Object[]{nextContent.getThumbnailUrl()});
        String thumb = nextContent.getThumbnailUrl();
        // The widescreen thumbnail wins when non-empty, otherwise the regular one loads; the log
        // above shows the regular URL either way.
        thumb = TextUtils.isEmpty(nextContent.getWidescreenThumbnailUrl()) ?
                thumb : nextContent.getWidescreenThumbnailUrl();
        App.instance.component.imageLoader().load(
                thumb,
                nextImage);
        nextTitle.setText(nextContent.getName());
        nextDescription.setText(nextContent.getDescription2());
    }

    /**
     * This screen as the player's suggestion listener: the player hands it the next item and the
     * suggestions to show.
     */
    public static class SuggestionListener implements PausableAdPlayer.Listener
    {
        public final EpisodeDetailFragment owner;

        public SuggestionListener(EpisodeDetailFragment owner)
        {
            this.owner = owner;
        }

        public void onNextUpdated(Video nextContent, ContentItem[] suggestions)
        {
        }

        /**
         * Only forwards to onNextUpdated, which is empty in this class, so subclasses supply the
         * behaviour.
         */
        public void showSuggestions(Video nextContent, ContentItem[] suggestions)
        {
            onNextUpdated(nextContent, suggestions);
        }
    }
}
