/*
 * Plays media through a Media3 ExoPlayer by implementing the abstract player calls of qr.
 * Preparing in d() loads the URL held in c. When sr.a() is true it uses a cache-backed progressive
 * source, and otherwise a plain MediaItem. The getters and controls touch the player only while
 * the inherited flag d is set; otherwise they return 0 or do nothing. start() sets e even when it
 * cannot play yet. Building the player and attaching a surface both run under lock.
 */
package media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.kwai.network.sign.c9;
import com.kwai.network.sign.nd;
import com.kwai.network.sign.qr;
import com.kwai.network.sign.rr;
import com.kwai.network.sign.sr;
import com.kwai.network.library.video.ExoMediaPlayer$ExoPlayerListener;

import java.util.Objects;

public final class ExoMediaPlayerImpl extends qr {

    /**
     * Monitor shared by player construction and setVideoSurface.
     */
    public final Object lock = new Object();
    public final androidx.media3.exoplayer.ExoPlayer player;

    public ExoMediaPlayerImpl(Context context) {
        super(context);
        synchronized (lock) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            player = builder.build();
        }
        // The listener is given this wrapper and is registered only after the player field has
        // been assigned.
        player.addListener(new ExoMediaPlayer$ExoPlayerListener(this,null));
    }

    @Override
    public void a(float leftVolume, float rightVolume) {
        // ExoPlayer takes a single volume level, so only leftVolume is applied and rightVolume has
        // no effect.
        if (d) {
            player.setVolume(leftVolume);
        }
    }

    /**
     * Returns null when any step throws, for example when c9.a yields null and requireNonNull
     * fails. In that case d() falls back to an uncached MediaItem.
     */
    public ProgressiveMediaSource buildMediaSource(String url) {
        try {
            nd.a("ExoMediaPlayerCache","buildMediaSource "+url);
            
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
            // Cross-protocol redirects are followed, so an http URL that redirects to https still
            // loads.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true);
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(a, httpDataSourceFactory);
            // FLAG_IGNORE_CACHE_ON_ERROR makes reads skip the cache after a cache error and go to
            // the upstream source instead.
            CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory().setCache(Objects.requireNonNull(c9.a(a)))
                    .setUpstreamDataSourceFactory(dataSourceFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(mediaItem);

            return mediaSource;
        } catch (Exception e) {
            nd.d("ExoMediaPlayer", e.getMessage());
        }
        return null;
    }

    @Override
    public int c() {
        int videoHeight = 0;
        if (d) {
            videoHeight = player.getVideoSize().height;
        }
        return videoHeight;
    }

    @Override
    public void d() {
        // The superclass step runs before any source is set on the player.
        super.d();
        try {
            nd.d("ks_ad_video_log", "play video url "+c);
            if (sr.a()) {
                ProgressiveMediaSource mediaSource = buildMediaSource(c);
                if (mediaSource != null) {
                    // The true argument resets the playback position to the start of the new
                    // source.
                    player.setMediaSource(mediaSource, true);
                } else {
                    nd.d("ks_ad_video_log", "mediaSource == null url "+c);
                    MediaItem mediaItem = MediaItem.fromUri(c);
                    player.setMediaItem(mediaItem);
                }
            } else {
                MediaItem mediaItem = MediaItem.fromUri(c);
                player.setMediaItem(mediaItem);
            }
            // Reached on every non-throwing path, whichever source was chosen.
            player.prepare();
        } catch (Exception e) {
            // On any failure the message goes to sr.a, and the two-int a(...) is called with
            // rr.b.a for both arguments.
            e.printStackTrace();
            sr.a(rr.b.a, e.getMessage());
            a(rr.b.a, rr.b.a);
        }
    }


    @Override
    public long e() {
        long duration = 0;
        if (d) {
            duration = player.getDuration();
        }
        return duration;
    }

    @Override
    public int f() {
        int videoWidth = 0;
        if (d) {
            videoWidth = player.getVideoSize().width;
        }
        return videoWidth;
    }

    @Override
    public long g() {
        long position = 0;
        if (d) {
            position = player.getCurrentPosition();
        }
        return position;
    }

    @Override
    public void release() {
        // The player is released before j() runs and must not be used afterwards.
        player.release();
        j();
    }

    @Override
    public void start() {
        // e is set to true unconditionally, even when d is false and play() is skipped.
        e = true;
        // The isPlaying check avoids calling play() again on a player that is already playing.
        if (d && !player.isPlaying()) {
            player.play();
        }
    }

    @Override
    public void a(long position) {
        if (d) {
            long seekTo = 0;
            // With a duration of 0 the seek always goes to 0. Otherwise the position is clamped to
            // [0, e()]: with a duration of 5000, position 9000 seeks to 5000 and -200 seeks to 0.
            if (player.getDuration() != 0) {
                seekTo = Math.min(Math.max(0, position), e());
            }
            player.seekTo(seekTo);
        }
    }

    @Override
    public void b() {
        if (d) {
            player.pause();
        }
    }

    @Override
    public void a(Surface surface) {
        synchronized (lock){
            player.setVideoSurface(surface);
        }
    }

    @Override
    public boolean a() {
        // Returns false while d is unset, without querying the player.
        return d && player.isPlaying();
    }
}
