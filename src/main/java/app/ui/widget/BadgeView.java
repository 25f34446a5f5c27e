/*
 * Builds a horizontal toolbar button in code and gives each of its layers its own setter. The
 * constructor nests the views in a fixed order. A left frame stacks the rounded border (icon, with
 * the mask above it), the centred icon text, the indicator and the top-end notification pill, and
 * the label sits to its right. Each setter shows its layer when there is something to draw and
 * sets it GONE otherwise, so setters can be called in any order and again when the button is
 * rebound. resolveValue is shared by the notification and icon text to turn a tracked value into
 * text.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;

import app.config.EmptyModel;
import app.config.ImageFrame;
import app.config.MaskStyle;
import app.config.NotificationStyle;
import app.config.TrackedValue;
import app.model.Post;
import app.model.gamification.Progress;
import app.subscription.UserSessionHolder;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

/**
 * A toolbar button of a section: an icon in a rounded frame (which can carry a border), with an
 * optional label beside it, a small indicator image, a notification dot, a text over the icon and
 * a progress mask. Icons are drawable names or image URLs.
 */
public class BadgeView extends LinearLayout {

    public final RoundRectLayout border;
    public final ImageView iconView;
    public final ImageView indicatorView;
    public final ImageView maskView;
    public final TextView iconTextView;
    public final TextView notificationView;
    public final TextView label;
    public int borderColor;
    public float borderWidth;

