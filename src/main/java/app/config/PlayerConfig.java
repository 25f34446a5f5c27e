/*
 * Holds player settings bound from plist keys through @PlistField, and several fields also carry
 * @SerializedName with the same key. Getters turn missing values into defaults: numeric limits
 * fall back to 0, the autoplay countdown to 10, boolean flags to false, products to an empty list,
 * and OMSDK to enabled. getCreateOptions maps the create_options names onto CreateOption
 * constants, while provider, linear player and free-to-play settings are returned exactly as
 * bound.
 */
package app.config;

import app.config.reflect.PlistField;

import feed.item.CategoryItem;

import video.cue.CueProduct;

import app.model.create.CreateOption;

import f.s.a.a.i_2;

import com.google.gson.annotations.SerializedName;

import h.a.j0.n_2;
import h.a.k0.c2;
import h.a.k0.d0;
import h.a.k0.o2;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PlayerConfig extends BaseModel implements Serializable {

	@PlistField("omsdk") private HashMap<String, Object> omsdk;
	@PlistField("max_res") private Integer maxRes;
	@PlistField("max_autotime") @SerializedName(value = "max_autotime") private Integer maxAutoTime;
	@PlistField("max_autoplays") @SerializedName(value = "max_autoplays") private Integer maxAutoPlays;
	@PlistField("autoplay_countdown_duration") @SerializedName(value = "autoplay_countdown_duration") private Integer autoplayCountdownDuration;
	@PlistField(listOf = String.class, value = "create_options") @SerializedName(value = "create_options") private List<String> createOptions;
	@PlistField("free_to_play") private NotificationConfig freeToPlay;
	@PlistField("allow_invalid_products") private Boolean allowInvalidProducts;

	@PlistField("provider") private String provider;
	@PlistField("linear_player") private VideoSettings linearPlayer;
	@PlistField("default_category") private CategoryItem defaultCategory;
	@PlistField("subscription_enabled") private Boolean subscriptionEnabled;
	@PlistField(listOf = CueProduct.class, value = "products") private List<CueProduct> products;
	@PlistField("enabled") private Boolean enabled;

	private String type;

	public NotificationConfig getFreeToPlay() {
		return freeToPlay;
	}

	/**
	 * Falls back to 10 when autoplay_countdown_duration is absent, but an explicit 0 stays 0.
	 */
	public int getAutoplayCountdownDuration() {
		return autoplayCountdownDuration == null ? 10 : autoplayCountdownDuration;
	}
	/**
	 * Names with no matching constant are ignored. Matching uses List.contains against each
	 * constant's name(), so it is exact and case-sensitive: for example, a lowercase spelling of a
	 * constant's name selects nothing.
	 */
	public Set<CreateOption> getCreateOptions() {
		if (createOptions == null) {
			return Collections.emptySet();
		}
		// Keeps the options whose names are listed in create_options
		final o2 stream = i_2.Y(CreateOption.values());
		final n_2<CreateOption> predicate = option -> createOptions.contains(option.name());
		return (Set<CreateOption>) ((c2) (((c2) stream).b(predicate))).f(d0.d());
	}
	public h.a.t<CategoryItem> getDefaultCategoryObservable() {
		return h.a.t.h(defaultCategory);
	}

	/**
	 * 0 when max_autoplays is absent, so a missing key and an explicit 0 behave the same.
	 */
	public int getMaxAutoPlays() {
		return this.maxAutoPlays == null ? 0 : this.maxAutoPlays;
	}

	public int getMaxAutoTime() {
		return this.maxAutoTime == null ? 0 : this.maxAutoTime;
	}
	public int getMaxRes() {
		return this.maxRes == null ? 0 : this.maxRes;
	}

	/**
	 * Only a String under android_enabled is honored, and "true" in any letter case enables while
	 * any other string disables. A missing omsdk map, a missing key, or a non-string value such as
	 * a Boolean leaves it enabled.
	 */
	public boolean isAndroidOmsdkEnabled() {
		boolean omsdkEnabled = true;

		if (this.omsdk != null && this.omsdk instanceof HashMap && this.omsdk.containsKey("android_enabled")
				    && this.omsdk.get("android_enabled") instanceof String) {
			return Boolean.parseBoolean((String) this.omsdk.get("android_enabled"));
		}

		return omsdkEnabled;
	}

	public List<CueProduct> getProducts() {
		return products == null ? Collections.emptyList() : products;
	}

	public String getProvider() {
		return provider;
	}

	public boolean isSubscriptionEnabled() {
		// A missing subscription_enabled key counts as false.
		return subscriptionEnabled != null ? subscriptionEnabled : false;
	}

	public boolean isAllowInvalidProducts() {
		return allowInvalidProducts != null && allowInvalidProducts;
	}

	public VideoSettings getLinearPlayer() {
		return linearPlayer;
	}

	public boolean isEnabled() {
		return enabled != null ? enabled : false;
	}

}
