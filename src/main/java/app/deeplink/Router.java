package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.core.content.ContentChecks;
import app.deeplink.actions.BinderTarget;
import app.deeplink.actions.RequestTarget;
import app.deeplink.action.PairTarget;
import app.deeplink.action.CastTarget;
import app.logging.events.RouteEvent;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.TextContentItem;
import app.ui.helpers.TriConsumer;

import com.prinorix.app.App;

import f.s.a.a.i_2;

import h.a.j0.d_2;
import h.a.j0.g_2;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * Every static entry point works on the router from getInstance. The instance methods, and the
 * static helpers that take a Router, are what the constructor's table entries call back into, so
 * they read that router's routingListener, isTV flag and tables.
 */
public final class Router {
    public static final int NO_FLAGS = 0;
    /**
     * Maps a ContentType to the handler routeObject applies to an item of that type. Because it is
     * an EnumMap, a type with no entry, or a null type, finds no handler.
     */
    private final Map<ContentType, g_2<ContentItem, Boolean>> objects;
    /**
     * Routes waiting for a navigation target, held as Uri, ContentItem or Router.RouteTarget
     * entries. The push methods add to it, and so do handlers that found no target; popRoute takes
     * them back one at a time, newest first.
     */
    private final Stack<Object> stackRouting;
    /**
     * When true, web, http(s), text and path-segment routes go through routeTvWeb instead of their
     * usual NavigationTarget calls.
     */
    private boolean isTV = false;
    /**
     * Holds the screen that receives navigation calls. Each handler reads its a field and queues
     * the route on stackRouting when that is null. setRoutingListener replaces it.
     */
    private h.a.t<NavigationTarget> routingListener = (h.a.t<NavigationTarget>) h.a.t.b;
    private h.a.t<app.deeplink.RouteTarget> localRoutingListener = (h.a.t<app.deeplink.RouteTarget>) h.a.t.b;
    /**
     * Keyed by the scheme exactly as Uri.getScheme returns it, so the lookup in routeUri is
     * case-sensitive.
     */
    private final Map<String, g_2<Uri, Boolean>> schemes;
    private final Map<String, g_2<Uri, Boolean>> navAuthorities;
    private final Map<String, LocalHandler> localAuthorities;
    /**
     * Set by the first getInstance call; later calls return the same object.
     */
    private static Router instance;
    /**
     * Checked by isExternalScheme; these are exactly the schemes the constructor sends to
     * routeHttp, routeWeb and routeApp.
     */
    private static final List<String> SCHEMES_EXTERNAL;
    /**
     * Static flag written by setExternalRouting and read by isExternalRouting and isPlayerMode;
     * the dispatch code in this class does not consult it.
     */
    private static boolean isExternalRouting;
    /**
     * Empty marker type for actions. Inside this class the simple name RouteTarget means this
     * nested type, not app.deeplink.RouteTarget, which is the type of the local listener.
     * routeAction only acts on instances of PairTarget, RequestTarget, BinderTarget and
     * CastTarget.
     */
    public interface RouteTarget {
    }

