/*
 * Routes menu, deep-link and content actions to screens on the main activity. Most methods get the
 * current main activity through activityHolder and may first pop the "TVMenuFragment" section or
 * apply a shared action object to it. They then build a fragment with a Bundle of arguments and
 * hand it to showFragment, which adds it as a child, or pushFragment, which goes through
 * ShowFragmentConsumer with a back-stack flag and tag. Remote options such as the help, website
 * and help-base URLs, the premium flag and the help languages are read once at construction and
 * reused by the web, help and premium routes. Content lookups in openWithTriple and
 * openTvGlobalSearch go through ContentApi.search, whose callback finishes the navigation later.
 * openPremium builds a product offering, waiting on a page fetch for its HTML, and feeds it back
 * through openVideoItem.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;
import com.prinorix.ui.utils.GalleryActivity;
import com.starmedia.lava.R;

import app.launch.LaunchScreenFragment;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.StatusCallback;
import app.ui.helpers.ExternalLinks;
import app.ui.helpers.IntentHelper;
import app.ui.helpers.ContinueClickListener;
import app.ui.helpers.CancelDialogListener;
import app.ui.helpers.InputDialogEditorListener;
import app.core2.AdConfig;
import app.session.ServiceLocator;
import feed.item.HashtagItem;
import feed.item.PostItem;
import feed.item.CategoryItem;
import feed.item.CommentItem;
import feed.item.ImageItem;
import feed.item.LinkItem;
import app.model.RadioStationItem;
import app.model.ContentItem;
import app.model.Post;
import app.model.BookItem;
import app.model.Visitable;
import app.model.Video;
import app.model.Playlist;
import app.model.CollectionItem;
import app.model.ShowItem;
import app.model.GameItem;
import app.model.AudioItem;
import app.model.RadioTrack;
import video.cue.SimpleCue;
import video.cue.CueProduct;
import video.cue.PremiumOffering;
import video.cue.ProductOption;
import video.cue.Cue;
import app.core.RemoteConfigManager;
import app.core.IsUserFilter;
import app.core.PairWithZeroMapper;
import app.config.AppOptions;
import app.config.Section2;
import app.config.ThemeStyle;
import app.config.Alerts;
import app.config.RequestParams;
import app.config.Section;
import app.config.services.TrackFilter;
import app.config.locale.LocalizationConfig;
import app.config.locale.HelpLocalization;
import app.config.locale.PremiumLocalization;
import app.deeplink.ActivityRouter;
import app.deeplink.Router;
import app.deeplink.action.CastTarget;
import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.HtmlCallback;
import app.api.request.MediaUrlBuilder;
import app.api.request.call.RequestBuilder;
import app.api.request.call.VoidCallback;
import app.api.request.call.EndpointRegistry;
import app.analytics.FlurryTrackerApi;
import app.analytics.FlurryTracker;
import app.analytics.AdIdentifierHolder;
import app.subscription.UserSessionHolder;
import app.subscription.SubscriptionPolicy;
import app.subscription.ProfileRefreshPolicy;
import app.radio.PlaybackState;
import app.billing.PurchaseRepository;
import app.events.LogoutEvent;
import app.social.detail.CommentsFragment;
import app.social.detail.StatsFragment;
import app.social.detail.LeaderboardFragment;
import app.social.detail.HashTagFragment;
import app.social.detail.CategoryDetailFragment;
import app.social.detail.PostFragment;
import app.social.detail.UserProfileFragment;
import app.social.detail.ShareFragment;
import app.social.detail.NotificationsFragment;
import app.columns.CreateContentFragment;
import app.form.base.AbstractFormFragment;
import app.ui.parental.BaseWebFragment;
import app.ui.parental.ParentControlsBaseFragment;
import app.ui.parental.UpgradeWebFragment;
import app.ui.parental.ParentControlsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the ActivityRouter callbacks on top of the inherited activity field. Every route
 * reads that field at call time, so the presenter acts on whichever activity is currently set.
 */
public class MenuPresenter extends ActivityRouter {
    /**
     * Field initializers run in textual order before the constructor body, so this must be
     * assigned before the three URL fields below and the flags set in the constructor read from
     * it.
     */
    public h.a.t<AppOptions> optionsSource = RemoteConfigManager.getOptions();
    /**
     * Help page used by openForgotPassword. It is fixed at construction, so later remote option
     * changes do not reach it. A null value counts as empty for TextUtils.isEmpty, and the page is
     * then skipped.
     */
    public final String helpUrl = optionsSource.f(AppOptions::getHelpUrl).j(null);
    /**
     * Site opened by openWebsite. A null or empty value makes canOpenExternal return false, unless
     * external links are disabled, in which case the alert is shown first.
     */
    public final String websiteUrl = optionsSource.f(AppOptions::getWebsiteUrl).j(null);
    /**
     * Prefix that file names are appended to for help and premium pages. For example, base B and
     * code "faq" give "Bfaq.html", so the base needs its own trailing separator.
     */
    public final String helpBaseUrl = optionsSource.f(AppOptions::getHelpBaseUrl).j(null);
    /**
     * Gates both openPremium and openUpgrade, together with SubscriptionPolicy or
     * ProfileRefreshPolicy being enabled.
     */
    public final boolean premiumEnabled;
    public final boolean featureEnabled;
    /**
     * Language codes that have a translated help or premium page folder. The value may be null
     * when the config lacks it, so each reader checks for null and for an empty list first.
     */
    public final List<String> localizedLanguages;

    public MenuPresenter()
    {
        premiumEnabled = optionsSource.f(AppOptions::isPremiumEnabled).j(Boolean.FALSE);
        featureEnabled = optionsSource.f(AppOptions::isFeatureEnabled).j(Boolean.FALSE);
        RemoteConfigManager.getTheme().f(ThemeStyle::isTvSideMenuEnabled).j(Boolean.FALSE);
        // Follows the feed config through localization, help and languages, and falls back to null
        // when any link in that chain is absent.
        localizedLanguages = RemoteConfigManager.getFeedConfig()
                .f(TrackFilter::getLocalization)
                .f(LocalizationConfig::getHelp)
                .f(HelpLocalization::getLanguages)
                .j(null);
    }

    @Override
    public h.a.t<CODESMainActivity> activityHolder()
    {
        // Narrows the inherited activity to the main activity type. Callers read field a of the
        // result and treat null as meaning there is no main activity to act on.
        Activity payload = this.activity;

        if (payload instanceof CODESMainActivity)
        {
            return h.a.t.h((CODESMainActivity)payload);
        }

        // Returned for a null activity or any other activity type, so the routes that check field
        // a do nothing in that case.
        return (h.a.t<CODESMainActivity>)h.a.t.b;
    }

    @Override
    public void openForm(String id)
    {
        // Opens the form named by id with the third argument true and adds it to the back stack.
        // openRegister and openLogin pass false instead.
        Fragment fragment = AbstractFormFragment.newInstance(id, null, true);
        pushFragment(fragment, true, null);
    }


    @Override
    public void openBook(String id, String token)
    {
        // The TV menu section is popped here, and openWithTriple pops it again before searching.
        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        // The argument order differs from openGame and the others. Here id becomes the search key,
        // "book" the second search argument, and token goes only to PageLoadCallback.
        this.openWithTriple(id, "book", token);
    }

    @Override
    public void openShow(String id, String token)
    {
        this.openWithTriple(id, "show", token);
    }

