/*
 * Keeps a map from purchase receipt to product id in a private SharedPreferences file. save writes
 * one entry per receipt, find reads one back, and findAll walks every entry. Each takes a
 * PlaybackController's productInfo as the receipt key and its productId as the stored value.
 */
package com.prinorix.purchase.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.billing.entity.PlaybackController;

import h.a.t;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The store purchases the app has seen, kept on the device: for each receipt, the product it
 * bought.
 */
public class PurchaseDataBase {
    public static final String PREFERENCES_NAME = "purchase_transactions";

    public final SharedPreferences preferences;

    public PurchaseDataBase(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Records that the receipt bought the product; a receipt seen again keeps its latest product.
     */
    public void save(PlaybackController transaction) {
        // A purchase without a receipt has no key to store under, so it is not recorded.
        if (transaction.productInfo == null) {
            return;
        }
        // apply updates the in-memory map at once and writes to disk in the background; saving the
        // same receipt again overwrites its product.
        preferences.edit().putString(transaction.productInfo, transaction.productId).apply();
    }

    /**
     * The purchase recorded for the receipt, if any.
     */
    public t<PlaybackController> find(String receipt) {
        if (receipt == null) {
            return (t<PlaybackController>) t.b;
        }
        String productId = preferences.getString(receipt, null);
        return productId == null ? (t<PlaybackController>) t.b : t.h(new PlaybackController(productId, receipt));
    }

    /**
     * Every recorded purchase.
     */
    public List<PlaybackController> findAll() {
        List<PlaybackController> transactions = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Only string values are taken, and the constructor gets the product id first and the
            // receipt second, as in find.
            if (entry.getValue() instanceof String) {
                transactions.add(new PlaybackController((String) entry.getValue(), entry.getKey()));
            }
        }
        return transactions;
    }
}
