/*
 * Tests a map entry whose value is a list. It passes only when the list is non-null and the chain
 * built over it with IsUserInteractionFilter yields a value above zero.
 */
package app.core;

import f.s.a.a.i_2;

import h.a.j0.n_2;
import h.a.k0.c2;

import java.util.List;
import java.util.Map;

/**
 * Rx helper filter: map entries whose list holds a user interaction cue
 */
public final class HasAdsFilter implements n_2 {
    public final AdsManager owner;

    public HasAdsFilter(AdsManager instance){
        owner = instance;
    }

    @Override
    public boolean test(final Object o) {
        final Map.Entry entry = (Map.Entry) o;
        List items = (List) entry.getValue();
        if(items != null){
            return ((c2) ((c2) i_2.k0(items)).b(
                    IsUserInteractionFilter.INSTANCE
            )).A() > 0L;
        }
        // An entry with a null list never passes.
        return false;
    }
}
