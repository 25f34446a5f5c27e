/*
 * Maps a recorded purchase to its productInfo, which holds the receipt that registerTransaction
 * stored.
 */
package app.billing;

import app.billing.entity.PlaybackController;

import h.a.j0.g_2;

/**
 * The receipt of a recorded purchase.
 */
public final class ValueMapper implements g_2<PlaybackController, String> {
    public static final ValueMapper INSTANCE = new ValueMapper();

    @Override
    public String apply(PlaybackController transaction) {
        return transaction.productInfo;
    }
}
