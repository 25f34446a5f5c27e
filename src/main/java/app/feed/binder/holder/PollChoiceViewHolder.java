/*
 * Row holder for one poll choice, built on the item holder with the poll-choice layout forced. The
 * constructor finds the overlay views, styles the text and bottom gradient, and sets the default
 * highlight color. bind then draws the row by poll mode. In "choices" mode, a selected row gets a
 * pop-in state image, a border highlight and a pulse. In "results" mode, the row shows an animated
 * percentage and a colored bar rising from the bottom. Both paths end by fading a dimmed title
 * back to full opacity, with TitleFadeListener setting alpha to 1.
 */
package app.feed.binder.holder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core.helpers.VideoPreparedListener;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.ui.helpers.FontManager;
import app.model.ContentItem;
import video.cue.PollChoice;
import app.config.ThemeStyle;
import app.config.UiHelper;

public class PollChoiceViewHolder extends ItemViewHolder {
    public TextView titleView;
    public TextView highlightView;
    public int highlightColor;
    public ImageView stateImage;
    public TextView percentView;
    public View percentOverlayView;
    public FontManager.TextStyle textStyle =
        App.instance.services.getStyles().getHighlightStyle();

    @Override
    public void applyLayout() {
        super.applyLayout();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the content group sizes itself to its
        // children in both directions.
        contentGroup.getLayoutParams().width = -2;
        contentGroup.getLayoutParams().height = -2;
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);
        PollChoice _item = (PollChoice) item;
        titleView.setText(_item.getName());
        highlightView.setText(_item.getHighlightedText());
        // A null mode would throw NullPointerException in the string switch. Any mode other than
        // the two cases below goes straight to the title fade.
        String mode = _item.getPollMode();
        switch (mode) {
            case "choices":
                // The image is hidden first and shown again only for a selected row, so an
                // unselected row never keeps it.
                stateImage.setVisibility(View.GONE);
                if (itemView.isSelected()) {
                    // The image starts at double size, then after 100 ms shrinks to normal size
                    // over 200 ms.
                    stateImage.setScaleX(2f);
                    stateImage.setScaleY(2f);
                    stateImage.setVisibility(View.VISIBLE);
                    stateImage.animate().scaleX(1f).scaleY(1f).
                        setStartDelay(100).
                        setInterpolator(new e.p.a.a.b()).
                        setDuration(200).start();
                    applyHighlight(true, highlightColor);
                    UiHelper.pulseView(itemView);

                } else {
                    // Passing false sets the border width to 0, which removes any border.
                    applyHighlight(false, highlightColor);
                }
                break;
            case "results":
                {
                    if (!TextUtils.isEmpty(_item.getHighlightedText())) {
                        // The secondary color comes from the settings when they are present, or 0
                        // (fully transparent) when they are not. It overwrites highlightColor, so
                        // the overlay below and later binds of this holder use it.
                        highlightColor = (Integer) settingsSource.map(
                            ThemeStyle::resolveAppSecondaryColor
                        ).orElse(0);
                        applyHighlight(true, highlightColor);
                        highlightView.setBackgroundColor(highlightColor);
                        highlightView.setVisibility(View.VISIBLE);
                    }
                    percentView.setVisibility(View.VISIBLE);
                    // Worked example: count 30 of total 120 gives 0.25, and the counter animates
                    // from 0 to 25. Float division by a zero total gives NaN or infinity and does
                    // not throw.
                    float percent = ((float) _item.getCount()) / ((float) _item.getTotal());
                    ValueAnimator animator = ValueAnimator.ofInt(0, (int) (100.0F * percent));
                    animator.setDuration(1000);
                    animator.setInterpolator(new e.p.a.a.c());
                    animator.addUpdateListener(new VideoPreparedListener(
                        percentView
                    ));
                    animator.start();
                    percentOverlayView.setVisibility(View.VISIBLE);
                    percentOverlayView.setBackgroundColor(
                        ViewUtils.withAlpha(
                            highlightColor, 0.7f
                        )
                    );
                    // The bar starts at a y equal to the row height, at its bottom edge, and then
                    // slides up.
                    percentOverlayView.setY(itemView.getLayoutParams().height);
                    // Target y = height − percent × height − 2 × basePadding. For example, height
                    // 400, percent 0.25 and basePadding 8 give 400 − 100 − 16 = 284.
                    percentOverlayView.animate().y(
                        ((float) itemView.getLayoutParams().height) -
                            percent * ((float) itemView.getLayoutParams().height) -
                            basePadding * 2
                    ).
                        setInterpolator(new e.p.a.a.c()).
                        setDuration(1000).start();
                    break;
                }
        }
        // Only a dimmed title is animated; at full alpha the fade setup is skipped.
        if (titleView.getAlpha() != 1f) {
            // Fade the title back in after a short delay
            e.i.m.z fade = e.i.m.x.b(titleView);
            fade.a(1f);
            // Each step reads the target view again and skips the step when that view is null.
            View delayedView = fade.a.get();
            if (delayedView != null) {
                delayedView.animate().setStartDelay(250);
            }
            fade.c(250);
            TitleFadeListener listener = new TitleFadeListener(this);
            View listenedView = fade.a.get();
            if (listenedView != null) {
                fade.e(listenedView, listener);
            }
            View startedView = fade.a.get();
            if (startedView != null) {
                startedView.animate().start();
            }
        }
    }

    /**
     * Sets a border in the given color, 7 dp wide when enabled and 0 when not. This happens only
     * when the row view is a RoundRectLayout; any other view is left unchanged.
     */
    public final void applyHighlight(boolean enabled, int color) {
        if (itemView instanceof RoundRectLayout) {
            ((RoundRectLayout) itemView).setBorder(
                color,
                enabled ? ViewUtils.dpToPx(7f) : 0
            );
        }
    }

    public PollChoiceViewHolder(ItemViewHolder.ItemOptions options) {
        super(withPollLayout(options));
        applyLayout();
        titleView = (TextView) itemView.findViewById(R.id.titleOverlay);
        highlightView = (TextView) itemView.findViewById(R.id.highlightOverlay);
        percentView = (TextView) itemView.findViewById(R.id.percentView);
        stateImage = (ImageView) itemView.findViewById(R.id.stateOverlayImage);
        percentOverlayView = itemView.findViewById(R.id.percentOverlay);
        View bottomGradient = itemView.findViewById(R.id.bottomGradient);
        bottomGradient.setVisibility(View.VISIBLE);
        // Five-stop gradient that stays transparent for two stops, then darkens to opaque black.
        // Color.BLACK & 0x99FFFFFF keeps black RGB with alpha byte 0x99, about 60% opaque.
        bottomGradient.setBackground(
            UiHelper.createGradientDrawable(
                new int[] {
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    0x19000000,
                    Color.BLACK & 0x99FFFFFF,
                    Color.BLACK
                },
                false
            )
        );
        ViewUtils.applyTextStyle(titleView,
            styleSheet.getAppBannerFont(), posterWidth);
        ViewUtils.applyTextStyle(highlightView,
            textStyle, posterWidth);
        percentView.setTypeface(textStyle.typeface);
        // The percentage uses the highlight style's typeface at twice its size, in sp.
        percentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.size * 2);
        percentView.setTextColor(posterWidth);
        // This is the default highlight until a "results" bind with highlighted text replaces it.
        highlightColor = headingColor;
        titleView.setVisibility(View.VISIBLE);
        ViewUtils2.setAllMargins(titleView, basePadding);
        Drawable selectedImage = ViewUtils.getDrawableByName(
            itemView.getContext(),
            "gamification_banner_option"
        );
        // If no drawable has that name, the image view keeps whatever the layout gave it.
        if (selectedImage != null) stateImage.setImageDrawable(selectedImage);
    }

    // The layout type has to be set before the base constructor reads the options
    private static ItemViewHolder.ItemOptions withPollLayout(ItemViewHolder.ItemOptions options) {
        options.layout = ItemViewHolder.ItemLayout.POLL_CHOICE;
        return options;
    }
}
