/*
 * Clips a view to a rounded rectangle covering its full width and height. The corner radius comes
 * from the CoverType given at construction.
 */
package storeitem;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.fenlevel.common.view.StoreCoverView;

public final class CoverOutlineProvider extends ViewOutlineProvider {
    public final StoreCoverView.CoverType coverType;

    public CoverOutlineProvider(StoreCoverView.CoverType coverType) {
        super();
        this.coverType = coverType;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // A null view or a null outline leaves the outline unchanged instead of throwing.
        if (null == view) {
            return;
        }
        if (null == outline) {
            return;
        }
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), coverType.getRadiu());
    }
}
