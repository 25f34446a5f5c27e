/*
 * Plist-bound category entry holding a name and an age-restricted flag.
 */
package app.config;

import app.config.reflect.PlistField;

public final class Category extends BaseModel {

	@PlistField("age_restricted") private Boolean ageRestricted;
	@PlistField("name") private String name;

}
