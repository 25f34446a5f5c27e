/*
 * Carries four plist-bound strings for a web authentication example: environment, link, provider
 * and type.
 */
package app.config;

import app.config.reflect.PlistField;

public final class WebAuthExample extends BaseModel {

	@PlistField("environment") private String environment;

	@PlistField("link") private String link;

	@PlistField("provider") private String provider;

	@PlistField("type") private String type;
}
