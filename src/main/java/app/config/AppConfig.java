package app.config;

import app.config.reflect.PlistField;

import app.screen.model.PageData;

import app.config.service.TrackFilter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Root app configuration; setters let parts be replaced after parsing.
 */
public final class AppConfig extends BaseModel {

	@PlistField("authentication_web_example") private WebAuthExample authenticationWebExample;
	@PlistField("level_lock_enabled") private Boolean levelLockEnabled;

	/**
	 * Request settings keyed by name, parsed from the requests map.
	 */
	@PlistField(mapOf = app.config.RequestConfig.class, value = "requests") private Map<String, RequestConfig> requests;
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

	@PlistField(mapOf = PageData.class, value = "forms") private Map<String, PageData> forms;
	@PlistField("social") private Social social;
	public void setSocial(Social social) {
		this.social = social;
	}

	@PlistField("launch_parameters") private MessageDialog launchParameters;
	@PlistField(mapOf = String.class, value = "passthrough_params") private Map<String, String> passthroughParams;

	/**
	 * Not read from the plist; only setServices assigns it.
	 */
	private TrackFilter services;

	public void setServices(final TrackFilter services) {
		this.services = services;
	}

	public List<MenuItem> getMenu() {
		return menu;
	}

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

	public MessageDialog getLaunchParameters() {
		return launchParameters;
	}

	public void setLaunchParameters(MessageDialog launchParameters) {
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

	/**
	 * Stays null when absent; no default is applied here.
	 */
	public Integer getRefreshInterval() {
		return refreshInterval;
	}

	public String getRoutingProtocol() {
		return routingProtocol;
	}

	public List<Section2> getSections() {
		// Never null, so callers can iterate directly; other collection getters may return null.
		return sections == null ? Collections.emptyList() : sections;
	}

	public h.a.t<TrackFilter> getServicesObservable() {
		// Services must be set through setServices first, otherwise null reaches h.a.t.h.
		return h.a.t.h(services);
	}

	public h.a.t<Social> getSocialObservable() {
		return h.a.t.h(social);
	}

	/**
	 * Null means the key was absent, which is distinct from false.
	 */
	public Boolean getLevelLockEnabled() {
		return levelLockEnabled;
	}

	public void setLevelLockEnabled(Boolean levelLockEnabled) {
		this.levelLockEnabled = levelLockEnabled;
	}
}
