/*
 * Observer that unboxes each received Integer and writes it as the pixel height in the layout
 * params of the fragment's video header.
 */
package app.section;

public final class HeightObserver implements e.r.t {

    public final VideoSectionFragment fragment;

    public HeightObserver(final VideoSectionFragment fragment) {

        this.fragment = fragment;
    }

    @Override
// @formatter:off
    public final void a(final Object target) {

        final int height = (int) target;

        this.fragment.videoHeader.getLayoutParams().height = height;
// @formatter:on
    }
}
