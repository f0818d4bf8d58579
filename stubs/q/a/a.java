package q.a;

import timber.log.Timber;

/**
 * Façade for Timber (timber.log.Timber), R8 name q.a.a: {@code a(tag)} is Timber.tag(tag), and the
 * returned Tree's short members hand on to d, e, e(Throwable), i, w, w(Throwable) for that tag.
 */
public final class a {
    private a() {
    }

    public static Tree a(String tag) {
        return new Tree(tag);
    }

    /** The tagged tree that Timber.tag returns. */
    public static final class Tree {
        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void a(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        public void b(String message, Object... args) {
            Timber.tag(tag).e(message, args);
        }

        public void c(Throwable t, String message, Object... args) {
            Timber.tag(tag).e(t, message, args);
        }

        public void d(String message, Object... args) {
            Timber.tag(tag).i(message, args);
        }

        public void e(String message, Object... args) {
            Timber.tag(tag).w(message, args);
        }

        public void f(Throwable t, String message, Object... args) {
            Timber.tag(tag).w(t, message, args);
        }
    }
}