    @Override
    public void openWithBinder(PostItem post)
    {
        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        // A fresh CreateContentFragment is made on every call, shown under the same tag that
        // openCreate uses.
        Fragment fragment = new CreateContentFragment();

        // With a null post the fragment gets no arguments at all, not even an empty Bundle.
        if (post != null)
        {
            Bundle args = new Bundle();
            args.putSerializable("post", post);
            fragment.setArguments(args);
        }

        // Shown as a child of the main activity and not pushed. The add therefore does not go
        // through ShowFragmentConsumer's back-stack flag.
        this.showFragment(fragment, "CreateContentFragment");
    }

    @Override
    public void openCollection(String id, String token)
    {
        this.openWithTriple(id, "collection", token);
    }

    @Override
    public void openGame(String name, String id)
    {
        this.openWithTriple(name, "game", id);
    }

    @Override
    public void openVideo(String name, String id)
    {
        this.openWithTriple(name, "video", id);
    }

    @Override
    public void openStation(String name, String id)
    {
        this.openWithTriple(name, "station", id);
    }


    @Override
    public void openPlaylist(String name, String id)
    {
        this.openWithTriple(name, "playlist", id);
    }


    @Override
    public void openPost(String token, final String mode)
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();

        // DismissDrawerAction is a shared instance, applied to the main activity only when one
        // exists. The fragment is built and passed to showFragment either way, which drops it when
        // there is no activity.
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value;
        value = task.a;

        if (value != null)
        {
            closeDrawer.accept(value);
        }

        Fragment fragment = new PostFragment();

        Bundle args = new Bundle();
        // Only the token is passed on, under "postId". The mode argument does not reach the
        // fragment.
        args.putString("postId", token);
        fragment.setArguments(args);

