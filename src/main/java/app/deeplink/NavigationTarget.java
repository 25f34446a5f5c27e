/*
 * Lists the destinations a deep link can open, each as an open method that an implementation such
 * as ActivityRouter turns into a Router call. Callers reach these methods through the small
 * consumer, function and action classes. Each of those casts a plain Object to NavigationTarget
 * and calls one method with its stored values. The default methods at the end need no override.
 * Some call static Router methods directly, and others forward to abstract methods so that the
 * implementation's behaviour applies.
 */
package app.deeplink;

import app.deeplink.action.CastTarget;
import app.model.BookItem;
import app.model.AudioItem;
import app.model.CollectionItem;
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

public interface NavigationTarget {
    void openAccount();

    void openAlbumItem(Post userProfile);

    void openArtistItem(BookItem artistItem);

    void openBinderItem(PostItem postItem);

    void openBook(String str, String str2);

    void openCastItem(CastTarget castTarget);

    void openCategory(String str, String str2);

    void openChannelItem(GameItem gameItem);

    void openCloseApp();

    void openCollection(String str, String str2);

    void openCollectionItem(HashtagItem hashtagItem);

    void openContact();

    void openCreate();

    void openDownloads();

    void openEasterEgg();

    void openEpisodeItem(ImageItem imageItem);

    void openForgotPassword();

    void openForm(String str);

    void openGame(String str, String str2);

    void openGroupItem(LinkItem linkItem);

    void openHashtag(String str);

    void openIndexedOnly(int i);

    void openIndexedString(int i, String str);

    void openJump();

    void openLaunchScreen();

    void openLeaderboard();

    void openLinkOnly(String str);

    void openLiveItem(CollectionItem collectionItem);

    void openLogin();

    void openLogout();

    void openMediaItem(Video video);

    void openNotifications();

    void openNothing();

    void openNowPlaying();

    void openOffline();

    void openParentalControls();

    void openPaymentProfile();

    void openPlainString(String str);

    void openPlaylist(String str, String str2);

    void openPodcastItem(CommentItem commentItem);

    void openPost(String str, String str2);

    void openPremium();

    void openProductItem(RadioStationItem radioStationItem);

    void openProfile();

    void openQueueItem(AudioItem audioItem);

    void openRate();

    void openRecord();

    void openRegister();

    void openRequest(PostItem postItem);

    void openShareWithFriend();

    void openShow(String str, String str2);

    void openSimpleItem(Visitable visitable);

    void openStation(String str, String str2);

    void openStationItem(ShowItem showItem);

    void openStats();

    void openStringOnly(String str);

    void openStringPair(String str, String str2);

    void openStringTarget(String str);

    void openStringThree(String str);

    void openStringTwo(String str);

    void openSubscriptions();

    void openTgRadio();

    void openTools();

    void openTrackItem(Playlist playlist);

    void openTrackReference(CategoryItem categoryItem);

    void openTvGlobalSearch(String str, String str2);

    void openUpgrade();

    void openUserHome();

    void openUserName(String str);

    void openVideo(String str, String str2);

    void openVideoItem(Cue cue);

    void openWebsite();

    void openWithBinder(PostItem postItem);

    void openWithPair(String str, String str2);

    /**
     * TripleRouteConsumer calls this with its three stored strings in their original order.
     */
    void openWithTriple(String str, String str2, String str3);

    /** The first section of the configuration, as "nav://section/0" opens it. */
    default void openHome() {
        // Calls Router.routeSection directly with index 0. Unlike ActivityRouter's methods, it
        // finishes no activity.
        Router.routeSection(0);
    }

    /** The favorites list, as "nav://favorites" opens it. */
    default void openFavorites() {
        // Goes to Router.routeNav, not pushNav, so it takes a different Router path from the nav
        // methods in ActivityRouter and finishes nothing.
        Router.routeNav("favorites");
    }

    /** The recently watched list, as "nav://recentlywatched" opens it. */
    default void openHistory() {
        // Same routeNav path as openFavorites. The name sent is "recentlywatched", not "history".
        Router.routeNav("recentlywatched");
    }

    /** The recordings, as "nav://record" opens them. */
    default void openRecordings() {
        // Forwards to openRecord, so in ActivityRouter this pushes "record" and then finishes the
        // activity.
        openRecord();
    }

    /** The search screen with no query yet, as "nav://search" opens it. */
    default void openSearch() {
        // Forwards an empty string and null. In ActivityRouter, openStringPair passes neither
        // value on and only finishes the activity.
        openStringPair("", null);
    }

    /** The settings, as "nav://settings" opens them (the parental controls screen). */
    default void openSettings() {
        // Forwards to openParentalControls, so in ActivityRouter the route name sent is
        // "parentalcontrols".
        openParentalControls();
    }

    /** The section or row named "guide", as "nav://guide" opens it. */
    default void openGuide() {
        // Like openFavorites, this uses Router.routeNav with a fixed name and finishes nothing
        // itself.
        Router.routeNav("guide");
    }

    /** The section or row named "livetv", as "nav://livetv" opens it. */
    default void openLiveTv() {
        // The name "livetv" must match exactly. No other method here sends it.
        Router.routeNav("livetv");
    }
}
