/*
 * Keeps a CommonNavigator's stored state in step with its item list. Each data change resets the
 * count and the cached per-item state. Invalidation is ignored.
 */
package app.indicator;

import android.database.DataSetObserver;

import com.fenlevel.home.vidoelist.mult.AdSlotHolder;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.navigation.NavigatorState;

public final class NavigatorDataObserver extends DataSetObserver {
    public final CommonNavigator navigator;

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
    }

    public NavigatorDataObserver(CommonNavigator commonNavigator) {
        this.navigator = commonNavigator;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        // Resync the item count with the adapter, drop cached item state and rebuild the navigator
        CommonNavigator commonNavigator = this.navigator;
        NavigatorState state = commonNavigator.f;
        // The count is taken again on every change; five items give totalCount 5. The cast throws
        // if the adapter is not an AdSlotHolder.
        state.totalCount = ((AdSlotHolder) commonNavigator.e).items.size();
        // Clearing both collections stops entries cached for indexes that no longer exist from
        // surviving the change.
        state.itemStates.clear();
        state.itemOffsets.clear();
        commonNavigator.a();
    }
}
