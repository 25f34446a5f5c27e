/*
 * Passes a controller only when its productId is neither null nor empty, as TextUtils.isEmpty
 * judges; one shared INSTANCE is provided.
 */
package app.billing;

import android.text.TextUtils;

import app.billing.entity.PlaybackController;

import h.a.j0.n_2;

public final class NonEmptyContentFilter implements n_2<PlaybackController> {

    public static final NonEmptyContentFilter INSTANCE = new NonEmptyContentFilter();

    @Override public boolean test(PlaybackController contentMeta) { return !TextUtils.isEmpty(contentMeta.productId); }

}
