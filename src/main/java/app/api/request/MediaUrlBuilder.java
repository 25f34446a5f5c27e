/*
 * Builds from the "payment" endpoint through RequestFactory.newBuilder, so the URL carries the
 * common parameters and the endpoint's default parameters before the product fields are added.
 */
package app.api.request;

import app.api.request.call.EndpointRegistry;
import app.api.request.call.RequestBuilder;
import app.model.ContentItem;
import video.cue.CueProduct;

/**
 * URL of the web payment page ("payment" endpoint) for an offered product, with the product's
 * id, sku and reference; null when the endpoint is not configured.
 */
public class MediaUrlBuilder {

    public final EndpointRegistry endpoints;
    public final RequestFactory requests;

    public MediaUrlBuilder(EndpointRegistry endpoints, RequestFactory requests) {
        this.endpoints = endpoints;
        this.requests = requests;
    }

    public String build(ContentItem product) {
        RequestBuilder request = requests.newBuilder(endpoints.findEndpoint("payment"));
        // A missing or disabled endpoint, or one that doesn't resolve to a URL, leaves the body
        // invalid.
        if (!request.body.isValid()) {
            return null;
        }
        request.addField("id", product.getId());
        // Other products carry only the id.
        if (product instanceof CueProduct) {
            CueProduct cue = (CueProduct) product;
            request.addField("sku", cue.getSku());
            request.addField("reference_id", cue.getReferenceId());
            request.addField("reference_type", cue.getReferenceType());
        }
        return request.urlWithFields();
    }
}
