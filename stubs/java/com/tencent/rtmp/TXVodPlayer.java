/*
 * Stand-in for the Tencent LiteAV player SDK's on-demand player (not served by any registry here,
 * and no video can be decoded or shown under Robolectric). It plays nothing: a started url becomes
 * a clip of CLIP_MS at CLIP_WIDTH x CLIP_HEIGHT whose playback runs on a Handler of the main looper,
 * so the looper's clock drives it. It reports, with the SDK's event codes, prepared (2013), play
 * begin (2004), first frame (2003), progress (2005, every progress interval of the config) and end
 * (2006), or an error (-2301) for an empty url; and it obeys auto play, start time, seek, pause,
 * resume, rate, loop and stop.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the player's state on the main looper and advances it with one repeating progress task,
 * but some calls do less than the real player: setMute and setRenderMode only store their value,
 * so no audio is silenced and no picture is scaled or fitted, and the constructor ignores the
 * context it is given.
 */
public class TXVodPlayer {
    public static final int EVT_FIRST_FRAME = 2003;
    public static final int EVT_PLAY_BEGIN = 2004;
    public static final int EVT_PLAY_PROGRESS = 2005;
    public static final int EVT_PLAY_END = 2006;
    public static final int EVT_PREPARED = 2013;
    public static final int ERR_NO_SOURCE = -2301;

    static final int CLIP_MS = 60_000;
    static final int CLIP_WIDTH = 720;
    static final int CLIP_HEIGHT = 1280;
    private static final int PREPARE_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private int renderMode;
    private float rate = 1f;
    private float startTime;
    private String url;
    private boolean prepared;
    private boolean playing;
    private boolean begun;
    private long positionMs;
    private long durationMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int interval = Math.max(config.progressInterval, 16);
            positionMs += (long) (interval * rate);
            if (positionMs >= durationMs) {
                if (loop) {
                    positionMs = 0;
                } else {
                    positionMs = durationMs;
                    playing = false;
                    report(EVT_PLAY_PROGRESS, progressBundle());
                    report(EVT_PLAY_END, new Bundle());
                    return;
                }
            }
            report(EVT_PLAY_PROGRESS, progressBundle());
            handler.postDelayed(this, interval);
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config != null ? config : new TXVodPlayConfig();
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        if (view != null && prepared) {
            view.showVideo(CLIP_WIDTH, CLIP_HEIGHT);
        }
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public void setStringOption(String key, Object value) {
        options.put(key, value);
    }

    public int startVodPlay(String url) {
        stopPlay(true);
        this.url = url;
        if (url == null || url.isEmpty()) {
            handler.post(() -> report(ERR_NO_SOURCE, new Bundle()));
            return -1;
        }
        handler.postDelayed(() -> {
            prepared = true;
            durationMs = CLIP_MS;
            positionMs = Math.min(Math.max((long) (startTime * 1000), 0), durationMs);
            startTime = 0;
            if (view != null) {
                view.showVideo(CLIP_WIDTH, CLIP_HEIGHT);
            }
            report(EVT_PREPARED, new Bundle());
            if (autoPlay) {
                play();
            }
        }, PREPARE_MS);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        begun = false;
        positionMs = 0;
        durationMs = 0;
        if (clearLastFrame && view != null) {
            view.clearVideo();
        }
        return 0;
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (prepared && !playing && positionMs < durationMs) {
            play();
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        if (!prepared) {
            return;
        }
        positionMs = Math.min(Math.max((long) (seconds * 1000), 0), durationMs);
        report(EVT_PLAY_PROGRESS, progressBundle());
    }

    public void setRate(float rate) {
        if (rate > 0) {
            this.rate = rate;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    public float getDuration() {
        return durationMs / 1000f;
    }

    public int getWidth() {
        return prepared ? CLIP_WIDTH : 0;
    }

    public int getHeight() {
        return prepared ? CLIP_HEIGHT : 0;
    }

    private void play() {
        playing = true;
        if (!begun) {
            begun = true;
            report(EVT_PLAY_BEGIN, new Bundle());
            report(EVT_FIRST_FRAME, new Bundle());
        }
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, Math.max(config.progressInterval, 16));
    }

    private Bundle progressBundle() {
        Bundle b = new Bundle();
        b.putInt("EVT_PLAY_PROGRESS", (int) (positionMs / 1000));
        b.putInt("EVT_PLAY_DURATION", (int) (durationMs / 1000));
        b.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
        b.putInt("EVT_PLAY_DURATION_MS", (int) durationMs);
        b.putInt("EVT_PLAYABLE_DURATION_MS", (int) durationMs);
        return b;
    }

    private void report(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
