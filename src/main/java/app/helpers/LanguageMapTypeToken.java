package app.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type of language_map.json: language code to its names ("name", ...).
 */
public final class LanguageMapTypeToken extends TypeToken<HashMap<String, HashMap<String, String>>> {
}
