/*
 * Resolves ::key:: references left in already-loaded models to strings: resolveFields walks a
 * NestedModel's @PlistField fields, recursing into nested models and into list and map fields
 * through resolveFieldValue, and replaces each reference string with resolve(key). resolve checks
 * the resolvedKeys cache first, then three providers tried in order (theme, constants, string
 * resources) and caches the first non-null answer. Keys seeded with addResolvedKey are served
 * before any provider is asked.
 */
package app.config.reflect;

import android.content.Context;

import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;
import f.s.a.a.i_2;

import h.a.j0.d_2;
import h.a.j0.g_2;
import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class ResourceResolver {
    private final Context context;
    private final t<ThemeStyle> theme;
    private final t<AppConfig2> constants;
    /**
     * Cache from key to resolved string; filled by resolve on provider hits and by addResolvedKey,
     * never by misses.
     */
    private final Map<String, String> resolvedKeys;
    /**
     * Tried in the order the constructor adds them; a provider returns null to pass the key on to
     * the next.
     */
    private final List<g_2<String, String>> providers;

    public ResourceResolver(t<ThemeStyle> theme, t<AppConfig2> constants, Context context) {
        this.resolvedKeys = new HashMap<>();
        this.providers = new ArrayList<>();
        this.theme = theme;
        this.constants = constants;
        this.context = context;
        this.providers.add((key) -> lookupTheme(key));
        this.providers.add((key) -> lookupConstant(key));
        this.providers.add((key) -> lookupStringResource(this, key));
    }

    public static String lookupStringResource(ResourceResolver resolver, String str) {
        // An id of 0 is treated as no resource and yields null, so resolve falls through to
        // returning the key.
        int id = ViewUtils.getStringResourceId(resolver.context, str);
        return id != 0 ? resolver.context.getString(id) : null;
    }

    public String lookupTheme(String key) {
        return (String) theme.f(new KeyLookup(key)).j(null);
    }
    public String lookupConstant(String key) {
        return (String) constants.f(new KeyLookup(key)).j(null);
    }

    /**
     * obj is the field's current value, a List when listOf is set and otherwise a Map; elements
     * are rewritten in place, so the collection must be mutable.
     */
    public final void resolveFieldValue(Field field, Object obj) {
        PlistField f = field.getAnnotation(PlistField.class);
        List toResolve;
        if (f.listOf() != PlistField.NONE) {
            Class<?> listOf = f.listOf();
            toResolve = (List)obj;
            for (int index = 0; index < toResolve.size(); index++) {
                // String elements holding a reference are replaced: "::greeting::" becomes
                // whatever resolve("greeting") returns.
                if (listOf == String.class && PlistLoader.isReference((String)toResolve.get(index)) ) {
                    toResolve.set(index, this.resolve(PlistLoader.unwrapReference((String)toResolve.get(index))));
                }
                else if (NestedModel.class.isAssignableFrom(listOf)) {
                    o2 nestedModels = i_2.k0(toResolve);
                    g_2 toNestedModel = NestedModel.class::cast;
                    o2 nestedCast = ((c2) nestedModels).E(toNestedModel);
                    d_2<NestedModel> resolveNested = this::resolveFields;
                    ((c2) nestedCast).a(resolveNested);
                }
            }
        }
        else {
            Class<?> mapOf = f.mapOf();
            Map<?,?> mVal = (Map<?,?>)obj;
            // For String maps only entries whose value is a reference are rewritten, through
            // EntryReferenceResolver; keys and other entries stay as they were.
            if (mapOf == String.class) {
                Set<?> entrySet = mVal.entrySet();
                o2 entryStream = i_2.k0(entrySet);
                ReferenceEntryFilter referenceFilter = ReferenceEntryFilter.INSTANCE;
                o2 filteredEntries = ((c2) entryStream).b(referenceFilter);
                EntryReferenceResolver resolveReferences = new EntryReferenceResolver(this);
                ((c2) filteredEntries).a(resolveReferences);
            }
            else if (NestedModel.class.isAssignableFrom(mapOf)) {
                Iterator<?> nestedModelIter = mVal.values().iterator();
                while(nestedModelIter.hasNext()) {
                    NestedModel nestedModel = (NestedModel)nestedModelIter.next();
                    resolveFields(nestedModel);
                }
            }
        }

    }

    /**
     * Stores String.valueOf(obj), so a null obj is cached as the text "null".
     */
    public void addResolvedKey(String str, Object obj) {
        this.resolvedKeys.put(str, String.valueOf(obj));
    }

    /**
     * Only fields with a non-null value are touched; values such as Boolean or Integer that are
     * neither nested, composite nor reference strings are left alone.
     */
    public void resolveFields(NestedModel obj) {
        List<Field> annotatedFields = PlistLoader.getAnnotatedFields(obj);
        Iterator<Field> lIterator = annotatedFields.iterator();

        while(lIterator.hasNext()) {
            Field f = lIterator.next();

            try {
                f.setAccessible(true);
                Object field = f.get(obj);
                if (field != null) {
                    if (field instanceof NestedModel) {
                        resolveFields((NestedModel)field);
                    }
                    else if (PlistLoader.isCompositeField(f)) {
                        resolveFieldValue(f, field);
                    }
                    else if (field instanceof String && PlistLoader.isReference(field.toString())) {
                        // Writes the resolved string back into the field; an access failure is
                        // logged and the loop moves on to the next field.
                        f.set(obj, this.resolve(PlistLoader.unwrapReference(field.toString())));
                    }
                }
            } catch (IllegalAccessException e) {
                Timber.d(e);
            }
        }

    }


    public String resolve(String key) {
        if (this.resolvedKeys.containsKey(key)) {
            return this.resolvedKeys.get(key);
        } else {
            Iterator<g_2<String, String>> iter = this.providers.iterator();

            String value;
            do {
                if (!iter.hasNext()) {
                    // No provider answered: the key itself is returned and not cached, so the
                    // providers are asked again next time; for example resolve("brand") gives
                    // "brand".
                    return key;
                }

                g_2<String,String> provider = iter.next();
                value = provider.apply(key);
            } while(value == null);

            // Only hits are cached, so later changes in the theme or constants go unseen for a key
            // already resolved.
            this.resolvedKeys.put(key, value);
            return value;
        }
    }
}
