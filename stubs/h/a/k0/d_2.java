// Adapter: streamsupport's java8.util.stream.AbstractPipeline under the obfuscated name h.a.k0.d_2 the app uses; p(op) runs one of the terminal ops z0/u1/i0 on the wrapped real stream.
package h.a.k0;

import java8.util.stream.BaseStream;

public abstract class d_2 {
    final BaseStream<?, ?> base;

    d_2(BaseStream<?, ?> base) {
        this.base = base;
    }

    /** evaluate(terminalOp) */
    public Object p(Object terminalOp) {
        if (terminalOp instanceof z0) {
            return ((z0<?>) terminalOp).a(base);
        }
        if (terminalOp instanceof u1) {
            return ((u1) terminalOp).a(base);
        }
        if (terminalOp instanceof i0) {
            return ((i0) terminalOp).a(base);
        }
        // Only z0, u1 and i0 run here; AbstractPipeline.evaluate takes any TerminalOp.
        throw new IllegalArgumentException("unsupported terminal op " + terminalOp);
    }
}
