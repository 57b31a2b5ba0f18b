/*
 * Serves image loading for the app through Coil's process-wide ImageLoader, which the constructor
 * configures once and every later `imageLoader` lookup returns. The constructor sizes the memory
 * cache by device RAM class and stores the disk cache under cacheDir/image_cache. It turns off
 * hardware bitmaps and transitions and registers decoders, a keyer and an interceptor that
 * receives this instance. Some overloads pass this instance to PullHelper; the rest build an
 * ImageRequest and either enqueue it, with results reaching a target view or a listener adapter,
 * or run it with executeBlocking and return a Bitmap or null. pause, resume and resumeIfNeed share
 * isPaused, the main-thread handler and one reusable resumeRunnable, so an 80 ms delayed resume
 * can be cancelled or pushed back.
 */
package com.fenlevel.common.data

import analytics.Logger
import callbacks.FileLoadListener
import codec.ContentReadyCallback
import app.codec.PullHelper
import app.codec.PullListener
import app.codec.SuccessCallback
import effect.DrawableEffect
import com.fenlevel.common.data.ImageLoadListener
import com.applovin.impl.mediation.ads.g_2
import com.tormelin.common.data.IDrawablePullover
import com.fenlevel.ApplicationInit

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView

import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.ImageLoader
import coil.decode.B_2
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.dispose
import coil.executeBlocking
import coil.imageLoader
import coil.memory.MemoryCache
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import coil.transition.Transition
import coil.util.DebugLogger

