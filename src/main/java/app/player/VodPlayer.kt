/*
 * Wraps a TXVodPlayer and keeps one play config for it. Construction sets the render mode, this
 * listener and the config. play() resolves per-URL headers, re-sends the config, sets an optional
 * backup URL and starts playback. Player events then come back through onPlayEvent and are
 * forwarded to the optional callback.
 */
package app.player

import com.fenlevel.player.VideoPlayerView
import analytics.Logger
import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import ads.facebook.DataResolverHolder

class VodPlayer(@JvmField val context: Context) : ITXVodPlayListener {
    @JvmField
    val player: TXVodPlayer = TXVodPlayer(context).apply {
        setAutoPlay(true)
    }

    @JvmField
    val config: TXVodPlayConfig = TXVodPlayConfig()

    @JvmField
    var url: String? = ""


    @JvmField
    var playbackSpeed = 1.0f

    @JvmField
    var playing: Boolean = false

    @JvmField
    var callback: PlayEventListener? = null


    init {
        player.setVodListener(this)
        player.setRenderMode(1)
        config.apply {
            setProgressInterval(500)
            setSmoothSwitchBitrate(true)
            setMaxBufferSize(2f)
            setPreferredResolution(1920*1080L)
            setMaxPreloadSize(1f)
            setConnectRetryCount(20)
            setConnectRetryInterval(1)
        }
        player.setConfig(config)
    }


    /**
     * If header resolution throws, the failure is only logged, and playback still starts with
     * whatever headers the config already held.
     */
    fun play(url: String?, backupUrl: String?, auto: Boolean) {

        if (url != null) {
            runCatching {
                config.setHeaders(DataResolverHolder.resolveHeaders(url))
                player.setConfig(config)
            }.onFailure {
                Logger.log(5, it)
            }
        }

        this.url = url

        if (!backupUrl.isNullOrEmpty()) {
            player.setStringOption("backup_url", backupUrl)
        }

        //是否自动播放
        player.setAutoPlay(auto)

        player.startVodPlay(this.url)
    }

    /** The player goes back to [view], the screen that lent it, to render there again. */
    fun recyclePlayer(view: VideoPlayerView) = view.setPlayer(this)

    // ITXVodPlayListener
    override fun onPlayEvent(vodPlayer: TXVodPlayer?, event: Int, bundle: Bundle?) {
        // Only the listed codes map to named callback methods, and other positive codes are
        // dropped. Any negative code is also passed raw to onPlayEvent.
        when (event) {
            2003 ->
                callback?.onFirstFrame()
            2004 ->
                callback?.onPlayBegin()
            2005 ->
                callback?.onPlayProgress(bundle)
            2006 ->
                callback?.onPlayEnd()
            2013 -> {
                // Falls back to this wrapper's own player when the event arrives without one.
                val playerRef = vodPlayer ?: player
                callback?.apply {
                    onVideoSizeChanged(playerRef.duration, playerRef.width, playerRef.height)
                }
            }
        }

        if (event < 0) {
            callback?.onPlayEvent(event, bundle)
        }
    }

    /**
     * Network status reports are ignored.
     */
    override fun onNetStatus(vodPlayer: TXVodPlayer?, bundle: Bundle?) {
    }
}