    @FunctionalInterface
    public interface LocalHandler {
        void handle(Uri uri, app.deeplink.RouteTarget listener);
    }
    static {
        // Fixed-size list. contains does an exact, case-sensitive match against the scheme parsed
        // in isExternalScheme.
        SCHEMES_EXTERNAL = Arrays.asList("http", "https", "app", "apps", "web", "webs");
    }
    /**
     * Removes the newest queued route whatever the outcome, then routes it by type. It returns
     * false for an empty stack, for an item rejected by ContentChecks.isBlocked, and for an entry
     * of any other type; such entries are discarded, not put back. If no target is set yet, the
     * URI and action paths shown here push the entry straight back onto the stack.
     */
    public static boolean popRoute() {
        if (!Router.getInstance().stackRouting.empty()) {
            final Object nextRoute = Router.getInstance().stackRouting.pop();
            if (nextRoute instanceof ContentItem) {
                final ContentItem item = (ContentItem)nextRoute;
                // Blocking is checked when the item is replayed rather than when it was queued, so
                // a blocked item is dropped at this point.
                if (!ContentChecks.isBlocked(App.instance.getApplicationContext(), item)) {
                    return Router.routeObject(item);
                }
            } else {
                if (nextRoute instanceof Uri) {
                    return Router.routeUri((Uri) nextRoute);
                }
                if (nextRoute instanceof RouteTarget) {
                    return Router.routeAction((RouteTarget) nextRoute);
                }
            }
        }
        return false;
    }
    /**
     * Fills all four tables. A second put with the same key would replace the first handler. Most
     * handlers are built with this router as their argument, and the lambda entries call the
     * static helpers with it.
     */
    public Router() {
        this.stackRouting = new Stack<Object>();
        this.schemes = new HashMap<String, g_2<Uri, Boolean>>();
        this.navAuthorities = new HashMap<String, g_2<Uri, Boolean>>();
        this.localAuthorities = new HashMap<String, LocalHandler>();
        this.objects = new EnumMap<ContentType, g_2<ContentItem, Boolean>>(ContentType.class);
        // One entry per content type that routeObject supports; an item whose type is missing here
        // makes routeObject return false.
        this.objects.put(ContentType.SHOW, new ItemDispatchStatus(this));
        this.objects.put(ContentType.COLLECTION, new UserResultFunction(this));
        this.objects.put(ContentType.PLAYLIST, new ItemDispatchRoute(this));
        this.objects.put(ContentType.COMMENT, new ItemDispatchTrackSetter(this));
        this.objects.put(ContentType.LINK, new PublishPlayMapper(this));
        this.objects.put(ContentType.IMAGE, new ItemDispatchBind(this));
        this.objects.put(ContentType.POST, new PublishAudioMapper(this));
        this.objects.put(ContentType.CATEGORY, new PublishItemMapper(this));
        this.objects.put(ContentType.HASHTAG, new PublishInfoMapper(this));
        this.objects.put(ContentType.RADIO_STATION, new ResultHandlerFunction(this));
        this.objects.put(ContentType.BOOK, new ItemDispatchArtist(this));
        this.objects.put(ContentType.GAME, new ItemDispatchChannel(this));
        this.objects.put(ContentType.VIDEO, new PublishSourceMapper(this));
        this.objects.put(ContentType.AUDIO, new PublishSubtitleMapper(this));
        this.objects.put(ContentType.USER, new PublishLoadMapper(this));
        this.objects.put(ContentType.WEBSITE, new ItemRemoveMapper(this));
        this.objects.put(ContentType.NEWS, new ItemSubscriptionResolver(this));
        this.objects.put(ContentType.CHARACTER, new ItemFirstCheck(this));
        this.objects.put(ContentType.CUE, new ItemDispatchTrack(this));
        // These three schemes dispatch a second time. "local" and "nav" look up the authority in
        // localAuthorities or navAuthorities, and "search" passes authority and path to
        // openStringPair.
        this.schemes.put("local", uri -> routeLocalAuthority(this, uri));
        this.schemes.put("nav", uri -> routeNavAuthority(this, uri));
        this.schemes.put("search", uri -> routeSearchQuery(this, uri));
        this.schemes.put("post", new UriQueryMapper(this));
        this.schemes.put("hashtag", new UriSessionFunction(this));
        this.schemes.put("category", new UriLookupCategory(this));
        this.schemes.put("form", new UriLookupString(this));
        this.schemes.put("user", new UriLookupChannel(this));
        this.schemes.put("link", new UriLookupVideo(this));
        this.schemes.put("book", new UriLookupFunction(this));
        this.schemes.put("show", new UriLookupShowAction(this));
        this.schemes.put("collection", new CollectionSchemeHandler(this));
        this.schemes.put("game", new UriLookupPairAction(this));
        this.schemes.put("video", new UriLookupMapper(this));
        this.schemes.put("tv_global_search", new UriSearchMapper(this));
        this.schemes.put("episode", new UriLookupTextPair(this));
        this.schemes.put("station", new UriSubtitleMapper(this));
        this.schemes.put("playlist", new UriPlaybackMapper(this));
        this.schemes.put("web", uri -> routeWeb(this, uri));
        this.schemes.put("webs", uri -> routeWeb(this, uri));
        this.schemes.put("http", uri -> routeHttp(this, uri));
        this.schemes.put("https", uri -> routeHttp(this, uri));
        this.schemes.put("share", new UriLoadMapper(this));
        // Both schemes end in routeApp, which never reads the scheme, so "app" and "apps" behave
        // the same.
        this.schemes.put("app", uri -> routeApp(this, uri));
        this.schemes.put("apps", uri -> routeApp(this, uri));
        // A shared singleton that, unlike most scheme handlers, is not given this router.
        this.schemes.put("image", ImageSchemeHandler.INSTANCE);
        this.schemes.put("easteregg", new UriVideoSetMapper(this));
        this.schemes.put("section", new UriResolver(this));
        // Matched against uri.getEncodedAuthority() in routeNavAuthority; an authority that has no
        // entry here falls through to routeNumericPath.
        this.navAuthorities.put("tgradio", new TgRadioRouteFunction(this));
        this.navAuthorities.put("nowplaying", new UriPauseMapper(this));
        this.navAuthorities.put("login", new LoginNavHandler(this));
        this.navAuthorities.put("loginregister", new UriOpenMapper(this));
        this.navAuthorities.put("register", new RegisterNavHandler(this));
        this.navAuthorities.put("logout", new LogoutNavHandler(this));
        this.navAuthorities.put("forgotpassword", new UriDeleteMapper(this));
        this.navAuthorities.put("launchscreen", new UriLoopMapper(this));
        this.navAuthorities.put("parentalcontrols", new ParentalControlsNavHandler(this));
        this.navAuthorities.put("settings", new ParentalRouteFunction(this));
        this.navAuthorities.put("upgrade", new UpgradeRouteFunction(this));
        this.navAuthorities.put("payment_profile", new UriDurationMapper(this));
        this.navAuthorities.put("closeapp", new UriFocusMapper(this));
        this.navAuthorities.put("offline", new OfflineRouteFunction(this));
        this.navAuthorities.put("toonbox", new DownloadsRouteFunction(this));
        this.navAuthorities.put("downloads", new UriVideoMapper(this));
        this.navAuthorities.put("feedback", new ContactRouteFunction(this));
        this.navAuthorities.put("contact", new ContactNavHandler(this));
        this.navAuthorities.put("premium", new UriVolumeMapper(this));
        this.navAuthorities.put("rate", new UriFetchMapper(this));
        this.navAuthorities.put("website", new UriSeekMapper(this));
        this.navAuthorities.put("sharewithafriend", new UriHideMapper(this));
        this.navAuthorities.put("record", new UriTypeMapper(this));
        this.navAuthorities.put("user", new UriMethodRefFunction(this));
        this.navAuthorities.put("tools", new ToolsNavHandler(this));
        this.navAuthorities.put("jump", new UriBufferMapper(this));
        this.navAuthorities.put("profile", new UriSettingsMapper(this));
        this.navAuthorities.put("stats", new UriStopMapper(this));
        this.navAuthorities.put("user_stats", new UserStatsNavHandler(this));
        this.navAuthorities.put("notifications", new UriVisitMapper(this));
        this.navAuthorities.put("leaderboard", new LeaderboardNavHandler(this));
        this.navAuthorities.put("subscriptions", new SubscriptionsNavHandler(this));
        this.navAuthorities.put("create", new CreateRouteFunction(this));
        this.navAuthorities.put("account", new UriForwardAccount(this));
        // Four static pages share one class, but each key gets its own instance, and each handler
        // receives the whole URI with its authority.
        this.navAuthorities.put("about", new StaticPageRouteFunction(this));
        this.navAuthorities.put("faq", new StaticPageRouteFunction(this));
        this.navAuthorities.put("terms", new StaticPageRouteFunction(this));
        this.navAuthorities.put("privacy", new StaticPageRouteFunction(this));
        // Each of these six list authorities gets its own UriBinder instance.
        this.navAuthorities.put("bookmarks", new UriBinder(this));
        this.navAuthorities.put("favorites", new UriBinder(this));
        this.navAuthorities.put("recent", new UriBinder(this));
        this.navAuthorities.put("recentlywatched", new UriBinder(this));
        this.navAuthorities.put("playlists", new UriBinder(this));
        this.navAuthorities.put("my%20feed", new UriBinder(this));
        // Shared singletons that take no router; whatever Boolean they return is what
        // routeNavAuthority returns for these authorities.
        this.navAuthorities.put("noredirect", UriTrueFunction.INSTANCE);
        this.navAuthorities.put("discover", UriNoopMapper.INSTANCE);
        this.navAuthorities.put("tab", new UriSectionMapper(this));
        this.navAuthorities.put("section", new UriSectionMapper(this));
        this.navAuthorities.put("search", new UriHandlerFunction(this));
        this.navAuthorities.put("searchsocial", new UriResolver(this));
        this.navAuthorities.put("share", new UriAudioSetMapper(this));
        this.navAuthorities.put("invite", new UriAudioSetMapper(this));
        this.navAuthorities.put("menuclose", UriRejectFunction.INSTANCE);
        // Local handlers take no router; on each call routeLocalAuthority pairs the handler with
        // the URI.
        this.localAuthorities.put("seek", SeekRouteHandler.INSTANCE);
        this.localAuthorities.put("close", RouteLocalCloseCallback.INSTANCE);
        this.localAuthorities.put("finish", LocalRouteFinishHandler.INSTANCE);
        this.localAuthorities.put("play", RoutePlayHandler.INSTANCE);
        this.localAuthorities.put("pause", LocalRoutePauseHandler.INSTANCE);
        this.localAuthorities.put("jump", RouteOpenCallback.INSTANCE);
        this.localAuthorities.put("previous", RouteDestroyHandler.INSTANCE);
        this.localAuthorities.put("next", RouteRefreshHandler.INSTANCE);
        this.localAuthorities.put("rewind", RouteViewStopHandler.INSTANCE);
    }
    /**
     * Returns the scheme handler's Boolean when one is registered. For an unregistered scheme it
     * returns true when the authority is non-empty, whether the route was handed to the target or
     * only queued. It returns false for null and for an unknown scheme without an authority.
     */
    public static boolean routeUri(Uri uri) {
        Timber.d("route %s", new Object[] { uri });
        if (uri != null) {
            final Router router = Router.getInstance();
            // An authority that holds a whole URI is routed as that URI
            if (uri.getAuthority() != null && uri.getAuthority().contains("://")) {
                // getAuthority decodes, and parsing ends an authority at its first slash, so only
                // a percent-encoded address such as one holding "%3A%2F%2F" gets here. The decoded
                // address replaces uri, and its own scheme chooses the handler below.
                uri = Uri.parse(uri.getAuthority());
            }
            boolean handled;
            // getScheme is null for a URI without a scheme; HashMap.get(null) then finds no
            // handler and the fallback runs.
            final g_2<Uri, Boolean> handler = router.schemes.get(uri.getScheme());
            if (handler != null) {
                handled = handler.apply(uri);
            } else {
                final String authority = uri.getAuthority();
                final String scheme = uri.getScheme();
                final List<String> segments = uri.getPathSegments();
                final String path = (segments.size() > 0 ) ? segments.get(segments.size() - 1) : null;
                if (!TextUtils.isEmpty(authority)) {
                    final TripleRouteConsumer consumer = new TripleRouteConsumer(authority, scheme, path);
                    final NavigationTarget target = router.routingListener.a;
                    if (target != null) {
                        consumer.accept(target);
                    } else {
                        // No target yet, so the URI is queued (after any reparse above) for
                        // popRoute to replay.
                        pushUri(uri);
                    }
                    // Reported as handled even when the route was only queued.
                    handled = true;
                } else {
                    Timber.e("Cant parse scheme in uri %s", uri);
                    handled = false;
                }
            }
            return handled;
        }
        return false;
    }
    public final boolean routeNumericPath(final Uri uri) {
        final String authority = uri.getAuthority();
        final List<String> paths = uri.getPathSegments();
        int num = -1;
        int num2 = 0;
        String paths2 = null;
        if (paths != null && paths.size() > 1) {
            final String first = paths.get(0);
            // With two or more segments a decimal second one gives num2; any other leaves it 0.
            // Segments after the second are ignored.
            num2 = TextUtils.isDigitsOnly(paths.get(1)) ? Integer.parseInt(paths.get(1)) : 0;
            if (!TextUtils.isDigitsOnly(first)) {
                paths2 = first;
            } else {
                // A digit string too large for an int makes Integer.parseInt throw
                // NumberFormatException; the same holds for the parses above and below.
                num = Integer.parseInt(first);
            }
        } else {
            if (paths != null && paths.size() > 0) {
                final String first = paths.get(0);
                if (TextUtils.isDigitsOnly(first)) {
                    num = Integer.parseInt(paths.get(0));
                } else {
                    paths2 = first;
                }
            }
        }
        // Without an authority nothing is called or queued and false is returned. With one, the
        // route may only be queued, yet RouteEvent is still posted and true returned.
        if (!TextUtils.isEmpty(authority)) {
            final SearchResultConsumer consumer = new SearchResultConsumer(authority, paths2, num2, num);
            final NavigationTarget target = this.routingListener.a;
            if (target != null) {
                consumer.accept(target);
            } else {
                pushUri(uri);
            }
            // Posted on the default EventBus for every accepted route, including queued ones.
            EventBus.getDefault().post(new RouteEvent());
            return true;
        }
        return false;
    }
    /**
     * Treats the item's text as a URI whose authority holds the real address, parses that
     * authority as a URI again and opens it, through routeTvWeb on TV or UriStringConsumer
     * otherwise. Empty text does nothing. The result is always TRUE, and the cast throws
     * ClassCastException for a ContentItem that is not a TextContentItem.
     */
    public Boolean routeTextObject(final ContentItem item) {
        final TextContentItem tci = (TextContentItem)item;
        if (tci != null && !TextUtils.isEmpty(tci.getText())) {
            // getAuthority decodes, so an address percent-encoded into the authority comes back
            // whole before the second parse.
            final Uri uri = Uri.parse(Uri.parse(tci.getText()).getAuthority());
            if (this.isTV) {
                this.routeTvWeb(uri, uri.toString());
            } else {
                final UriStringConsumer consumer = new UriStringConsumer(uri);
                final UriOpenTaskC fallback = new UriOpenTaskC(uri);
                final NavigationTarget target = this.routingListener.a;
                if (target != null) {
                    consumer.accept(target);
                } else {
                    fallback.run();
                }
            }
        }
        return Boolean.TRUE;
    }
    /**
     * Opens a text item whose text is the segment getEncodedPath picks, encoded and then decoded
     * again, or null when the URI has no path. With no target the URI is queued; the result is
     * always true.
     */
    public static boolean routeTextPath(Router router, Uri uri) {
        final String path = router.getEncodedPath(uri);
        final TextContentItem mci = new TextContentItem();
        mci.setText((path != null) ? Uri.decode(path) : null);
        final NavigationTarget target = router.routingListener.a;
        if (target != null) {
            target.openSimpleItem(mci);
        } else {
            pushUri(uri);
        }
        return true;
    }
    /**
     * Hands the still-encoded authority to LetterRouteConsumer, so escapes such as %20 reach it
     * unchanged. With no target the UriOpenTaskAlt fallback runs instead. Always returns true,
     * even for an empty authority.
     */
    public static boolean routeEncodedAuthority(final Router router, final Uri uri) {
        final String authority = uri.getEncodedAuthority();
        final LetterRouteConsumer consumer = new LetterRouteConsumer(authority);
        final UriOpenTaskAlt fallback = new UriOpenTaskAlt(uri);
        final NavigationTarget target = router.routingListener.a;
        if (target != null) {
            consumer.accept(target);
        } else {
            fallback.run();
        }
        return true;
    }
    public static boolean routeWeb(final Router router, Uri uri) {
        final String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        boolean hadWeb = false;
        if (!TextUtils.isEmpty(authority)) {
            if (router.isTV) {
                hadWeb = router.routeTvWeb(uri, authority);
            } else if (scheme != null) {
                final h.a.t<String> firstSegment = ((h.a.k0.c2<String>) i_2.k0(uri.getPathSegments())).c();
                // Selects openPlainString when the first path segment is "0" (StringFilterTester
                // maps it to false). A different segment, or no segment at all, selects openStringOnly.
                final boolean firstPath0 = (Boolean) firstSegment.a("0"::equals).f(StringFilterTester.INSTANCE).j(Boolean.TRUE);
                // Lowercased, so "WEB" and "Webs" get the same prefixes as their lowercase forms.
                final String conv = scheme.toLowerCase();
                if (!URLUtil.isNetworkUrl(authority)) {
                    if ("web".equals(conv)) {
                        authority = "http://" + authority;
                    } else if ("webs".equals(conv)) {
                        authority = "https://" + authority;
                    }
                }
                // Both branches open the same prefixed authority, and both queue the original
                // unprefixed URI when there is no target.
                if (firstPath0) {
                    final NavigationTarget target = router.routingListener.a;
                    if (target != null) {
                        target.openStringOnly(authority);
                    } else {
                        pushUri(uri);
                    }
                } else {
                    final NavigationTarget target = router.routingListener.a;
                    if (target != null) {
                        target.openPlainString(authority);
                    } else {
                        pushUri(uri);
                    }
                }
                hadWeb = true;
            }
        }
        return hadWeb;
    }
    
