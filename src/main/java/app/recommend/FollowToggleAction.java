/*
 * Toggles the follow flag on a series' view object, then tells the bonus page, if it still exists,
 * that the series changed. Both kind branches run identical code.
 */
package app.recommend;

import com.fenlevel.network.data.Series;
import com.fenlevel.network.data.SeriesVO;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowToggleAction implements Function0 {
    public final int kind;
    public final Series series;
    /**
     * The page is held only weakly, so this action does not keep it alive.
     */
    public final WeakReference weakReference;

    public FollowToggleAction(Series series, WeakReference weakReference, int kind) {
        this.kind = kind;
        this.series = series;
        this.weakReference = weakReference;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Series series = this.series;
        WeakReference weakReference = this.weakReference;
        switch (kind) {
            case 0: {
                SeriesVO seriesVO = series.getSeriesVO();
                // A series without a view object is left unchanged, and the call still returns
                // Unit.
                if (seriesVO != null) {
                    boolean follow = seriesVO.isFollow();
                    // Calls getSeriesVO a second time and relies on it returning the same object
                    // that was just checked for null.
                    series.getSeriesVO().setFollow(!follow);
                    BonusPageState state = (BonusPageState) weakReference.get();
                    // If the page has already been collected, only the model flag changes and no
                    // notification is sent.
                    if (state != null) {
                        state.onFollowChanged(series);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                SeriesVO seriesVO = series.getSeriesVO();
                if (seriesVO != null) {
                    boolean follow = seriesVO.isFollow();
                    series.getSeriesVO().setFollow(!follow);
                    BonusPageState state = (BonusPageState) weakReference.get();
                    if (state != null) {
                        state.onFollowChanged(series);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
