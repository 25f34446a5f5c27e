/*
 * Collects static helpers shared across screens: styled text built from HTML or from inline
 * brace-delimited JSON parts, alert, option and bottom-sheet dialogs, toasts and a snackbar,
 * drawables and small animations, and request-parameter rewriting. Styled text runs through
 * createStyledText, which tries parseHtmlBody first and falls back to the brace parser. Dialog
 * helpers mostly return early on a null or finishing activity, then build, set non-cancelable and
 * show. Request helpers swap placeholder values in parameter maps and sign getmedia URLs by
 * merging query, auth, timestamp and timezone values into a sorted map before rewriting the query.
 * Many helpers read App.instance.component and RemoteConfigManager, so the application must be set
 * up before they run.
 */
package app.config;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.prinorix.app.App;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.starmedia.lava.R;

import app.helpers.AnimationEndListener;
import app.helpers.AuthParamsMapper;
import app.helpers.BuilderApplier;
import app.ui.helpers.CancelOnClickListener;
import app.ui.helpers.ChainedCancelListener;
import app.ui.helpers.ChainedDismissListener;
import app.helpers.ColorFormatter;
import app.ui.helpers.ComponentHandler;
import app.helpers.CopyLinkClickListener;
import app.helpers.DeleteClickListener;
import app.ui.helpers.DismissCancelListener;
import app.helpers.EntryEncoder;
import app.ui.helpers.FontManager;
import app.ui.helpers.KeyedValue;
import app.helpers.LanguageMapTypeToken;
import app.ui.helpers.LinkHandler;
import app.helpers.LinkStyleSpan;
import app.helpers.LoginCancelListener;
import app.helpers.NullValueFilter;
import app.helpers.OkClickListener;
import app.helpers.OptionSelectListener;
import app.helpers.ParamMerger;
import app.helpers.ParamSanitizer;
import app.helpers.QueryParamMapper;
import app.helpers.QueryParamWriter;
import app.ui.helpers.RePostClickListener;
import app.helpers.ReportClickListener;
import app.ui.helpers.ResultCallback;
import app.helpers.RippleHelper;
import app.helpers.SettingsActionListener;
import app.ui.helpers.ShareByEmailClickListener;
import app.helpers.ShareByMessageClickListener;
import app.helpers.ShareByOtherClickListener;
import app.helpers.ShowOkListener;
import app.ui.helpers.StyledTypefaceSpan;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.VisibilityConsumer;
import app.ui.gesture.ShareHelper;
import app.message.popup.AdsEventSource;
import app.ui.popup.LeaveAppCancelListener;
import app.ui.popup.LeaveAppContinueListener;
import app.ui.popup.PopupOkListener;
import app.model.ContentItem;
import app.model.ContentMetadata;
import app.model.ContentType;
import app.model.NamedItem;
import app.model.OriginCountry;
import app.model.Person;
import app.model.Video;
import feed.item.CategoryItem;
import feed.item.CommentItem;
import feed.item.PostItem;
import app.core.RemoteConfigManager;
import app.core.ratio.CustomFormat;
import app.core.ratio.PosterFormat;
import app.core.ratio.SquareFormat;
import app.core.ratio.StandardFormat;
import app.core.ratio.ThumbnailFormat;
import app.core.ratio.WidescreenFormat;
import app.subscription.UserSessionHolder;
import app.api.gson.FieldNameInterceptor;
import app.api.request.EntryValueReplacer;
import app.api.request.RequestParams;
import app.core2.AdConfig;
import app.util.json.JsonBuilder;

import f.j.b.f.h.d_2;
import f.s.a.a.i_2;

import h.a.j0.g_2;
import h.a.k0.c2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

public class UiHelper {

  /**
   * Asset read and parsed again on every languageName call; it must hold a JSON object keyed by
   * two-letter code whose values are maps with a "name" entry.
   */
  private static final String LANGUAGE_MAP_JSON = "language_map.json";

