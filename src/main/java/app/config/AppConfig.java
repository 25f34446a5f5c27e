/*
 * Holds the app-wide configuration model. Fields tagged with @PlistField are bound from the plist
 * key in their value, and listOf or mapOf name the element type of list and map fields; untagged
 * fields get values only through their setters. Getters return the stored references as they are,
 * so callers share the same maps and lists; getSections is the only getter that swaps null for an
 * empty list. setScheme and setColorAdjustment both write the scheme field, so whichever runs last
 * decides its value.
 */
package app.config;

import app.config.reflect.PlistField;

import app.screen.model.PageData;
import app.model.ContentItem;

import app.config.services.TrackFilter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AppConfig extends BaseModel {

	@PlistField("authentication_web_example") private WebAuthExample authenticationWebExample;
	@PlistField("level_lock_enabled") private Boolean levelLockEnabled;

	/**
	 * Each value is bound as a RequestConfig, as mapOf declares. The map is handed out by
	 * reference, so a caller that edits it changes this config.
	 */
	@PlistField(mapOf = app.config.RequestConfig.class, value = "requests") private Map<String, RequestConfig> requests;
	/**
	 * Stays null when refresh_interval is absent, and getRefreshInterval passes that null through
	 * with no default.
	 */
	@PlistField("refresh_interval") private Integer refreshInterval;

	@PlistField(mapOf = Category.class, value = "categories") private Map<String, Category> categories;
	@PlistField("routing_protocol") private String routingProtocol;
	@PlistField(listOf = MenuItem.class, value = "menu") private List<MenuItem> menu;
	@PlistField("scheme") private ColorAdjustment scheme;

	public void setRoutingProtocol(String routingProtocol) {
		this.routingProtocol = routingProtocol;
	}

	public void setScheme(ColorAdjustment scheme) {
		this.scheme = scheme;
	}
	@PlistField(listOf = Section2.class, value = "sections") private List<Section2> sections;
	public void setSections(List<Section2> sections) {
		this.sections = sections;
	}

	@PlistField("authentication") private ControlType authentication;
	public void setAuthentication(app.config.ControlType authentication) {
		this.authentication = authentication;
	}

	/**
	 * Forms are keyed by their plist dictionary key, and each value is bound as PageData.
	 */
	@PlistField(mapOf = PageData.class, value = "forms") private Map<String, PageData> forms;
	@PlistField("social") private Social social;
	public void setSocial(Social social) {
		this.social = social;
	}

	@PlistField("launch_parameters") private LinkedItems launchParameters;
	/**
	 * Every value is bound as a String, as mapOf declares.
	 */
	@PlistField(mapOf = String.class, value = "passthrough_params") private Map<String, String> passthroughParams;

	/**
	 * Has no plist key, so it stays null until setServices is called; getServicesObservable reads
	 * whatever it holds at call time.
	 */
	private TrackFilter services;

	public void setServices(final TrackFilter services) {
		this.services = services;
	}

	public List<MenuItem> getMenu() {
		return menu;
	}

	/**
	 * Returns the bound value unchanged, or null when the authentication key is absent.
	 */
	public ControlType getAuthentication() {
		return authentication;
	}

	public void setCategories(Map<String, Category> categories) {
		this.categories = categories;
	}

	public Map<String, PageData> getForms() {
		return forms;
	}

	public void setMenu(List<MenuItem> menu) {
		this.menu = menu;
	}

	public void setForms(Map<String, PageData> forms) {
		this.forms = forms;
	}

	public LinkedItems getLaunchParameters() {
		return launchParameters;
	}

	public void setLaunchParameters(LinkedItems launchParameters) {
		this.launchParameters = launchParameters;
	}

	public void setPassthroughParams(Map<String, String> passthroughParams) {
		this.passthroughParams = passthroughParams;
	}

	public Map<String, String> getPassthroughParams() {
		return passthroughParams;
	}

	public void setRequests(Map<String, RequestConfig> requests) {
		this.requests = requests;
	}

	public Map<String, RequestConfig> getRequests() {
		return requests;
	}

	public Integer getRefreshInterval() {
		return refreshInterval;
	}

	public String getRoutingProtocol() {
		return routingProtocol;
	}

	public List<Section2> getSections() {
		// A null list becomes an immutable empty list, so callers can loop without a null check
		// but cannot add to the result in that case.
		return sections == null ? Collections.emptyList() : sections;
	}

	public h.a.t<TrackFilter> getServicesObservable() {
		return h.a.t.h(services);
	}

	public h.a.t<Social> getSocialObservable() {
		return h.a.t.h(social);
	}

	/**
	 * Returns the boxed value, which is null when level_lock_enabled is absent, so unboxing it
	 * straight into a boolean would throw.
	 */
	public Boolean getLevelLockEnabled() {
		return levelLockEnabled;
	}

	public void setLevelLockEnabled(Boolean levelLockEnabled) {
		this.levelLockEnabled = levelLockEnabled;
	}

	/** Id of this app in the backend's app registry, sent by the data hub */
	@PlistField("app_info_id") private Integer appInfoId;

	/**
	 * Not read from the plist: the fields below come from the server configuration
	 * (RemoteConfigManager.populateConfiguration).
	 */
	private String title;
	private Map<String, String> strings;
	private List<ContentItem> items;
	private Map<String, Object> options;
	private Map<String, Map<String, Object>> adSettings;
	private Boolean enabled;
	private Map<String, Object> parameters;

	/**
	 * Null when app_info_id is absent; no default is applied.
	 */
	public Integer getAppInfoId() {
		return appInfoId;
	}

	/**
	 * The named request settings (endpoint, method, parameters) the API client builds its
	 * requests from; the same map as getRequests.
	 */
	public Map<String, RequestConfig> getRequestConfig() {
		return requests;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStrings(Map<String, String> strings) {
		this.strings = strings;
	}

	public void setItems(List<ContentItem> items) {
		this.items = items;
	}

	public Map<String, Object> getOptions() {
		return options;
	}

	public void setOptions(Map<String, Object> options) {
		this.options = options;
	}

	/**
	 * The server's color adjustment replaces the plist "scheme".
	 */
	public void setColorAdjustment(ColorAdjustment colorAdjustment) {
		this.scheme = colorAdjustment;
	}

	public void setAdSettings(Map<String, Map<String, Object>> adSettings) {
		this.adSettings = adSettings;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}
}
