/*
 * An ad screen that offers two image choices on top of the shared full-screen ad layout. It
 * inflates its own layout, styles three text labels with the font style it reads in onCreate, and
 * routes both choice images to its click handler. Pressing a choice logs it and passes the current
 * ad viewer to ModeZeroConsumer or ModeOneConsumer. Each refresh first runs the base refresh, then
 * gives the parent playback fragment to ThumbnailSizeAdjuster and the viewer to AuthorInfoBinder,
 * each only when it is present. Centre and Enter keys click whichever view has focus.
 */
package app.ads.overlay;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.playback.SimplePlaybackFragment;
import app.ads.player.AdViewer;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils2;
import app.image.ImageLoader;

import timber.log.Timber;

public class ChoiceAdsFragment extends FullScreenAdsFragment {

    public static final int S_FLAG = 0;

    public TextView rightText;
    public TextView leftText;
    public View titleLayout;
    public FontManager.TextStyle settingsHolder2;

    public ImageView choice1View;
    public ImageView choice2View;

    public TextView topText;

    public final ImageLoader adsProvider = App.instance.component.getImageLoader();

    public ChoiceAdsFragment() {

    }

    /**
     * Works like the base styleTextView but reads settingsHolder2, so fonts are applied only after
     * onCreate has set it; the shadow call is made even when the view or the style is null.
     */
    private void styleChoiceText(TextView textView) {
        if (textView != null && settingsHolder2 != null) {
            textView.setTypeface(settingsHolder2.typeface);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, settingsHolder2.size);
        }
        ViewUtils2.applyTextShadow(textView);
    }

    @Override
    public void refreshAdState() {
        super.refreshAdState();
        // The parent is read through field a, and ThumbnailSizeAdjuster is built on every refresh
        // but applied only when onAttach stored a parent.
        h.a.t<SimplePlaybackFragment> parent = parentOptional;
        ThumbnailSizeAdjuster sizeAdjuster = new ThumbnailSizeAdjuster(this);
        Object parentFragment = parent.a;
        if (parentFragment != null) {
            sizeAdjuster.accept(parentFragment);
        }
        // Author info is bound only when an ad viewer is currently available.
        h.a.t<AdViewer> playback = getPlaybackOptional();
        AuthorInfoBinder infoBinder = new AuthorInfoBinder(this);
        Object viewer = playback.a;
        if (viewer != null) {
            infoBinder.accept(viewer);
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first so learn-more, why-ads and done keep working; its switch
        // does nothing for the choice ids.
        super.onClick(view);
        switch (view.getId()) {
            // Choice 1 hands the viewer to ModeZeroConsumer; with no viewer bound the press is
            // only logged.
            case R.id.button_choice1: {
                Timber.d("choice 1 pressed", new Object[0]);
                h.a.t<AdViewer> playback = getPlaybackOptional();
                ModeZeroConsumer modeConsumer = ModeZeroConsumer.INSTANCE;
                Object viewer = playback.a;
                if (viewer != null) {
                    modeConsumer.accept(viewer);
                }
                break;
            }
            // Choice 2 does the same through ModeOneConsumer.
            case R.id.button_choice2: {
                Timber.d("choice 2 pressed", new Object[0]);
                h.a.t<AdViewer> playback = getPlaybackOptional();
                ModeOneConsumer modeConsumer = ModeOneConsumer.INSTANCE;
                Object viewer = playback.a;
                if (viewer != null) {
                    modeConsumer.accept(viewer);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before the view exists, so onViewCreated can style the choice labels with it.
        settingsHolder2 = App.instance.component.getFontManager().getTextStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must still contain every id the base onViewCreated looks up, because
        // super.onViewCreated runs first and dereferences the buttons, loading ring and shadow
        // layout at once.
        return inflater.inflate(R.layout.fragment_ads_opt, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = view.findViewById(R.id.rlTitle);


        // Each choice image clicks into onClick here and gets a ripple.
        choice1View = (ImageView) view.findViewById(R.id.button_choice1);
        choice1View.setOnClickListener(this);
        ViewUtils2.applyRipple(choice1View);

        choice2View = (ImageView) view.findViewById(R.id.button_choice2);
        choice2View.setOnClickListener(this);
        ViewUtils2.applyRipple(choice2View);

        leftText = (TextView) view.findViewById(R.id.choice_left_text);
        rightText = (TextView) view.findViewById(R.id.choice_right_text);
        styleChoiceText(leftText);
        styleChoiceText(rightText);
        topText = (TextView) view.findViewById(R.id.choice_top_text);
        styleChoiceText(topText);
        // Thumbnails are sized once at view creation too, since refreshAdState only runs when
        // content or fallback is shown.
        h.a.t<SimplePlaybackFragment> parent = parentOptional;
        ThumbnailSizeAdjuster sizeAdjuster = new ThumbnailSizeAdjuster(this);
        Object parentFragment = parent.a;
        if (parentFragment != null) {
            sizeAdjuster.accept(parentFragment);
        }

    }

    @Override
    public boolean handleSelect() {
        if (getActivity() != null) {
            View focusedView = getActivity().getCurrentFocus();
            if (focusedView != null) {
                focusedView.performClick();
                return true;
            }
        }
        return false;
    }

    @Override
    public void showContent() {
        // Refreshes, then hides the shadow overlay that covered the screen while loading.
        refreshAdState();
        setShadowVisible(false);
    }

    @Override
    public void showFallback() {
        // Skipped while the fragment has no view, since the refresh writes to the view fields.
        if (getView() != null) {
            refreshAdState();
        }
    }

}