    public static boolean routeSchemeAuthority(final String scheme, final String authority) {
        return routeUri(buildUri(scheme, authority));
    }
    
    public static boolean routeSection(final int position) {
        return routeUri(new Uri.Builder().scheme("nav").authority("section").appendPath(String.valueOf(position)).build());
    }
    
    public static void setExternalRouting(final boolean ex) {
        Router.isExternalRouting = ex;
    }
    
    public static void setLocalRoutingListener(final app.deeplink.RouteTarget listener) {
        getInstance().localRoutingListener = h.a.t.h(listener);
    }
    
    /**
     * Setting a target does not replay the stack; queued routes wait until popRoute is called.
     */
    public static void setRoutingListener(final NavigationTarget target) {
        Timber.d("SetRoutingListener %s", new Object[] { target });
        getInstance().routingListener = h.a.t.h(target);
    }
    
    public static void pushSchemeAuthority(final String scheme, final String authority) {
        pushUri(buildUri(scheme, authority));
    }
    
    /**
     * Drops every pending route, including items and actions, without routing any of them.
     */
    public static void clearStack() {
        Timber.d("clear stack %s", new Object[] { getInstance().stackRouting.size() });
        getInstance().stackRouting.clear();
    }
    
    public static Uri buildUri(final String scheme, final String authority) {
        return new Uri.Builder().scheme(scheme).authority(authority).build();
    }
    
