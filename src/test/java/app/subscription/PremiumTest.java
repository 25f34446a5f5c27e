package app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.prinorix.app.App;
import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.billing.GooglePlayBillingManager;
import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** The paywall's products go to the billing stand-in, which answers unpaid; premium items need a purchase. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Test
    public void paywallProductReachesTheStoreAndComesBackUnpaid() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Launcher paywall = choose(launcher, "Monthly");
        // the store stand-in cancels the flow: the app shows its answer, nothing is granted
        assertTrue(paywall.describe(), Launcher.dialogTexts().contains("User canceled"));
        // A cancelled flow must leave the session without premium and show no success toast.
        assertFalse(UserSessionHolder.isPremium());
        assertFalse(ShadowToast.showedToast(App.instance.getString(R.string.purchase_successful)));
    }

    @Test
    public void signedOutChoiceAsksForLogin() throws Exception {
        // launch(null) starts the app signed out with no deep link. Choosing a product then leads
        // to the login form instead of billing.
        Launcher launcher = choose(Launcher.launch(null), "Yearly");
        assertEquals(launcher.describe(), "app.form.base.FormFragment", launcher.fragments().get(0));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Log in"));
    }

    /** The paywall's close square and its Close option leave it for the screen under it. */
    @Test
    public void paywallClosesToTheScreenUnderIt() throws Exception {
        Launcher launcher = Launcher.launch("show://201");
        // The paywall opens over the show screen, which should reappear when it closes.
        Router.routeUri(android.net.Uri.parse("nav://premium"));
        launcher.settle(15000);
        // The close square is found by id without an isShown filter, and the first match is
        // tapped.
        launcher.views(view -> view.getId() == R.id.close_button).get(0).performClick();
        launcher.settle(5000);
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));
        // choose treats "Close" like a product: it taps the option whose label starts with Close,
        // after checking that Monthly and Yearly are listed.
        choose(launcher, "Close");
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));
    }

    @Test
    public void premiumShowIsRefusedToAnUnpaidUser() throws Exception {
        Launcher launcher = Launcher.launch("show://209");
        // Show 209 is premium. An unpaid user gets the not-premium dialog and never sees the
        // show's title.
        assertTrue(launcher.describe(), Launcher.dialogTexts().contains(App.instance.getString(R.string.not_premium_title)));
        assertFalse(launcher.describe(), launcher.visibleTexts().contains("Gold Coast"));
    }

    @Test
    public void subscriptionBoughtInTheStoreGrantsPremiumAndOpensTheShow() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        f.b.a.a.c store = (f.b.a.a.c) ((GooglePlayBillingManager) App.instance.component.getBillingManager()).billingClient;
        // Per the billing library's constructor, the first argument is the purchase JSON with
        // product id and token, and the second is its signature.
        store.addPurchase("subs", new Purchase("{\"productId\": \"lava.premium.monthly\", \"purchaseToken\": \"t1\"}", "s1"));
        // Premium status follows from the added purchase at once, before the paywall is opened.
        assertTrue(UserSessionHolder.isPremium());

        // the paywall finds the product owned: the purchase completes and grants its permission
        choose(launcher, "Monthly");
        // With the product owned, choosing it completes with the success toast rather than a
        // billing dialog.
        assertTrue(ShadowToast.showedToast(App.instance.getString(R.string.purchase_successful)));
        // the paywall closes to the screen under it
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));
        Router.routeUri(android.net.Uri.parse("show://209"));
        launcher.settle(15000);
        // Unlike the refusal test, the premium show now opens to a fragment in the show detail
        // package.
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.show.detail."));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Gold Coast"));
    }

    @Test
    public void paymentProfileOpensTheServersPaymentPage() throws Exception {
        Launcher launcher = Launcher.launch("nav://payment_profile");
        assertEquals(launcher.describe(), "app.ui.parental.UpgradeWebFragment", launcher.fragments().get(0));
        WebView page = (WebView) launcher.views(view -> view instanceof WebView).get(0);
        // The page URL must be the server base followed by "payment?", so query parameters follow
        // the path.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(Launcher.server().baseUrl() + "payment?"));
    }

    /**
     * Each option's two lines in the theme's primary text size (app_primary_font_size 16), not shrunk to fit
     * (native graphics: the legacy mode measures no real text, so text that sizes itself to fit ends at its least).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void productsAreInTheThemesTextSize() throws Exception {
        // Signed out and with no deep link. Only the paywall's layout matters here.
        Launcher launcher = Launcher.launch(null);
        Router.routeUri(android.net.Uri.parse("nav://premium"));
        launcher.settle(15000);
        // (?s) lets "." match newlines, so a two-line label such as "Monthly\n4.99 a month" still
        // matches.
        List<View> options = launcher.views(view -> view.isShown() && view instanceof TextView
                && ((TextView) view).getText().toString().matches("(?s)(Monthly|Yearly).*"));
        // Exactly two shown options, so a duplicated or missing product fails before the sizes are
        // read.
        assertEquals(launcher.describe(), 2, options.size());
        for (View option : options) {
            // getTextSize is in pixels. The 16 threshold equals 16sp only where one sp is one
            // pixel, as at the default density and font scale.
            assertTrue(String.valueOf(((TextView) option).getTextSize()), ((TextView) option).getTextSize() >= 16);
        }
    }

    /** Opens the paywall (nav://premium) and taps the product. */
    private static Launcher choose(Launcher launcher, String product) throws Exception {
        // Always reopens the paywall, so choose also works from a launch that is not on it.
        Router.routeUri(android.net.Uri.parse("nav://premium"));
        launcher.settle(15000);
        List<String> texts = launcher.visibleTexts();
        // Checks both products before tapping, so a paywall that did not load fails here with the
        // screen described, not at get(0).
        assertTrue(launcher.describe(), texts.stream().anyMatch(text -> text.startsWith("Monthly"))
                && texts.stream().anyMatch(text -> text.startsWith("Yearly")));
        // Matching by prefix picks the first shown label that starts with the name, such as the
        // two-line Monthly option.
        Launcher.clickable(launcher.views(view -> view.isShown() && view instanceof TextView
                && ((TextView) view).getText().toString().startsWith(product)).get(0)).performClick();
        // Billing and navigation after the tap can take a while, hence the long settle before
        // returning the same launcher.
        launcher.settle(15000);
        return launcher;
    }
}
