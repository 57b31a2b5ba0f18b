/*
 * Lazy factory that builds one of three objects for a bonus page. Kind 0 makes a VodPlayer for the
 * page's context with render mode 0. Kind 1 makes a VideoPlayerView with no watermark, attached to
 * the player held by the page's player property. Any other kind makes a RecommendSeriesAdapter in
 * select mode, using the page's series listener.
 */
package app.recommend;

import com.tormelin.zone.adapter.AbsRecycleViewAdapter;
import com.fenlevel.player.VideoPlayerView;
import com.fenlevel.talvotec.RecommendSeriesAdapter;

import app.player.VodPlayer;
import kotlin.jvm.functions.Function0;

public final class SeriesLazyFactory implements Function0 {
    public final int kind;
    public final BonusPageState bonusPageState;

    public SeriesLazyFactory(BonusPageState bonusPageState, int kind) {
        this.kind = kind;
        this.bonusPageState = bonusPageState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BonusPageState bonusPageState = this.bonusPageState;
        switch (kind) {
            case 0: {
                VodPlayer vodPlayer = new VodPlayer(bonusPageState.context);
                vodPlayer.player.setRenderMode(0);
                return vodPlayer;
            }
            case 1: {
                VideoPlayerView view = new VideoPlayerView(bonusPageState.context);
                // Reading player.getValue() here yields the page's VodPlayer, so this view plays
                // through the page's shared player instance.
                view.setPlayer((VodPlayer) bonusPageState.player.getValue());
                view.setNeedWaterMark(false);
                return view;
            }
            default: {
                AbsRecycleViewAdapter adapter = new RecommendSeriesAdapter(bonusPageState.context, bonusPageState.seriesListener);
                adapter.selectMode = true;
                return adapter;
            }
        }
    }
}
