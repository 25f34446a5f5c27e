/*
 * Fills a ProductOfferingFragment from an offering cue, taking the ContentItem as an OfferingCue
 * and storing it on page.offeringViewModel. It fills the logo, the featured poster row, the
 * product cards, the header prompt, the poll options, the subtitle, the skip action and the terms
 * in that order. Each section is shown or set to GONE according to its data, and each container is
 * cleared before it is filled, so running it again replaces the content rather than adding to it.
 * At the end, a CountdownSubscriber is attached when the page has a player controller.
 */
package app.ads.overlay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ProductsLayout;
import com.starmedia.lava.R;

import f.b.b.a.a;
import app.ads.player.VideoAdController;
import app.analytics.FlurryTracker;
import app.billing.ProductConverter;
import app.billing.ProductSetFilter;
import app.config.UiHelper;
import app.model.ContentItem;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.ui.products.ProductItemClickListener;
import video.cue.CueProduct;
import video.cue.CuePollOption;
import video.cue.OfferingCue;

import h.a.j0.d_2;
import h.a.k0.q2;

import java.util.List;
import java.util.Set;

public final class PollViewBinder implements d_2<ContentItem> {

    public final ProductOfferingFragment page;

    public PollViewBinder(ProductOfferingFragment page) {
        this.page = page;
    }

