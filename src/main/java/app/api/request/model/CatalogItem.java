package app.api.request.model;

import app.api.request.call.DisposableItem;

/**
 * A request decorator registered on the API client when the app starts (AppInitializer adds
 * them to ContentApi.disposables). Not the content-model marker app.model.CatalogItem.
 */
public interface CatalogItem extends DisposableItem {
}
