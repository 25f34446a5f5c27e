package app.config;

import androidx.annotation.Nullable;

import app.config.reflect.PlistField;

import java.io.Serializable;

public class Notice extends BaseModel implements Serializable {

    /** Message of the informational notice */
    @PlistField("message")
    private String message;
    /** Whether or not an informational notice will be shown */
    @PlistField("enabled")
    private Boolean enabled;

    @Nullable
    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        // An absent "enabled" entry hides the notice.
        return enabled != null ? enabled : false;
    }
}