    public static Uri buildLocalUri(final String authority) {
        return buildUri("local", authority);
    }
    
    public static String buildNavString(final String authority) {
        return buildUri("nav", authority).toString();
    }
    
    /**
     * Creates the router on first use and returns the same object afterwards.
     */
    public static Router getInstance() {
        if (Router.instance == null) {
            Router.instance = new Router();
        }
        return Router.instance;
    }
    
    /**
     * Returns the stack object itself, so changes the caller makes alter what popRoute replays.
     */
    public static Stack<Object> getStack() {
        return getInstance().stackRouting;
    }

    public static boolean isStackEmpty() {
        return getInstance().stackRouting.empty();
    }
    
    public static boolean isExternalScheme(final String scheme) {
        return scheme != null && scheme.length() > 0 && Router.SCHEMES_EXTERNAL.contains(Uri.parse(scheme).getScheme());
    }
    
    public static boolean isExternalRouting() {
        return Router.isExternalRouting;
    }
    
    /**
     * Passes the decoded authority to StringConsumerMessage; with no target the
     * UriRunnableDeferred fallback runs. Always returns true.
     */
    public static boolean routeAuthority(final Router router, final Uri uri) {
        final String authorities = uri.getAuthority();
        final StringConsumerMessage consumer = new StringConsumerMessage(authorities);
        final UriRunnableDeferred fallback = new UriRunnableDeferred(uri);
        final NavigationTarget target = router.routingListener.a;
        if (target != null) {
            consumer.accept(target);
        } else {
            fallback.run();
        }
        return true;
    }
    
