/*
 * Shows purchasable products in a playback prompt and runs the purchase that follows. onCreate
 * reads theme values, font styles and app-component services, and onViewCreated uses them to style
 * and lay out the views. onPromptClick passes the selected product to purchaseProduct. That method
 * sends logged-out users to login, completes at once when billing is ready or bypassed, and
 * otherwise opens a confirmation dialog or the billing flow, whose result reaches
 * purchaseObserver. onPurchaseCompleted resumes the ad session, finishes the prompt, logs
 * analytics, grants permissions and routes according to the purchase type. The purchase button is
 * disabled while a purchase runs and re-enabled on the billing failure branches.
 */
package app.ads.overlay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.view.custom.BgColorTextView;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.starmedia.lava.R;

import app.analytics.AppsFlyerTracker;
import app.core.analytics.EventTracker;
import app.analytics.FirebaseTracker;
import app.analytics.OptOutChecker;
import app.ads.player.AdPlayer;
import app.ads.player.VideoAdController;
import app.billing.GooglePlayBillingManager;
import app.billing.PurchaseLauncher;
import app.billing.PurchaseRepository;
import app.billing.PurchaseRequest;
import app.billing.SkuDetailsMapper;
import app.billing.SkuSelector;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.AdsManager;
import app.deeplink.Router;
import app.image.ImageLoader;
import app.model.ContentItem;
import app.playback.SimplePlaybackFragment;
import app.subscription.SubscriptionPolicy;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.FontManager;
import app.ui.helpers.LinkHandler;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import video.cue.Cue;
import video.cue.CueProduct;
import video.cue.OfferingViewModel;
import video.cue.SimpleCue;

import java.util.Currency;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Shows list of products to choose and purchase.
 */
public class ProductOfferingFragment extends PlaybackPromptFragment implements LinkHandler {
    public static final int DEFAULT_INDEX3 = 0;

    /**
     * Set in onCreate from the app component; purchaseProduct reads its billing manager's SKU list
     * and stores the pending request on it, so onCreate must have run before any purchase.
     */
    public PurchaseRepository purchaseRepository;

    public NestedScrollView scrollView;
    public ImageView logoView;
    public LinearLayout featuredLayout;

    /**
     * Theme secondary color, 0 when the theme gives none; onViewCreated paints it behind
     * featuredView.
     */
    public int featuredBgColor;
    public BgColorTextView featuredView;
    /**
     * Taken from the theme's emphasized-text underline thickness (0 by default) and assigned to
     * featuredView.bgHeight in onViewCreated.
     */
    public int featuredRadius;
    /**
     * Starts at -1, but onCreate always overwrites it from the theme, falling back to textColor;
     * it is passed to applyFont for both the prompt and skip buttons.
     */
    public int labelGravity = -1;
    public ImageLoader offeringStore;

    public ProductsLayout productsLayout;
    public TextView noticeView;
    public LinearLayout optionsLayout;

    public FontManager.TextStyle headerStyle;
    public FontManager.TextStyle bodyStyle;
    public Button skipButton;
    public TextView termsView;

    /**
     * onDestroy cancels it and drops the reference when one is set; a null timer is skipped.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void openLink(String err) {
        // The link is pushed first; playback is then cancelled only when the parent is a
        // SimplePlaybackFragment, and any other parent is left alone.
        Router.pushString(err);
        if (getParentFragment() instanceof SimplePlaybackFragment) {
            ((SimplePlaybackFragment) getParentFragment()).cancelPlayback();
        }
    }

    @Override
    public void onPromptClick(View v) {
        // With nothing selected, no purchase is attempted and the user gets an alert asking to
        // pick a product.
        final CueProduct selected = productsLayout.getSelectedProduct();
        if (selected != null) {
            purchaseProduct(selected);
        } else {
            UiHelper.showAlertDialog(requireContext(), R.string.hey, R.string.product_select);
        }
    }

    @Override
    public void onServiceReady() {
        Timber.d("update content");
        // Content is refreshed through PromptRefreshConsumer only when the player holds a
        // controller; an empty player leaves the views as they are.
        final Object content = getPlayerObservable().j(null);
        if (content != null) {
            new PromptRefreshConsumer(this).accept((VideoAdController) content);
        }
    }

    @Override
    public void onSessionReady() {
        // Binds the current offer through PollViewBinder only when one is present; reloadOffering
        // reuses this path.
        final Object offer = getOfferObservable().j(null);
        if (offer != null) {
            new PollViewBinder(this).accept((ContentItem) offer);
        }
    }

    /**
     * May stay null: getCurrentOffering then returns its empty value, updateCountdown hides the
     * featured text, and purchaseProduct skips the payment-profile check.
     */
    public OfferingViewModel offeringViewModel;