  /**
   * body tag support
   */
  public static Spanned createStyledText(String text, float size, int color, boolean nav, LinkHandler linkHandler) {
    // Result comes from parseHtmlBody when the text has a body tag, otherwise from replacing each
    // {...} part with its text field and styling it. For "Watch {"text":"now","link":"x"} here"
    // the buffer gets "Watch now", the link and typeface spans cover the last three characters, a
    // space follows, and the tail " here" is appended last.
    Timber.d("spannable: %s", text);
    // Reused for every match and cleared at the top of the loop, so each pass holds only the text
    // since the previous match plus the replacement.
    StringBuffer stringBuffer = new StringBuffer();
    SpannableStringBuilder sb = new SpannableStringBuilder();

    final FontManager.TextStyle textStyle = App.instance.component.getFontManager().getSecondaryStyle();
    final float defaultFontSize = textStyle.size;

    // parse only body for valid html
    Spanned parsedSpan = parseHtmlBody(text, size, nav ? App.instance.component.getFontManager().getNavTitleStyle().size : defaultFontSize);
    if (parsedSpan != null) {
      return parsedSpan;
    }

    // The lazy .*? makes "{a} x {b}" two matches instead of one spanning both; dot does not match
    // a newline, which is why newlines are turned into <br/> first.
    String regex = "\\{.*?\\}";
    Pattern pattern = Pattern.compile(regex);
    // HTML treats raw newlines as plain whitespace, so they become <br/> to survive Html.fromHtml
    // as line breaks.
    Matcher matcher = pattern.matcher(text.replaceAll("\n", "<br/>"));

    while (matcher.find()) {
      stringBuffer.setLength(0);
      String phrase = matcher.group();
      JsonBuilder part = new JsonBuilder(phrase);
      String linkText = part.get("text");
      String link = part.get("link");
      String subtitle = part.get("style");
      String contentWeight = part.get("weight");
      String partFontSize = part.get("size");

      // With display set to date, linkText holds epoch seconds: "60" becomes 60000 ms before
      // ViewUtils.formatDate. The empty check comes first because TextUtils.isDigitsOnly returns
      // true for an empty string; more digits than a long holds make parseLong throw.
      if ("date".equals(part.get("display")) && !TextUtils.isEmpty(linkText) && TextUtils.isDigitsOnly(linkText)) {
        long millis = TimeUnit.SECONDS.toMillis(Long.parseLong(linkText));
        linkText = ViewUtils.formatDate(millis);
      }

      // The replacement text is quoted, so '$' and '\' in linkText are taken literally.
      matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(linkText));
      sb.append(Html.fromHtml(stringBuffer.toString()));
      // The span start is counted back from the end by linkText's length, so it relies on
      // Html.fromHtml keeping the replaced text the same length.
      final int spanLowerBound = sb.length() - linkText.length();

      // Every part gets a LinkStyleSpan, carrying the link, handler, style, color, the part's own
      // size and the overall size factor.
      sb.setSpan(new LinkStyleSpan(link, linkHandler, subtitle, color, partFontSize, size), spanLowerBound, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      if ("subtitle".equals(subtitle)) {
        FontManager.TextStyle font = App.instance.component.getFontManager().getErrorStyle();
        sb.setSpan(new StyledTypefaceSpan(font), spanLowerBound, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        FontManager.TextStyle regularTypefaceSpan = App.instance.component.getFontManager().getPrimaryStyle();
        FontManager.TextStyle italicTypefaceSpan = App.instance.component.getFontManager().getPrimaryItalicStyle();
        FontManager.TextStyle defaultTypefaceSpan = App.instance.component.getFontManager().getSecondaryStyle();
        // Empty or "bold" weight maps to the primary style, "italic" to the primary italic style,
        // and any other value, such as "light", to the secondary style.
        FontManager.TextStyle weight =
            TextUtils.isEmpty(contentWeight) || "bold".equals(contentWeight) ? regularTypefaceSpan : ("italic".equals(contentWeight) ? italicTypefaceSpan : defaultTypefaceSpan);

        sb.setSpan(new StyledTypefaceSpan(weight), spanLowerBound, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // The exclusive spans stop before this space, so it stays unstyled and separates the part
      // from the text that follows.
      sb.append(" ");
    }
    // Adds everything after the last match; when nothing matched, the whole text with <br/> breaks
    // passes through Html.fromHtml here.
    stringBuffer.setLength(0);
    matcher.appendTail(stringBuffer);
    sb.append(Html.fromHtml(stringBuffer.toString()));

    return sb;
  }

  public static Spanned createStyledTextDefault(String text, LinkHandler linkHandler, int linkTextColor) {
    // Uses a size factor of 1.0 and the non-navigation body font size.
    return createStyledText(text, 1.f, linkTextColor, false, linkHandler);
  }

  public static Map<String, String> replaceEntryValue(Map<String, String> map, String key, String value) {
    // Collects the entries into a new HashMap from HashMap::new, keeping each key and taking each
    // value from an EntryValueReplacer built with the given key and value.
    h.a.k0.o2 entries = i_2.k0(map.entrySet());
    g_2 keyMapper = (g_2<Map.Entry<String, ?>, String>) Map.Entry::getKey;
    EntryValueReplacer valueMapper = new EntryValueReplacer(key, value);
    h.a.k0.d0.a collector = new h.a.k0.d0.a<>(HashMap::new, new h.a.k0.x(keyMapper, valueMapper), h.a.k0.w.a, h.a.k0.d0.a_4);
    return (Map) ((c2) entries).f(collector);
  }

  public static void applyThumbnailLimits(Map<String, String> params) {
    // Values equal to a placeholder, compared ignoring case, are replaced with numbers: with
    // layout width 720, {"image_width":"::content_thumb_width::"} becomes "720". The slider
    // placeholder is tried for image_width only when the plain one did not match, and "max" tries
    // search, avatar, then favorites, stopping at the first match.
    int width = App.instance.component.getLayoutSize().getWidth();
    if (!replaceIfMatches(params, "image_width", "::content_thumb_width::", width)) {
      replaceIfMatches(params, "image_width", "::content_thumb_slider_width::", RemoteConfigManager.observeScreenConfig().f(ThemeStyle::getContentThumbSliderWidth).j(0));
    }
    replaceIfMatches(params, "r_image_width", "::content_thumb_width::", width);
    replaceIfMatches(params, "n_image_width", "::content_thumb_width::", width);
    replaceIfMatches(params, "p_image_width", "::content_thumb_width::", width);
    if (!replaceIfMatches(params, "max", "::search_max::", RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getSearchMax).j(0))) {
      if (!replaceIfMatches(params, "max", "::avatar_max::", RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getAvatarMax).j(0))) {
        replaceIfMatches(params, "max", "::favorites_max::", RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getFavoritesMax).j(0));
      }
    }
  }

  public static void fadeView(View view, float alpha, long startDelay, Runnable onEnd) {
    // Animates alpha over 500 ms after startDelay and runs onEnd through AnimationEndListener; the
    // view keeps one animator, so this listener stays set for later animate() calls until
    // replaced.
    view.animate()
        .alpha(alpha)
        .setDuration(500)
        .setStartDelay(startDelay)
        .setListener(new AnimationEndListener(onEnd))
        .start();
  }

  public static void showMessageDialog(Activity activity, int titleId) {
    // Does nothing for a null activity; the dialog is not cancelable, so only the OK button closes
    // it.
    if (activity == null) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
    builder.setTitle(titleId);
    builder.setPositiveButton(R.string.ok, OkClickListener.INSTANCE);
    builder.setCancelable(false);
    builder.create().show();
  }

