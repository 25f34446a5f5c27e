package app.config;

import app.config.reflect.PlistField;

import java.util.Map;

public final class RequestConfig extends BaseModel implements RequestParams {

    /** Name of the action to be accessed */
    @PlistField("endpoint")
    private String endpoint;
    /** Method that will be used to access this endpoint */
    @PlistField("method")
    private String method;
    /** Regular parameters for the endpoint */
    @PlistField(mapOf = String.class, value = "parameters")
    private Map<String, String> parameters;
    /** File parameters for the endpoint */
    @PlistField(mapOf = String.class, value = "file_parameters")
    private Map<String, String> fileParameters;
    /** Title to be shown in that section */
    @PlistField("title")
    private String title;
    /** Type of the request */
    @PlistField("type")
    private String type;
    /** Style of the section */
    @PlistField("style")
    private String style;
    /** Whether this request, if successful, will be locally cached */
    @PlistField("local_store")
    private Boolean localStore;
    /** Endpoint requires authenticated data to be used */
    @PlistField("authenticated")
    private Boolean authenticated;

    @Override
    public Map<String, String> getExtraParameters() {
        // File parameters are reported here as the extra parameters.
        return fileParameters;
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * Thumbnail limits are applied to the stored map in place on every call, so the parsed map
     * itself changes. Null passes through unchanged.
     */
    @Override
    public Map<String, String> getParameters() {
        if (parameters != null) {
            UiHelper.applyThumbnailLimits(parameters);
        }
        return parameters;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