    public static boolean routePathSegments(final Router router, final Uri uri) {
        String path = router.getEncodedPath(uri);
        for (final String segment : uri.getPathSegments()) {
            if (!Uri.encode(segment).equals(path)) {
                path = path + "/" + segment;
            }
        }
        final String tPath = Uri.decode(uri.getAuthority() + "//" + path);
        if (router.isTV) {
            router.routeTvWeb(Uri.parse(tPath), tPath);
        } else {
            final TextContentItem mci = new TextContentItem();
            mci.setText(tPath);
            final NavigationTarget target = router.routingListener.a;
            if (target != null) {
                target.openSimpleItem(mci);
            } else {
                pushUri(uri);
            }
        }
        return true;
    }
    
    /**
     * Looks up the encoded authority and returns the registered handler's Boolean. An unregistered
     * authority goes to routeNumericPath, yet false is returned whatever that call does. An empty
     * authority only logs a warning.
     */
    public static boolean routeNavAuthority(final Router router, final Uri uri) {
        boolean ok = false;
        final String authority = uri.getEncodedAuthority();
        if (TextUtils.isEmpty(authority)) {
            Timber.w("Can't route because empty uri authority", new Object[0]);
        } else {
            final g_2<Uri, Boolean> handler = router.navAuthorities.get(authority);
            if (handler == null) {
                router.routeNumericPath(uri);
            }
            if (handler != null) {
                ok = handler.apply(uri);
            }
        }
        return ok;
    }
    
