/*
 * Carries an endpoint, a method and raw JSON parameters behind CueParameters. getParameters wraps
 * each JsonElement for EntryValueMapper, primitives in u and other elements in q, and keeps the
 * mapper's text under the same key. Extra parameters are always empty and isEnabled is always
 * true.
 */
package video.cue;

import com.google.gson.JsonElement;

import app.config.RequestParams;
import app.model.cue.CueParameters;

import f.j.e.q;
import f.j.e.u;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request a cue package asks the app to send (for example a log event): endpoint, method and
 * parameters. Parameter values may be any JSON; they are sent as text, nested JSON serialised.
 */
public class CueDefinition implements Serializable, CueParameters {
    private String endpoint;
    private String method;
    private Map<String, JsonElement> parameters;

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * The parameters as text, in their order; empty when there are none. A null value throws.
     */
    @Override
    public Map<String, String> getParameters() {
        // LinkedHashMap keeps the parameters' iteration order in the result.
        Map<String, String> result = new LinkedHashMap<>();
        if (parameters == null) {
            // With no parameters the result is a new, empty, mutable map, never null.
            return result;
        }
        EntryValueMapper mapper = new EntryValueMapper(this);
        for (Map.Entry<String, JsonElement> entry : parameters.entrySet()) {
            JsonElement element = entry.getValue();
            q value = element == null ? null
                    : element.isJsonPrimitive() ? new u(element.getAsJsonPrimitive()) : new q(element);
            // Each key and its wrapped value go to the mapper as one entry; a null value is passed
            // on as null.
            result.put(entry.getKey(), mapper.apply(new AbstractMap.SimpleEntry<>(entry.getKey(), value)));
        }
        return result;
    }

    @Override
    public Map<String, String> getExtraParameters() {
        return Collections.emptyMap();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