    public BadgeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Clipping is off so the indicator, which can have a negative left margin, and the
        // notification pill can draw past the button's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        FrameLayout iconFrame = new FrameLayout(context);
        iconFrame.setClipChildren(false);
        // The frame wraps its width but fills the button's height, so the icon's size follows the
        // height given to the whole badge.
        addView(iconFrame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        border = new RoundRectLayout(context);
        iconFrame.addView(border, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setAdjustViewBounds(true);
        border.addView(iconView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The mask is added after the icon inside the border, so it draws over the icon and is
        // clipped to the same rounded shape.
        maskView = new ImageView(context);
        maskView.setVisibility(GONE);
        border.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        iconTextView = new TextView(context);
        iconTextView.setGravity(Gravity.CENTER);
        iconTextView.setVisibility(GONE);
        iconFrame.addView(iconTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // With no gravity the indicator sits at the frame's top-left, and setIndicator positions
        // it from there with margins.
        indicatorView = new ImageView(context);
        indicatorView.setVisibility(GONE);
        iconFrame.addView(indicatorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        notificationView = new TextView(context);
        notificationView.setGravity(Gravity.CENTER);
        notificationView.setVisibility(GONE);
        // The pill is fixed at 16dp tall. This matches the 8dp corner radius and 16dp minimum
        // width set in setNotification, so a single digit shows as a circle.
        int dot = ViewUtils.dpToPx(16);
        iconFrame.addView(notificationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dot, Gravity.TOP | Gravity.END));

        label = new TextView(context);
        label.setVisibility(GONE);
        label.setSingleLine(true);
        // The label stays GONE here and takes the full height; the badge's vertical centering
        // keeps it level with the icon.
        addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The ripple is applied to the whole badge, so a touch anywhere on the icon or the label
        // gives feedback.
        ViewUtils2.applyRipple(this);
    }

    /**
     * Shows the icon: a drawable of that name or, for a URL, the image loaded from it. An empty
     * icon leaves only the label.
     */
    public void setIcon(String icon) {
        // Hiding the border hides the icon and the mask together, because both are children of it.
        if (TextUtils.isEmpty(icon)) {
            iconView.setImageDrawable(null);
            border.setVisibility(GONE);
            return;
        }
        border.setVisibility(VISIBLE);
        // An id of 0 means the name matched no drawable, and only then is the string tried as a
        // URL.
        int resource = ViewUtils.getDrawableId(getContext(), icon);
        if (resource != 0) {
            iconView.setImageResource(resource);
        } else if (icon.startsWith("http")) {
            App.instance.component.imageLoader().loadPlain(icon, iconView);
        }
    }

    /**
     * Loads the image from the URL into the view, showing the placeholder drawable until it
     * arrives (and if it fails).
     */
    public void loadImage(ImageView into, String url, int placeholder) {
        // The frame is shown first because setIcon with an empty icon may have set it GONE, which
        // would hide the placeholder.
        border.setVisibility(VISIBLE);
        App.instance.component.imageLoader().loadPlaceholder(url, into, placeholder);
    }

    /** Tints the icon; 0 leaves it untinted. */
    public void setIconColorFilter(int color) {
        if (color != 0) {
            iconView.setColorFilter(color);
        } else {
            iconView.clearColorFilter();
        }
    }

    /**
     * Shows the indicator image at the frame's place over the icon: x and y are its offset and
     * width and height its size, in dp; a missing size gives a third of the button.
     */
    public void setIndicator(ImageFrame frame, int buttonSize, int buttonMargin) {
        // Only drawable names work here; a name that matches nothing hides the indicator.
        int resource = ViewUtils.getDrawableId(getContext(), frame.getIcon());
        if (resource == 0) {
            indicatorView.setVisibility(GONE);
            return;
        }
        indicatorView.setImageResource(resource);
        // buttonSize and buttonMargin are used as pixels, unlike the frame's values, which go
        // through dpToPx. For example, a 96px button with no width or height in the frame gives a
        // 32px square; a button size of 0 or less falls back to 12dp.
        int fallback = buttonSize > 0 ? buttonSize / 3 : ViewUtils.dpToPx(12);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        params.width = frame.getWidth() != null ? ViewUtils.dpToPx(frame.getWidth()) : fallback;
        params.height = frame.getHeight() != null ? ViewUtils.dpToPx(frame.getHeight()) : fallback;
        // The button margin is subtracted so x is measured from the button's outer edge. For
        // example, x = 10dp is 30px at 3x density, and with a 12px margin the left margin is 18px.
        params.leftMargin = (frame.getX() != null ? ViewUtils.dpToPx(frame.getX()) : 0) - buttonMargin;
        params.topMargin = frame.getY() != null ? ViewUtils.dpToPx(frame.getY()) : 0;
        indicatorView.setLayoutParams(params);
        indicatorView.setVisibility(VISIBLE);
    }

    /**
     * Shows the notification dot in its background color, with the tracked value as its text;
     * a notification with no value to show keeps the dot hidden.
     */
    public void setNotification(NotificationStyle notification) {
        String value = resolveValue(notification);
        // A count of "0" is treated like no value, so the pill only shows for something like "3".
        if (TextUtils.isEmpty(value) || "0".equals(value)) {
            notificationView.setVisibility(GONE);
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // With a 16dp height, an 8dp radius makes the ends fully round; longer text such as "12"
        // stretches it into a pill.
        background.setCornerRadius(ViewUtils.dpToPx(8));
        background.setColor(notification.getBackgroundColorValue());
        notificationView.setBackground(background);
        notificationView.setTextColor(notification.getColorValue());
        // The one-argument setTextSize takes scaled pixels, so this is 10sp.
        notificationView.setTextSize(10);
        int padding = ViewUtils.dpToPx(4);
        notificationView.setPadding(padding, 0, padding, 0);
        notificationView.setMinWidth(ViewUtils.dpToPx(16));
        notificationView.setText(value);
        notificationView.setVisibility(VISIBLE);
    }

    /** Shows the tracked value (for example the user's level) over the icon. */
    public void setIconText(EmptyModel text) {
        String value = resolveValue(text);
        iconTextView.setText(value);
        iconTextView.setTextColor(text.getColorValue());
        // The text is set before the visibility check, so a later non-empty value only needs the
        // view to be shown again.
        iconTextView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    /** Lays the mask drawable over the icon. */
    public void setProgressMask(MaskStyle progress) {
        int resource = ViewUtils.getDrawableId(getContext(), progress.getMask());
        if (resource == 0) {
            maskView.setVisibility(GONE);
            return;
        }
        maskView.setImageResource(resource);
        // The mask drawable is tinted with the style's colour, so one grey-scale drawable can
        // serve different colours.
        maskView.setColorFilter(progress.getColorValue());
        maskView.setVisibility(VISIBLE);
    }

    /**
     * The text a tracked value stands for: the signed-in user's level or points when it tracks
     * them, else its own value.
     */
    public static String resolveValue(TrackedValue tracked) {
        // When both flags are set, the level wins because it is checked first.
        if (tracked.isCurrentUserLevel() || tracked.isCurrentUserPoints()) {
            Post user = (Post) UserSessionHolder.INSTANCE.getUserOptional().a;
            Progress progress = user == null ? null : (Progress) user.getGamificationObservable().a;
            // A missing user or missing progress gives null, which setNotification and setIconText
            // both treat as nothing to show.
            if (progress == null) {
                return null;
            }
            if (tracked.isCurrentUserLevel()) {
                // A progress with no level also gives null rather than failing.
                return progress.getLevel() != null ? progress.getLevel().getValue() : null;
            }
            return progress.getPoints();
        }
        return tracked.getValue();
    }
}
