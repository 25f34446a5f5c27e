package app.subscription;

import android.text.TextUtils;

import com.prinorix.app.App;

import app.config.UiHelper;
import app.deeplink.Router;
import app.model.Post;
import app.ui.helpers.FavoriteHelper;
import social.profile.ProfileStats;

public class UserSessionHolder extends e.r.s<Post> {

    public static final UserSessionHolder INSTANCE = new UserSessionHolder();

    public boolean forced = false;

    public static boolean isCurrentUserId(String userId) {
        // Empty ids never match, even when no user is held.
        if (TextUtils.isEmpty(userId)) return false;
        UserSessionHolder holder = INSTANCE;
        String currentId = null;
        Post value = holder.d();
        if (value != null) {
            // With no user, currentId stays null and the comparison returns false.
            currentId = value.getPrimaryOrId();
        }
        return userId.equalsIgnoreCase(currentId);
    }

    public static boolean isLoggedIn() {
        // Logged in means the held user has a non-empty username; this is the id getUserId
        // returns, not the id compared in isCurrentUserId.
        return !TextUtils.isEmpty(getUserId());
    }

    public static boolean isBillingReady() {
        return App.instance.component.getBillingManager().isReady();
    }

    public static boolean isPremium() {
        // The forced flag grants premium without a user; otherwise a user must be held and billing
        // must report premium.
        return INSTANCE.forced
                ||
                INSTANCE.d() != null
                        && App.instance.component.getBillingManager().isPremium();
    }

    public static boolean isCurrentUser(Post other) {
        return other != null && isCurrentUserId(other.getPrimaryOrId());
    }

    public static String getUserId() {
        Post user = INSTANCE.d();
        return (user != null) ? user.getUsername() : null;
    }

    public static String getUserStatus() {
        if (UserSessionHolder.isLoggedIn()) {
            return UserSessionHolder.isPremium() ? "Premium" : "Non-Premium";
        }
        return "Anonymous";
    }

    public static void setUser(Post user) {
        INSTANCE.i(user);
        // Setting any user, including null, clears the forced flag.
        INSTANCE.forced = false;
        keep(user);
    }

    /** The preference the signed-in user is kept in beside the auth token (App.saveAuthToken). */
    private static final String KEY_USER = "user";

    private static void keep(Post user) {
        FavoriteHelper.putString(KEY_USER, user == null ? null : UiHelper.createGson().toJson(user));
    }

    /**
     * At the start: the user kept with an auth token that is still valid is signed in again; with
     * the token dropped (logout) or expired, the kept user goes too.
     */
    public static void restore() {
        String kept = FavoriteHelper.getString(KEY_USER);
        setUser(!TextUtils.isEmpty(kept) && !TextUtils.isEmpty(App.instance.getAuthToken())
                ? UiHelper.createGson().fromJson(kept, Post.class) : null);
    }

    public h.a.t<Post> getUserOptional() {
        return h.a.t.h(d());
    }

    public void markLiked() {
        if (d() != null) {
            h.a.t<ProfileStats> socialObservable = d().getSocialObservable();
            if (socialObservable.e()) {
                ProfileStats profileStats = socialObservable.c();
                profileStats.decrementFollowing();
            }
            // Each mark method republishes the same user so observers see the changed stats;
            // nothing happens without a user.
            j(d());
        }
    }

    public void markDisliked() {
        if (d() != null) {
            h.a.t<ProfileStats> socialObservable = d().getSocialObservable();
            if (socialObservable.e()) {
                ProfileStats profileStats = socialObservable.c();
                profileStats.decrementPosts();
            }
            j(d());
        }
    }

    public void markSkipped() {
        if (d() != null) {
            h.a.t<ProfileStats> socialObservable = d().getSocialObservable();
            if (socialObservable.e()) {
                ProfileStats profileStats = socialObservable.c();
                profileStats.incrementPosts();
            }
            j(d());
        }
    }

    public void markWatched() {
        if (d() != null) {
            h.a.t<ProfileStats> socialObservable = d().getSocialObservable();
            if (socialObservable.e()) {
                ProfileStats profileStats = socialObservable.c();
                profileStats.incrementFollowing();
            }
            j(d());
        }
    }

    /** The holder, under the name some callers use. */
    public static final UserSessionHolder instance = INSTANCE;

    /**
     * The logged-in user, or null.
     */
    public Post getUser() {
        return d();
    }

    /** Replaces the points of the logged-in user's progress. */
    public void setPoints(String points) {
        Post user = getUser();
        if (user != null) {
            Object progress = user.getGamificationObservable().a;
            if (progress != null) {
                ((app.model.gamification.Progress) progress).setPoints(points);
            }
        }
    }

    /**
     * The signed-in user's session: the user (same as getUser), whose auth token account pages
     * take.
     */
    public Post getSession() {
        return getUser();
    }

    /**
     * Hands the current user to the observers again, so screens showing the user's state (for
     * example after an upgrade) bind it anew.
     */
    public void refresh() {
        i(d());
    }

    /**
     * The signed-in user, or null (same as getUser).
     */
    public Post getCurrentUser() {
        return d();
    }

    /**
     * The signed-in user as the author shown on the user's own posts (same as getUser).
     */
    public Post getUserInfo() {
        return d();
    }

    /**
     * Keeps the given (changed) user as the session user and hands it to the observers again.
     */
    public void saveUser(Post user) {
        j(user);
        keep(user);
    }

    /**
     * Clears the navigation stack kept by the router, as after a finished post.
     */
    public void clearStack() {
        Router.clearStack();
    }
}