    /**
     * Returns true whenever the authority is registered, even when no local listener is set; in
     * that case the route is neither run nor queued.
     */
    public static boolean routeLocalAuthority(final Router router, final Uri uri) {
        boolean ok = false;
        final String authority = uri.getEncodedAuthority();
        if (TextUtils.isEmpty(authority)) {
            Timber.w("Can't route because empty uri authority", new Object[0]);
        } else {
            final LocalHandler handler = router.localAuthorities.get(authority);
            if (handler != null) {
                // Handler and URI are bundled into a RouteDispatchConsumer, which is invoked only
                // with a non-null listener.
                final RouteDispatchConsumer consumer = new RouteDispatchConsumer(handler, uri);
                final app.deeplink.RouteTarget listener = router.localRoutingListener.a;
                if (listener != null) {
                    consumer.accept(listener);
                }
                ok = true;
            }
        }
        return ok;
    }
    
    public static boolean routeHttp(final Router router, final Uri uri) {
        boolean hadWeb = false;
        final String authority = uri.getAuthority();
        if (!TextUtils.isEmpty(authority)) {
            if (router.isTV) {
                hadWeb = router.routeTvWeb(uri, uri.toString());
            } else {
                final UriDecodeConsumer consumer = new UriDecodeConsumer(uri);
                final UriRunnablePush fallback = new UriRunnablePush(uri);
                final NavigationTarget target = router.routingListener.a;
                if (target != null) {
                    consumer.accept(target);
                } else {
                    fallback.run();
                }
                hadWeb = true;
            }
        }
        return hadWeb;
    }
    
    public static boolean routeApp(final Router router, final Uri uri) {
        boolean hadApp = false;
        final String authority = uri.getAuthority();
        if (!TextUtils.isEmpty(authority)) {
            if (URLUtil.isNetworkUrl(authority)) {
                final StringRouteConsumer consumer = new StringRouteConsumer(authority);
                final UriOpenTask fallback = new UriOpenTask(uri);
                final NavigationTarget target = router.routingListener.a;
                if (target != null) {
                    consumer.accept(target);
                } else {
                    fallback.run();
                }
            } else {
                final StringConsumer2 consumer = new StringConsumer2(authority);
                final UriRunnableQueued fallback = new UriRunnableQueued(uri);
                final NavigationTarget target = router.routingListener.a;
                if (target != null) {
                    consumer.accept(target);
                } else {
                    fallback.run();
                }
            }
            hadApp = true;
        }
        return hadApp;
    }
    