        showFragment(fragment, null);
    }

    @Override
    public void openCategory(String source, String token)
    {
        h.a.t<CODESMainActivity> activityMaybe = activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;
        CODESMainActivity value;
        value = activityMaybe.a;
        if (value != null)
        {
            closeDrawer.accept(value);
        }


        Fragment fragment = new CategoryDetailFragment();

        Bundle args = new Bundle();


        // The category arrives here as an id under "CategoryId". openTrackReference passes a whole
        // CategoryItem under "key_category" instead.
        args.putString("CategoryId", source);

        fragment.setArguments(args);

        showFragment(fragment, null);
    }

    @Override
    public void openPlainString(String terms)
    {
        // Empty or null terms end the call before anything else, so the TV menu is not popped
        // either.
        if (!TextUtils.isEmpty(terms))
        {
            CODESMainActivity mainActivity = this.activityHolder().a;

            if (mainActivity != null)
            {
                mainActivity.popSectionFragment("TVMenuFragment");
            }

            // Opened outside the app through IntentHelper, using the raw activity and not the
            // main-activity wrapper.
            IntentHelper.openExternal(this.activity, terms);
        }
    }


    @Override
    public void openStringThree(String schemeUriS) {
        // Works from any activity type, because it only needs a Context to start intents and open
        // the store.
        final Context context = this.activity;

        if (context != null && !TextUtils.isEmpty(schemeUriS)) {
            final String decodedUhl;
            decodedUhl = Uri.decode(schemeUriS);
            // The whole string is decoded before splitting. A "&" or "=" inside the decoded path
            // value therefore also splits it, and only the text up to that character is kept as
            // the path.
            final String[] componentStrings = decodedUhl.split("&");

            // The decoded query carries an app "id" and an optional deep link "path"
            final HashMap<String, String> subcomponentMap;
            subcomponentMap = new HashMap<>();

            for (int i = 0; i < componentStrings.length; i++) {
                // Keeps only pairs with a value. "id=" or "flag" split to a single element and are
                // dropped, and "a=b=c" keeps only "b" under "a".
                final String[] subcomponentStrings = componentStrings[i].split("=");
                if (subcomponentStrings.length > 1 && subcomponentStrings[0] != null && subcomponentStrings[1] != null) {
                    subcomponentMap.put(subcomponentStrings[0], subcomponentStrings[1]);
                }
            }

            // The result depends on which keys are present. With both id and path, the app link is
            // tried, falling back to the store. With only id, the store page opens. Without id,
            // nothing happens, even if a path was given.
            if (subcomponentMap.get("id") != null && subcomponentMap.get("path") != null) {
                final String path = subcomponentMap.get("path");
                final String[] pathParts = path.split("://");

                if (pathParts.length != 0) {
                    final String encodedTarget = Uri.encode(path.replace(pathParts[0] + "://", ""));
                    final String url = pathParts[0] + "://" + encodedTarget;
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    // On Android R and later, FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes
                    // startActivity throw ActivityNotFoundException when only a browser could take
                    // the link. The start attempt itself is the test, and the store is the
                    // fallback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);

                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException intentStart) {
                            IntentHelper.openStore(context, subcomponentMap.get("id"));
                        }
                    } else {
                        // Before R, the check is done up front. With no resolving activity the
                        // store page opens instead of starting the intent.
                        PackageManager packageManager = context.getPackageManager();
                        List<ResolveInfo> resolveArgumentArray;
                        resolveArgumentArray = packageManager.queryIntentActivities(intent, 0);
                        if (resolveArgumentArray.size() == 0) {
                            IntentHelper.openStore(context, subcomponentMap.get("id"));
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            } else if (subcomponentMap.get("id") != null) {
                // With only an id, the link is skipped and the store page for that id opens
                // directly.
                IntentHelper.openStore(context, subcomponentMap.get("id"));
            }
        }
    }

    @Override
    public void openAccount()
    {
        // With auth disabled the call returns before popping the TV menu, so nothing visible
        // changes.
        if (!RemoteConfigManager.isAuthEnabled())
        {
            return;
        }

        CODESMainActivity mainActivity = activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        // A logged-out user is sent to openLogin. That call is itself a no-op when auth is
        // disabled, but this method already returned in that case.
        if (!UserSessionHolder.isLoggedIn())
        {
            this.openLogin();
        }
        else
        {
            ServiceLocator component = App.instance.component;
            String id = component.getLoginService().getConfiguration().getEnvironment().getHost();
            String authToken = UserSessionHolder.INSTANCE.getSession().getAuthToken();

            // The login environment's host and the session's auth token are joined into a redirect
            // URL, with location=account and the token as the auth_token query value.
            String url = "https://" + id + "/redirect?location=account&auth_token=" + authToken;

            // Goes through openWebLink, so the selection is logged and canOpenExternal may still
            // refuse the URL.
            openWebLink(url);
        }
    }

    @Override
    public void openLaunchScreen()
    {
        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        LaunchScreenFragment fragment = new LaunchScreenFragment();
        this.pushFragment(fragment, true, null);
    }

    @Override
    public void openSubscriptions()
    {
        if (!RemoteConfigManager.isAuthEnabled())
        {
            return;
        }

        CODESMainActivity mainActivity = activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        if (!UserSessionHolder.isLoggedIn())
        {
            this.openLogin();
        }
        else
        {

            // The subscriptions value is mapped by AccountUrlMapper into a URL string. A null
            // result reaches openWebLink, where canOpenExternal rejects it as empty.
            String url = (String)optionsSource.f(AppOptions::getSubscriptions)
                    .f(AccountUrlMapper.instance)
                    .j(null);

            // Unlike openAccount, no auth token is added to this URL here.
            openWebLink(url);
        }
    }

    @Override
    public void openTvGlobalSearch(final String source, final String config)
    {
        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        {

            // The search goes through the ContentApi behind discovery with a null second argument.
            // ProfileLoadCallback receives config and handles the result later, off this call.
            AdTracker discovery = App.instance.component.discovery;

            ProfileLoadCallback pageLoadCallback = new ProfileLoadCallback(config);

            ((ContentApi)discovery).search(source, null, pageLoadCallback);

        }

    }

    @Override
    public void openVideoItem(Cue product)
    {
        // A switch on a null String throws NullPointerException, so the type is checked before the
        // switch.
        if (product.getType() == null)
        {
            return;
        }

        String type = product.getType();

        // Only "product_offering" is acted on, and any other type falls through silently.
        // openPremium builds its cue with exactly this type.
        switch (type)
        {
            case "product_offering":
            {
                // InAppCueConsumer receives the whole cue and runs only when a main activity
                // exists.
                h.a.t<CODESMainActivity> activityMaybe = activityHolder();
                InAppCueConsumer consumer;
                consumer = new InAppCueConsumer(product);

                CODESMainActivity value;
                value = activityMaybe.a;

                if (value != null)
                {
                    consumer.accept(value);
                }

                break;
            }
        }

    }

    @Override
    public void openTrackReference(CategoryItem category)
    {
        h.a.t<CODESMainActivity> maybe = this.activityHolder();

        DismissDrawerAction reduceTask = DismissDrawerAction.instance;

        CODESMainActivity value;
        value = maybe.a;

        if (value != null)
        {
            reduceTask.accept(value);
        }

        Fragment fragment = new CategoryDetailFragment();

        Bundle bundle = new Bundle();

        // The full CategoryItem is serialized into the arguments under "key_category", not just
        // its id.
        bundle.putSerializable("key_category", category);
        fragment.setArguments(bundle);
        showFragment(fragment, null);
    }

    @Override
    public void openUserName(String authorId)
    {
        CODESMainActivity mainActivity = activityHolder().a;
        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }
        // The TV menu is popped in both branches. Only the current user's own id takes the section
        // path, and any other id opens a profile page.
        if (UserSessionHolder.isCurrentUserId(authorId))
        {

            // The sections from RemoteConfigManager are run through IsUserFilter and then
            // PairWithZeroMapper to produce the Pair handed to PairAcceptor.
            h.a.k0.o2 pipeline = f.s.a.a.i_2.k0(RemoteConfigManager.getSections());

            h.a.k0.o2 userSections = ((h.a.k0.c2)pipeline).b(IsUserFilter.instance);

            Pair rawValue;

            rawValue = (Pair)((h.a.k0.c2)((h.a.k0.c2)userSections)
                    .E(PairWithZeroMapper.instance))
                    .c().j(null);


            // When no section yields a Pair, the method ends without opening anything for the
            // current user.
            if (rawValue != null)

            {

                final h.a.t<CODESMainActivity> activityHolder = activityHolder();
                PairAcceptor task;
                task = new PairAcceptor(rawValue);

                CODESMainActivity value;

                value = activityHolder.a;

                if (value != null)
                {
                    task.accept(value);
                }
            }
        }
        else
        {
            // Another user's profile is opened by id under "UserId" as a child fragment.
            Fragment fragment = new UserProfileFragment();

            Bundle bundle = new Bundle();

            bundle.putString("UserId", authorId);
            fragment.setArguments(bundle);
            showFragment(fragment, null);
        }
    }


    @Override
    public void openTgRadio()
    {

        if (!RemoteConfigManager.isAuthEnabled())
        {
            return;
        }

        final CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        Boolean hasProfileChooser;

        // A missing option counts as false, so the default path is registration.
        hasProfileChooser = optionsSource.f(AppOptions::hasProfileChooser).j(Boolean.FALSE);
        if (hasProfileChooser)
        {
            final h.a.t<CODESMainActivity> activityMaybe = this.activityHolder();
            CODESMainActivity value;
            ProfileChooser consumer;

            consumer = ProfileChooser.instance;

            value = activityMaybe.a;

            if (value != null)
            {
                consumer.accept(value);
            }
        }
        else
        {
            // openRegister does nothing for a logged-in user, so a logged-in user without the
            // profile chooser sees only the TV menu pop.
            this.openRegister();
        }

    }


    @Override
    public void openStringTarget(String metric)
    {
        // Logged-out users have metric saved as the pending route before login, even when it is
        // empty.
        if (UserSessionHolder.isLoggedIn())
        {

            if (!TextUtils.isEmpty(metric))
            {
                Pair<Section2, Integer> rawValue;
                rawValue = null;

                List<Section2> items = RemoteConfigManager.getSections();

                // The labeled break ends both loops at the first slug match. Earlier groups win
                // over later ones, and the Pair holds the group and the index within that group's
                // own section list. Example: groups A=[home, news] and B=[News] with metric "NEWS"
                // give (A, 1).
                Search:
                for (int i = 0; i < items.size(); i++)
                {
                    Section2 item = items.get(i);
                    List<Section> sections = items.get(i).getSections();

                    for (int j = 0; j < sections.size(); j++)
                    {
                        // The comparison ignores case, and a section with a null slug never
                        // matches, because equalsIgnoreCase returns false for null.
                        if (metric.equalsIgnoreCase(sections.get(j).getSlug()))
                        {
                            rawValue = new Pair<>(item, j);
                            break Search;
                        }

                    }
                }

                if (rawValue != null)
                {

                    final h.a.t<CODESMainActivity> activityMaybe = activityHolder();
                    PairItemConsumer task;

                    task = new PairItemConsumer(rawValue);


                    CODESMainActivity value;
                    value = activityMaybe.a;

                    if (value != null)
                    {
                        task.accept(value);
                    }
                }
            }
        }
        else
        {
            // The pending route is stored before openLogin. When auth is disabled, openLogin does
            // nothing, but the route is still stored.
            Router.setPendingRoute(metric);
            this.openLogin();
        }
    }


    @Override
    public void openTools()
    {

        final h.a.t<CODESMainActivity> activityHolder = this.activityHolder();
        final ToggleMenuAction reducer;
        reducer = ToggleMenuAction.instance;

        CODESMainActivity value;
        value = activityHolder.a;
        if (value != null)
        {
            reducer.accept(value);
        }
    }

    /*
        === Web Links
    */

    public void openWebLink(String url)
    {
        FlurryTrackerApi components;

        // analytics
        components = App.instance.component.getNetworkClient();

        ((FlurryTracker)components).logEvent(R.string.event_selected_web_link);

        // The web-link event is logged before this check, so refused or empty links are still
        // counted.
        if (this.canOpenExternal(url))
        {

            {
                int style = BaseWebFragment.DEFAULT_STYLE;
                Bundle bundle = new Bundle();
                // The URL goes in under "param_url", with fixed display flags for font, controls
                // and background.
                bundle.putString("param_url", url);
                bundle.putBoolean("is_use_white_font", false);
                bundle.putBoolean("param_show_controls", true);
                bundle.putBoolean("param_hide_background", false);
                Fragment fragment = new BaseWebFragment();
                fragment.setArguments(bundle);
                // Pushed onto the back stack under the tag "WebViewFragment", which openGroupItem
                // also uses.
                pushFragment(fragment, true, "WebViewFragment");
            }
        }
    }

    public final boolean canOpenExternal(String url)
    {
        // When external links are allowed, only non-empty URLs pass, and an empty one returns
        // false without any alert.
        if (!ExternalLinks.isDisabled())
        {
            return !TextUtils.isEmpty(url);
        }

        // When external links are disabled, the alert is shown and false returned, whatever the
        // URL, even an empty one.
        Alerts.showAlert(this.activity, R.string.external_disabled_alert);
        return false;
    }

    @Override
    public void openForgotPassword()
    {
        // A null or empty help URL makes this a silent no-op.
        if (!TextUtils.isEmpty(helpUrl))
        {
            Fragment fragment = BaseWebFragment.newInstance(helpUrl, "", true, false, true);
            pushFragment(fragment, true, null);
        }
    }

    public final void openHelpForLanguage(String languageCode)
    {
        if (!TextUtils.isEmpty(helpBaseUrl))
        {
            "faq".equals(languageCode);
            // Builds the unlocalized location first. Base B and code "faq" give "Bfaq.html".
            String filename = String.format("%s.html", languageCode);
            String locationBase = String.format("%s%s", helpBaseUrl, filename);

            String languageTag = Locale.getDefault().getLanguage();

            List<String> languages = this.localizedLanguages;
            String languageBase;
            // A language prefix is used only for a non-English device language listed in
            // localizedLanguages. English always uses the base page, as does a null or empty list.
            if (languages != null && !languages.isEmpty() && !languageTag.equals("en") && this.localizedLanguages.contains(languageTag))
            {
                languageBase = languageTag + "/";
            }
            else
            {
                languageBase = "";
            }

            // The prefix is inserted in front of the file name. With device language "de" listed,
            // "Bfaq.html" becomes "Bde/faq.html". Every occurrence of the file name in the base
            // string is replaced.
            String location = !TextUtils.isEmpty(languageBase) ? locationBase.replace(filename, languageBase + filename) : locationBase;
            // The title comes from ViewUtils with the code wrapped as "::faq::".
            String title = ViewUtils.getLocalizedTitle(this.activity, "::" + languageCode + "::");

            Fragment fragment = BaseWebFragment.newInstance(location, title, true, false, true);
            pushFragment(fragment, true, null);
        }
    }

    @Override
    public void openContact()
    {
        // Contact reuses the generic form screen with the form id "feedback".
        String code = "feedback";

        Fragment fragment = AbstractFormFragment.newInstance(code, null, true);
        pushFragment(fragment, true, null);
    }

    @Override
    public void openParentalControls()
    {
        FlurryTrackerApi components = App.instance.component.getNetworkClient();
        ((FlurryTracker)components).logEvent(R.string.event_selected_parental_controls);

        int style = ParentControlsBaseFragment.DEFAULT_STYLE;
        Fragment fragment = new ParentControlsFragment();
        pushFragment(fragment, true, null);
    }


    @Override
    public void openWebsite()
    {
        FlurryTrackerApi components;



        components = App.instance.component.getNetworkClient();
        ((FlurryTracker)components).logEvent(R.string.event_selected_web_site_link);

        if (this.canOpenExternal(websiteUrl))
        {
            // The title is mapped from the main activity through AppNameMapper, and falls back to
            // "" when there is no main activity or the mapped value is null.
            Object title = activityHolder().f(AppNameMapper.instance).a;
            String tokenAst = (String)(title == null ? "" : title);

            Fragment fragment = BaseWebFragment.newInstance(websiteUrl, tokenAst, false, true, false);

            this.pushFragment(fragment, true, null);
        }
    }

    @Override
    public void openStringTwo(String languageCode)
    {

        // The activity is needed below for getString, so a null activity ends the call before
        // anything is logged.
        if (this.activity == null)
        {
            return;
        }


        FlurryTrackerApi components = App.instance.component.getNetworkClient();

        // The custom event name is a formatted string resource with the language code filled in,
        // so each code logs as its own event.
        String aString = this.activity.getString(R.string.event_selected_by_key, languageCode);
        ((FlurryTracker)components).logCustomEvent(aString);

        this.openHelpForLanguage(languageCode);
    }

    @Override
    public void openStringPair(String mode, String method)
    {

        h.a.t<CODESMainActivity> task = activityHolder();

        SearchOpener openPostInfo;
        // SearchOpener keeps a reference to this presenter along with mode and method, and runs
        // only with a main activity.
        openPostInfo = new SearchOpener(this, mode, method);

        CODESMainActivity value;
        value = task.a;

        if (value != null)
        {
            openPostInfo.accept(value);
        }
    }

    public final void showFragment(Fragment fragment, String tag)
    {
        // Without a main activity the fragment is dropped, and no error is raised.
        CODESMainActivity mainActivity = activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.openAsChildFragment(fragment, tag);
        }
    }

    public final void pushFragment(Fragment fragment, boolean addToBackStack, String tag)
    {
        h.a.t<CODESMainActivity> task = activityHolder();

        // ShowFragmentConsumer carries the back-stack flag and tag to the activity. openOffline is
        // the one caller here that passes false.
        ShowFragmentConsumer action = new ShowFragmentConsumer(fragment, addToBackStack, tag);

        CODESMainActivity value = task.a;

        if (value != null)
        {
            action.accept(value);
        }
    }

    @Override
    public void openRegister()
    {
        // Registration is offered only to a logged-out user with auth enabled. Otherwise nothing
        // is logged or opened.
        if (!UserSessionHolder.isLoggedIn() && RemoteConfigManager.isAuthEnabled())
        {
            FlurryTrackerApi tracker = App.instance.component.getNetworkClient();

            ((FlurryTracker)tracker).logEvent(R.string.event_selected_register);
            // The third argument false differs from openForm and openContact, which pass true.
            Fragment fragment = AbstractFormFragment.newInstance("register", null, false);

            pushFragment(fragment, true, null);
        }
    }


    @Override
    public void openAlbumItem(Post product)
    {
        // The post's id is used as the author id, so it takes openUserName's own-user check as
        // well.
        openUserName(product.getId());
    }

    @Override
    public void openCloseApp()
    {
        Object value;

        // finish is called only on a main activity, and any other activity type is left open.
        value = activityHolder().a;

        if (value != null)
        {
            ((CODESMainActivity)value).finish();
        }
    }


    @Override
    public void openStats()
    {
        Fragment fragment = new StatsFragment();

        this.showFragment(fragment, null);
    }

    @Override
    public void openLeaderboard()
    {
        this.showFragment(new LeaderboardFragment(), null);
    }

    @Override
    public void openShareWithFriend()
    {
        ((FlurryTracker)App.instance.component.getNetworkClient()).logEvent(R.string.event_selected_share_with_a_friend);

        Activity host = this.activity;

        // The callback receives the typed address from the dialog listeners. onStarted has nothing
        // to do.
        StatusCallback callback = new StatusCallback()
        {
            @Override
            public void onFinished(String email)
            {
                // An empty address is ignored silently, while a non-empty but malformed one shows
                // the valid-email message.
                if (!TextUtils.isEmpty(email))
                {
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches())
                    {
                        // The request is built from the "share_this_app" endpoint config, with the
                        // address as the email parameter.
                        ContentApi client = (ContentApi)App.instance.component.discovery;
                        RequestParams config = client.endpoints.get("share_this_app");
                        RequestBuilder request = client.requests.create(config);
                        request.params.put("email", String.valueOf(email));
                        VoidCallback responseCallback = new VoidCallback();
                        // prepareRequest is called with the same endpoint name before the request
                        // runs. The VoidCallback means the result is not shown to the user.
                        client.prepareRequest("share_this_app", request);
                        client.requests.execute(request, responseCallback);
                    }
                    else
                    {
                        Alerts.showMessage(MenuPresenter.this.activity, R.string.register_valid_email);
                    }
                }
            }

            @Override
            public void onStarted()
            {
            }
        };

        // The share event is logged above even when there is no host to show the dialog on.
        if (host != null)
        {
            e.b.c.g_2.a builder = new e.b.c.g_2.a(host);
            AlertDialog.Builder params = builder.a;
            params.setTitle(params.getContext().getText(R.string.share_with_a_friend));

            // Created with the host as context and given focus before the dialog exists, so it is
            // the field focused when the dialog opens.
            EditText text = new EditText(host);
            text.setHint(R.string.friends_email_address);
            text.setSingleLine();
            text.requestFocus();
            text.setInputType(32);
            text.setImeOptions(6);

            builder.setView(text);
            // OK and Cancel both report to the same callback. The OK listener also holds the text
            // field to read the address from.
            builder.setPositiveButton(R.string.ok, new ContinueClickListener(callback, text));
            builder.setNegativeButton(R.string.cancel, new CancelDialogListener(callback));

            e.b.c.g_2 dialog = builder.create();
            // Set after create because InputDialogEditorListener needs the built dialog as well as
            // the callback and field.
            text.setOnEditorActionListener(new InputDialogEditorListener(callback, text, dialog));
            dialog.show();
        }
    }

    @Override
    public void openWithPair(String topLabelKey, String topValue)
    {

        h.a.t<CODESMainActivity> task = this.activityHolder();

        EditPairConsumer isEmpty = new EditPairConsumer(topLabelKey, topValue);

        CODESMainActivity value = task.a;
        if (value != null)

        {
            isEmpty.accept(value);
        }
    }

    @Override
    public void openWithTriple(String key, String token, String s)
    {
        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }
        {
            // Each open-by-name route funnels here. The search key goes first, the second argument
            // next, and s goes only to PageLoadCallback, together with this presenter.
            AdTracker discovery = App.instance.component.discovery;

            // PageLoadCallback receives this presenter, so it can route the found item back
            // through it after the search returns.
            PageLoadCallback pageLoadCallback = new PageLoadCallback(this, s);

            ((ContentApi)discovery).search(key, token, pageLoadCallback);

        }
    }


    @Override
    public void openEasterEgg()
    {

        h.a.t<CODESMainActivity> task = this.activityHolder();

        TimerToggleConsumer consumer;

        consumer = TimerToggleConsumer.instance;

        CODESMainActivity value;

        value = task.a;

        if (value != null)
        {

            consumer.accept(value);
        }
    }


    @Override
    public void openLogout()
    {
        FlurryTrackerApi instance = App.instance.component.getNetworkClient();
        FlurryTracker flurryTracker = (FlurryTracker)instance;

        // The event is logged before the session is cleared.
        flurryTracker.logEvent(R.string.event_selected_logout);

        // The session is cleared before the splash restart and before subscribers receive
        // LogoutEvent.
        App.instance.logout();

        CODESMainActivity mainActivity = activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        // The main activity is looked up again rather than reusing the earlier value, and the
        // splash restarts from it when present.
        CODESMainActivity splashHost = activityHolder().a;

        if (splashHost != null)
        {
            SplashActivity.restart(splashHost);
        }
        // Posted even when no main activity was available to restart.
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public void openLogin()
    {
        // Login is offered only to a logged-out user with auth enabled, so calls from a signed-in
        // state do nothing.
        if (!UserSessionHolder.isLoggedIn() && RemoteConfigManager.isAuthEnabled())
        {
            int aId = R.string.event_selected_login_register;
            FlurryTrackerApi tracker = App.instance.component.getNetworkClient();
            ((FlurryTracker)tracker).logEvent(aId);
            Fragment fragment = AbstractFormFragment.newInstance("login", null, false);

            this.pushFragment(fragment, true, null);
        }
    }

    @Override
    public void openPremium()
    {
        // Each gate returns silently, without logging the premium event.
        if (!RemoteConfigManager.isAuthEnabled())
        {
            return;
        }
        // Premium needs both the remote premium flag and at least one of the two policies enabled,
        // the same rule openUpgrade uses.
        if (!premiumEnabled ||
                !(SubscriptionPolicy.isEnabled()
                        || ProfileRefreshPolicy.isEnabled()))
        {
            return;
        }

        // The activity serves below as the Context for every string lookup, so a null activity
        // stops the method here.
        if (activity == null)
        {
            return;
        }

        FlurryTrackerApi components;

        components = App.instance.component.getNetworkClient();

        ((FlurryTracker)components).logEvent(R.string.event_selected_premium);

        // The user's active payment profile, with false when there is no user or no value. It
        // becomes the offering's active state.
        h.a.t payload = UserSessionHolder.INSTANCE.getUserOptional().f(Post::isActivePaymentProfile);

        boolean hasMode = (Boolean)payload.j(Boolean.FALSE);

        PurchaseRepository repository;

        repository = App.instance.component.getPurchaseRepository();

        // refresh is called before products is read, and the product list is mapped into options
        // through ProductOptionMapper.
        repository.refresh();

        h.a.k0.o2 productStream = f.s.a.a.i_2.k0(repository.products);

        h.a.k0.o2 optionStream = ((h.a.k0.c2)productStream).E(ProductOptionMapper.instance);
        h.a.k0.i_2 collector = h.a.k0.d0.c();

        List options = (List)((h.a.k0.c2)optionStream).f(collector);

        Context context = this.activity;

        // A close option routed to "cancel" is appended after the product options, so it always
        // appears last.
        ProductOption closeOption = new ProductOption();
        closeOption.setTitle(context.getString(R.string.close));
        closeOption.setAction(Router.buildRoute("cancel").toString());
        options.add(closeOption);

        Context textContext = this.activity;
        String value;

        // The premium HTML comes from one of three sources, in order: the local string resource
        // when that option is set, then a fetched page under helpBaseUrl, and otherwise an empty
        // string.
        if (optionsSource.f(AppOptions::isPremiumHtmlLocal).j(Boolean.FALSE))
        {
            value = textContext.getString(R.string.premium_html);
        }
        else if (!TextUtils.isEmpty(helpBaseUrl))
        {
            // The page path is built like the help pages. Base B gives "Bpremium.html", or
            // "Bde/premium.html" for a listed non-English language.
            String filename = String.format("%s.html", "premium");

            String localeBase = String.format("%s%s", helpBaseUrl, filename);

            String languageTag = Locale.getDefault().getLanguage();

            List<String> languageOptions = this.localizedLanguages;
            String languagePrefix;

            if (languageOptions != null && !languageOptions.isEmpty() && !languageTag.equals("en") && this.localizedLanguages.contains(languageTag))
            {
                languagePrefix = languageTag + "/";
            }
            else
            {
                languagePrefix = "";
            }

            if (!TextUtils.isEmpty(languagePrefix))
            {
                localeBase = localeBase.replace(filename, languagePrefix + filename);
            }

            AdTracker service = App.instance.component.discovery;

            // The request is keyed by the location's hash code, so the same localized URL gives
            // the same key each time.
            int cacheKey = localeBase.hashCode();

            ContentApi discovery = (ContentApi)service;
            Objects.requireNonNull(discovery);

            // Waits for the premium page text before the offering is shown
            h.a.i0.a pageFuture = new h.a.i0.a();
            discovery.sendGeneralRequest(cacheKey, localeBase, new HtmlCallback(discovery, pageFuture));

            try
            {
                // pageFuture.get blocks the calling thread until HtmlCallback completes it.
                // Interruption or a failed request leaves the HTML null instead of ending the
                // method.
                value = (String)pageFuture.get();
            }
            catch (InterruptedException | ExecutionException exception)
            {
                exception.printStackTrace();

                value = null;
            }
        }
        else
        {
            // With neither a local flag nor a base URL, the offering is still built, with empty
            // HTML.
            value = "";
        }

        // Title, options, active state and HTML all go on this one item, which becomes the single
        // child of the cue.
        PremiumOffering item = new PremiumOffering();

        if (!options.isEmpty())
        {
            item.setTitle(textContext.getString(R.string.upgrade_to_premium));
            item.setOptions(options);
            item.setActive(hasMode);
            item.setHtml(value);
        }
        else
        {
            item.setTitle(textContext.getString(R.string.products_none_found));

            ProductOption okOption = new ProductOption();

            okOption.setTitle(textContext.getString(R.string.ok));

            item.setOptions(Collections.singletonList(okOption));
        }

        // The image languages are kept separate from the help languages read at construction, so
        // the two lists can differ.
        List imageLanguages = (List)RemoteConfigManager.getFeedConfig()
                .f(TrackFilter::getLocalization)
                .f(LocalizationConfig::getPremium)
                .f(PremiumLocalization::getLanguages)
                .j(null);

        // The base is read fresh from RemoteConfigManager here and not taken from helpBaseUrl,
        // although both come from the same option.
        String imageBase = (String)RemoteConfigManager.getOptions().f(AppOptions::getHelpBaseUrl).j(null);

        if (imageLanguages != null && !imageLanguages.isEmpty() && imageBase != null)
        {
            String language = Locale.getDefault().getLanguage();

            // The image name depends on the device language. "de" gives "premium_de.jpg" when it
            // is listed, and English or an unlisted language gives "premium.jpg".
            String imageUrl = imageBase
                    + (!language.equals("en") && imageLanguages.contains(language) ? "premium_" + language + ".jpg"
                    : "premium.jpg");

            ContentItem image = new SimpleCue();

            image.setThumbnailUrl(imageUrl);
            image.setImageUrl(imageUrl);
            image.setTitle("");

            ArrayList<ContentItem> list = new ArrayList<>();

            list.add(image);

            item.setImages(list);
        }

        // Wrapping the offering in a cue of type "product_offering" makes openVideoItem's switch
        // hand it to InAppCueConsumer.
        SimpleCue offering = new SimpleCue();

        offering.setType("product_offering");

        // The layout values are fixed: one column, "0" for both section and parent ids, and
        // content type "category".
        offering.setColumns(1);
        offering.setSectionId("0");
        offering.setParentId("0");

        offering.setContentType("category");

        // The offering is the cue's only child.
        offering.setChildren(Collections.singletonList(item));

        // Passes through the same route as any offering cue, so nothing opens without a main
        // activity.
        this.openVideoItem(offering);
    }

    @Override
    public void openUserHome()
    {

        h.a.t task;
        // This route acts on the signed-in user object, not on the activity. Without a user,
        // SectionRefreshConsumer is never run.
        task = UserSessionHolder.INSTANCE.getUserOptional();

        SectionRefreshConsumer affectorTask;
        affectorTask = new SectionRefreshConsumer(this);

        Object value = task.a;

        if (value != null)
        {
            affectorTask.accept(value);
        }



    }


    @Override
    public void openNothing()
    {

        h.a.t<CODESMainActivity> task = this.activityHolder();

        // SearchSocialAction is a shared instance, run only with a main activity.
        SearchSocialAction consumer = SearchSocialAction.INSTANCE;

        CODESMainActivity value;

        value = task.a;

        if (value != null)
        {
            consumer.accept(value);
        }



    }


    @Override
    public void openUpgrade()
    {
        if (!RemoteConfigManager.isAuthEnabled())
        {
            return;
        }
        CODESMainActivity mainActivity = this.activityHolder().a;
        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }
        // The same premium gate as openPremium. When it fails, the TV menu has already been
        // popped, but nothing else happens.
        if (premiumEnabled &&
                (SubscriptionPolicy.isEnabled()
                        || ProfileRefreshPolicy.isEnabled()))
        {
            if (!UserSessionHolder.isLoggedIn())
            {
                // The upgrade route is saved as pending before navigating to login or register, so
                // it can be resumed under that name.
                Router.setPendingRoute("upgrade");

                Router.navigate("loginregister");
            }
            else if (UserSessionHolder.isPremium())
            {
                // Users who are already premium get the activity's onAlreadyPremium instead of a
                // purchase page.
                CODESMainActivity premiumHost = activityHolder().a;
                if (premiumHost != null)
                {
                    premiumHost.onAlreadyPremium();
                }
            }
            else
            {
                // The upgrade page is built from the product cached on SubscriptionPolicy. Without
                // a cached entry, the token stays null and nothing opens.
                CueProduct model = SubscriptionPolicy.INSTANCE.cachedEntry;

                String token;

                if (model == null)
                {
                    token = null;
                }
                else
                {
                    ServiceLocator component = App.instance.component;

                    // MediaUrlBuilder turns the cached product into the page URL, using the
                    // ContentApi endpoints and the data hub.
                    token = new MediaUrlBuilder(((ContentApi)component.discovery).endpoints, component.dataHub).build(model);
                }

                if (token != null)
                {
                    Object title = activityHolder().f(UpgradeTextMapper.instance).a;

                    Fragment fragment = UpgradeWebFragment.newInstance(token, (String)(title == null ? "" : title));

                    pushFragment(fragment, true, null);

                    // The cached entry is cleared only after the page is pushed, so a repeat call
                    // opens nothing until a new entry is cached.
                    SubscriptionPolicy.INSTANCE.cachedEntry = null;
                }
            }
        }
    }


    @Override
    public void openJump()
    {

        h.a.t<CODESMainActivity> task = this.activityHolder();

        ShowMenuAction consumer;

        consumer = ShowMenuAction.instance;

        CODESMainActivity value = task.a;
        {
            if (value != null)

            {
                consumer.accept(value);
            }
        }

    }



    @Override
    public void openRate()
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();

        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value = task.a;

        if (value != null)
        {
            closeDrawer.accept(value);
        }

        if (activity == null)
        {
            return;
        }

        // The store link is built from this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(1208483840);

        try
        {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException notFound)
        {
            // Used when no app handles the market scheme. The package is passed to the store's web
            // page, and this start has no fallback of its own.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }


    @Override
    public void openChannelItem(final GameItem product)
    {
        h.a.t<CODESMainActivity> optional = activityHolder();

        GameLauncher task;

        task = new GameLauncher(product);

        CODESMainActivity value;

        value = optional.a;
        if (value != null)
        {
            task.accept(value);
        }
    }


    @Override
    public void openBinderItem(PostItem product)
    {

        h.a.t<CODESMainActivity> maybe = this.activityHolder();

        // OpenPostFragmentAction receives the PostItem and is applied only when a main activity
        // exists.
        OpenPostFragmentAction task = new OpenPostFragmentAction(product);

        CODESMainActivity value;

        {
            value = maybe.a;

            if (value != null)

            {
                task.accept(value);
            }
        }



    }

    @Override
    public void openIndexedOnly(final int index)
    {

        h.a.t<CODESMainActivity> optional = this.activityHolder();

        // SectionSelectConsumer receives the index unchanged, and no range check is done here.
        final SectionSelectConsumer task = new SectionSelectConsumer(index);

        CODESMainActivity value = optional.a;
        if (value != null)

        {
            task.accept(value);
        }
    }


    @Override
    public void openProductItem(final RadioStationItem station)
    {
        h.a.t<CODESMainActivity> optional;
        StationPlayConsumer task;
        optional = activityHolder();

        // StationPlayConsumer keeps this presenter along with the station, like ContentRouter in
        // openMediaItem.
        task = new StationPlayConsumer(this, station);

        CODESMainActivity value;

        {
            value = optional.a;

            if (value != null)
            {
                task.accept(value);
            }
        }
    }

    @Override
    public void openMediaItem(Video media)
    {

        h.a.t<CODESMainActivity> optional;


        optional = activityHolder();

        ContentRouter task;

        // ContentRouter takes this presenter and the video. openQueueItem uses the same router for
        // audio items.
        task = new ContentRouter(this, media);

        CODESMainActivity value;

        value = optional.a;

        if (value != null)

        {
            task.accept(value);
        }
    }


    public final void openItem(final ContentItem item)
    {
        // The shared entry for openTrackItem, openLiveItem and openStationItem, each of which
        // dismisses the drawer first.
        h.a.t<CODESMainActivity> optional = this.activityHolder();

        OpenAssetAction openAction;

        openAction = new OpenAssetAction(item);

        CODESMainActivity value;

        value = optional.a;

        if (value != null)

        {
            openAction.accept(value);
        }
    }

    @Override
    public void openSimpleItem(Visitable item)
    {

        Fragment fragment = new ShareFragment();
        Bundle val = new Bundle();
        // The whole item is serialized under "param_shared_object", so it must be Serializable
        // when the Bundle is written.
        val.putSerializable("param_shared_object", item);
        fragment.setArguments(val);
        this.pushFragment(fragment, true, "ShareFragment");
    }

    @Override
    public void openCreate()
    {
        // Shares the tag with openWithBinder, but skips the TV menu pop and passes no post.
        this.showFragment(new CreateContentFragment(), "CreateContentFragment");
    }

    @Override
    public void openGroupItem(final LinkItem link)
    {

        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }
        FlurryTrackerApi components = App.instance.component.getNetworkClient();

        ((FlurryTracker)components).logEvent(R.string.event_selected_link);


        // Both the URL check and the title lookup read the link, so a null link is not handled
        // here.
        boolean canOpen = this.canOpenExternal(link.getUrl());


        if (canOpen)

        {


            String title = link.getTitle();


            // A null title becomes "" before the page is built.
            Fragment fragment = BaseWebFragment.newInstance(link.getUrl(), title == null ? "" : title, false, true, false);
            this.pushFragment(fragment, true, "WebViewFragment");

            // The second event is logged only when the page was actually pushed, unlike the
            // selection event above.
            components = App.instance.component.getNetworkClient();
            ((FlurryTracker)components).logEvent(R.string.event_link_screen_loaded);
        }
    }



    @Override
    public void openPodcastItem(CommentItem comment)
    {
        // CommentItem routes only write a debug log, and nothing opens.
        Timber.d("open CommentItem");
    }


    @Override
    public void openHashtag(final String tagName)
    {

        Fragment fragment = new HashTagFragment();
        Bundle val = new Bundle();
        // The hashtag arrives here by name under "HashTagId". openCollectionItem passes the whole
        // HashtagItem under "key_hash_tag".
        val.putString("HashTagId", tagName);
        fragment.setArguments(val);
        this.showFragment(fragment, null);
    }

    @Override
    public void openRequest(PostItem post)
    {

        h.a.t<CODESMainActivity> task = this.activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value = task.a;
        if (value != null)
        {
            closeDrawer.accept(value);
        }
        Fragment fragment = new CommentsFragment();
        Bundle val = new Bundle();
        // The post goes in under "post", the same key openWithBinder uses for
        // CreateContentFragment.
        val.putSerializable("post", post);
        fragment.setArguments(val);
        showFragment(fragment, null);
    }

    @Override
    public void openOffline()
    {
        String format = "offline";
        DownloadsFragment fragment = new DownloadsFragment();

        // This is the one push here that skips the back stack, with the tag "offline".
        pushFragment(fragment, false, format);
    }

    public void resetNavigation()
    {
        h.a.t<CODESMainActivity> first = this.activityHolder();
        // The order matters: CloseSearchAction, then ClearBackStackAction, then ShowHomeAction.
        // Each step fetches the main activity again.
        CloseSearchAction closeSearch = CloseSearchAction.instance;
        CODESMainActivity firstValue = first.a;
        if (firstValue != null)
        {
            closeSearch.accept(firstValue);
        }

        h.a.t<CODESMainActivity> second = this.activityHolder();
        ClearBackStackAction clearBackStack = ClearBackStackAction.instance;
        CODESMainActivity secondValue = second.a;
        if (secondValue != null)
        {
            clearBackStack.accept(secondValue);
        }

        h.a.t<CODESMainActivity> third = this.activityHolder();
        ShowHomeAction showHome = ShowHomeAction.instance;
        CODESMainActivity thirdValue = third.a;
        if (thirdValue != null)
        {
            showHome.accept(thirdValue);
        }
    }

    @Override
    public void openTrackItem(final Playlist track)
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value = task.a;
        if (value != null)
        {
            closeDrawer.accept(value);
        }

        // Drawer dismissal happens first, then the playlist goes through the generic asset route.
        openItem(track);
    }

    @Override
    public void openLiveItem(CollectionItem item)
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value = task.a;
        if (value != null)
        {
            closeDrawer.accept(value);
        }

        // The same dismiss-then-open sequence as openTrackItem, here for a collection.
        openItem(item);
    }


    @Override
    public void openEpisodeItem(ImageItem item)
    {
        Object object;

        object = activityHolder().a;

        if (object != null)
        {
            ((CODESMainActivity)object).popSectionFragment("TVMenuFragment");
        }
        // The gallery is given a one-element list holding just this item's image URL.
        ArrayList<String> carouselIds = new ArrayList<>();
        carouselIds.add(item.getImageUrl());

        // Started from the raw activity, which may be any activity type, not just the main one.
        GalleryActivity.start(this.activity, carouselIds);
    }

    @Override
    public void openIndexedString(int message, final String interval)
    {
        // The message resource and the interval text are passed straight to Alerts with the
        // current activity.
        Alerts.showDetailedMessage(activity, message, interval);
    }


    @Override
    public void openArtistItem(BookItem book)
    {
        // A null activity ends the call before the books option is read or anything is logged.
        if (activity == null)
        {
            return;
        }

        boolean booksEnabled;
        {
            // The books option is read fresh on each call, and a missing value counts as disabled.
            booksEnabled = RemoteConfigManager.getOptions().f(AppOptions::isBooksEnabled).j(Boolean.FALSE);
        }
        if (booksEnabled)
        {
            if (!AdConfig.isSupported(book))
            {
                Alerts.showAlert(activity, 0);
                return;
            }

            int aId = R.string.event_play_book;
            ServiceLocator component = App.instance.component;
            FlurryTracker networkClient = (FlurryTracker)component.getNetworkClient();

            networkClient.logItemEvent(aId, book);

            // The play event is logged before this check, so a book with this fixed id still
            // counts as played, even though it only gets a short toast.
            if ("225818".equals(book.getId()))
            {
                String message = "Sorry, but this book is not available on your device.  Sorry for the inconvenience.";
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                toast.show();
                return;
            }

            // The TV menu is popped only after the book has passed every check above.
            CODESMainActivity mainActivity = activityHolder().a;
            if (mainActivity != null)
            {
                mainActivity.popSectionFragment("TVMenuFragment");
            }

            Objects.requireNonNull(App.instance.component.getBookPlayer());
        }
    }

    @Override
    public void openQueueItem(AudioItem product)
    {
        h.a.t<CODESMainActivity> optional;
        optional = activityHolder();

        ContentRouter task;
        task = new ContentRouter(this, product);

        CODESMainActivity value;
        {
            value = optional.a;

            if (value != null)
            {
                task.accept(value);
            }
        }
    }


    @Override
    public void openPaymentProfile()
    {

        CODESMainActivity mainActivity = this.activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.popSectionFragment("TVMenuFragment");
        }

        ServiceLocator component = App.instance.component;
        EndpointRegistry endpoints = ((ContentApi)component.discovery).endpoints;

        // The payment request starts from the "payment" endpoint config, built through the data
        // hub rather than ContentApi's own requests.
        RequestBuilder endpoint = component.dataHub.create(endpoints.get("payment"));

        String prefs;
        prefs = e.e0.a.g();

        // The device id is stored as text through String.valueOf, the same value used as the
        // advertising-id fallback below.
        endpoint.params.put("device_id", String.valueOf(prefs));

        {
            String model = Build.MODEL;

            // Build.MODEL is sent as "" when it is null.
            endpoint.putParam("model", model == null ? "" : model);
        }

        {
            // The device type comes from the local player component.
            prefs = App.instance.component.getLocalPlayer().getDeviceType();
            endpoint.params.put("device_type", prefs);
        }

        AdIdentifierHolder wifi;
        {
            wifi = (AdIdentifierHolder)App.instance.component.getWifiMonitor();

            String adId = wifi.getAdvertisingId();


            // An empty advertising id is replaced by the device id value.
            if (!adId.isEmpty())

            {


                endpoint.params.put("device_ifa", adId);
            }
            else
            {
                prefs = e.e0.a.g();

                endpoint.params.put("device_ifa", String.valueOf(prefs));
            }
        }


        {
            wifi = (AdIdentifierHolder)App.instance.component.getWifiMonitor();

            prefs = wifi.getDoNotTrack();

            // The do-not-track value is read from the same holder that gave the advertising id.
            endpoint.params.put("dnt", prefs);
        }


        {
            String carrierId = App.instance.component.getLoginService().getConfiguration().getEnvironment().getName();

            if ("uscellular".equals(carrierId))

            {

                endpoint.params.put("addl_pmt_opts", "uscellular");

                if (!TextUtils.isEmpty(""))

                {
                    endpoint.params.put("mdn", "");
                }
            }
        }

        // The page URL is built from the endpoint with every parameter added above, and a null
        // result means nothing opens.
        String payload = endpoint.urlWithFields();

        if (payload != null)
        {
            Object title = activityHolder().f(PaymentTitleMapper.instance).a;

            // The title is mapped from the main activity through PaymentTitleMapper, or "" when
            // there is none.
            Fragment fragment = UpgradeWebFragment.newInstance(payload, (String)(title != null ? title : ""));

            pushFragment(fragment, true, null);
        }
    }


    @Override
    public void openNowPlaying()
    {
        Timber.d("onRouteToNowPlaying");

        // The playing track and the playing episode are both read before choosing what to show.
        RadioTrack track = PlaybackState.getCurrentTrack();

        Video episode = PlaybackState.getCurrentEpisode();

        // A current radio track takes priority over an episode, and the fragment is created by the
        // cache store.
        if (track != null)
        {
            Timber.d("open track");

            pushFragment(App.instance.component.getCacheStore().createTrackFragment(), true, null);
        }
        else if (episode != null)
        {
            Timber.d("open episode");

            this.pushFragment(App.instance.component.getCacheStore().createEpisodeFragment(), true, null);
        }
        else
        {
            // With nothing playing, the radio section opens instead.
            this.openRadio();
        }


    }

    public void openRadio()
    {
        Timber.d("onRouteToRadio");

        // The configured sections are run through RadioItemPredicate to pick the radio section.
        h.a.k0.o2 sections = f.s.a.a.i_2.k0(RemoteConfigManager.getSections());

        Object found = ((h.a.k0.c2)((h.a.k0.c2)sections)
                .b(RadioItemPredicate.instance))
                .c().a;

        // Without a matching section, nothing opens.
        if (found != null)
        {
            Section2 item = (Section2)found;

            h.a.t<CODESMainActivity> task = this.activityHolder();

            OpenAssetsConsumer consumer = new OpenAssetsConsumer(item);

            CODESMainActivity value = task.a;
            if (value != null)
            {
                consumer.accept(value);
            }
        }
    }

    @Override
    public void openStationItem(ShowItem product)
    {

        h.a.t<CODESMainActivity> optional;

        optional = activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value;

        {

            value = optional.a;

            if (value != null)
            {
                closeDrawer.accept(value);
            }
        }

        // The show opens through the generic asset route after the drawer is dismissed.
        openItem(product);
    }

    @Override
    public void openLinkOnly(String id)
    {
        boolean hasSidebar;
        {
            // The side-menu theme flag is read on every call and passed to the consumer. A missing
            // flag counts as false.
            hasSidebar = RemoteConfigManager.getTheme().f(ThemeStyle::isTvSideMenuEnabled)
                    .j(Boolean.FALSE);
        }

        h.a.t<CODESMainActivity> optional = this.activityHolder();

        // LoadAndPlayConsumer receives the id unchanged, along with the side-menu flag.
        LoadAndPlayConsumer task = new LoadAndPlayConsumer(id, hasSidebar);

        CODESMainActivity value;

        value = optional.a;


        if (value != null)

        {
            task.accept(value);
        }
    }

    @Override
    public void openProfile()
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();

        ShowAccountMenuAction consumer = ShowAccountMenuAction.instance;

        CODESMainActivity value = task.a;

        if (value != null)
        {
            consumer.accept(value);
        }
    }

    @Override
    public void openNotifications()
    {


        // Added as a child fragment directly, the same as showFragment with a null tag.
        NotificationsFragment fragment = new NotificationsFragment();


        CODESMainActivity mainActivity = activityHolder().a;

        if (mainActivity != null)
        {
            mainActivity.openAsChildFragment(fragment, null);
        }
    }


    @Override
    public void openCollectionItem(HashtagItem hashtag)
    {
        h.a.t<CODESMainActivity> task = activityHolder();
        final DismissDrawerAction closeDrawer = DismissDrawerAction.instance;

        CODESMainActivity value = task.a;

        if (value != null)
        {
            closeDrawer.accept(value);
        }

        Fragment fragment = new HashTagFragment();
        Bundle bundle = new Bundle();
        // The whole HashtagItem is serialized under "key_hash_tag".
        bundle.putSerializable("key_hash_tag", hashtag);
        fragment.setArguments(bundle);
        this.showFragment(fragment, null);
    }


    @Override
    public void openCastItem(CastTarget request)
    {

        h.a.t<CODESMainActivity> activityMaybe = this.activityHolder();

        // OpenInfoConsumer receives the cast request and runs only with a main activity.
        OpenInfoConsumer task = new OpenInfoConsumer(request);


        CODESMainActivity value = activityMaybe.a;
        {
            if (value != null)

            {
                task.accept(value);
            }
        }

    }

    /**
     * The display config (constants) the playback choices read, e.g. in ContentRouter.
     */
    public h.a.t<app.config.AppConfig2> config = RemoteConfigManager.observeDisplayConfig();

    /**
     * A web link opened inside the app, in the web page screen (openWebLink).
     */
    @Override
    public void openStringOnly(String url)
    {
        // Because it goes through openWebLink, the selection is logged and the link can still be
        // refused by canOpenExternal.
        openWebLink(url);
    }

    /**
     * The downloads page, shown in the content area under the tag "DownloadsFragment"
     * (DownloadsOpener).
     */
    @Override
    public void openDownloads()
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();
        // DownloadsOpener is a shared instance and needs a main activity. openOffline instead
        // pushes a DownloadsFragment itself.
        DownloadsOpener consumer = DownloadsOpener.instance;
        CODESMainActivity value = task.a;
        if (value != null)
        {
            consumer.accept(value);
        }
    }

    /**
     * A recording: the global radio is hidden and stopped, the recording permissions are asked
     * for, and the recording screen opens once they are granted (ActivityPlayerResetConsumer).
     */
    @Override
    public void openRecord()
    {
        h.a.t<CODESMainActivity> task = this.activityHolder();
        // ActivityPlayerResetConsumer is a shared instance, applied only when a main activity
        // exists.
        ActivityPlayerResetConsumer consumer = ActivityPlayerResetConsumer.instance;
        CODESMainActivity value = task.a;
        if (value != null)
        {
            consumer.accept(value);
        }
    }
}
