package app.config;

import java.util.Map;

public interface RequestParams {

    /**
     * Parameters carried alongside the regular ones; each implementation chooses which map it
     * returns.
     */
    Map<String, String> getExtraParameters();

    /**
     * Path of the item to be accessed without extra parameters
     */
    String getEndpoint();

    /**
     * Access method.<br>
     * GET, POST, PUT, DELETE, etc.
     */
    String getMethod();

    /**
     * Extra URL parameters
     */
    Map<String, String> getParameters();

    /**
     * Whether that kind of service/model/thing should be enabled
     */
    boolean isEnabled();
}