import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class CoilDrawablePullover(context: Context, client: OkHttpClient?) : IDrawablePullover {

    /**
     * Set to true only by pause in this class; resumeIfNeed reads it, so a resume is scheduled
     * only after a pause.
     */
    @JvmField
    var isPaused = false

    /**
     * Concurrent queue exposed as a plain JVM field, so other classes can share it across threads
     * without locking.
     */
    @JvmField
    val pendingRequests = ConcurrentLinkedQueue<Any?>()

    /**
     * Bound to the main looper, so resumeRunnable always runs on the main thread, whichever thread
     * calls resume.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * One runnable instance is reused for every delay, so removeCallbacks in pause and resume can
     * cancel a post made earlier.
     */
    @JvmField
    val resumeRunnable = g_2(this, 19)

    init {
        try {
            // "activity" is the ACTIVITY_SERVICE name, so the cast to ActivityManager holds.
            val am =
                context.getSystemService("activity") as ActivityManager
            // Share of the app's available memory given to the bitmap memory cache. For example,
            // with a 256 MB memory class, 0.15 gives about 38 MB, and a low-RAM device at 0.1 gets
            // about 26 MB.
            val memoryRatio: Double =
                if (am.isLowRamDevice) {
                    0.1
                } else {
                    0.15
                }
            // Installed as the Coil singleton, so `context.imageLoader` anywhere in this class
            // resolves to this loader. allowHardware(false) keeps software bitmaps, so toBitmap
            // and getFromMemory return bitmaps whose pixels can be read.
            // respectCacheHeaders(false) keeps disk entries whatever the server's cache headers
            // say.
            Coil.setImageLoader(
                ImageLoader.Builder(context)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .allowHardware(false)
                    .logger(DebugLogger(Log.DEBUG))
                    .okHttpClient(client ?: createHttpClient())
                    .respectCacheHeaders(false) // false 忽略服务端缓存头
                    .transitionFactory(Transition.Factory.NONE)
                    .memoryCache(
                        MemoryCache.Builder(context)
                            .maxSizePercent(memoryRatio)
                            .build()
                    )
                    .diskCache {
                        // Coil calls this initializer lazily, so the image_cache directory is only
                        // set up when the disk cache is first used; clearCache wipes this same
                        // cache.
                        DiskCache.Builder()
                            .directory(context.cacheDir.resolve("image_cache"))
                            .build()
                    }
                    .components {
                        // From API 28 the platform ImageDecoder decodes animated images; older
                        // devices fall back to GifDecoder. Either way, displayGif relies on this
                        // registration for animation.
                        if (Build.VERSION.SDK_INT >= 28) add(ImageDecoderDecoder.Factory())
                        else add(GifDecoder.Factory())
                        add(B_2())
                        add(PulloverDecoderFactory())
                        // The interceptor is handed this pullover and runs for every request made
                        // through the singleton loader, including requests from other classes.
                        add(PulloverInterceptor(this@CoilDrawablePullover))
                        // File data gets its cache key from FileKeyer instead of Coil's default
                        // keying.
                        add(FileKeyer(0), File::class.java)
                    }.build()
            )
        } catch (e: Exception) {
            // A failure is only printed; the constructor still completes without installing this
            // configuration.
            e.printStackTrace()
        }
    }

    /**
     * Background overloads that take no size pass this pullover and their arguments straight to
     * PullHelper.
     */
    override fun pullForViewBg(
        imageUrl: String?,
        drawableId: Int,
        view: View?
    ) {
        PullHelper.pullViewBgResId(this, imageUrl, drawableId, view)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        drawableId: Int,
        view: View?,
        listener: SuccessCallback?
    ) {
        PullHelper.pullViewBgResIdWithListener(this, imageUrl, drawableId, view, listener)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        defaultDrawable: Drawable?,
        view: View?
    ) {
        PullHelper.pullViewBgDrawable(this, imageUrl, defaultDrawable, view)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        defaultDrawable: Drawable?,
        view: View?,
        listener: SuccessCallback?
    ) {
        PullHelper.pullViewBgDrawableWithListener(this, imageUrl, defaultDrawable, view, listener)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        view: View?
    ) {
        PullHelper.pullViewBg(this, imageUrl, view)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        drawableId: Int,
        width: Int,
        height: Int,
        conner: Int,
        view: View?
    ) {
        // This sized variant without a listener still goes through PullHelper, while the sized
        // variants that take a listener build their requests in this class.
        PullHelper.pullViewBgWithPadding(this, imageUrl, drawableId, width, height, conner, view)
    }

    /**
     * Dropping a scheduled resume means a pause that arrives within the 80 ms window after resume
     * keeps loading paused.
     */
    override fun pause() {
        isPaused = true
        handler.removeCallbacks(resumeRunnable)
    }

    override fun pullForImageView(
        imageUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?
    ) {
        PullHelper.pullImage(this, imageUrl, defaultDrawable, imageView)
    }

    /**
     * The context argument is ignored; ApplicationInit.appContext must be set, and if it is null
     * the `!!` throws inside the try, so the caller gets null. executeBlocking blocks the calling
     * thread until the load finishes, so call this off the main thread.
     */
    override fun pullDrawabeSync(
        context: Context?,
        url: String?
    ): Bitmap? {
        // A null url returns null without touching the loader.
        if (url == null) return null
        return try {
            // 构建请求
            val request = ImageRequest.Builder(ApplicationInit.appContext!!)
                .data(url)
                .build()
            val imageLoader = ApplicationInit.appContext!!.imageLoader

            // 同步执行图片加载
            val bitmap = imageLoader.executeBlocking(request).drawable?.toBitmap()
            bitmap
        } catch (e: Throwable) {
            // Every Throwable, including a missing appContext, is reported at WARN level and
            // turned into a null result.
            Logger.reportCrash(Log.WARN, e)
            null
        }
    }

    override fun pullDrawable(
        context: Context?,
        url: String?,
        listener: SuccessCallback?
    ): Future<*>? {
        // Passes 0 for resId, width and height. Coil treats resource id 0 as no drawable, and zero
        // sizes skip the size override.
        pullDrawable(context, url, 0, 0, 0, listener)
        // Always returns null; the result reaches the caller only through the listener.
        return null
    }

    override fun pullDrawable(
        context: Context?,
        url: String?,
        resId: Int,
        width: Int,
        height: Int,
        listener: SuccessCallback?
    ): Future<*>? {
        // A null context builds no request, so the listener is never called. A null url is still
        // enqueued; Coil then uses the fallback drawable and reports an error to the listener.
        val applicationContext = context?.applicationContext
        val request = applicationContext?.let { ctx ->
            ImageRequest.Builder(ctx.applicationContext)
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .data(url)
                .listener(BitmapLoadListener(listener, url, listener, url, 0))
                .apply {
                    // The size is applied only when both sides are positive. For example, 200×0
                    // leaves the size unset, and with no target Coil loads the source at its own
                    // size.
                    if (width > 0 && height > 0) {
                        size(width, height)
                    }
                }
                .build()
        }

        // 执行请求
        if (request != null) {
            // request is non-null only when applicationContext was non-null, so the assertion
            // holds here.
            applicationContext!!.imageLoader.enqueue(request)
        }

        return null
    }

    /**
     * Same blocking path as the two-argument version, with rounded corners added. The corner
     * transformation is applied even when rounder is 0.
     */
    override fun pullDrawabeSync(
        context: Context?,
        url: String?,
        width: Int,
        height: Int,
        rounder: Int
    ): Bitmap? {
        if (url == null) return null
        return try {
            // 构建请求
            val radius = rounder.toFloat()
            val request = ImageRequest.Builder(ApplicationInit.appContext!!)
                .data(url)
                .let {
                    if (width > 0 && height > 0) {
                        it.size(width, height)
                    } else {
                        it
                    }
                }
                .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                .build()
            val imageLoader = ApplicationInit.appContext!!.imageLoader

            // 同步执行图片加载
            val bitmap = imageLoader.executeBlocking(request).drawable?.toBitmap()
            bitmap
        } catch (e: Throwable) {
            Logger.reportCrash(Log.WARN, e)
            null
        }
    }

    override fun pullForImageView(
        imageUrl: String?,
        defaultDrawable: Drawable?,
        imageView: ImageView?,
        listener: PullListener?
    ) {
        // A null view returns before any request is built, so the listener is never called.
        if (imageView == null) return
        val imageLoader = imageView.context.imageLoader
        // defaultDrawable is both the placeholder and the error drawable, so a failed load leaves
        // the default shown; transitions are also off for this request.
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(defaultDrawable)
            .transitionFactory(Transition.Factory.NONE)
            .error(defaultDrawable)
            .listener(ImageLoadListener(listener, imageUrl, listener, imageUrl, 2))
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun pullForImageView(
        imageUrl: String?,
        imageView: ImageView?,
        listener: PullListener?
    ) {
        // With no placeholder or error drawable set, the view shows whatever Coil's defaults give
        // while loading and after a failure.
        if (imageView == null) return
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .listener(ImageLoadListener(listener, imageUrl, listener, imageUrl, listener, imageUrl))
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun pullForImageView(
        imageUrl: String?,
        imageView: ImageView?
    ) {
        if (imageView == null) return
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun pullForImageView(
        imageUrl: String?,
        resId: Int,
        width: Int,
        height: Int,
        rounder: Int,
        imageView: ImageView?
    ) {
        // rounder is used as the radius of all four corners; resId covers both the loading state
        // and the failure state.
        if (imageView == null) return

        val context = imageView.context
        val imageLoader = context.imageLoader
        val radius = rounder.toFloat()
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(resId)
            .error(resId)
            .apply {
                if (width > 0 && height > 0) {
                    size(width, height)
                }
            }
            .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun pullForImageView(
        imageUrl: String?,
        resId: Int,
        width: Int,
        height: Int,
        rounder: Int,
        reserved: Int,
        imageView: ImageView?
    ) {
        // Builds the same request as the overload above.
        if (imageView == null) return

        val context = imageView.context
        val imageLoader = context.imageLoader
        val radius = rounder.toFloat()
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(resId)
            .error(resId)
            .apply {
                if (width > 0 && height > 0) {
                    size(width, height)
                }
            }
            .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun pullForViewBg(
        imageUrl: String?,
        drawableId: Int,
        width: Int,
        height: Int,
        conner: Int,
        view: View?,
        listener: SuccessCallback?
    ) {
        // A null url is treated as empty and never reaches Coil.
        val loadUrl: String = imageUrl ?: ""
        if (loadUrl.isEmpty()) {
            // Empty url with a resource: the background is set directly and onDefaultShown fires.
            // With drawableId 0, nothing changes and the listener is not called.
            if (drawableId != 0) {
                view?.setBackgroundResource(drawableId)
                listener?.call()
            }
            return
        }

        // No target is set, so the loaded image reaches the view only through ViewBgListener. The
        // builder uses appContext and the enqueue uses the view's context, and both resolve to the
        // same singleton loader.
        val context: Context = ApplicationInit.appContext!!
        val builder = ImageRequest.Builder(context)
            .data(loadUrl)
            .placeholder(drawableId)
            .error(drawableId)
            .listener(ViewBgListener(imageUrl, view, listener))
        // 设置图片大小
        if (width > 0 && height > 0) {
            builder.size(width, height)
        }
        // 使用圆角变换
        if (conner > 0) {
            val radius = conner.toFloat()
            builder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }

        // 加载图片
        val viewContext = view?.context ?: return
        viewContext.imageLoader.enqueue(builder.build())
    }

    override fun pullForViewBg(
        imageUrl: String?,
        defaultDrawable: Drawable?,
        width: Int,
        height: Int,
        conner: Int,
        view: View?,
        listener: SuccessCallback?
    ) {
        val loadUrl: String = imageUrl ?: ""
        if (loadUrl.isEmpty()) {
            // An empty url with a null default drawable leaves the view unchanged and does not
            // call the listener.
            if (defaultDrawable != null) {
                view?.background = defaultDrawable
                listener?.call()
            }
            return
        }

        val context: Context = ApplicationInit.appContext!!
        // The default drawable is both placeholder and error, and the result is applied only by
        // ViewBgDrawableListener because no target is set.
        val builder = ImageRequest.Builder(context)
            .data(loadUrl)
            .placeholder(defaultDrawable)
            .error(defaultDrawable)
            .listener(ViewBgDrawableListener(view, view, listener, imageUrl))
        // 设置图片大小
        if (width > 0 && height > 0) {
            builder.size(width, height)
        }
        // 使用圆角变换
        if (conner > 0) {
            val radius = conner.toFloat()
            builder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }

        // 加载图片
        val viewContext = view?.context ?: return
        viewContext.imageLoader.enqueue(builder.build())
    }

    override fun pullForViewBg(
        imageUrl: String?,
        view: View?,
        listener: SuccessCallback?
    ) {
        PullHelper.pullViewBgWithListener(this, imageUrl, view, listener)
    }

    override fun pullDrawable(
        context: Context?,
        url: String?,
        resId: Int,
        width: Int,
        height: Int,
        rounder: Int,
        listener: SuccessCallback?
    ): Future<*>? {
        // A null context means no request and no callback; a zero size means no override. Returns
        // null, like the other pullDrawable overloads.
        val applicationContext = context?.applicationContext
        val request = applicationContext?.let { ctx ->
            val radius = rounder.toFloat()
            ImageRequest.Builder(ctx)
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .allowRgb565(true)
                .transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                .data(url)
                .listener(BitmapLoadListener(listener, url, listener, url, 1))
                .apply {
                    if (width > 0 && height > 0) {
                        size(width, height)
                    }
                }
                .build()
        }

        // 执行请求
        if (request != null) {
            applicationContext!!.imageLoader.enqueue(request)
        }

        return null
    }

    /**
     * Blocking load without rounding. A size is set only when both sides are positive, and every
     * failure returns null after being reported.
     */
    override fun pullDrawabeSync(
        context: Context?,
        url: String?,
        width: Int,
        height: Int
    ): Bitmap? {
        if (url == null) return null
        return try {
            // 构建请求
            val request = ImageRequest.Builder(ApplicationInit.appContext!!)
                .data(url)
                .let {
                    if (width > 0 && height > 0) {
                        it.size(width, height)
                    } else {
                        it
                    }
                }
                .build()
            val imageLoader = ApplicationInit.appContext!!.imageLoader

            // 同步执行图片加载
            val bitmap = imageLoader.executeBlocking(request).drawable?.toBitmap()
            bitmap
        } catch (e: Throwable) {
            Logger.reportCrash(Log.WARN, e)
            null
        }
    }

    override fun resume() {
        // Removing before posting keeps at most one resume pending. For example, calls at 0 ms and
        // 50 ms run the runnable once, at about 130 ms.
        handler.removeCallbacks(resumeRunnable)
        handler.postDelayed(resumeRunnable, 80L)
    }

    override fun pullForImageView(
        imageUrl: String?,
        drawableId: Int,
        imageView: ImageView?
    ) {
        // drawableId is used for both placeholder and error, and no listener is attached.
        if (imageView == null) return
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(drawableId)
            .error(drawableId)
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    /**
     * No target is set, so the result reaches the caller only through the adapter. appContext must
     * be non-null; this overload does not catch the failure.
     */
    override fun loadImage(url: String?, listener: PullListener?) {
        val context: Context = ApplicationInit.appContext!!
        val request = ImageRequest.Builder(context)
            .data(url)
            .listener(ImageLoadListener(listener, url, listener, url, 0))
            .build()

        ApplicationInit.appContext!!.imageLoader.enqueue(request)
    }

    override fun loadFile(key: String?, listener: ContentReadyCallback?) {
        // A null key returns at once and no callback is made.
        val loadUrl = key ?: return

        val context: Context = ApplicationInit.appContext!!

        // The memory cache is skipped so file loads do not take up bitmap memory. The disk entry
        // is still written under the same string that getFile later looks up.
        val request = ImageRequest.Builder(context)
            .data(loadUrl)
            .memoryCachePolicy(CachePolicy.DISABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .listener(FileLoadListener(20, loadUrl, loadUrl))
            .build()

        ApplicationInit.appContext!!.imageLoader.enqueue(request)
    }

    override fun pauseOnscroll(view: AbsListView?, scrollListener: AbsListView.OnScrollListener?) {
        // Each call creates a new listener and replaces the list's current one. The caller's own
        // scroll listener is kept as customListener, and pausing is turned on for both scroll and
        // fling.
        val pauseScrollListener = MailAdapter()
        pauseScrollListener.pullover = this
        pauseScrollListener.pauseOnScroll = true
        pauseScrollListener.pauseOnFling = true
        pauseScrollListener.customListener = scrollListener
        view?.setOnScrollListener(pauseScrollListener)
    }

    override fun clearCache(context: Context?) {
        // Clears memory first, then disk, and swallows any error. A null appContext, loader or
        // cache makes the matching step a no-op; once the disk is cleared, getFile returns null
        // for earlier urls.
        try {
            ApplicationInit.appContext?.imageLoader?.apply {
                // 清除内存缓存
                memoryCache?.let { cache ->
                    cache.clear()
                }
            }
            ApplicationInit.appContext?.imageLoader?.apply {
                // 清除磁盘缓存
                diskCache?.clear()
            }
        } catch (e: Throwable) {
        }
    }

    override fun clearMemoryCache() {
        // Unlike clearCache, this needs appContext to be non-null, because the assertion sits
        // outside the try; only the clear itself is guarded.
        ApplicationInit.appContext!!.imageLoader.let { cache ->
            try {
                cache.memoryCache?.let {
                    it.clear()
                }
            } catch (ex: Throwable) {}
        }
    }

    override fun displayGif(imageUrl: String?, imageView: ImageView?) {
        // The short overloads pass drawableId 0, which means no placeholder, and a null listener.
        displayGif(imageUrl, 0, imageView, null)
    }

    override fun displayGif(imageUrl: String?, imageView: ImageView?, listener: PullListener?) {
        displayGif(imageUrl, 0, imageView, listener)
    }

    override fun displayGif(imageUrl: String?, drawableId: Int, imageView: ImageView?) {
        displayGif(imageUrl, drawableId, imageView, null)
    }

    override fun displayGif(
        imageUrl: String?,
        drawableId: Int,
        imageView: ImageView?,
        listener: PullListener?
    ) {
        if (imageView == null) return

        // 使用动画GIF解码器加载GIF
        val context = imageView.context
        val imageLoader = context.imageLoader

        // Only a placeholder is set, with no error drawable, unlike most pullForImageView
        // overloads.
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(drawableId)
            .listener(ImageLoadListener(listener, imageUrl, listener, imageUrl, 1))
            .build()

        // 执行请求
        imageLoader.enqueue(request)
    }

    override fun getFile(url: String?): File? {
        // Looks up Coil's disk cache with the url string itself as the key, so only entries stored
        // under exactly that string are found.
        if (url == null) return null
        val file = try {
            val snapshot = ApplicationInit.appContext?.imageLoader
                ?.diskCache?.openSnapshot(url)
            snapshot?.use { it.data.toFile() }
        } catch (ignored: Throwable) {
            null
        }
        // Any lookup failure or missing file gives null, and a path is returned only if the file
        // still exists on disk.
        return file?.takeIf { it.exists() }
    }

    override fun getFromMemory(url: String?): Bitmap? {
        if (url == null) return null
        // The key is the url with no extras, so entries loaded with transformations such as
        // rounded corners carry extra key data and are not found here. appContext must be
        // non-null.
        val cacheKey = ApplicationInit.appContext!!.imageLoader.memoryCache
            ?.get(MemoryCache.Key(url))
        return cacheKey?.bitmap
    }

    override fun cancelDisplayTask(imageView: ImageView?) {
        if (imageView == null) return
        // Coil's dispose cancels the request currently bound to this view.
        imageView.dispose()
    }

    override fun resumeIfNeed() {
        // Schedules a resume only after a pause; isPaused itself is not cleared here.
        if (isPaused) {
            resume()
        }
    }

    override fun deleteCacheFile(url: String?) {
    }

    override fun destroy() {
    }

    override fun releaseResource() {
    }

    override fun pullDrawable(
        context: Context?,
        url: String?,
        resId: Int,
        effect: DrawableEffect?,
        secondEffect: DrawableEffect?,
        listener: SuccessCallback?
    ): Future<*>? {
        val applicationContext = context?.applicationContext
        val request = applicationContext?.let { ctx ->
            ImageRequest.Builder(ctx)
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .transformations(PulloverTransformation())
                .data(url)
                .listener(BitmapLoadListener(listener, url, listener, url, 2))
                .build()
        }

        // 执行请求
        if (request != null) {
            applicationContext!!.imageLoader.enqueue(request)
        }

        return null
    }

    override fun handleMessage(msg: Message?) {
    }

    override fun releaseHolderCache() {
    }

    override fun setImageCache(drawableCache: SparseArray<*>?) {
    }

    override fun finish() {
    }


    companion object {
        @JvmStatic
        fun createHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
            builder.writeTimeout(10000, TimeUnit.MILLISECONDS)
            builder.readTimeout(10000, TimeUnit.MILLISECONDS)
            return builder.build()
        }
    }
}