    /**
     * Observes the result of a pending purchase.
     */
    public final Observer<Integer> purchaseObserver = new PurchaseResultListener(this);

    /**
     * Picks one of three paths. Logged in with billing ready, or with the app-config bypass set,
     * completes the purchase at once; logged out goes to login/registration; logged in without
     * billing ready and without bypass runs a confirmation dialog or the in-app billing flow.
     */
    public final void purchaseProduct(final CueProduct product) {
        final boolean simulateLiveStatus = appConfig.f(AppConfig2::isBypassPurchases).j(false);
        if (UserSessionHolder.isLoggedIn() && (UserSessionHolder.isBillingReady() || simulateLiveStatus)) {
            onPurchaseCompleted(product);
        } else if (!UserSessionHolder.isLoggedIn()) {
            final h.a.t<Cue> acu = getPlayerObservable().f(VideoAdController::getCue);
            // The cue comes from the current ad controller; when the player has none, the
            // fragment's own cue field is used instead.
            final h.a.t<Cue> vcu = (acu.e() ? acu : h.a.t.h(cue));
            final Cue cue = vcu.j(null);
            if (cue != null) {
                // Do not pass empty cue to registration screen
                if (cue instanceof SimpleCue) {
                    // A SimpleCue is never pushed; the router gets the "premium" nav target in its
                    // place, and in both cases routeNav to login/register follows.
                    Router.pushNav("premium");
                } else {
                    Router.pushObject(cue);
                }
                Router.routeNav("loginregister");
            } else {
                // With no cue from either source, the user is not redirected; only a warning is
                // logged.
                Timber.w("Cannon redirect to login screen: current cue is empty");
            }
        } else {
            // Tracker Product Offering
            ((EventTracker) App.instance.component.tracker()).logEvent(R.string.event_product_offering_start_purchase);
            // Disabled before any dialog or billing call, so repeated taps cannot start a second
            // purchase; the SKU-list and not-available branches below re-enable it.
            disablePurchaseButton();
            // Payment profile dialog unless Google Play can handle the purchase
            boolean requeired = true;
            if (offeringViewModel == null || !offeringViewModel.usesPaymentProfile()) {
                final Context appContext = App.instance.component.context;
                final String installerPackageName = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
                boolean googlePlayInstalled = false;
                // The installer package name is checked first; only when it doesn't start with
                // com.android.vending are the installed packages scanned for a name containing it.
                if (!TextUtils.isEmpty(installerPackageName) && installerPackageName.startsWith("com.android.vending")) {
                    googlePlayInstalled = true;
                } else {
                    for (PackageInfo packageInfo : appContext.getPackageManager().getInstalledPackages(1)) {
                        if (packageInfo.packageName.contains("com.android.vending")) {
                            googlePlayInstalled = true;
                            break;
                        }
                    }
                }
                Timber.d("Installed Google Play: %s ", googlePlayInstalled);
                // Both literals are equal, so requeired ends false exactly when the store package
                // was found, and the billing branch is taken.
                requeired = !(googlePlayInstalled && Objects.equals("google", "google"));
            }
            if (requeired) {
                Timber.d("buyWithPaymentProfileDialog");
                final FragmentActivity activity = getActivity();
                final String priceText = product.getPrice();
                final String gdpr = product.getTerm();
                final String notice = product.getNote();
                // The body is the price, then the term and the note each on a new line, with blank
                // parts skipped; e.g. price "$4.99" plus a note and no term gives "$4.99\n"
                // followed by the note.
                final StringBuilder sb = new StringBuilder();
                if (!UiHelper.isBlank(priceText)) sb.append(priceText);
                if (!UiHelper.isBlank(gdpr)) sb.append("\n").append(gdpr);
                if (!UiHelper.isBlank(notice)) sb.append("\n").append(notice);
                // Continue hands the product to BuyClickListener; Cancel goes to
                // DismissClickListener.
                UiHelper.showTitledDialog(activity,
                    R.string.purchase_dialog_title,
                    sb.toString(),
                    R.string._continue,
                    new BuyClickListener(this, product),
                    R.string.cancel,
                    new DismissClickListener(this)
                );
            } else {
                Timber.d("buy with IAP");
                ((EventTracker) App.instance.component.tracker()).logEventByName(getString(R.string.event_iap_upgrade_pressed, product.getSku()));
                final h.a.t<ContentItem> vc = getCurrentOffering();
                final ContentItem item = vc.j(null);
                // The request is built and its result observed before the SKU checks, with the
                // view lifecycle as owner, so purchaseObserver stops receiving once the view is
                // destroyed; a missing offering leaves the request's item null.
                final PurchaseRequest payload = new PurchaseRequest(product, item);
                // Handle pending transaction result
                payload.result.observe(getViewLifecycleOwner(), purchaseObserver);
                PurchaseRepository repository = purchaseRepository;
                FragmentActivity activity = requireActivity();
                // An empty SKU list means no products are loaded: the button is re-enabled, a
                // retry alert is shown, and no request is stored as pending.
                if (repository.billingManager.skus.isEmpty()) {
                    Integer str = R.string.please_try_again;
                    enablePurchaseButton();

                    UiHelper.showAlertDialog(requireActivity(), R.string.download_nowifi_title, str);
                    // Tracker Product Offering
                    ((EventTracker) App.instance.component.tracker()).logEventByName(getString(R.string.event_iap_upgrade_pressed, product.getSku()));
                } else {
                    // Stored on the repository only once the SKU list is known to be non-empty, so
                    // a pending request always has products to match against.
                    repository.pendingRequest = new h.a.t<>(payload);
                    // The product's SKU goes through SkuSelector with the billing manager; a null
                    // result means the product is not on offer and leads to the not-available
                    // alert below.
                    final String sku = h.a.t.g(payload.product).f(CueProduct::getSku)
                            .a(new SkuSelector(repository.billingManager)).j(null);
                    if (sku != null) {
                        // The cast requires the repository's billing manager to be a
                        // GooglePlayBillingManager.
                        final GooglePlayBillingManager billingManager = (GooglePlayBillingManager) repository.billingManager;
                        Timber.d("Buy product %s", sku);
                        final Object skuDetails = billingManager.findSku(sku).f(new SkuDetailsMapper(billingManager)).a;
                        // When no SKU details are found, nothing is launched and no alert is
                        // shown.
                        if (skuDetails != null) {
                            final h.a.t billingClient = billingManager.getBillingClient();
                            final PurchaseLauncher launcher = new PurchaseLauncher(activity, (f.b.a.a.e_2) skuDetails);
                            final Object client = billingClient.a;
                            // The billing flow starts only when the manager has a billing client
                            // to hand to PurchaseLauncher.
                            if (client != null) {
                                launcher.accept((f.b.a.a.b) client);
                            }
                        }
                    } else {
                        Integer str = R.string.error_product_not_available;
                        enablePurchaseButton();

                        UiHelper.showAlertDialog(requireActivity(), R.string.download_nowifi_title, str);
                        // Tracker Product Offering
                        ((EventTracker) App.instance.component.tracker()).logEventByName(getString(R.string.event_iap_upgrade_pressed, product.getSku()));
                    }
                }
            }
        }
    }

