/*
 * Shared predicate that passes only cues whose cue type equals "loop"; a null cue type fails.
 */
package app.core;

import video.cue.Cue;

import h.a.j0.n_2;

public final class LoopFilter implements n_2 {

    public static final LoopFilter INSTANCE = new LoopFilter();

    @Override
    public final boolean test(Object obj) {
        return "loop".equals(((Cue) obj).getCueType());
    }
}
