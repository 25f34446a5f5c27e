/*
 * Loads the URL given to accept into the PageVideoHeaderFragment's imageView through the app
 * component's image loader. The view is read from the fragment on each call.
 */
package app.player.pager2;

import com.prinorix.app.App;

import h.a.j0.d_2;

public final class ThumbnailLoadConsumer implements d_2 {

    public final PageVideoHeaderFragment fragment;

    public ThumbnailLoadConsumer(PageVideoHeaderFragment f) {
        fragment = f;
    }

    @Override
    public final void accept(Object o) {
        final PageVideoHeaderFragment pageVideoHeader = fragment;
        final String URL_TO_LOAD = (String) o;

        App.instance.component.getImageLoader().load(URL_TO_LOAD, pageVideoHeader.imageView);
    }
}
