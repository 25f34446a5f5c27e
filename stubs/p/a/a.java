// Adapter: Timber (timber.log.Timber) under the obfuscated name the app uses; its Tree b is a real Timber.Tree
// (real Timber calls the app's h(..)), the tree d and the static calls hand on to timber.log.Timber.
package p.a;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class a {

    /** Timber.Tree: real Timber calls log(..), which is handed on to the app's h(..). */
    public abstract static class b extends Timber.Tree {

        /** log(priority, tag, message, throwable): the tree's output. */
        public abstract void h(int priority, String tag, String message, Throwable t);

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            h(priority, tag, message, t);
        }

        /** d(message, args). */
        public void a(String message, Object... args) {
            d(message, args);
        }

        /** w(throwable, message, args). */
        public void b(Throwable t, String message, Object... args) {
            w(t, message, args);
        }

        /** e(message, args). */
        public void c(String message, Object... args) {
            e(message, args);
        }

        /** i(message, args). */
        public void g(String message, Object... args) {
            i(message, args);
        }

        /** v(message, args). */
        public void j(String message, Object... args) {
            v(message, args);
        }

        /** w(message, args). */
        public void k(String message, Object... args) {
            w(message, args);
        }

        /** w(throwable). */
        public void l(Throwable t) {
            w(t);
        }
    }

    /** An empty tree array. */
    public static final b[] a_4 = new b[0];

    /** The planted trees: adding one plants it into real Timber. */
    public static final List<b> b = new ArrayList<b>() {
        @Override
        public boolean add(b tree) {
            Timber.plant(tree);
            return super.add(tree);
        }
    };

    /** The planted trees as an array. */
    public static volatile b[] c = a_4;

    /** The tree that hands every call on to all trees planted in real Timber. */
    public static final b d = new b() {
        @Override
        public void h(int priority, String tag, String message, Throwable t) {
            if (tag != null) {
                Timber.tag(tag);
            }
            Timber.log(priority, t, "%s", message);
        }

        @Override
        public void v(String message, Object... args) {
            Timber.v(message, args);
        }

        @Override
        public void d(String message, Object... args) {
            Timber.d(message, args);
        }

        @Override
        public void d(Throwable t) {
            Timber.d(t);
        }

        @Override
        public void i(String message, Object... args) {
            Timber.i(message, args);
        }

        @Override
        public void w(String message, Object... args) {
            Timber.w(message, args);
        }

        @Override
        public void w(Throwable t, String message, Object... args) {
            Timber.w(t, message, args);
        }

        @Override
        public void w(Throwable t) {
            Timber.w(t);
        }

        @Override
        public void e(String message, Object... args) {
            Timber.e(message, args);
        }

        @Override
        public void e(Throwable t, String message, Object... args) {
            Timber.e(t, message, args);
        }
    };

    private a() {
    }

    /** Timber.d(message, args). */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Timber.e(message, args). */
    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    /** Timber.tag(tag): the next call on the returned tree uses the tag. */
    public static b c(String tag) {
        Timber.tag(tag);
        return d;
    }
}
