package app.feed.binder.holder;

import h.a.j0.g_2;

/** Height of a screen-wide view at the given aspect ratio */
public final class WidthScaler implements g_2<Float, Integer> {
    public static final WidthScaler INSTANCE = new WidthScaler();

    @Override
    public final Integer apply(Float aspectRatio) {
        // E.g. a 1080px width at ratio 16/9 gives 607px; the result is cut toward zero.
        return (int)(TextCardHolder.screenWidth2 / aspectRatio);
    }
}
