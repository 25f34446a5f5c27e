/*
 * Implements NavigationTarget by passing each requested destination to the static Router and then
 * finishing the activity that activityHolder() yields. Most open methods take one of five shapes.
 * They pass a bare name to Router.pushNav, a scheme word plus the first string to
 * Router.pushSchemeAuthority, or an action object to Router.pushAction. Others send a content item
 * through dispatchItem to Router.pushObject, and one sends a built Uri to Router.pushUri. A few
 * methods pass nothing to Router and only finish the activity. Where there is a Router call, it
 * always comes before the finish step, so it runs whether or not an activity is held.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

import app.deeplink.action.CastTarget;
import app.deeplink.action.PairTarget;
import app.deeplink.actions.BinderTarget;
import app.deeplink.actions.RequestTarget;
import app.model.BookItem;
import app.model.AudioItem;
import app.model.CollectionItem;
import app.model.ContentItem;
import app.model.GameItem;
import app.model.Playlist;
import app.model.RadioStationItem;
import app.model.ShowItem;
import app.model.Post;
import app.model.Video;
import app.model.Visitable;
import video.cue.Cue;
import feed.item.CategoryItem;
import feed.item.CommentItem;
import feed.item.HashtagItem;
import feed.item.ImageItem;
import feed.item.LinkItem;
import feed.item.PostItem;
import h.a.t;

public class ActivityRouter implements NavigationTarget {
    /**
     * Cleared by resetActivity. The open methods find the activity to finish through
     * activityHolder(), not through this field.
     */
    public Activity activity;

    /**
     * Passes nothing to Router, so the only effect is finishing the held activity, if there is
     * one.
     */
    @Override
    public void openWithTriple(String str, String str2, String str3) {
        // The holder's a value is read fresh on every call. When it is null there is nothing to
        // finish and the call just returns. Any non-null value must be an Activity, or the cast
        // throws ClassCastException. The same check closes every open method and dispatchItem.
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Passes null to Router.setRoutingListener and then drops the activity reference. Unlike the
     * open methods, it finishes nothing.
     */
    public void resetActivity() {
        Router.setRoutingListener(null);
        this.activity = null;
    }

    /**
     * Wraps the post in a BinderTarget for Router.pushAction. openBinderItem takes the same
     * PostItem type but sends it unwrapped through dispatchItem.
     */
    @Override
    public void openWithBinder(PostItem postItem) {
        Router.pushAction(new BinderTarget(postItem));
        // If activityHolder() throws, as the version in this class does, the action above has
        // already been pushed.
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Same shape as openWithBinder, but the PostItem is wrapped in a RequestTarget, so Router gets
     * a different action type for the same post.
     */
    @Override
    public void openRequest(PostItem postItem) {
        Router.pushAction(new RequestTarget(postItem));
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Builds a PairTarget from both strings, keeping the order in which they were given.
     */
    @Override
    public void openWithPair(String str, String str2) {
        Router.pushAction(new PairTarget(str, str2));
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Unlike openWithPair, no wrapper is built here: the caller's CastTarget goes to
     * Router.pushAction as it is.
     */
    @Override
    public void openCastItem(CastTarget castTarget) {
        Router.pushAction(castTarget);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openOffline() {
        // Nav routes pass a fixed lowercase name, and that string is the only thing that tells
        // Router which route to take. Renaming the method changes nothing for Router, but editing
        // the string changes the route.
        Router.pushNav("offline");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Like openWithTriple, this passes no route and only finishes the held activity.
     */
    @Override
    public void openStringTwo(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Passes the fixed word "book" with the first string to Router.pushSchemeAuthority. Every
     * scheme-style method here follows this shape with its own word: form, game, collection,
     * tv_global_search, category, hashtag, show, playlist, post, video, user and station.
     */
    @Override
    public void openBook(String str, String str2) {
        Router.pushSchemeAuthority("book", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openRegister() {
        Router.pushNav("register");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Item-typed methods delegate to dispatchItem. Because dispatchItem takes a ContentItem, Video
     * and every other item parameter type here must be assignable to ContentItem for the class to
     * compile.
     */
    @Override
    public void openMediaItem(Video video) {
        dispatchItem(video);
    }

    @Override
    public void openLogin() {
        Router.pushNav("login");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openForm(String str) {
        Router.pushSchemeAuthority("form", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openGame(String str, String str2) {
        Router.pushSchemeAuthority("game", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openStringThree(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openForgotPassword() {
        // The name "forgotpassword" has no separator, while "payment_profile" below does. Names
        // must match Router's expected strings exactly, character for character.
        Router.pushNav("forgotpassword");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openCollection(String str, String str2) {
        Router.pushSchemeAuthority("collection", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * The scheme word uses underscores, unlike the nav names.
     */
    @Override
    public void openTvGlobalSearch(String str, String str2) {
        Router.pushSchemeAuthority("tv_global_search", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openProductItem(RadioStationItem radioStationItem) {
        dispatchItem(radioStationItem);
    }

    /**
     * Passes nothing to Router. NavigationTarget.openSearch calls this with an empty string and
     * null, so in this class a search request only finishes the activity.
     */
    @Override
    public void openStringPair(String str, String str2) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openUpgrade() {
        Router.pushNav("upgrade");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openTgRadio() {
        Router.pushNav("tgradio");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openWebsite() {
        Router.pushNav("website");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openCategory(String str, String str2) {
        Router.pushSchemeAuthority("category", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openJump() {
        Router.pushNav("jump");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * One of the few nav names with an underscore.
     */
    @Override
    public void openPaymentProfile() {
        Router.pushNav("payment_profile");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openStringOnly(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openHashtag(String str) {
        Router.pushSchemeAuthority("hashtag", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openCloseApp() {
        Router.pushNav("closeapp");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openShow(String str, String str2) {
        Router.pushSchemeAuthority("show", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openGroupItem(LinkItem linkItem) {
        dispatchItem(linkItem);
    }

    @Override
    public void openNotifications() {
        Router.pushNav("notifications");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openPlaylist(String str, String str2) {
        Router.pushSchemeAuthority("playlist", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * LetterRouteConsumer calls this with its stored string. Here the string is not forwarded, and
     * only the finish step runs.
     */
    @Override
    public void openStringTarget(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openStats() {
        Router.pushNav("stats");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * ItemRouteConsumer reaches this with its item cast to Playlist. The Playlist then goes to
     * Router through dispatchItem.
     */
    @Override
    public void openTrackItem(Playlist playlist) {
        dispatchItem(playlist);
    }

    @Override
    public void openStationItem(ShowItem showItem) {
        dispatchItem(showItem);
    }

    @Override
    public void openPremium() {
        Router.pushNav("premium");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openAccount() {
        Router.pushNav("account");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openLiveItem(CollectionItem collectionItem) {
        dispatchItem(collectionItem);
    }

    /**
     * The PostItem goes to Router.pushObject as it is. It is not wrapped in an action, as
     * openWithBinder and openRequest do.
     */
    @Override
    public void openBinderItem(PostItem postItem) {
        dispatchItem(postItem);
    }

    @Override
    public void openLaunchScreen() {
        Router.pushNav("launchscreen");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openPost(String str, String str2) {
        Router.pushSchemeAuthority("post", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openLogout() {
        Router.pushNav("logout");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openNowPlaying() {
        Router.pushNav("nowplaying");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openIndexedOnly(int i) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * NavigationTarget.openRecordings delegates here, so both recordings and record reach Router
     * as "record".
     */
    @Override
    public void openRecord() {
        Router.pushNav("record");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * NavigationTarget.openSettings delegates here, so settings reach Router as
     * "parentalcontrols".
     */
    @Override
    public void openParentalControls() {
        Router.pushNav("parentalcontrols");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Reached from TrackReferenceConsumer with its item cast to CategoryItem.
     */
    @Override
    public void openTrackReference(CategoryItem categoryItem) {
        dispatchItem(categoryItem);
    }

    /**
     * Reached from StringRouteConsumer. Only the finish step runs.
     */
    @Override
    public void openPlainString(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openTools() {
        Router.pushNav("tools");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Reached from ItemListConsumer with its item cast to Post.
     */
    @Override
    public void openAlbumItem(Post userProfile) {
        dispatchItem(userProfile);
    }

    @Override
    public void openIndexedString(int i, String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openContact() {
        Router.pushNav("contact");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openDownloads() {
        Router.pushNav("downloads");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openPodcastItem(CommentItem commentItem) {
        dispatchItem(commentItem);
    }

    @Override
    public void openRate() {
        Router.pushNav("rate");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openEpisodeItem(ImageItem imageItem) {
        dispatchItem(imageItem);
    }

    @Override
    public void openVideo(String str, String str2) {
        Router.pushSchemeAuthority("video", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openChannelItem(GameItem gameItem) {
        dispatchItem(gameItem);
    }

    @Override
    public void openQueueItem(AudioItem audioItem) {
        dispatchItem(audioItem);
    }

    @Override
    public void openUserName(String str) {
        Router.pushSchemeAuthority("user", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openLeaderboard() {
        Router.pushNav("leaderboard");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Sends "user" through pushNav. openUserName sends the same word through pushSchemeAuthority
     * together with a name, so the two differ in which Router method receives the word.
     */
    @Override
    public void openUserHome() {
        Router.pushNav("user");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openStation(String str, String str2) {
        Router.pushSchemeAuthority("station", str);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openSubscriptions() {
        Router.pushNav("subscriptions");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * The only method here that builds a Uri itself: scheme "easteregg" with no authority or path.
     * It goes to Router.pushUri, the same entry point the UriOpenTask runnables call.
     */
    @Override
    public void openEasterEgg() {
        Router.pushUri(new Uri.Builder().scheme("easteregg").build());
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Reached from ArtistItemConsumer with its item cast to BookItem.
     */
    @Override
    public void openArtistItem(BookItem artistItem) {
        dispatchItem(artistItem);
    }

    @Override
    public void openShareWithFriend() {
        Router.pushNav("sharewithafriend");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * The Visitable is not sent through dispatchItem. Nothing is pushed, and only the finish step
     * runs.
     */
    @Override
    public void openSimpleItem(Visitable visitable) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openNothing() {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openCollectionItem(HashtagItem hashtagItem) {
        dispatchItem(hashtagItem);
    }

    @Override
    public void openLinkOnly(String str) {
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openProfile() {
        Router.pushNav("profile");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    @Override
    public void openVideoItem(Cue cue) {
        dispatchItem(cue);
    }

    @Override
    public void openCreate() {
        Router.pushNav("create");
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    /**
     * Shared by every item-typed open method. The item goes to Router.pushObject unchanged, and
     * then the held activity, if any, is finished. Because the method is final, subclasses cannot
     * change this order, only where the activity comes from.
     */
    public final void dispatchItem(ContentItem contentItem) {
        Router.pushObject(contentItem);
        Object current = activityHolder().a;
        if (current != null) {
            ((Activity) current).finish();
        }
    }

    // Subclasses supply the holder of the current activity.
    public t<? extends Activity> activityHolder() {
        // throw null raises a NullPointerException. Any open method on an instance that does not
        // override activityHolder therefore fails at the finish step, after any Router call it
        // makes has already run.
        throw null;
    }
}
