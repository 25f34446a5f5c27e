/*
 * Every subclass's toString goes through one shared GSON instance, configured once when the class
 * loads.
 */
package app.config;

import f.j.e.k_2;
import f.j.e.l_2;

public class BaseModel extends FieldReferenceConfig {

	private static final k_2 GSON;

	static {
		final l_2 builder = new l_2();
		builder.j = true;
		GSON = builder.a();
	}

	@Override
	public String toString() {
		return GSON.i(this);
	}
}
