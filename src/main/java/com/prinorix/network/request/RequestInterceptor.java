package com.prinorix.network.request;

import app.api.request.call.DisposableItem;

/**
 * A request decorator of the player stack's API client (App.initPlayerStack).
 */
public interface RequestInterceptor extends DisposableItem {
}
