package app.cache;

import com.prinorix.app.App;

import app.config.ColorAdjustment;
import app.config.Category;
import app.config.ControlType;
import app.config.LinkedItems;
import app.config.MenuItem;
import app.config.PlayerConfig;
import app.config.RequestConfig;
import app.config.Section2;
import app.config.Social;
import com.app.core.config.services.TrackFilter;
import app.config.reflect.ResourceResolver;
import app.core.RemoteConfigManager;
import app.model.UserProfile;
import com.app.api.Updatable;
import app.screen.model.PageData;

import h.a.t;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ConfigResponse extends MessageResponse implements Updatable {

    private Map<String, Category> categories;
    private Social social;
    private List<Section2> sections;
    private Map<String, RequestConfig> requests;
    private UserProfile[] objects;
    private Map<String, String> messagesOn;
    private TrackFilter services;
    private ControlType authentication;
    private Map<String, PageData> forms;
    private List<MenuItem> menu;
    private ColorAdjustment scheme;
    private Map<String, String> passthroughParams;
    private LinkedItems launchParameters;
    private Boolean levelLockEnabled;
    private Integer refreshInterval;
    private String routingProtocol;

    @Override
    public void updateContent() {
        // Built fresh on every call from the current screen and display config.
        ResourceResolver resourceResolver = new ResourceResolver(
                RemoteConfigManager.observeScreenConfig(),
                RemoteConfigManager.observeDisplayConfig(),
                App.instance
        );

        // Registered before any resolveFields call, so content_thumb_width is available while
        // resolving every field below.
        resourceResolver.addResolvedKey("content_thumb_width", App.instance.component.getLocalConfig().getThumbnailWidth());

        // Each map or list is optional, so a null one is skipped instead of failing the whole
        // update.
        if (requests != null) {
            for (RequestConfig requestConfig : requests.values()) {
                resourceResolver.resolveFields(requestConfig);
            }
        }
        if (forms != null) {
            for (PageData pageData : forms.values()) {
                resourceResolver.resolveFields(pageData);
            }
        }
        if (sections != null) {
            for (Section2 s : sections) {
                resourceResolver.resolveFields(s);
            }
        }
    }

    public t<ControlType> getAuthentication() {
        return t.h(authentication);
    }

    public t<Map<String, Category>> getCategories() {
        return t.h(categories);
    }

    public t<Map<String, PageData>> getForms() {
        return t.h(forms);
    }

    public t<LinkedItems> getLaunchParameters() {
        return t.h(launchParameters);
    }

    public t<Boolean> getLevelLockEnabled() {
        return t.h(levelLockEnabled);
    }

    public t<List<MenuItem>> getMenu() {
        return t.h(menu);
    }

    public Map<String, String> getMessagesOn() {
        // Never null; a missing map becomes an empty map.
        return messagesOn == null ? Collections.emptyMap() : messagesOn;
    }

    public t<Map<String, String>> getPassthroughParams() {
        return t.h(passthroughParams);
    }

    public t<PlayerConfig> getServiceUrls() {
        // Empty when services is absent; otherwise whatever TrackFilter returns for its service
        // URLs.
        return t.h(services).f(TrackFilter::getServiceUrls);
    }

    public t<Map<String, RequestConfig>> getRequests() {
        return t.h(requests);
    }

    public t<String> getRoutingProtocol() {
        return t.h(routingProtocol);
    }

    public t<ColorAdjustment> getScheme() {
        return t.h(scheme);
    }

    public t<List<Section2>> getSections() {
        return t.h(sections);
    }

    public t<TrackFilter> getServices() {
        return t.h(services);
    }

    public t<Social> getSocial() {
        return t.h(social);
    }

    public t<UserProfile> getFirstObject() {
        // Empty when objects is null or has no entries.
        return t.h(objects != null && objects.length > 0 ? objects[0] : null);
    }

    public t<PlayerConfig> getServiceEndpoints() {
        // Same source as getServiceUrls but uses the endpoints accessor.
        return t.h(services).f(TrackFilter::getServiceEndpoints);
    }
}
