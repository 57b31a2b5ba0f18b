/*
 * The scroll state of a tab navigator: how many tabs it has, which are deselected, and how far
 * each has been scrolled out of selection.
 */
package app.navigation;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public final class NavigatorState {

    public int totalCount;

    public final SparseBooleanArray itemStates = new SparseBooleanArray();

    public final SparseArray<Float> itemOffsets = new SparseArray<>();
}
