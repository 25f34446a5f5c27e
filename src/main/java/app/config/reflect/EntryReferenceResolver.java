/*
 * Consumer that rewrites a map entry in place with resolver.resolve of its unwrapped ::key::
 * value; the entry must hold a reference string, which ReferenceEntryFilter ensures upstream.
 */
package app.config.reflect;

import h.a.j0.d_2;

import java.util.Map;

public final class EntryReferenceResolver implements d_2 {
    public final ResourceResolver resolver;

    @Override
    public final void accept(Object obj) {
        ResourceResolver resolver = this.resolver;
        Map.Entry entry = (Map.Entry) obj;
        entry.setValue(resolver.resolve(PlistLoader.unwrapReference((String) entry.getValue())));
    }

    public EntryReferenceResolver(ResourceResolver resourceResolver) {
        this.resolver = resourceResolver;
    }
}
