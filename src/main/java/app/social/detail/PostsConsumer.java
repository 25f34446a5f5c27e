/*
 * Consumer that passes a section straight to the search fragment's showContent.
 */
package app.social.detail;

import app.config.Section2;

import h.a.j0.d_2;

public final class PostsConsumer implements d_2<Section2> {
    public final SearchFragment fragment;

    public PostsConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Section2 section) {
        this.fragment.showContent(section);
    }
}