  public static void showTwoButtonDialog(Activity activity, int titleId, int messageId, int postButtonId, DialogInterface.OnClickListener postButtonClickListener, int negativeButtonId, DialogInterface.OnClickListener negativeButtonClickListener) {
    // Takes the message as a resource id and uses the light alert theme; back and outside taps do
    // not dismiss it.
    if (activity == null) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.Theme_Light_Dialog_Alert);
    builder.setTitle(titleId);
    builder.setMessage(messageId);
    builder.setPositiveButton(postButtonId, postButtonClickListener);
    builder.setNegativeButton(negativeButtonId, negativeButtonClickListener);
    builder.setCancelable(false);
    builder.create().show();
  }

  public static void showTitledDialog(Activity activity, int titleId, String message, int postButtonId, DialogInterface.OnClickListener postButtonClickListener, int negativeButtonId, DialogInterface.OnClickListener negativeButtonClickListener) {
    // Same layout as showTwoButtonDialog, with the message given as a string.
    if (activity == null) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.Theme_Light_Dialog_Alert);
    builder.setTitle(titleId);
    builder.setMessage(message);
    builder.setPositiveButton(postButtonId, postButtonClickListener);
    builder.setNegativeButton(negativeButtonId, negativeButtonClickListener);
    builder.setCancelable(false);
    builder.create().show();
  }

  public static void showTextDialog(final Activity activity, final String text) {
    // Shows through showDialog, which skips a null dialog.
    if (activity == null) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
    builder.setMessage(text);
    builder.setPositiveButton(R.string.ok, DismissCancelListener.INSTANCE);
    builder.setCancelable(false);
    showDialog(builder);
  }

  public static void showAlertDialog(final Context context, int titleId, int messageId) {
    // The context is cast to Activity to check isFinishing, so callers must pass an Activity; any
    // other non-null context throws ClassCastException.
    if (context == null || ((Activity) context).isFinishing()) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, com.starmedia.lava.R.style.Theme_AppCompat_Light_Dialog);
    builder.setTitle(titleId);
    builder.setMessage(messageId);
    builder.setPositiveButton(R.string.ok, ShowOkListener.INSTANCE)
        .setCancelable(false)
        .create()
        .show();
  }

  public static void showDialogWithMessage(final Context context, int title, final String message) {
    // A null message leaves a title-only dialog; the same Activity cast applies.
    if (context == null || ((Activity) context).isFinishing()) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
    builder.setTitle(title);
    if (message != null) {
      builder.setMessage(message);
    }
    builder.setPositiveButton(R.string.ok, CancelOnClickListener.INSTANCE);
    builder.setCancelable(false);
    showDialog(builder);
  }

  public static void showDialogWithCallback(final Context context, int title, final String message, DialogInterface.OnClickListener onClickListener) {
    if (context == null || ((Activity) context).isFinishing()) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
    builder.setTitle(title);
    if (message != null) {
      builder.setMessage(message);
    }
    // The caller's listener is wrapped in ChainedDismissListener and runs from the OK button.
    builder.setPositiveButton(R.string.ok, new ChainedDismissListener(onClickListener));
    builder.setCancelable(false);
    showDialog(builder);
  }

  public static void showDialog(androidx.appcompat.app.AlertDialog.Builder builder) {
    // Central show step for builders from several helpers; the null check keeps a missing dialog
    // from being shown.
    Dialog dialog = builder.create();
    if (dialog != null) {
      dialog.show();
    }
  }

  public static <T> void showOptionsDialog(Context context, List<KeyedValue<T>> values, ResultCallback<T> callback, int title) {
    // Builds a scrolling vertical list in a d_2 dialog: an unfocusable title row, then one
    // focusable, rippled row per KeyedValue showing its key. A tap reaches OptionSelectListener
    // with the callback, the chosen value and the dialog; an empty list shows only the title.
    // Padding values are raw pixels.
    final d_2 dialog = new d_2(context);
    NestedScrollView scroll = new NestedScrollView(context, null);
    LinearLayout container = new LinearLayout(context);
    container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    container.setOrientation(LinearLayout.VERTICAL);

    TextView titleView = new TextView(context);
    titleView.setFocusable(false);
    titleView.setTypeface(App.instance.component.getFontManager().getErrorStyle().typeface);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.instance.component.getFontManager().getErrorStyle().size);
    titleView.setText(title);
    titleView.setGravity(Gravity.CENTER);
    titleView.setPadding(20, 10, 20, 10);
    container.addView(titleView);
    for (KeyedValue<T> v : values) {
      TextView textView = new TextView(context);
      textView.setFocusable(true);
      textView.setTypeface(App.instance.component.getFontManager().getPrimaryStyle().typeface);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, App.instance.component.getFontManager().getPrimaryStyle().size);
      textView.setText(v.key);
      textView.setGravity(Gravity.CENTER);
      textView.setPadding(20, 50, 20, 50);
      RippleHelper.applyRipple(textView);
      textView.setOnClickListener(new OptionSelectListener<>(callback, v, dialog));
      container.addView(textView);
    }
    scroll.addView(container);
    container.getChildAt(0).requestFocus();
    dialog.setContentView(scroll);
    dialog.show();
  }

  public static void showExitConfirm(Context context, DialogInterface.OnClickListener exitListener) {
    // The finishing check runs after create but before show; a context that is not an Activity
    // always shows. Cancel has no listener, so the button only dismisses.
    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
    builder.setMessage(R.string.confirm_exit);
    builder.setTitle(R.string.hey);
    builder.setPositiveButton(R.string.exit, exitListener);
    builder.setNegativeButton(R.string.cancel, null);
    Dialog dialog = builder.create();
    if (context instanceof Activity && ((Activity) context).isFinishing()) return;
    dialog.show();
  }

  public static void showLoginPrompt(Context context, int message, int id, DialogInterface.OnClickListener loginListener) {
    // The cancel button gets a LoginCancelListener carrying id; the prompt can be left only
    // through a button.
    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
    builder.setMessage(message);
    builder.setTitle(R.string.hey);
    builder.setPositiveButton(R.string.login_register, loginListener);
    builder.setNegativeButton(R.string.cancel, new LoginCancelListener(id));
    builder.setCancelable(false);
    builder.create().show();
  }

  public static void showLongToast(Context context, int messageId) {
    // Long toast centered on screen; a null context is ignored.
    if (context != null) {
      final Toast toast = Toast.makeText(context, messageId, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
  }

  public static void showConfirmDialog(Context context, int message, DialogInterface.OnClickListener confirmListener) {
    // Assumes a non-null Activity because of the cast; builder.show() creates and shows in one
    // call, with the listener wrapped in ChainedCancelListener.
    if (((Activity) context).isFinishing()) return;

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.ok, new ChainedCancelListener(confirmListener))
        .setCancelable(false)
        .show();
  }

  public static void showPostMoreMenu(Context context, CommentItem comment, h.a.t<ComponentHandler> handlerMaybe) {
    // Rows follow permission codes: "SPD" shows delete only for a logged-in user, and "SPX" shows
    // report. A null comment or an empty permission set logs and returns without a menu. Both
    // click listeners are attached anyway, since hidden (GONE) rows take no taps.
    if (comment == null) {
      Timber.w("Post is empty");
      return;
    }

    final Set<String> permissions = comment.getPermissions();
    if (permissions.isEmpty()) {
      Timber.w("Not allowed sharing, because empty list of permissions");
      return;
    }

    final View view = LayoutInflater.from(context).inflate(R.layout.layout_more_dialog, null);
    final d_2 bottomSheetDialog = new d_2(context);
    bottomSheetDialog.setContentView(view);

    View deleteView = view.findViewById(R.id.deleteView);
    if (permissions.contains("SPD") && UserSessionHolder.isLoggedIn()) {
      deleteView.setVisibility(View.VISIBLE);
    } else {
      deleteView.setVisibility(View.GONE);
    }

    View reportView = view.findViewById(R.id.reportView);
    if (permissions.contains("SPX")) {
      reportView.setVisibility(View.VISIBLE);
    } else {
      reportView.setVisibility(View.GONE);
    }

    reportView.setOnClickListener(new ReportClickListener(handlerMaybe, comment, bottomSheetDialog));
    deleteView.setOnClickListener(new DeleteClickListener(handlerMaybe, comment, bottomSheetDialog));

    RippleHelper.applyRipple(reportView);
    RippleHelper.applyRipple(deleteView);

    bottomSheetDialog.show();
  }

  public static void showPremiumDialog(Activity activity, int messageId) {
    if (activity == null) return;

    // Padding is 15 dp converted by ViewUtils.dp; the setTextSize(float) calls below use sp.
    int pd = ViewUtils.dp(15.0f);

    TextView titleTextView = new TextView(activity);
    titleTextView.setText(R.string.not_premium_title);
    titleTextView.setPadding(pd, pd, pd, pd);
    titleTextView.setGravity(Gravity.CENTER);
    titleTextView.setTextSize(23);
    titleTextView.setTextColor(Color.BLACK);

    TextView messageTextView = new TextView(activity);
    // A messageId of 0 falls back to the parental-controls locked message.
    if (messageId == 0) {
      messageTextView.setText(R.string.parentalcontrols_lockedaccess);
    } else {
      messageTextView.setText(messageId);
    }
    messageTextView.setPadding(pd, pd, pd, pd);
    messageTextView.setGravity(Gravity.CENTER);
    messageTextView.setTextSize(18);
    messageTextView.setTextColor(Color.BLACK);

    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
    builder.setCustomTitle(titleTextView)
        .setView(messageTextView)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show();
  }

  public static void showSnackbar(View mainContainer, int messageId) {
    // Needs a non-null view with a context; the settings action gets a SettingsActionListener for
    // that context.
    if (mainContainer == null) return;

    Context context = mainContainer.getContext();
    if (context == null) return;

    final Snackbar snackbar = Snackbar.make(mainContainer, mainContainer.getResources().getText(messageId), Snackbar.LENGTH_LONG);

    final SettingsActionListener listener = new SettingsActionListener(context);
    snackbar.setAction(R.string.settings, listener);
    snackbar.setActionTextColor(0xffFFFFFF);
    // This 3000 ms duration replaces the LENGTH_LONG passed to make.
    snackbar.setDuration(3000);
    snackbar.show();
  }

  public static void showShareDialog(Context context, ContentItem item) {
    // Non-post items keep share on and repost off, so they skip the sheet and share at once. Posts
    // read "SPS" for share rows and "SPO" for repost: {"SPS"} alone shares directly, while {"SPO"}
    // opens the sheet with repost and the four share rows hidden. A missing share URL or an empty
    // post permission set returns without sharing.
    if (item == null || TextUtils.isEmpty(item.getShareUrl())) {
      Timber.w("Post is empty or share_url is missing");
      return;
    }
    boolean isPost = ContentType.POST.matches(item);
    boolean shareVisible = true;
    boolean repostVisible = false;
    if (isPost) {
      Set<String> permissions = ((PostItem) item).getPermissions();
      if (permissions.isEmpty()) {
        Timber.w("Not allowed sharing, because empty list of permissions");
        return;
      }
      shareVisible = permissions.contains("SPS");
      repostVisible = permissions.contains("SPO");
    }
    final View view = LayoutInflater.from(context).inflate(R.layout.layout_share_dialog, null);
    final d_2 bottomSheetDialog = new d_2(context);
    bottomSheetDialog.setContentView(view);

    // ShareHelper gets the application context, not the dialog's context.
    final ShareHelper shareHelper = new ShareHelper(context.getApplicationContext(), item);

    final View rePostView = view.findViewById(R.id.rePostView);
    final View copyLinkView = view.findViewById(R.id.copyLinkView);
    final View shareByEmailView = view.findViewById(R.id.shareByEmailView);
    final View shareByMessageView = view.findViewById(R.id.shareByMessageView);
    final View shareByOtherView = view.findViewById(R.id.shareByOtherView);

    if (isPost && repostVisible) {
      rePostView.setOnClickListener(new RePostClickListener(shareHelper, item, bottomSheetDialog));

      if (repostVisible) {
        rePostView.setVisibility(View.VISIBLE);
        RippleHelper.applyRipple(rePostView);
      } else {
        rePostView.setVisibility(View.GONE);
      }

      if (shareVisible) {
        // Share listeners are attached only when sharing is allowed, the same flag
        // VisibilityConsumer applies below.
        copyLinkView.setOnClickListener(new CopyLinkClickListener(shareHelper, item, bottomSheetDialog));
        shareByEmailView.setOnClickListener(new ShareByEmailClickListener(shareHelper, item, bottomSheetDialog));
        shareByMessageView.setOnClickListener(new ShareByMessageClickListener(shareHelper, item, bottomSheetDialog));
        shareByOtherView.setOnClickListener(new ShareByOtherClickListener(shareHelper, item, bottomSheetDialog));
      }

      // The four share rows go with shareVisible to VisibilityConsumer.
      final View[] shareOptions = new View[]{copyLinkView, shareByEmailView, shareByMessageView, shareByOtherView};
      final h.a.k0.o2 optionStream = i_2.Y(shareOptions);
      VisibilityConsumer consumer = new VisibilityConsumer(shareVisible);
      ((c2.e_2) optionStream).a(consumer);

      bottomSheetDialog.show();
      return;
    }

    // no repost option: share right away without the dialog
    shareHelper.share(item);
  }

  public static void showShortToast(Context context, int messageId) {
    // Short toast centered on screen; a null context is ignored.
    if (context != null) {
      final Toast toast = Toast.makeText(context, messageId, Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
    }
  }

  public static void showToast(Context context, String message, int duration) {
    // Shows through the application context, so it does not hold on to the given context.
    if (context == null || context.getApplicationContext() == null) return;

    final Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public static String signHmacSha256(String data, String secret) throws InvalidKeyException, NoSuchAlgorithmException {
    // HMAC-SHA256 over data with the UTF-8 bytes of secret as key, Base64 without line breaks.
    // Each "+" becomes "%2B" because a raw plus in a query string reads as a space; "/" and "="
    // stay as they are.
    Mac mac = Mac.getInstance("HmacSHA256");
    SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
    mac.init(secretKey);
    return Base64.encodeToString(mac.doFinal(data.getBytes()), Base64.NO_WRAP).replace("+", "%2B");
  }

  public static String buildQueryString(h.a.k0.o2<Map.Entry<String, String>> stream, boolean encode) {
    // With encode true, encoded entries are joined with "&"; with false they are concatenated with
    // no separator, the form addAuthParams passes on. Each entry is first turned into a string by
    // EntryEncoder.
    h.a.k0.i_2 joiner = encode
        ? h.a.k0.d0.b("&")
        : new h.a.k0.d0.a<>(StringBuilder::new, StringBuilder::append, h.a.k0.m_2.a, StringBuilder::toString,
            h.a.k0.d0.c);
    EntryEncoder encoder = new EntryEncoder(encode);
    return (String) ((c2) ((c2) stream).E(encoder)).f(joiner);
  }

  public static void appendListSection(List<Person> entries, StringBuilder sb, String label, int charLimit) {
    // Writes one line "label: names" such as "Director: A, B", shortened by AdConfig.ellipsize to
    // charLimit; a null or empty list writes nothing.
    if (entries == null || entries.isEmpty()) return;
    String joined = joinNames(entries);
    sb.append(label)
        .append(": ")
        .append(AdConfig.ellipsize(joined, charLimit))
        .append("\n");
  }

  public static CategoryItem toMediaEntry(Person e) {
    // Copies only the id (into primary id) and the name.
    CategoryItem item = new CategoryItem();
    item.setPrimaryId(e.getId());
    item.setName(e.getName());
    return item;
  }

  public static int appendStyledSpan(Typeface font, int fontSize, int color, CharSequence text, SpannableStringBuilder sb, int lower) {
    // Returns the start for the next call. From "Title" (lower 5), text "Body" appends "\n\n" then
    // "Body", styles 5 to 11 and returns 11; empty text returns lower unchanged. Spans start at
    // lower, so the separator is styled too, and AbsoluteSizeSpan(int) reads the size in pixels.
    if (!TextUtils.isEmpty(text)) {
      if (lower > 0) {
        sb.append("\n\n");
      }
      sb.append(text);
      sb.setSpan(new StyledTypefaceSpan(font), lower, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.setSpan(new ForegroundColorSpan(color), lower, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      sb.setSpan(new AbsoluteSizeSpan(fontSize), lower, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      lower = sb.length();
    }
    return lower;
  }

  public static String joinNames(List<? extends NamedItem> list) {
    // Passes a limit of 6 to joinNamesLimited.
    return UiHelper.joinNamesLimited(list, 6);
  }

  public static void pulseView(View view) {
    // Scales to 110% over 200 ms after a 200 ms delay, then one reversed repeat brings it back to
    // full size.
    final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
    final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);

    final int duration = 200;
    final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
    objectAnimator.setDuration(duration);
    objectAnimator.setStartDelay(200);

    objectAnimator.setInterpolator(new e.p.a.a.a());

    objectAnimator.setRepeatCount(1);
    objectAnimator.setRepeatMode(ValueAnimator.REVERSE);

    objectAnimator.start();
  }

  public static String joinNamesLimited(List<? extends NamedItem> list, int limit) {
    // Names come from getName, are trimmed and joined with ", ", so [" A ", "B"] gives "A, B";
    // limit is passed to d.
    h.a.k0.o2 limited = ((c2) i_2.k0(list)).d(limit);
    g_2 nameMapper = (g_2<NamedItem, String>) NamedItem::getName;
    h.a.k0.o2 names = ((c2) limited).E(nameMapper);
    g_2 trimMapper = (g_2<String, String>) String::trim;
    h.a.k0.o2 trimmed = ((c2) names).E(trimMapper);
    h.a.k0.i_2 joiner = h.a.k0.d0.b(", ");
    return (String) ((c2) trimmed).f(joiner);
  }

  public static String capitalize(String s) {
    // "hELLO" becomes "Hello"; null or empty gives an empty string. Case uses the default locale.
    if (TextUtils.isEmpty(s)) {
      return "";
    }
    return String.valueOf(s.charAt(0)).toUpperCase() + s.substring(1).toLowerCase();
  }

  public static Spanned parseHtmlBody(String text, float size, float defaultFontSize) {
    // Only an exact "<body>" tag is styled; "<BODY>" or "<body class=x>" returns null. The font
    // size is size times ViewUtils.dp(defaultFontSize) with one decimal, and Locale.US keeps the
    // decimal point a dot.
    if (text.contains("<body>")) {
      final Object color = RemoteConfigManager.observeScreenConfig()
          .f(ThemeStyle::resolveTextColor)
          .f(ViewUtils::toCssColor)
          .f(ColorFormatter.INSTANCE)
          .a;
      // Falls back to "#fff" when the configured text color is missing.
      final String colorString = (String) (color == null ? "#fff" : color);
      text = text.replace("<body>", String.format(Locale.US, "<body style=\"color: %s; font-size: %.1f\">", colorString, size * ViewUtils.dp(defaultFontSize)));
      Spanned spanned;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Legacy mode on API 24 and up matches the one-argument fromHtml used on older releases.
        spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
      } else {
        spanned = Html.fromHtml(text);
      }
      // An empty parse returns null so createStyledText runs the brace parser instead.
      if (!TextUtils.isEmpty(spanned)) {
        return spanned;
      }
    }
    return null;
  }

  public static boolean replaceIfMatches(Map<String, String> params, String key, String condition, int value) {
    // A missing key gives null, which never equals the condition, so nothing is inserted; the
    // match ignores case and returns true only after a replacement.
    if (condition.equalsIgnoreCase(params.get(key))) {
      params.put(key, String.valueOf(value));
      return true;
    }
    return false;
  }

  public static String formatTimestamps(String text) {
    // Splits on "::" and rewrites parts holding "timestamp_". "Aired ::timestamp_15552000_yyyy::
    // on TV" gives "Aired 1970 on TV", since 180 days after the epoch is 1970 in every time zone.
    // A pattern containing "_" is cut at it, parts with fewer than three fields are dropped, and
    // non-numeric seconds make parseLong throw.
    if (isBlank(text)) {
      return "";
    } else {
      StringBuilder sb = new StringBuilder();
      Scanner scn = new Scanner(text).useDelimiter("::");
      while (scn.hasNext()) {
        String frmt = scn.next();
        if (frmt.contains("timestamp_")) {
          String[] arr = frmt.split("_");
          if (arr.length > 2) {
            String timestmap = arr[1];
            String format = arr[2];

            DateFormatSymbols symbols = new DateFormatSymbols();
            // AM/PM markers are fixed to "AM" and "PM" whatever the default locale.
            symbols.setAmPmStrings(new String[]{"AM", "PM"});
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setDateFormatSymbols(symbols);
            sb.append(dateFormat.format(new Date(TimeUnit.SECONDS.toMillis(Long.parseLong(timestmap)))));
          }
        } else {
          sb.append(frmt);
        }
      }
      scn.close();
      return sb.toString();
    }
  }

  public static ThumbnailFormat aspectRatioFor(String ratio) {
    // Matching is case-sensitive, so "Square" or "21x9" becomes a CustomFormat of that string;
    // null gives widescreen.
    if (ratio != null) {
      switch (ratio) {
      case "square":
      case "1x1":
        return new SquareFormat();
      case "16x9":
      case "widescreen":
        return new WidescreenFormat();
      case "7x10":
      case "poster":
        return new PosterFormat();
      case "standard":
      case "4x3":
        return new StandardFormat();
      default:
        return new CustomFormat(ratio);
      }
    } else {
      return new WidescreenFormat();
    }
  }

  public static String buildBoldTitle(String title, String subtitle) {
    // Keys text, weight and size are the ones createStyledText reads from each braced part, with
    // bold weight giving the primary style; the subtitle follows on the next line.
    JsonBuilder object = new JsonBuilder();
    object.put("text", title);
    object.put("weight", "bold");
    object.put("size", "primary");
    return String.format("%1$s\n%2$s", object.toString(), subtitle);
  }

  public static final void showNotPremiumDialog(Activity listener) {
    // Uses the framework AlertDialog, not appcompat, with 10-pixel padding; only OK, handled by
    // PopupOkListener, closes it.
    if (listener == null || listener.isFinishing()) return;

    TextView titleTextView = new TextView(listener);
    titleTextView.setText(R.string.not_premium_title);
    titleTextView.setPadding(10, 10, 10, 10);
    titleTextView.setGravity(Gravity.CENTER);
    titleTextView.setTextSize(23);

    TextView messageTextView = new TextView(listener);
    messageTextView.setText(R.string.external_disabled_alert);
    messageTextView.setPadding(10, 10, 10, 10);
    messageTextView.setGravity(Gravity.CENTER);
    messageTextView.setTextSize(18);

    final AlertDialog.Builder builder = new AlertDialog.Builder(listener);
    builder.setCustomTitle(titleTextView)
        .setView(messageTextView)
        .setPositiveButton(R.string.ok, new PopupOkListener())
        .setCancelable(false)
        .create()
        .show();
  }

  public static final void showLeaveAppDialog(final Activity activity, AdsEventSource listener) {
    // Both buttons share one WeakReference to the listener, so the dialog does not keep it
    // reachable; once it is collected, get() returns null to both handlers.
    if (activity == null || activity.isFinishing()) return;

    TextView titleTextView = new TextView(activity);
    titleTextView.setText(R.string.hey);
    titleTextView.setPadding(10, 10, 10, 10);
    titleTextView.setGravity(Gravity.CENTER);
    titleTextView.setTextSize(23);

    TextView messageTextView = new TextView(activity);
    messageTextView.setText(R.string.leaving_app);
    messageTextView.setPadding(10, 10, 10, 10);
    messageTextView.setGravity(Gravity.CENTER);
    messageTextView.setTextSize(18);

    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    final WeakReference<AdsEventSource> reference = new WeakReference<>(listener);
    builder.setCustomTitle(titleTextView)
        .setView(messageTextView)
        .setPositiveButton(R.string._continue, new LeaveAppContinueListener(reference))
        .setNegativeButton(R.string.cancel, new LeaveAppCancelListener(reference))
        .setCancelable(false)
        .create()
        .show();
  }

  public static Gson createGson() {
    // Builds a new Gson on each call. The naming policy maps a field like shareUrl to share_url,
    // and the registered FieldNameInterceptor factory is asked before Gson's built-in adapters.
    GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapterFactory(new FieldNameInterceptor());
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

    return builder.create();
  }

  public static Drawable createProgressDrawable(int colorProgress, int colorBack) {
    // Layer ids background and progress are the ones ProgressBar looks up. ProgressBar sets the
    // clip's level from 0 to 10000, so the progress color fills from the start edge.
    ShapeDrawable back = new ShapeDrawable();
    back.getPaint().setColor(colorBack);

    ShapeDrawable progress = new ShapeDrawable();
    progress.getPaint().setColor(colorProgress);

    ClipDrawable clip = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);
    Drawable[] drawables = new Drawable[]{back, clip};
    LayerDrawable progressDrawable = new LayerDrawable(drawables);

    progressDrawable.setId(0, android.R.id.background);
    progressDrawable.setId(1, android.R.id.progress);
    return progressDrawable;
  }

  public static Drawable createGradientDrawable(int[] colors, boolean leftToRight) {
    // Without leftToRight the GradientDrawable default, top to bottom, applies.
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColors(colors);
    if (leftToRight) {
      gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
    }
    return gradientDrawable;
  }

  public static File getCacheDirectory(String dirName) {
    // Uses Android/data/<package>/cache on mounted external storage, creating it if absent, and
    // writes a .nomedia file into Android/data first. If that cannot be created, the app's
    // internal cache is used. A subdirectory dirName is made with mkdir, so missing nested parents
    // make it return the cache directory itself.
    File cacheDir = null;
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      File outerDir = new File(Environment.getExternalStorageDirectory(), "Android");
      File dataDir = new File(outerDir, "data");
      File appCacheDir = new File(new File(dataDir, App.instance.getPackageName()), "cache");
      if (!appCacheDir.exists()) {
        try {
          new File(dataDir, ".nomedia").createNewFile();
        } catch (IOException e) {
          Timber.w("Can't create \".nomedia\" file in application external cache directory %s", e.getMessage());
        }
        if (!appCacheDir.mkdirs()) {
          Timber.w("Unable to create external cache directory");
          appCacheDir = null;
        }
      }
      cacheDir = appCacheDir;
    }
    if (cacheDir == null) {
      cacheDir = App.instance.getCacheDir();
    }
    File file = new File(cacheDir, dirName);
    if (!file.exists()) {
      if (!file.mkdir()) {
        return cacheDir;
      }
    }
    return file;
  }

  public static String formatCount(String prefix, int value, String singular, String plural) {
    // With the config flag true the plural form always comes after the prefix: ("Total", 3,
    // "video", "videos") gives "Total videos: 3". Otherwise 1 gives "1 video" and 0, -1 or 3 give
    // the plural form.
    boolean disabled = RemoteConfigManager.observeDisplayConfig()
        .f(AppConfig2::isReverseItemCountEnabled)
        .j(false);

    final String grade = value != 1 ? plural : singular;
    if (disabled) {
      return prefix + " " + plural + ": " + value;
    }
    return prefix + value + " " + grade;
  }

  public static String languageName(String key) {
    // Null gives an empty string and "zxx" in any case a fixed English label. Only the first two
    // characters are looked up, so "en-US" looks up "en", and a key shorter than two characters
    // throws. An unknown code returns the key itself.
    if (key == null) {
      return "";
    }
    if (key.equalsIgnoreCase("zxx")) {
      return "Non linguistic content";
    }

    String code = key.substring(0, 2);
    Map<String, HashMap<String, String>> map = null;
    try {
      InputStream is = App.instance.getApplicationContext().getAssets().open(LANGUAGE_MAP_JSON);
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      String json = new String(buffer, "UTF-8");
      Gson gson = new Gson();
      map = gson.fromJson(json, new LanguageMapTypeToken().getType());
    } catch (IOException ex) {
      ex.printStackTrace();
    }

    HashMap<String, String> valueMap = map.get(code);
    return valueMap != null ? valueMap.get("name") : key;
  }

  public static File getStorageDirectory(final Context context, final String bucket) {
    // Gives <external root>/<bucket> when storage is mounted and write permission is granted,
    // otherwise the app cache. In the check below && binds before ||, so the cache is used when
    // file is null or when it is absent and cannot be created.
    File file = null;
    File result = null;
    final String state = Environment.getExternalStorageState();
    boolean sdAvail = Environment.MEDIA_MOUNTED.equals(state);
    boolean sdCanWrite = sdAvail && (context.checkCallingOrSelfPermission(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

    if (sdCanWrite) {
      file = new File(Environment.getExternalStorageDirectory(), bucket);
    }
    if (file == null || !file.exists() && !file.mkdirs()) {
      result = context.getCacheDir();
    } else {
      result = file;
    }

    return result;
  }

  public static Drawable createRoundedDrawable(int color, float radius, int borderWidth, int borderColor) {
    // Radius and stroke width are in pixels.
    GradientDrawable g = new GradientDrawable();
    g.setColor(color);
    g.setCornerRadius(radius);
    g.setStroke(borderWidth, borderColor);
    return g;
  }

  public static String addAuthParams(String uri, String permissions, String receipt, NetworkConfig networkConfig) {
    // Returns uri unchanged for an empty uri, a null config, an empty secret, or a first path
    // segment other than "getmedia".
    if (TextUtils.isEmpty(uri) || networkConfig == null || TextUtils.isEmpty(networkConfig.getHmacSecret())) {
      return uri;
    }

    Uri parsed = Uri.parse(uri);
    // only urls whose first path segment is getmedia get signed
    h.a.t firstSegment = ((c2) i_2.k0(parsed.getPathSegments())).c();
    if ((Boolean) firstSegment.f((g_2<String, Boolean>) s -> "getmedia".equals(s)).j(Boolean.FALSE)) {
      // A receipt is added only together with non-empty permissions.
      if (!TextUtils.isEmpty(permissions)) {
        Uri.Builder permissionsBuilder = parsed.buildUpon();
        if (!TextUtils.isEmpty(receipt)) {
          permissionsBuilder.appendQueryParameter("receipt", receipt);
        }
        permissionsBuilder.appendQueryParameter("permissions", permissions);
        parsed = permissionsBuilder.build();
      }

      // Query parameters go into a HashMap, with repeated names combined by ParamMerger.
      final h.a.k0.o2 paramsStream = ((c2) i_2.k0(parsed.getQueryParameterNames()))
          .E(new QueryParamMapper(parsed));
      g_2<Map.Entry<String, String>, String> keyMapper = Map.Entry::getKey;
      g_2<Map.Entry<String, String>, String> valueMapper = Map.Entry::getValue;
      h.a.k0.d0.a mapCollector = new h.a.k0.d0.a<>(HashMap::new,
          new h.a.k0.y(keyMapper, valueMapper, ParamMerger.INSTANCE), new h.a.k0.t(ParamMerger.INSTANCE),
          h.a.k0.d0.a_4);
      Map<String, String> map = (Map) ((c2) paramsStream).f(mapCollector);

      final Map<String, String> authParams = RequestParams.from(networkConfig);
      // Auth parameters from the config replace query values under the same names.
      map.putAll(authParams);

      map.put("timestamp", String.valueOf(ViewUtils.currentTimeSeconds()));

      // Pattern "Z" gives the numeric offset of the default time zone, such as "+0100".
      SimpleDateFormat df = new SimpleDateFormat("Z", Locale.getDefault());
      String timezone = df.format(new Date());
      map.put("timezone", timezone);

      // Entries pass NullValueFilter, then go into a TreeMap so keys are in ascending order, such
      // as a, b, permissions, timestamp, timezone. Sorting comes after every addition so timestamp
      // and timezone are included.
      c2 filtered = new h.a.k0.h2<>((c2) i_2.k0(map.entrySet()), NullValueFilter.INSTANCE);
      g_2<Map.Entry<String, ?>, String> sortedKeyMapper = Map.Entry::getKey;
      g_2<Map.Entry<?, String>, String> sortedValueMapper = Map.Entry::getValue;
      final Map<String, String> paramsMap = (Map) filtered.f(new h.a.k0.d0.a<>(TreeMap::new,
          new h.a.k0.y(sortedKeyMapper, sortedValueMapper, ParamSanitizer.INSTANCE),
          new h.a.k0.t(ParamSanitizer.INSTANCE), h.a.k0.d0.a_4));

      // The query is cleared and rewritten from the same sorted map that the concatenated string
      // below is built from, so both see the same order.
      Uri.Builder queryBuilder = parsed.buildUpon().clearQuery();
      final h.a.k0.o2 msPair = paramsMap != null ? i_2.k0(paramsMap.entrySet()) : i_2.A();
      ((c2.e_2) msPair).D(new QueryParamWriter(queryBuilder));
      // The unencoded concatenation of the sorted entries goes to AuthParamsMapper with the
      // config, and BuilderApplier applies the result to queryBuilder before the final Uri is
      // built.
      Uri signedUri = ((Uri.Builder) h.a.t.h(buildQueryString(paramsMap != null ? i_2.k0(paramsMap.entrySet()) : i_2.A(), false))
          .f(new AuthParamsMapper(networkConfig))
          .f(new BuilderApplier(queryBuilder))
          .j(queryBuilder))
          .build();
      return signedUri.toString();
    } else {
      return uri;
    }
  }

  public static String buildCreditsText(Context context, ContentMetadata entity) {
    // Writes up to three lines, for directors, actors and categories, each shortened to 50
    // characters, such as "Directors: A, B\nStarring: C\n". The labels for directors and
    // categories use plural resources by list size, and empty sections are skipped. A null context
    // or entity gives an empty string.
    if (context == null || entity == null) return "";

    StringBuilder sb = new StringBuilder();
    List<Person> directors = entity.getDirectors();
    if (directors != null && !directors.isEmpty()) {
      appendListSection(
          directors,
          sb,
          context.getResources().getQuantityString(R.plurals.plural_directors, directors.size()),
          50);
    }
    appendListSection(
        entity.getActors(),
        sb,
        context.getString(R.string.starring),
        50);
    List<Person> genres = entity.getCategories();
    if (genres != null && !genres.isEmpty()) {
      appendListSection(
          entity.getCategories(),
          sb,
          context.getResources().getQuantityString(R.plurals.plural_genres, genres.size()),
          50);
    }

    return sb.toString();
  }

  public static CharSequence buildInfoLine(Video video, boolean showLanguage) {
    // A live video with country US, actors "X", no directors, language "English" and captions
    // gives "LIVE / US / X / English / (CC)". Directors take the place of the video's language,
    // each part is shortened to 30 characters, and the metadata language is added only when
    // showLanguage is true.
    final StringBuilder subtitlesBuilder = new StringBuilder();
    //duration/country/director
    if (video.isLive()) {
      subtitlesBuilder.append("LIVE");
    } else {
      subtitlesBuilder.append(ViewUtils.formatDuration((int) video.getDuration()));
    }

    List<OriginCountry> originCountries = video.getOriginCountries();
    if (originCountries != null && !originCountries.isEmpty()) {
      subtitlesBuilder.append(" / ");
      subtitlesBuilder.append(AdConfig.ellipsize(UiHelper.joinNames(originCountries), 30));
    }
    if (video.getActors() != null && video.getActors().length() > 0) {
      subtitlesBuilder.append(" / ");
      subtitlesBuilder.append(AdConfig.ellipsize(video.getActors(), 30));
    }
    if (video.getDirectors() != null && video.getDirectors().length() > 0) {
      subtitlesBuilder.append(" / ");
      subtitlesBuilder.append(AdConfig.ellipsize(video.getDirectors(), 30));
    } else if (video.getLanguage() != null && video.getLanguage().length() > 0) {
      subtitlesBuilder.append(" / ");
      subtitlesBuilder.append(AdConfig.ellipsize(video.getLanguage(), 30));
    }
    if (video.getCaptions() != null && video.getCaptions().size() > 0) {
      subtitlesBuilder.append(" / (CC)");
    }
    //language
    ContentMetadata metadata = video.getMeta();
    if (showLanguage) {
      if ((metadata != null) && (metadata.getLanguage() != null) && (metadata.getLanguage().length() > 0)) {
        subtitlesBuilder.append(" / " + metadata.getLanguage());
      }
    }
    return subtitlesBuilder;
  }

  public static boolean isBlank(final String input) {
    // True for null, "" and whitespace-only strings like "   ".
    return input == null || (TextUtils.isEmpty(input.trim()));
  }

  public static Drawable createShadowDrawable(boolean top, boolean bottom) {
    // Ten transparent slots: bottom fills slots 4 to 9 with black of rising opacity, and top fills
    // slots 0 to 4 with black of falling opacity. With both set, top is copied last and takes slot
    // 4. The gradient runs top to bottom, and with neither flag it is fully transparent.
    final int[] bottomColors = {
        0x19000000, 0x77000000, 0xaa000000, 0xbb000000, 0xdd000000, 0xff000000
    };
    final int[] topColors = {
        0xff000000, 0xcc000000, 0xaa000000, 0x99000000, 0x19000000
    };

    final int[] colors = new int[10];
    Arrays.fill(colors, Color.TRANSPARENT);
    if (bottom) {
      System.arraycopy(bottomColors, 0, colors, 4, 6);
    }
    if (top) {
      System.arraycopy(topColors, 0, colors, 0, 5);
    }
    return createGradientDrawable(colors, false);
  }

  public static StateListDrawable createStateDrawable(Drawable checked, Drawable back, int duration) {
    // StateListDrawable uses the first state that matches, and the empty state set matches all, so
    // it must come after the checked state. Fade durations are set only when positive.
    StateListDrawable drawable = new StateListDrawable();
    if (duration > 0) {
      drawable.setExitFadeDuration(duration);
      drawable.setEnterFadeDuration(duration);
    }
    drawable.addState(new int[]{android.R.attr.state_checked}, checked);
    drawable.addState(new int[]{}, back);
    return drawable;
  }

  public static boolean isActiveStatus(int status) {
    // True only for 2, 3 and 4.
    return status == 4 || status == 3 || status == 2;
  }

  /** Display name of a language code (same as languageName). */
  public static String getLanguageName(String key) {
    // Null gives an empty string and unknown codes return the key, as in languageName.
    return languageName(key);
  }

  /** A short toast with the message. */
  public static void showMessage(Context context, int messageId) {
    showShortToast(context, messageId);
  }

  /** A toast with the message for the given Toast duration. */
  public static void showMessage(Context context, String message, int duration) {
    showToast(context, message, duration);
  }

  /** An alert with a title, a message and an OK button (same as showAlertDialog). */
  public static void showAlert(Context context, int titleId, int messageId) {
    showAlertDialog(context, titleId, messageId);
  }

  /** An information dialog with a title, a message and an OK button. */
  public static void showInfoDialog(Context context, int titleId, int messageId) {
    showAlertDialog(context, titleId, messageId);
  }

  /** A short toast with the error message (same as showMessage). */
  public static void showError(Context context, int messageId) {
    showMessage(context, messageId);
  }

  /** The dialog for content the user may not open (same as showPremiumDialog). */
  public static void showLockedContentDialog(Activity activity, int messageId) {
    showPremiumDialog(activity, messageId);
  }

  /**
   * Whether the player shows its video behind other content (the inline and minimized size
   * formats), as opposed to an active (full) size format.
   */
  public static boolean isBackgroundStatus(int status) {
    // True for any other value, such as 0, 1 or 5.
    return !isActiveStatus(status);
  }

  /** The sign-in prompt (same as showLoginPrompt) over the fragment's screen. */
  public static void showAlert(androidx.fragment.app.Fragment fragment, int message, int eventId, DialogInterface.OnClickListener loginListener) {
    // requireContext throws IllegalStateException when the fragment is not attached.
    showLoginPrompt(fragment.requireContext(), message, eventId, loginListener);
  }

  /** The credits line under an episode's title (same as buildCreditsText). */
  public static String formatSubtitle(Context context, app.model.ContentMetadata2 meta) {
    // A null context or meta gives an empty string.
    return buildCreditsText(context, meta);
  }
}
