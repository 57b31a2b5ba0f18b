/*
 * Holds one view id constant; the private constructors keep both classes from being instantiated.
 */
package androidx.lifecycle.runtime;

public final class R_2 {
    private R_2() {}

    public static final class id {
        public static final int view_tree_lifecycle_owner = 2131297971;

        private id() {}
    }
}
