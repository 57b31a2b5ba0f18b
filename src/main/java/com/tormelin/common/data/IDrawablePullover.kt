/*
 * Loads images for views: into image views and view backgrounds (with placeholders, sizes and
 * rounded corners), as drawables and bitmaps, GIFs, files; pauses, resumes and clears its caches.
 * CoilDrawablePullover does it with coil.
 */
package com.tormelin.common.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Message
import android.util.SparseArray
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import app.codec.PullListener
import app.codec.SuccessCallback
import codec.ContentReadyCallback
import effect.DrawableEffect
import java.io.File
import java.util.concurrent.Future

/**
 * Every url, view, context and listener parameter is nullable, so an implementation must accept
 * null for each. The overloads differ only in what they add: a placeholder given as a resource id
 * or a drawable, a target width and height, a corner radius, or a listener.
 */
interface IDrawablePullover {
    /**
     * The background and pullDrawable overloads report through SuccessCallback, while the image
     * view and GIF overloads report through PullListener.
     */
    fun pullForViewBg(imageUrl: String?, drawableId: Int, view: View?)

    fun pullForViewBg(imageUrl: String?, drawableId: Int, view: View?, listener: SuccessCallback?)

    fun pullForViewBg(imageUrl: String?, defaultDrawable: Drawable?, view: View?)

    fun pullForViewBg(imageUrl: String?, defaultDrawable: Drawable?, view: View?, listener: SuccessCallback?)

    fun pullForViewBg(imageUrl: String?, view: View?)

    fun pullForViewBg(imageUrl: String?, drawableId: Int, width: Int, height: Int, conner: Int, view: View?)

    /**
     * pause is paired with resume and resumeIfNeed. pauseOnscroll takes the list together with the
     * scroll listener that the list also needs.
     */
    fun pause()

    fun pullForImageView(imageUrl: String?, defaultDrawable: Drawable?, imageView: ImageView?)

    /**
     * The Sync overloads return the bitmap itself, which may be null. pullDrawable instead answers
     * through its listener and returns a nullable Future.
     */
    fun pullDrawabeSync(context: Context?, url: String?): Bitmap?

    fun pullDrawable(context: Context?, url: String?, listener: SuccessCallback?): Future<*>?

    fun pullDrawable(context: Context?, url: String?, resId: Int, width: Int, height: Int, listener: SuccessCallback?): Future<*>?

    fun pullDrawabeSync(context: Context?, url: String?, width: Int, height: Int, rounder: Int): Bitmap?

    fun pullForImageView(imageUrl: String?, defaultDrawable: Drawable?, imageView: ImageView?, listener: PullListener?)

    fun pullForImageView(imageUrl: String?, imageView: ImageView?, listener: PullListener?)

    fun pullForImageView(imageUrl: String?, imageView: ImageView?)

    fun pullForImageView(imageUrl: String?, resId: Int, width: Int, height: Int, rounder: Int, imageView: ImageView?)

    fun pullForImageView(imageUrl: String?, resId: Int, width: Int, height: Int, rounder: Int, reserved: Int, imageView: ImageView?)

    fun pullForViewBg(imageUrl: String?, drawableId: Int, width: Int, height: Int, conner: Int, view: View?, listener: SuccessCallback?)

    fun pullForViewBg(imageUrl: String?, defaultDrawable: Drawable?, width: Int, height: Int, conner: Int, view: View?, listener: SuccessCallback?)

    fun pullForViewBg(imageUrl: String?, view: View?, listener: SuccessCallback?)

    /**
     * The returned Future lets a caller wait for or cancel the load, but it is nullable, so check
     * it before use.
     */
    fun pullDrawable(context: Context?, url: String?, resId: Int, width: Int, height: Int, rounder: Int, listener: SuccessCallback?): Future<*>?

    fun pullDrawabeSync(context: Context?, url: String?, width: Int, height: Int): Bitmap?

    fun resume()

    fun pullForImageView(imageUrl: String?, drawableId: Int, imageView: ImageView?)

    fun loadImage(url: String?, listener: PullListener?)

    fun loadFile(key: String?, listener: ContentReadyCallback?)

    fun pauseOnscroll(view: AbsListView?, scrollListener: AbsListView.OnScrollListener?)

    /**
     * clearCache needs a context, while clearMemoryCache takes none. deleteCacheFile removes the
     * entry for a single url.
     */
    fun clearCache(context: Context?)

    fun clearMemoryCache()

    fun displayGif(imageUrl: String?, imageView: ImageView?)

    fun displayGif(imageUrl: String?, imageView: ImageView?, listener: PullListener?)

    fun displayGif(imageUrl: String?, drawableId: Int, imageView: ImageView?)

    fun displayGif(imageUrl: String?, drawableId: Int, imageView: ImageView?, listener: PullListener?)

    /**
     * getFile and getFromMemory look up a url that was loaded earlier, and both may return null.
     */
    fun getFile(url: String?): File?

    fun getFromMemory(url: String?): Bitmap?

    fun cancelDisplayTask(imageView: ImageView?)

    fun resumeIfNeed()

    fun deleteCacheFile(url: String?)

    /**
     * destroy, releaseResource, releaseHolderCache and finish are separate teardown calls, and the
     * interface sets no order among them.
     */
    fun destroy()

    fun releaseResource()

    /**
     * This overload takes two DrawableEffect values in addition to the placeholder resource, and
     * either effect may be null.
     */
    fun pullDrawable(context: Context?, url: String?, resId: Int, effect: DrawableEffect?, secondEffect: DrawableEffect?, listener: SuccessCallback?): Future<*>?

    fun handleMessage(msg: Message?)

    fun releaseHolderCache()

    fun setImageCache(drawableCache: SparseArray<*>?)

    fun finish()
}
