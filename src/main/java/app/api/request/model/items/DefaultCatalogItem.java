/*
 * Applies to every request name. It fills two fields only when they are missing: device_id from
 * e.e0.a.g() and device_type from the local player.
 */
package app.api.request.model.items;

import com.prinorix.app.App;

import app.api.request.call.RequestBuilder;
import app.api.request.model.CatalogItem;

/**
 * Adds to every request who asks: the device id and type (the auth token comes with DataHub's
 * common parameters). Values the request already has are kept.
 */
public class DefaultCatalogItem implements CatalogItem {

    @Override
    public boolean isFor(String requestName) {
        return true;
    }

    @Override
    public void applyTo(RequestBuilder builder) {
        // Because containsKey is checked first, a value set by the call site wins. addField still
        // drops a null from either source.
        if (!builder.fields.containsKey("device_id")) {
            builder.addField("device_id", e.e0.a.g());
        }
        if (!builder.fields.containsKey("device_type")) {
            builder.addField("device_type", App.instance.component.getLocalPlayer().getDeviceType());
        }
    }
}
