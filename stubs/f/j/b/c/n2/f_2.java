// Adapter: ExoPlayer's DefaultTrackSelector under the obfuscated name the app uses; wraps a real com.google.android.exoplayer2.trackselection.DefaultTrackSelector (d_2 = Parameters, e_2 = ParametersBuilder, f_3 = SelectionOverride).
package f.j.b.c.n2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import f.j.b.c.l2.s0;

public final class f_2 extends j_2 {

    private final DefaultTrackSelector selector;
    /** parametersReference: get() answers the selector's current parameters. */
    public final ParametersReference e = new ParametersReference();

    public f_2(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        this(new DefaultTrackSelector(context, trackSelectionFactory));
    }

    private f_2(DefaultTrackSelector selector) {
        super(selector);
        this.selector = selector;
    }

    /** setParameters(builder) */
    public void h(e_2 builder) {
        selector.setParameters(builder.build());
    }

    /** The selector's parameters reference. */
    public final class ParametersReference {
        /**
         * Each call wraps the selector's current parameters in a new d_2, so two calls never
         * return the same object even when nothing has changed. DefaultTrackSelector's own
         * parametersReference is an AtomicReference that keeps handing back the one Parameters
         * instance it holds.
         */
        public d_2 get() {
            return new d_2(selector.getParameters());
        }
    }

    /** DefaultTrackSelector.Parameters (immutable). */
    public static final class d_2 {

        public final DefaultTrackSelector.Parameters real;
        /** rendererDisabledFlags */
        public final RendererDisabledFlags U;

        public d_2(DefaultTrackSelector.Parameters real) {
            this.real = real;
            this.U = new RendererDisabledFlags(real);
        }
    }

    /** The parameters' renderer-disabled flags. */
    public static final class RendererDisabledFlags {
        private final DefaultTrackSelector.Parameters parameters;

        RendererDisabledFlags(DefaultTrackSelector.Parameters parameters) {
            this.parameters = parameters;
        }

        public boolean get(int rendererIndex) {
            return parameters.getRendererDisabled(rendererIndex);
        }
    }

    /** DefaultTrackSelector.ParametersBuilder; a_4 and b_3 are applied when the selector takes the builder. */
    public static final class e_2 {

        private final DefaultTrackSelector.ParametersBuilder real;
        /** maxVideoWidth */
        public int a_4;
        /** maxVideoHeight */
        public int b_3;

        /** Parameters.buildUpon(); the second argument is unused. */
        public e_2(d_2 initialValues, Object unused) {
            this.real = initialValues.real.buildUpon();
            this.a_4 = initialValues.real.maxVideoWidth;
            this.b_3 = initialValues.real.maxVideoHeight;
        }

        /** setPreferredAudioLanguages */
        public e_2 a(String[] preferredAudioLanguages) {
            real.setPreferredAudioLanguages(preferredAudioLanguages);
            return this;
        }

        /** clearSelectionOverrides(rendererIndex) */
        public e_2 f(int rendererIndex) {
            real.clearSelectionOverrides(rendererIndex);
            return this;
        }

        /** setRendererDisabled */
        public e_2 h(int rendererIndex, boolean disabled) {
            real.setRendererDisabled(rendererIndex, disabled);
            return this;
        }

        /** setSelectionOverride */
        public e_2 i(int rendererIndex, s0 groups, f_3 override) {
            real.setSelectionOverride(rendererIndex, groups.real, override == null ? null : override.real);
            return this;
        }

        DefaultTrackSelector.Parameters build() {
            return real.setMaxVideoSize(a_4, b_3).build();
        }
    }

    /** DefaultTrackSelector.SelectionOverride */
    public static final class f_3 {

        public final DefaultTrackSelector.SelectionOverride real;

        public f_3(int groupIndex, int... tracks) {
            this.real = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
        }
    }
}
