package callback;

import android.os.Bundle;

import com.fenlevel.network.data.RemoveAdsConfigVO;
import com.fenlevel.video.VideoRechargeWrapperData;

/** Told what happens on the player page: playback resets, errors and ends, recharge data and layout. */
public interface VideoPageCallback {
    void onPlaybackReset();

    void onPlayError(int errorCode, Bundle extra);

    void onVideoEnd();

    void onPlayStateRefresh();

    void onRechargeData(VideoRechargeWrapperData data);

    void onPlayerLayoutChanged(float width, int height, int duration);

    void setRemoveAdsConfig(RemoveAdsConfigVO removeAdsConfig);
}
