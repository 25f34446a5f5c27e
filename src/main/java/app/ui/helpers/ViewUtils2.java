/*
 * Static helpers for views and for outside apps. They size things from the system display metrics,
 * set margins, padding and visibility, add focus and ripple effects, and build intents that open
 * apps, links, email, SMS and share sheets. Sizes shrink on large screens, as reported by the
 * screen info in the app component. Most helpers do nothing for a null view, and the margin
 * setters do nothing unless the layout params already carry margins, which prepareLayoutParams can
 * arrange first. Each intent helper that starts an activity adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity, because starting an activity from any other context requires a new
 * task.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.subscription.SubscriptionPolicy;
import app.core.RemoteConfigManager;
import app.config.Section2;
import app.config.ThemeStyle;
import app.core.ratio.ThumbnailFormat;
import app.model.ContentItem;
import app.model.Video;

import timber.log.Timber;

public class ViewUtils2 {

    /**
     * This applies only from API 23, where View.setForeground exists; on older versions, or for a
     * null view, nothing happens. The ripple colour is white with alpha 0x66 (102 of 255).
     */
    public static void applyRipple(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && view != null) {
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(0x66FFFFFF), null, null));
        }
    }

    /**
     * Takes the shorter display side in pixels, and on large screens 70% of it: a 1080 by 1920
     * display gives 1080, or 756 when large.
     */
    public static int getContentSize() {
        int dimension = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        return App.instance.component.screenInfo().isLargeScreen() ? (int) (dimension * 0.7f) : dimension;
    }

    /**
     * Display width in pixels, cut to 40% on large screens, so 1920 gives 768.
     */
    public static int getScaledScreenWidth() {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return App.instance.component.screenInfo().isLargeScreen() ? (int) (width * 0.4f) : width;
    }

    /**
     * A null section gives 0 by 0. The height, and with it the width, stays 0 unless the items
     * style is "rows", the check on the found video passes, and the subscription policy matches
     * the section.
     */
    public static LayoutSize computeLayoutSize(Section2 section, h.a.t<ThemeStyle> themeMaybe) {
        if (section == null) {
            return new LayoutSize(0, 0);
        }

        int height = 0;

        boolean mustSupport = SubscriptionPolicy.INSTANCE.isMatchingItem(section.getSection());

        h.a.t<Video> sectionMaybe = RemoteConfigManager.findVideoForSection(section);
        float aspectRatio = sectionMaybe.f(ContentItem::getThumbnailFormatCache).f(ThumbnailFormat::getAspectRatio).j(1.7777778F);
        String style = section.getItemsStyle();
        if ("rows".equals(style) && sectionMaybe.e() && mustSupport) {
            float heightFactor = themeMaybe.f(ThemeStyle::getLandscapeHeaderHeightFactor).j(0.4F);
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            // On large screens, the height is the theme's factor (0.4 is the fallback given) times
            // the screen height less the nav background height: 1080 high with 80 of nav at 0.4
            // gives 400.
            if (App.instance.component.screenInfo().isLargeScreen()) {
                int navHeight = themeMaybe.f(ThemeStyle::resolveNavBackgroundHeight).j(0);
                screenHeight -= navHeight;
                height = (int) (screenHeight * heightFactor);
            } else {
                // Otherwise the height fits the full screen width at the aspect ratio (1.7777778,
                // or 16:9, is the fallback given): 1080 wide gives 607.
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                height = (int) (width / aspectRatio);
            }
        }
        // The width is derived from the already truncated height, so it can fall a pixel short:
        // 607 times 1.7777778 gives 1079, and a height of 400 gives 711.
        final int width = (int) (height * aspectRatio);
        return new LayoutSize(width, height);
    }

    /**
     * Starts the package's own launch intent when one exists. Otherwise it tries a market: URI and
     * then the store web page, each only if some activity can handle it. It returns false,
     * starting nothing, when neither can be handled.
     */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean result = true;

        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));

            // An empty activity list means nothing handles the market: URI, so the intent data is
            // swapped for the web address and checked again.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                    result = false;
                }
            }

        }

        if (result) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }

        return result;

    }

    /**
     * Opens the URL through a chooser with an empty title so the user picks the handling app; a
     * null context is logged and the call returns.
     */
    public static void openUrl(Context context, String url) {
        if (context == null) {
            Timber.e("context is null", new Object[0]);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, "");

        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(chooser);
    }

    public static void setScale(View view, float scale) {
        if (view != null) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI offers only email clients, with the subject and body
     * prefilled and no recipient; a null context is logged and the call returns.
     */
    public static void sendEmail(Context context, String title, String text) {
        if (context == null) {
            Timber.w("Can't open email client because context is null", new Object[0]);
            return;
        }

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(emailIntent, context.getString(R.string.email_chooser_title));

        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(chooser);
    }

    /**
     * Follows the same pattern for SMS: an smsto: URI with no number, and the text placed under
     * the sms_body extra key.
     */
    public static void sendSms(Context context, String text) {
        if (context == null) {
            Timber.w("Can't open sms client because context is null", new Object[0]);
            return;
        }

        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:"));

        smsIntent.putExtra("sms_body", text);
        Intent chooser = Intent.createChooser(smsIntent, context.getString(R.string.sms_chooser_title));

        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(chooser);
    }

    /**
     * Finds the child by id under the parent; a null parent or a missing child is skipped
     * silently.
     */
    public static void setChildBackgroundColor(View parent, int childId, int color) {
        if (parent != null) {
            View toolbar = parent.findViewById(childId);
            if (toolbar != null) {
                toolbar.setBackgroundColor(color);
            }
        }
    }

    /**
     * Sets a shadow with a 1 px radius, offset 2 px right and 2 px down, in opaque black.
     */
    public static void applyTextShadow(TextView textView) {
        if (textView != null) {
            textView.setShadowLayer(1, 2, 2, 0xFF000000);
        }
    }

    /**
     * Changes only the bottom margin and reapplies the params so the change is laid out; views
     * whose params lack margins are left alone.
     */
    public static void setBottomMargin(View view, int bottom) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.bottomMargin = bottom;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * The start margin is the left or right side depending on layout direction.
     */
    public static void setStartMargin(View view, int start) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.setMarginStart(start);
            }
        }
    }

    public static void setTopMargin(View view, int top) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.topMargin = top;
                view.setLayoutParams(lp);
            }
        }
    }

    public static void setAllMargins(View view, int margin) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.setMargins(margin, margin, margin, margin);
            }
        }
    }

    /**
     * Left, top, right and bottom are absolute sides, not start and end.
     */
    public static void setMarginsRect(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.setMargins(left, top, right, bottom);
            }
        }
    }

    /**
     * Left and right get the same value, and top and bottom keep theirs.
     */
    public static void setHorizontalMargins(View view, int horizontalMargin) {
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.leftMargin = horizontalMargin;
                lp.rightMargin = horizontalMargin;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * The visibility argument takes View.VISIBLE, INVISIBLE or GONE; a lookup that finds nothing
     * is ignored.
     */
    public static void setChildVisibility(View parent, int childId, int visibility) {
        if (parent != null) {
            View child = parent.findViewById(childId);
            if (child != null) {
                child.setVisibility(visibility);
            }
        }
    }

    public static void shareText(Context context, String text) {
        if (context == null) {
            Timber.w("Can't share because context is null", new Object[0]);
            return;
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("*/*");

        Intent chooser = Intent.createChooser(sendIntent, context.getString(R.string.share_chooser_title));

        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(chooser);
    }

    /**
     * Makes the view a click and focus target (so remote keys reach it on TV) with the ripple.
     */
    public static void prepareClickable(View view) {
        // The view must not be null, because it is used here before any check.
        view.setClickable(true);
        view.setFocusable(true);
        applyRipple(view);
    }

    /**
     * Replaces only the bottom padding and reads the other three sides from the view.
     */
    public static void setBottomPadding(View view, int bottom) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Makes the view a focus target that grows by a tenth while it has focus, so a remote's
     * selection is visible on TV; any focus listener set before is still called.
     */
    public static void applyFocusEffect(final View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        // The existing listener is captured before it is replaced so it keeps being called.
        // Calling this twice on one view wraps the first wrapper, and both run their animation.
        final View.OnFocusChangeListener previous = view.getOnFocusChangeListener();
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus scales the view to 1.1 over 150 ms, and losing focus scales it back to
                // 1.0; the animation starts before the earlier listener runs.
                float scale = hasFocus ? 1.1f : 1.0f;
                v.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
                if (previous != null) {
                    previous.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    /**
     * Another name for applyFocusEffect.
     */
    public static void addFocusHighlight(View view) {
        applyFocusEffect(view);
    }

    /**
     * A button look for icon and check buttons: clickable, the ripple and the focus effect.
     */
    public static void applyButtonStyle(View view) {
        if (view == null) {
            return;
        }
        // The null check above is needed because prepareClickable has none. Clickability and the
        // ripple are set first, then the focus listener.
        prepareClickable(view);
        applyFocusEffect(view);
    }

    /**
     * Raw display width in pixels, without the large-screen scaling that getScaledScreenWidth
     * applies.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets a uniform margin on all four sides through setMargins, which also reapplies the params.
     */
    public static void setMargin(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    /**
     * Alias of setMargin.
     */
    public static void applyMargin(View view, int margin) {
        setMargin(view, margin);
    }

    /**
     * Sets the four margins and lays the view out again; nothing for params without margins.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Sets uniform padding on all four sides; setPadding ignores a null view.
     */
    public static void applyPadding(View view, int padding) {
        setPadding(view, padding, padding, padding, padding);
    }

    /**
     * The height is in pixels or a LayoutParams constant such as MATCH_PARENT; views without
     * params are skipped.
     */
    public static void setHeight(View view, int height) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Gives the view margin-capable layout params (keeping its width and height), so the margin
     * setters take effect on it.
     */
    public static void prepareLayoutParams(View view) {
        if (view == null) {
            return;
        }
        // With no params, the view gets WRAP_CONTENT on both axes. Other non-margin params are
        // copied through the MarginLayoutParams copy constructor, which keeps the width and height
        // and starts every margin at 0.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(lp));
        }
    }

    /**
     * Shares the text through Facebook Messenger when it is installed, else through the share
     * chooser.
     */
    public static void shareMessage(Context context, String text) {
        if (context == null) {
            Timber.w("Can't share because context is null", new Object[0]);
            return;
        }
        // Builds a plain-text send intent pinned to one package, so it goes straight to that app
        // with no chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage("com.facebook.orca");
        // An empty result means no activity in that package takes the intent, so the general share
        // chooser is used and this method stops here.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            shareText(context, text);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
