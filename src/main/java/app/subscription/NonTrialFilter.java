/*
 * Predicate on CueProduct that passes video products only when excludeFree was false at
 * construction. With excludeFree true, it rejects every product.
 */
package app.subscription;

import video.cue.CueProduct;

public final class NonTrialFilter implements h.a.j0.n_2<CueProduct> {
    public final boolean excludeFree;

    public NonTrialFilter(boolean excludeFree) {
        this.excludeFree = excludeFree;
    }

    @Override
    public boolean test(CueProduct product) {
        return product.isVideo() && !excludeFree;
    }
}
