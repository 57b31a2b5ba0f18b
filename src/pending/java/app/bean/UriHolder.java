/*
 * Extends ViewCacheHolder with one mutable Uri field that is null until assigned.
 */
package app.bean;

import android.net.Uri;

import app.view.cache.ViewCacheHolder;

public final class UriHolder extends ViewCacheHolder {
    public Uri uri;
}