    @Override
    public final void accept(ContentItem item) {
        // The cast throws ClassCastException for any ContentItem that is not an OfferingCue,
        // before any view is touched.
        page.offeringViewModel = (OfferingCue)item;
        String logoUrl = page.offeringViewModel.getLogoUrl();
        // There are three cases: a logo URL is loaded if present; with no URL and no featured
        // items, the bundled title drawable is shown; with featured items and no URL, the logo is
        // hidden.
        if (!TextUtils.isEmpty(logoUrl)) {
            page.logoView.setVisibility(View.VISIBLE);
            page.offeringStore.loadUrl(logoUrl, page.logoView);
        } else if (page.offeringViewModel.getFeaturedItems().isEmpty()) {
            page.logoView.setVisibility(View.VISIBLE);
            page.offeringStore.loadDrawable(R.drawable.title, page.logoView);
        } else {
            page.logoView.setVisibility(View.GONE);
        }

        List<ContentItem> movies = page.offeringViewModel.getFeaturedItems();
        if (!movies.isEmpty()) {
            page.featuredLayout.setVisibility(View.VISIBLE);
            // The row height is fixed at 50 dp, whatever the poster sizes worked out below.
            int featuredHeight = ViewUtils.dpToPx(50F);
            ViewUtils2.setHeight(page.featuredLayout, featuredHeight);

            // For example, a 1920 px screen with two items and 20 px spacing gives 1920 / 2 - 20 =
            // 940 px per poster.
            int moviePosterWidth = (ViewUtils2.getScreenWidth() / movies.size()) - page.spacing;
            ContentItem firstPoster = movies.get(0);
            // The first item's aspect ratio sets the height for all of them; with a ratio of 0.7,
            // a width of 940 gives 1342 px.
            int moviePosterHeight = (int)(moviePosterWidth / firstPoster.getImageInfo().getAspectRatio());
            // A lone item uses 16:9 instead, so a width of 1900 px gives 1900 * 9 / 16 = 1068 px.
            if (movies.size() == 1) {
                moviePosterHeight = (int)(moviePosterWidth * 9.0 / 16.0);
            }

            LinearLayout.LayoutParams movieLayoutParams = new LinearLayout.LayoutParams(moviePosterWidth, moviePosterHeight);
            movieLayoutParams.weight = 1f;
            // Half spacing on each side gives one full spacing between neighbours, with full
            // spacing above and below.
            movieLayoutParams.setMargins(page.spacing/2, page.spacing, page.spacing/2, page.spacing);

            // Show at most three featured items
            page.featuredLayout.removeAllViews();

            // SuggestedItemAdder receives the shared layout params and the full list, so every
            // poster gets the same size.
            f.s.a.a.i_2.k0(movies).d(3L).a(new SuggestedItemAdder(page, movieLayoutParams, movies));
        } else {
            page.featuredLayout.setVisibility(View.GONE);
        }

        // Called with -1 on each bind, before the controller, if any, gets its CountdownSubscriber
        // at the end of this method.
        page.updateCountdown(-1L);

        List<ContentItem> products = page.offeringViewModel.getItems();
        String titleText = page.offeringViewModel.getTitle();

        // run the products through the filter
        Set<String> set = (Set<String>) f.s.a.a.i_2.k0(page.purchaseRepository.products)
                .E((h.a.j0.g_2<CueProduct, String>) CueProduct::getProductId)
                .f(h.a.k0.d0.d());
        // Items become CueProducts through ProductConverter and are kept by ProductSetFilter
        // against the set of product ids from purchaseRepository.products.
        List<CueProduct> list3 = (List<CueProduct>) f.s.a.a.i_2.k0(products)
                .E(ProductConverter.INSTANCE)
                .b(new ProductSetFilter(set))
                .d(3L)
                .f(h.a.k0.d0.c());

        // build the products list
        ProductsLayout productsLayout = page.productsLayout;
        // Clicks on the single-product card go to the page's onPromptClick.
        View.OnClickListener listener = view -> page.onPromptClick(view);
        productsLayout.products = list3;
        // The old cards are dropped before new ones are added; productsLayout.products is set
        // first so it matches the cards built below.
        productsLayout.removeAllViews();
        if (!list3.isEmpty()) {
            productsLayout.setVisibility(View.VISIBLE);
            ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_product_offering_loaded);
            int columns;
            // One product gets one column; any other count gets three columns, so two products
            // still use a third-width slot each.
            if (list3.size() == 1) {
                columns = list3.size();
            } else {
                columns = 3;
            }
            int screenWidth = ViewUtils2.getScreenWidth();
            int itemWidth = a.w(columns - 1, productsLayout.spacing, screenWidth, columns);
            int itemHeight = ViewUtils.dpToPx(180.0F);
            if (itemWidth > 0) {
                float width = itemWidth;
                // The card is capped at 1.5 times its width; for example, a width of 200 px and a
                // height of 450 px give a ratio of 2.25, so the height becomes 300 px.
                if (itemHeight * 1.0F / (1.0F * width) > 1.5F) {
                    itemHeight = (int) (width * 1.5F);
                }
            }
            int height = list3.size() == 1 ? ViewUtils.dpToPx(130.0F) : itemHeight;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, height);
            int spacing = productsLayout.spacing;
            int halfSpacing = spacing / 2;
            params.setMargins(halfSpacing, spacing, halfSpacing, spacing);
            // The single-product layout is a vertical card of full width and wrap-content height:
            // a title band showing the offer title, an optional badge and a buy button, with the
            // whole card clickable.
            if (list3.size() == 1) {
                CueProduct product = list3.get(0);
                int accentColor = productsLayout.accentColor;
                LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(-1, -2);
                int singleSpacing = productsLayout.spacing;
                int singleHalfSpacing = singleSpacing / 2;
                singleParams.setMargins(singleHalfSpacing, singleSpacing, singleHalfSpacing, singleSpacing);
                LinearLayout layout = new LinearLayout(productsLayout.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setId(LinearLayout.generateViewId());
                layout.setBackgroundColor(ViewUtils.withAlpha(productsLayout.accentColor, 0.1F));
                // The only product is marked as selected at index 0.
                productsLayout.selectedIndex = 0;
                layout.setOnClickListener(listener);
                int promptHeight = productsLayout.getResources().getDimensionPixelSize(R.dimen.product_title_band_height);
                TextView titleView = new TextView(productsLayout.getContext());
                titleView.setLayoutParams(new RelativeLayout.LayoutParams(-1, promptHeight));
                titleView.setBackgroundColor(productsLayout.highlightColor);
                titleView.setGravity(Gravity.CENTER);
                int padding = productsLayout.spacing;
                titleView.setPadding(padding, padding, padding, padding);
                titleView.setTextColor(accentColor);
                ViewUtils.applyFont(titleView, productsLayout.font, productsLayout.accentColor);
                titleView.setText(titleText);
                titleView.setLines(1);
                ViewUtils2.applyPadding(titleView, productsLayout.spacing);
                layout.addView(titleView);
                layout.setLayoutParams(singleParams);
                String badgeText = product.getBadgeText();
                if (!TextUtils.isEmpty(badgeText)) {
                    layout.addView(productsLayout.createBadgeView(badgeText, layout));
                }
                layout.addView(productsLayout.createBuyButton(product, true));
                layout.setTag("single_product_view");
                productsLayout.addView(layout);
            } else {
                // In the multi-product layout each card gets the shared size params, a centered
                // name and description, an optional badge and a buy button, and its clicks go to
                // ProductItemClickListener.
                for (CueProduct product : list3) {
                    int textColor = productsLayout.textColor;
                    RelativeLayout layout = new RelativeLayout(productsLayout.getContext());
                    layout.setId(LinearLayout.generateViewId());
                    int accentColor = productsLayout.accentColor;
                    int fadedColor = ViewUtils.withAlpha(accentColor, 0.1F);
                    int highlightColor = productsLayout.highlightColor;
                    int strokeWidth = ViewUtils.dpToPx(5.0F);
                    // The selected state draws an accent fill with a 5 dp highlight stroke; every
                    // other state draws the accent at 10% alpha, and switching fades over 300 ms
                    // either way.
                    StateListDrawable drawable = new StateListDrawable();
                    drawable.setExitFadeDuration(300);
                    drawable.setEnterFadeDuration(300);
                    int[] selectedState = {android.R.attr.state_selected};
                    GradientDrawable selectedDrawable = new GradientDrawable();
                    selectedDrawable.setColor(accentColor);
                    selectedDrawable.setStroke(strokeWidth, highlightColor);
                    drawable.addState(selectedState, selectedDrawable);
                    drawable.addState(new int[0], new ColorDrawable(fadedColor));
                    layout.setBackground(drawable);
                    layout.setOnClickListener(new ProductItemClickListener(productsLayout));
                    layout.setLayoutParams(params);
                    LinearLayout textLayout = new LinearLayout(productsLayout.getContext());
                    textLayout.setLayoutParams(productsLayout.createRuleParams(RelativeLayout.CENTER_IN_PARENT));
                    textLayout.setOrientation(LinearLayout.VERTICAL);
                    textLayout.setGravity(Gravity.CENTER);
                    TextView nameView = new TextView(productsLayout.getContext());
                    nameView.setLayoutParams(productsLayout.createWrapParams());
                    nameView.setTextColor(textColor);
                    nameView.setTypeface(productsLayout.font.typeface);
                    nameView.setTextSize(productsLayout.textSize);
                    nameView.setText(product.getName());
                    nameView.setLines(1);
                    TextView descriptionView = new AppCompatTextView(productsLayout.getContext(), null);
                    descriptionView.setLayoutParams(productsLayout.createWrapParams());
                    descriptionView.setTypeface(productsLayout.font.typeface);
                    e.i.n.g_2.l(descriptionView, 6, (int) productsLayout.maxTextSize, 2, 1);
                    // The value 0 is the simple break strategy and no hyphenation, and each call
                    // runs only on SDK levels that pass its check.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 29) {
                        descriptionView.setBreakStrategy(0);
                    }
                    if (sdkInt >= 23) {
                        descriptionView.setHyphenationFrequency(0);
                    }
                    descriptionView.setText(product.getDescription());
                    descriptionView.setTextColor(textColor);
                    descriptionView.setGravity(Gravity.CENTER);
                    textLayout.addView(nameView);
                    textLayout.addView(descriptionView);
                    ViewUtils2.applyPadding(textLayout, productsLayout.spacing);
                    layout.addView(textLayout);
                    String badgeText = product.getBadgeText();
                    if (!TextUtils.isEmpty(badgeText)) {
                        layout.addView(productsLayout.createBadgeView(badgeText, layout));
                    }
                    layout.addView(productsLayout.createBuyButton(product, false));
                    layout.setTag("item_product_view");
                    productsLayout.addView(layout);
                    // A product flagged as selected is selected once its card has been added to
                    // the layout.
                    if (product.isSelected()) {
                        productsLayout.selectItem(layout);
                    }
                }
            }
        } else {
            productsLayout.setVisibility(View.GONE);
        }

        // The header prompt shows the title only when there are two or more products; a single
        // product shows the title in its own band, and with none the prompt is hidden.
        String headerText = list3.size() > 1 ? titleText : null;
        if (!TextUtils.isEmpty(headerText)) {
            page.promptButton.setVisibility(View.VISIBLE);
            page.promptButton.setText(headerText);
        } else {
            page.promptButton.setVisibility(View.GONE);
        }

        List<CuePollOption> choices = page.offeringViewModel.getPollOptions();
        // The options are cleared first, because PollChoiceViewBuilder appends a view for each
        // visible option as they are collected.
        page.optionsLayout.removeAllViews();
        // Builds a view for every visible option while collecting them
        h.a.k0.c2 visibleChoices = (h.a.k0.c2) f.s.a.a.i_2.k0(choices).b((h.a.j0.n_2<CuePollOption>) CuePollOption::isVisible);
        List<CuePollOption> options = (List<CuePollOption>) new h.a.k0.b2(visibleChoices, visibleChoices, q2.REFERENCE, 0, new PollChoiceViewBuilder(page)).f(h.a.k0.d0.c());
        if (!options.isEmpty()) {
            page.optionsLayout.setVisibility(View.VISIBLE);
            // The close button is hidden when any visible option passes CancelActionFilter. It is
            // shown when none does, or when there are no visible options.
            boolean hasSkipButton = f.s.a.a.i_2.k0(options).b(CancelActionFilter.INSTANCE).A() > 0L;
            page.closeButton.setVisibility(hasSkipButton ? View.GONE : View.VISIBLE);
        } else {
            page.optionsLayout.setVisibility(View.GONE);
            page.closeButton.setVisibility(View.VISIBLE);
        }

        String subtitleText = page.offeringViewModel.getSubtitle();
        if (!TextUtils.isEmpty(subtitleText)) {
            page.noticeView.setVisibility(View.VISIBLE);
            page.noticeView.setText(subtitleText);
        } else {
            page.noticeView.setVisibility(View.GONE);
        }

        h.a.t<OfferingCue.Action> actionMaybe = page.offeringViewModel.getAction();
        Object obj = actionMaybe.a;
        if(obj != null) {
            OfferingCue.Action action = (OfferingCue.Action) obj;
            // The skip button needs an action that is both enabled and labelled; otherwise it is
            // hidden.
            if (action.isEnabled() && !TextUtils.isEmpty(action.getLabel())) {
                page.skipButton.setVisibility(View.VISIBLE);
                page.skipButton.setText(action.getLabel());
                page.skipButton.setOnClickListener(new OfferClickListener(page, action));

                ViewUtils2.addFocusHighlight(page.skipButton);

            } else {
                page.skipButton.setVisibility(View.GONE);
            }
        } else {
            page.skipButton.setVisibility(View.GONE);
        }

        String disclaimer = page.offeringViewModel.getDisclaimer();
        if (!TextUtils.isEmpty(disclaimer)) {
            page.termsView.setVisibility(View.VISIBLE);
            // The page's body style is applied to the terms only when the disclaimer contains a
            // "<body>" tag.
            if (disclaimer.contains("<body>")) {
                page.applyTermsStyle(page.bodyStyle);
            }
            // The text is scaled to 0.7, and white is used whenever the page's text color counts
            // as dark.
            page.termsView.setText(UiHelper.createStyledText(disclaimer, 0.7f, ViewUtils.isDarkColor(page.textColor) ? Color.WHITE: page.textColor, false, page));
            page.termsView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            page.termsView.setVisibility(View.GONE);
        }

        // Attached last, so the countdown works on a page that is already fully bound.
        h.a.t<VideoAdController> player = page.getPlayerObservable();
        CountdownSubscriber subscriber = new CountdownSubscriber(page);
        VideoAdController controller = player.a;
        if (controller != null) {
            subscriber.accept(controller);
        }
    }
}
