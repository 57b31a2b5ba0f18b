/*
 * Integer resource constants for the list widget, grouped into nested attr, dimen, id and
 * styleable classes whose private constructors make them pure namespaces.
 */
package androidx.recyclerview;

public final class R_2 {
    private R_2() {}

    public static final class attr {
        public static final int fastScrollEnabled = 2130969129;
        public static final int fastScrollHorizontalThumbDrawable = 2130969130;
        public static final int fastScrollHorizontalTrackDrawable = 2130969131;
        public static final int fastScrollVerticalThumbDrawable = 2130969132;
        public static final int fastScrollVerticalTrackDrawable = 2130969133;
        public static final int layoutManager = 2130969319;
        public static final int reverseLayout = 2130969684;
        public static final int spanCount = 2130969815;
        public static final int stackFromEnd = 2130969898;
        /**
         * recyclerViewStyle is not one of the entries in styleable.RecyclerView, so no index
         * constant refers to it.
         */
        public static final int recyclerViewStyle = 2130969677;

        private attr() {}
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131166638;
        public static final int fastscroll_margin = 2131166639;
        public static final int fastscroll_minimum_range = 2131166640;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166725;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166726;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166727;

        private dimen() {}
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131296982;

        private id() {}
    }

    /**
     * Each RecyclerView_* constant is an index into the RecyclerView array below, not a resource
     * id; an attribute value read through that array is found at this position.
     */
    public static final class styleable {
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        /**
         * Entries 3 to 11 repeat the attr constants in index order, e.g. RecyclerView_spanCount =
         * 10 and entry 10 equals attr.spanCount. Entries 0 to 2 sit at the positions the android_*
         * index constants name, so reordering the array requires renumbering those constants.
         */
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969319, 2130969684, 2130969815, 2130969898};

        private styleable() {}
    }
}