    /**
     * Inside CODESMainActivity the activity's own back handling is used; any other host gets
     * close().
     */
    public final void goBack() {
        if (getActivity() instanceof CODESMainActivity) {
            getActivity().onBackPressed();
        } else {
            close();
        }
    }


    public final h.a.t<ContentItem> getCurrentOffering() {
        // With no view model the shared empty value is returned; otherwise the result is taken
        // from the model's content items.
        if (offeringViewModel == null) return (h.a.t<ContentItem>) h.a.t.b;
        else {
            final h.a.k0.c2 s = (h.a.k0.c2) f.s.a.a.i_2.k0(offeringViewModel.getContentItems());
            return s.c();
        }
    }

    /**
     * Reached directly from purchaseProduct when billing is ready or bypassed. The order is:
     * toast, resume the session, finish the prompt, log analytics, grant permissions, then route
     * by purchase type.
     */
    public final void onPurchaseCompleted(final CueProduct purchase) {
        Timber.d("On Purchase Completed");
        ((EventTracker) App.instance.component.tracker()).logEvent(R.string.event_product_offering_purchase_completed);
        // Purchase successful
        UiHelper.showLongToast(requireContext(), R.string.purchase_successful);

        // The ad session is resumed before the prompt is finished, and only when the player has
        // one.
        final AdsManager am = getPlayerObservable().f(AdPlayer::getSession).j(null);
        if (am != null) {
            am.resume();
        }
        finishPrompt();

        // Analytics run only when the user has not opted out and at least one tracker is
        // initialized; both trackers are then called either way.
        if (!((OptOutChecker) App.instance.component.optOut()).isOptedOut()) {
            if (((FirebaseTracker) App.instance.component.firebaseTracker()).initialized
                    || ((AppsFlyerTracker) App.instance.component.appsflyerTracker()).initialized) {
                if (purchase != null) {
                    String p_price = purchase.getPrice();
                    // A blank price counts as "FREE", which later selects the free_trial event for
                    // subscriptions and skips price parsing.
                    if (TextUtils.isEmpty(p_price)) {
                        p_price = "FREE";
                    }

                    if (TextUtils.isEmpty(purchase.getName())) {
                        // The fallback name is written into the product itself, so later reads and
                        // both trackers see "Product".
                        purchase.setName("Product");
                    }

                    // Defaults are price 0 and currency "usd"; order id and signature are filled
                    // only from product details and stay null otherwise.
                    double price = 0;
                    String currency = "usd";
                    String orderId = null;
                    String signature = null;

                    // Product details, when present, supply currency, price, receipt and signature
                    // directly; only without them are currency and price derived from the price
                    // text.
                    if (purchase.getProductDetails() != null) {
                        if (!TextUtils.isEmpty(purchase.getProductDetails().getLocalCurrency())) {
                            currency = purchase.getProductDetails().getLocalCurrency().toLowerCase();
                        }

                        if (!TextUtils.isEmpty(purchase.getProductDetails().getLocalPrice())) {
                            price = ViewUtils.parsePrice(purchase.getProductDetails().getLocalPrice());
                        }
                        orderId = purchase.getProductDetails().getPurchaseReceipt();
                        signature = purchase.getProductDetails().getSignature();
                    } else {
                        if (!p_price.equalsIgnoreCase("free")) {
                            Matcher matcher = null;
                            String priceSymbol = "$";
                            if (!TextUtils.isEmpty(p_price)) {
                                // The first currency-symbol character in the text is taken, and
                                // "$" is kept when none is found; e.g. "€3,99" yields "€".
                                matcher = Pattern.compile("\\p{Sc}").matcher(p_price);
                            }
                            if (matcher != null && matcher.find()) {
                                priceSymbol = matcher.group(0);
                            }

                            // Any available currency whose symbol matches gives the code; with no
                            // match, currency stays "usd". getSymbol uses the default locale, so
                            // the match depends on the device language.
                            for (Currency availableCurrency : Currency.getAvailableCurrencies()) {
                                if (availableCurrency.getSymbol().equals(priceSymbol)) {
                                    currency = availableCurrency.toString();
                                    break;
                                }
                            }
                            // Lowercased, so both paths report codes in the same form as the
                            // default "usd".
                            currency = currency.toLowerCase();
                            // Price is parsed from the full text, symbol included.
                            price = ViewUtils.parsePrice(p_price);
                        }
                    }

                    // Only "subscription" and "consumable" are logged; a subscription with a free
                    // price logs free_trial at 0.0, and other types log nothing.
                    if (purchase.getPurchaseType().equals("subscription")) {
                        if (!TextUtils.isEmpty(p_price) && p_price.equalsIgnoreCase("free")) {
                            ((FirebaseTracker) App.instance.component.firebaseTracker()).logPurchase("free_trial", 0.0, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                            ((AppsFlyerTracker) App.instance.component.appsflyerTracker()).logPurchase("free_trial", 0.0, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                        } else {
                            ((FirebaseTracker) App.instance.component.firebaseTracker()).logPurchase("subscribe", price, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                            ((AppsFlyerTracker) App.instance.component.appsflyerTracker()).logPurchase("subscribe", price, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                        }
                    } else if (purchase.getPurchaseType().equals("consumable")) {
                        ((FirebaseTracker) App.instance.component.firebaseTracker()).logPurchase("purchase", price, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                        ((AppsFlyerTracker) App.instance.component.appsflyerTracker()).logPurchase("purchase", price, currency, purchase.getName(), orderId, purchase.getReferenceId(), signature);
                    }
                }
            }
        }

        // Granting entitlement to the user
        App.instance.component.userPrivileges().grantPermissions(purchase.getPermissions());

        // A subscription pushes the offering's content, routes to section 0 and restarts through
        // SplashActivity; without a current offering nothing is routed or restarted.
        if ("subscription".equals(purchase.getPurchaseType())) {
            final ContentItem item = getCurrentOffering().j(null);
            if (item != null) {
                Router.pushContent(item);
                Router.routeSection(0);
                SplashActivity.restart(requireActivity());
            }
        } else {
            // Every non-subscription type is also registered as a consumable, before routing to
            // section 0 and then to the offering item.
            App.instance.component.userPrivileges().registerConsumable(purchase.getPermissions());
            final ContentItem item = getCurrentOffering().j(null);
            if (item != null) {
                Router.routeSection(0);
                Router.routeObject(item);
            }
        }
    }

    public final void applyTermsStyle(FontManager.TextStyle headerStyle) {

        // Terms use the header typeface at the header size times the theme's terms factor, 0.7 by
        // default; e.g. a 20sp header gives 14sp.
        termsView.setTypeface(headerStyle.typeface);
        final Float fontFactor = theme.f(ThemeStyle::getProductOfferingTermsFontFactor).j(0.7f);
        termsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerStyle.size * fontFactor);
    }

    /**
     * Rebuilds featuredView text. A non-negative remain puts "Play in " plus the formatted
     * duration and two newlines before the featured text; a negative remain shows only the
     * featured text. The view is hidden when there is no featured text.
     */
    public final void updateCountdown(long remain) {
        final String val = h.a.t.h(offeringViewModel).f(OfferingViewModel::getFeaturedText).j(null);
        final boolean isValueEmpty = val == null;

        featuredView.setVisibility(isValueEmpty ? View.GONE : View.VISIBLE);

        final String duration = remain >= 0
                ? String.format("Play in %s" + "\n" + "\n", ViewUtils.formatDuration((int) remain))
                : "";
        // %1$s%2$s just joins the two parts; e.g. remain -1 with featured text "Offer<br />Now"
        // shows "Offer" and "Now" on separate lines.
        final String text = String.format("%1$s%2$s", duration, val);
        featuredView.setText(text.replaceAll("<br />", "\n"));
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Theme values are read once here, so onViewCreated styles the views from the same numbers
        // each time the view is recreated.
        featuredBgColor = theme.f(ThemeStyle::resolveAppSecondaryColor).j(0);
        featuredRadius = theme.f(ThemeStyle::getEmphasizedTextUnderlineThickness).j(0);
        labelGravity = theme.f(ThemeStyle::resolveProductOptionBackgroundColor).j(textColor);

        // The header style is kept for the featured size, the notice typeface and applyTermsStyle.
        headerStyle = fontManager.getHeaderStyle();
        bodyStyle = fontManager.getBodyStyle();

        // Component services are fetched here, before any view exists, so they are set whenever
        // purchaseProduct is reached.
        offeringStore = App.instance.component.offeringStore();
        purchaseRepository = App.instance.component.purchase();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_cue_product_offering, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further timer callbacks from reaching a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        final Context context = rootView.getContext();
        super.onViewCreated(rootView, savedInstanceState);

        scrollView = rootView.findViewById(R.id.product_offering_scrollview);
        scrollView.setBackgroundColor(Color.BLACK);

        final View mainContainer = rootView.findViewById(R.id.product_offering_main_container);
        final ViewGroup.LayoutParams mainContainerLp = mainContainer.getLayoutParams();
        // The main container's width is forced to the scaled screen width instead of its layout
        // value.
        mainContainerLp.width = ViewUtils2.getScaledScreenWidth();

        logoView = rootView.findViewById(R.id.logoView);
        featuredLayout = rootView.findViewById(R.id.featuredLayout);
        featuredView = rootView.findViewById(R.id.featuredView);
        productsLayout = rootView.findViewById(R.id.productsLayout);
        noticeView = rootView.findViewById(R.id.noticeView);
        optionsLayout = rootView.findViewById(R.id.layout_product_options);
        skipButton = rootView.findViewById(R.id.skipView);
        termsView = rootView.findViewById(R.id.termsView);

        // One spacing value drives every margin below; the terms view uses twice it.
        final int margin = spacing;

        {
            // Arrange brand logo
            logoView.setMaxWidth(ViewUtils2.getScaledScreenWidth() / 2);
            // Inline (playback modes 0 and 1) the player is only a 16:9 box above the rows: the logo
            // goes to the top, so the offer's last line fits in it.
            final boolean inline = getParentFragment() instanceof SimplePlaybackFragment
                    && ((SimplePlaybackFragment) getParentFragment()).playbackMode < 2;
            // Outside inline mode the logo sits 50dp lower than the plain margin.
            final int logoOffsetTop = inline ? 0 : ViewUtils.dpToPx(50);
            ViewUtils2.setMarginsRect(logoView, margin, margin + logoOffsetTop, margin, 0);
        }

        {
            // Make some effect for featured offering text view:
            // runtime change background color and corner radius
            featuredView.bgPaint.setColor(featuredBgColor);
            featuredView.bgHeight = featuredRadius;

            featuredView.setTypeface(fontManager.getBodyStyle().typeface);
            // The featured text uses the body typeface at 1.5 times the header size; e.g. a 16sp
            // header gives 24sp.
            featuredView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 1.5f * headerStyle.size);
            featuredView.setTextColor(textColor);
        }

        ViewUtils.applyFont(promptButton, fontManager.getBodyStyle(), labelGravity);
        ViewUtils2.setAllMargins(promptButton, margin);

        {
            noticeView.setTypeface(headerStyle.typeface);
            // Dark text colors are replaced with white so the notice stays readable on the black
            // scroll background set above.
            if (ViewUtils.isDarkColor(textColor)) {
                noticeView.setTextColor(Color.WHITE);
            } else {
                noticeView.setTextColor(textColor);
            }
            ViewUtils2.setAllMargins(noticeView, margin);
        }

        {
            // The options row gets vertical margins only.
            ViewUtils2.setMarginsRect(optionsLayout, 0, margin, 0, margin);
            ViewUtils.applyFont(skipButton, fontManager.getBodyStyle(), labelGravity);
            skipButton.setBackgroundColor(defaultColor);
            ViewUtils2.setAllMargins(skipButton, margin);
            skipButton.setAllCaps(false);
        }
        applyTermsStyle(headerStyle);

        // Configure terms and conditions text view
        if (ViewUtils.isDarkColor(textColor)) {
            termsView.setTextColor(Color.WHITE);
        } else {
            termsView.setTextColor(textColor);
        }
        // Terms get double side and bottom margins and no top margin.
        ViewUtils2.setMarginsRect(termsView, margin * 2, 0, margin * 2, margin * 2);

        if (SubscriptionPolicy.INSTANCE.isFreeToPlay()) {
            // The first showing is recorded only while getFreeToPlayTimestamp still returns -1, so
            // later showings keep the first stored time.
            if (FavoriteHelper.getFreeToPlayTimestamp() == -1L) {
                Timber.i("Initialized Free To Play");
                long freeToPlayTimestamp = System.currentTimeMillis();
                // apply() writes in the background without blocking the UI thread.
                FavoriteHelper.getPreferences().edit().putLong("freeToPlayTimestamp", freeToPlayTimestamp).apply();
            }
        } else {
            // When not free to play, the session is closed as soon as the view is built.
            ViewUtils.closeSession(context);
        }
    }

    @Override
    public void releasePlayer() {
        // The base release runs first; the offering is then left only while a context is attached,
        // and the cancellation is logged in either case.
        super.releasePlayer();
        Timber.i("ProductOffering cancelled");
        final Context context = getContext();
        if (context != null) ViewUtils.exitOffering(context);
        ((EventTracker) App.instance.component.tracker()).logEvent(R.string.event_product_offering_cancelled);
    }

    /**
     * Keeps the purchase button from being pressed again while a purchase is under way.
     */
    public void disablePurchaseButton() {
        if (promptButton != null) {
            promptButton.setEnabled(false);
        }
    }

    /**
     * Called on the billing failure branches; when promptButton is null, nothing happens.
     */
    public void enablePurchaseButton() {
        if (promptButton != null) {
            promptButton.setEnabled(true);
        }
    }

    /**
     * The offering is done with: the player goes on, or the screen closes when there is none.
     */
    public void finishPrompt() {
        runWhenPlayerReady();
    }

    /**
     * The wait before free play has already passed: the trial starts, the session gets the video
     * list and the player goes on, as when the countdown finishes.
     */
    public void onCountdownFinished() {
        // The keyboard is hidden only while the fragment is resumed.
        if (isResumed()) {
            ViewUtils.hideKeyboard(getContext());
        }
        // The trial starts before the session receives the video list and the player continues.
        SubscriptionPolicy.INSTANCE.startTrial();
        Object session = getPlayerObservable().f(AdPlayer::getSession).a;
        // The video list is delivered only when the player has a session; the player still
        // continues without one.
        if (session != null) {
            VideoListDelivery.INSTANCE.accept(session);
        }
        runWhenPlayerReady();
    }

    /**
     * Binds the offering again, e.g. after an upgrade made in a web page (see onSessionReady).
     */
    public void reloadOffering() {
        onSessionReady();
    }
}
