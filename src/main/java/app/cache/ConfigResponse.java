/*
 * Configuration response that bundles categories, social links, sections, request configs, forms,
 * menu, colour scheme, services and launch settings. Most getters wrap their nullable field with
 * t.h. getMessagesOn instead substitutes an empty map. updateContent builds a ResourceResolver
 * from the screen and display config observables and the App instance. It registers the thumbnail
 * width under "content_thumb_width", then resolves the fields of every request config, form page
 * and section. Several getters are aliases: getColorAdjustment returns getScheme, getPlayerConfig
 * returns getServiceUrls, and getDeviceSettings returns getServiceEndpoints.
 */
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
import app.config.services.TrackFilter;
import app.config.reflect.ResourceResolver;
import app.core.RemoteConfigManager;
import app.model.Post;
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
    private Post[] objects;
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
        ResourceResolver resourceResolver = new ResourceResolver(
                RemoteConfigManager.observeScreenConfig(),
                RemoteConfigManager.observeDisplayConfig(),
                App.instance
        );

        // The key is registered before any resolveFields call, so every request, form and section
        // resolved below can use it.
        resourceResolver.addResolvedKey("content_thumb_width", App.instance.component.getLocalConfig().getThumbnailWidth());

        // Each collection may be absent. A null collection is skipped rather than iterated, and
        // the three groups are always resolved in the order requests, forms, sections.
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

    // Unlike the other getters, a missing map becomes Collections.emptyMap(). That map is
    // immutable, so callers must not write to it.
    public Map<String, String> getMessagesOn() {
        return messagesOn == null ? Collections.emptyMap() : messagesOn;
    }

    public t<Map<String, String>> getPassthroughParams() {
        return t.h(passthroughParams);
    }

    // Derived from the services block through TrackFilter::getServiceUrls, so it depends on
    // services being present.
    public t<PlayerConfig> getServiceUrls() {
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

    // A null or empty array gives null before wrapping, so callers never index into an empty
    // array.
    public t<Post> getFirstObject() {
        return t.h(objects != null && objects.length > 0 ? objects[0] : null);
    }

    // Same shape as getServiceUrls, but it reads TrackFilter::getServiceEndpoints.
    public t<PlayerConfig> getServiceEndpoints() {
        return t.h(services).f(TrackFilter::getServiceEndpoints);
    }

    // The fields below are merged over the loaded configuration by
    // RemoteConfigManager.populateConfiguration.
    private String title;
    private Map<String, String> strings;
    private List<app.model.ContentItem> items;
    private Map<String, Object> options;
    private Map<String, Map<String, Object>> adSettings;
    private Boolean enabled;
    private Map<String, Object> parameters;

    public t<String> getTitle() {
        return t.h(title);
    }

    public t<Map<String, String>> getStrings() {
        return t.h(strings);
    }

    public t<List<app.model.ContentItem>> getItems() {
        return t.h(items);
    }

    public t<Map<String, Object>> getOptions() {
        return t.h(options);
    }

    /**
     * The color scheme ("scheme").
     */
    public t<ColorAdjustment> getColorAdjustment() {
        return getScheme();
    }

    public t<Map<String, Map<String, Object>>> getAdSettings() {
        return t.h(adSettings);
    }

    public t<Boolean> getEnabled() {
        return t.h(enabled);
    }

    public t<Map<String, Object>> getParameters() {
        return t.h(parameters);
    }

    /**
     * The subscriptions service (store products, free-to-play rules).
     */
    public t<PlayerConfig> getPlayerConfig() {
        // Delegates to getServiceUrls, so both read the same TrackFilter value.
        return getServiceUrls();
    }

    /**
     * The video service (resolution limit, linear player).
     */
    public t<PlayerConfig> getDeviceSettings() {
        // Delegates to getServiceEndpoints, so both read the same TrackFilter value.
        return getServiceEndpoints();
    }
}