    /**
     * Tests the four known action types in order and calls the matching NavigationTarget method,
     * or queues the action when there is no target. Any other action, including null, returns
     * false and is not queued.
     */
    public static boolean routeAction(final RouteTarget target) {
        Timber.d("route %s", new Object[] { target });
        if (target instanceof PairTarget) {
            final PairTarget md = (PairTarget)target;
            final NavigationTarget target2 = getInstance().routingListener.a;
            if (target2 != null) {
                target2.openWithPair(md.getFirst(), md.getSecond());
            } else {
                pushAction(md);
            }
            return true;
        }
        if (target instanceof RequestTarget) {
            final RequestTarget mr = (RequestTarget)target;
            final NavigationTarget target2 = getInstance().routingListener.a;
            if (target2 != null) {
                target2.openRequest(mr.getRequest());
            } else {
                pushAction(mr);
            }
            return true;
        }
        if (target instanceof BinderTarget) {
            final BinderTarget md2 = (BinderTarget)target;
            final NavigationTarget target2 = getInstance().routingListener.a;
            if (target2 != null) {
                target2.openWithBinder(md2.getBinder());
            } else {
                pushAction(md2);
            }
            return true;
        }
        if (target instanceof CastTarget) {
            final CastTarget ar = (CastTarget)target;
            final NavigationTarget target2 = getInstance().routingListener.a;
            if (target2 != null) {
                target2.openCastItem(ar);
            } else {
                pushAction(ar);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Null is ignored, as in pushObject and pushUri.
     */
    public static void pushAction(final RouteTarget target) {
        if (target != null) {
            getInstance().stackRouting.push(target);
        }
    }
    
    /**
     * Dispatches on the item's content type. It returns false for null, for a type without a
     * handler, or when the handler returns false. Unlike popRoute, it does not check
     * ContentChecks.isBlocked.
     */
    public static boolean routeObject(final ContentItem object) {
        Timber.d("route %s", new Object[] { object });
        if (object != null) {
            final g_2<ContentItem, Boolean> handler = getInstance().objects.get(object.getContentType());
            return handler != null && handler.apply(object);
        }
        return false;
    }
    
    public static void pushObject(final ContentItem object) {
        if (object != null) {
            getInstance().stackRouting.push(object);
        }
    }
    
    /**
     * A string without a scheme reaches routeUri's fallback, which returns false unless the parsed
     * URI has an authority.
     */
    public static boolean routeString(final String url) {
        return url != null && routeUri(Uri.parse(url));
    }
    
    public static void pushString(final String uriString) {
        if (uriString != null) {
            pushUri(Uri.parse(uriString));
        }
    }
    
    public static void pushNav(final String path) {
        pushUri(buildUri("nav", path));
    }
    
    public static boolean routeNav(final String path) {
        return routeSchemeAuthority("nav", path);
    }
    
    /**
     * Queued as a Uri; popRoute later sends it back through routeUri from the start.
     */
    public static void pushUri(final Uri uri) {
        if (uri != null) {
            getInstance().stackRouting.push(uri);
        }
    }
    
    /**
     * Calls openStringPair with an empty first string and the segment getPath picks, or null when
     * there is no path. Always returns true.
     */
    public static boolean routeSearchPath(final Router router, final Uri uri) {
        final String query = router.getPath(uri);
        final NavigationTarget target = router.routingListener.a;
        if (target != null) {
            target.openStringPair("", query);
        } else {
            pushUri(uri);
        }
        return true;
    }
    public static boolean routeSearchQuery(final Router router, final Uri uri) {
        boolean handled = false;
        final String authority = uri.getAuthority();
        String response = router.getPath(uri);
        if (!TextUtils.isEmpty(authority) || !TextUtils.isEmpty(response)) {
            final NavigationTarget target = router.routingListener.a;
            if (target != null) {
                target.openStringPair(authority, response);
            } else {
                pushUri(uri);
            }
            handled = true;
        }
        return handled;
    }
    /**
     * The pattern used throughout this class: run the handler on the current target or queue the
     * URI. Always returns true.
     */
    public final boolean routeWithListener(final Uri uri, final d_2<NavigationTarget> handler) {
        final NavigationTarget target = this.routingListener.a;
        if (target != null) {
            handler.accept(target);
        } else {
            pushUri(uri);
        }
        return true;
    }
    public final boolean routeTvWeb(final Uri uri, String url) {
        if (url != null) {
            if (url.indexOf("http://") == -1 && url.indexOf("https://") == -1) {
                if (uri.toString().indexOf("web://") > -1 || uri.toString().indexOf("http://") > -1) {
                    url = "http://" + url;
                } else if (uri.toString().indexOf("webs://") > -1 || uri.toString().indexOf("https://") > -1) {
                    url = "https://" + url;
                }
            }
            final PasswordHintConsumer consumer = new PasswordHintConsumer(url);
            final UriRunnable fallback = new UriRunnable(uri);
            final NavigationTarget target = this.routingListener.a;
            if (target != null) {
                consumer.accept(target);
            } else {
                fallback.run();
            }
            return true;
        }
        return false;
    }
    /**
     * The consumer does not receive the URI; only the UriOpenTaskB fallback, used when there is no
     * target, gets it. Always returns true.
     */
    public static boolean routeImage(final Router router, final Uri uri) {
        final PlayerCloseConsumer consumer = PlayerCloseConsumer.INSTANCE;
        final UriOpenTaskB fallback = new UriOpenTaskB(uri);
        final NavigationTarget target = router.routingListener.a;
        if (target != null) {
            consumer.accept(target);
        } else {
            fallback.run();
        }
        return true;
    }
    /**
     * The decoded segment the chain yields, or null when the URI has no path segments.
     */
    public final String getPath(final Uri uri) {
        final String query = ((h.a.k0.c2<String>) i_2.k0(uri.getPathSegments())).c().j(null);
        return query;
    }
    /**
     * Same segment as getPath but re-encoded with Uri.encode, so "my feed" comes back as
     * "my%20feed"; null stays null.
     */
    public final String getEncodedPath(final Uri uri) {
        final String query = ((h.a.k0.c2<String>) i_2.k0(uri.getPathSegments())).c().f(Uri::encode).j(null);
        return query;
    }
    /**
     * Like routeWithListener, but queues the item itself, so popRoute later applies the blocking
     * check and routeObject.
     */
    public final boolean routeObjectWithListener(final ContentItem item, final d_2<NavigationTarget> handler) {
        final NavigationTarget target = this.routingListener.a;
        if (target != null) {
            handler.accept(target);
        } else {
            pushObject(item);
        }
        return true;
    }
    public final boolean routeWithAuthorityPath(final Uri uri,
                                                final TriConsumer<String, String, NavigationTarget> handler) {
        final String authority = uri.getAuthority();
        final List<String> segments = uri.getPathSegments();
        final String path = (segments.size() > 0) ? segments.get(segments.size() - 1) : null;
        if (!TextUtils.isEmpty(authority)) {
            final NavigationTarget target = this.routingListener.a;
            if (target != null) {
                handler.accept(authority, path, target);
            } else {
                pushUri(uri);
            }
            return true;
        }
        return false;
    }

    /**
     * Same as isExternalRouting: the route came from outside the app, so a video plays straight in
     * the full player.
     */
    public static boolean isPlayerMode() {
        return isExternalRouting();
    }

    /**
     * A local list ("nav://favorites", "recent", "playlists", ...) opens the section, or the row,
     * that shows it, as any nav authority without its own handler does.
     */
    public static boolean routeAuthorityAction(final Router router, final Uri uri) {
        // Returns routeNumericPath's result, so true whenever the URI has an authority, whether
        // routed or only queued.
        return router.routeNumericPath(uri);
    }

    /**
     * Same as setLocalRoutingListener: the player that takes the "local://" routes.
     */
    public static void setRouteTarget(final app.deeplink.RouteTarget listener) {
        setLocalRoutingListener(listener);
    }

    /** The "nav://" route to the authority (same as buildUri("nav", authority)). */
    public static Uri buildRoute(final String authority) {
        return buildUri("nav", authority);
    }

    /** Same as buildRoute: the action of an option that routes to the authority. */
    public static Uri actionUri(final String authority) {
        return buildRoute(authority);
    }

    /** Same as buildNavString. */
    public static String actionUrl(final String authority) {
        return buildNavString(authority);
    }

    /** Routes the link (same as routeString). */
    public static boolean openLink(final String url) {
        return routeString(url);
    }

    /** Routes the item (same as routeObject). */
    public static boolean open(final ContentItem item) {
        return routeObject(item);
    }

    /** Same as routeObject. */
    public static boolean openContent(final ContentItem item) {
        return routeObject(item);
    }

    /** Same as routeObject, for a video. */
    public static boolean openVideo(final ContentItem video) {
        return routeObject(video);
    }

    /** Routes "scheme://authority" (same as routeSchemeAuthority). */
    public static boolean routeTo(final String scheme, final String authority) {
        return routeSchemeAuthority(scheme, authority);
    }

    /** Routes "nav://path" (same as routeNav). */
    public static boolean navigate(final String path) {
        return routeNav(path);
    }

    /**
     * Keeps "nav://route" on the stack, to be replayed by popRoute once the user can go there
     * (e.g. after logging in); same as pushNav.
     */
    public static void setPendingRoute(final String route) {
        // popRoute takes from the top of the stack, so the newest pending route is replayed first.
        pushNav(route);
    }

    /** Keeps the item on the stack, to be replayed by popRoute (same as pushObject). */
    public static void setPendingContent(final ContentItem item) {
        pushObject(item);
    }

    /** Routes the episode (same as routeObject). */
    public static boolean openEpisode(final ContentItem episode) {
        return routeObject(episode);
    }

    /** Same as routeUri. */
    public static boolean openUri(final Uri uri) {
        return routeUri(uri);
    }

    /** Keeps the item on the stack, to be replayed by popRoute (same as pushObject). */
    public static void pushContent(final ContentItem item) {
        pushObject(item);
    }

    /** Routes "nav://path" (same as routeNav). */
    public static boolean routePath(final String path) {
        return routeNav(path);
    }

    /**
     * The player that takes the "local://" routes (same as setLocalRoutingListener); null when
     * the player goes away.
     */
    public static void setActivePlayer(final app.deeplink.RouteTarget player) {
        setLocalRoutingListener(player);
    }

    /**
     * Keeps "nav://route" on the stack, replayed by popRoute after the user has logged in (same as
     * setPendingRoute).
     */
    public static void setPostLoginTarget(final String route) {
        setPendingRoute(route);
    }
}
