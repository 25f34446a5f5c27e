/*
 * Describes one reaction bound from plist keys, with id, icon, selected icon and color strings and
 * getters for all but id.
 */
package app.config;

import app.config.reflect.PlistField;

public final class Reaction extends BaseModel {

	public String getColor() {
		return color;
	}

	public String getIcon() {
		return icon;
	}

	public String getIconSelected() {
		return iconSelected;
	}

	@PlistField("id") private String id;
	@PlistField("icon") private String icon;
	@PlistField("icon_selected") private String iconSelected;
	@PlistField("color") private String color;

}
