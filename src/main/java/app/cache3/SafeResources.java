/*
 * Wraps a delegate Resources so that lookups which would throw instead pass the throwable to a_2.l
 * and return a default such as false, 0 or empty text. Single texts and string or text arrays are
 * served first from a shared ResourceCache, falling back to the delegate when the cache returns
 * null. Some methods call super instead of the delegate; the constructor gives super the
 * delegate's assets, metrics and configuration so both read the same data.
 */
package app.cache3;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tiktok.appevents.a_2;

public final class SafeResources extends Resources {
    public final ResourceCache cache;
    public final Resources delegate;

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    @Override
    public final boolean getBoolean(int id) {
        try {
            return super.getBoolean(id);
        } catch (Throwable t) {
            a_2.l(t);
            return false;
        }
    }

    @Override
    public final float getDimension(int id) {
        float dimension;
        try {
            dimension = super.getDimension(id);
        } catch (Throwable t) {
            String entryName = null;

            try {
                entryName = this.getResourceEntryName(id);
            } catch (Throwable ignored) {
                // the entry name only enriches the report
            }

            // With a name, a_2.l receives an Exception whose message is resourceName: followed by
            // the name, with the original throwable as cause.
            a_2.l(entryName != null ? new Exception("resourceName:".concat(entryName), t) : t);
            dimension = 0.0F;
        }

        return dimension;
    }

    @Override
    public final int getDimensionPixelOffset(int id) {
        try {
            return this.delegate.getDimensionPixelOffset(id);
        } catch (NotFoundException e) {
            a_2.l(e);
            return 0;
        }
    }

    public final int getDimensionPixelSize(int id) {
        return this.delegate.getDimensionPixelSize(id);
    }

    public final Drawable getDrawable(int id) {
        return this.delegate.getDrawable(id);
    }

    public final Drawable getDrawableForDensity(int id, int density) {
        return this.delegate.getDrawableForDensity(id, density);
    }

    public final String getQuantityString(int id, int quantity) {
        try {
            return this.delegate.getQuantityString(id, quantity);
        } catch (Throwable t) {
            a_2.l(t);
            return "";
        }
    }

    public final CharSequence getQuantityText(int id, int quantity) {
        try {
            return this.delegate.getQuantityText(id, quantity);
        } catch (Throwable t) {
            a_2.l(t);
            return "";
        }
    }

    public final String getString(int id) {
        // Goes through the cached getText path, so a string reached this way shares the per-id
        // reference flags.
        CharSequence text = this.getText(id);
        return text.toString();
    }

    public final String[] getStringArray(int id) {
        String[] result = null;

        try {
            result = this.cache.getStringArray(id, this.delegate);
        } catch (Exception e) {
            a_2.l(e);
        }

        // A null from the cache, whether from the sentinel or a failure, sends the lookup to the
        // delegate: an array of plain strings is returned from the cache once and from the
        // delegate on every later call.
        return result != null ? result : this.getStringArraySafe(id);
    }

    public final String[] getStringArraySafe(int id) {
        String[] result;
        try {
            result = this.delegate.getStringArray(id);
        } catch (Throwable t) {
            a_2.l(t);
            return EMPTY_STRING_ARRAY;
        }

        return result;
    }

    @Override
    public final CharSequence getText(int rid) {
        ResourceCache resourceCache = this.cache;
        Resources resources = this.delegate;
        CharSequence result;
        // The lock guards the cache's SparseArrays and its shared TypedValue, so every instance
        // built on one cache serializes here.
        synchronized (resourceCache) {
            Boolean isReference = (Boolean) resourceCache.referenceFlags.get(rid);
            // Each id is in one of three states. With no flag, the text is resolved and the flag
            // recorded; with true, the stored string is reused, or resolved again if none was
            // stored; with false, the delegate is asked directly and nothing is cached.
            if (isReference == null) {
                result = resourceCache.getText(rid, resources);
            } else if (isReference == true) {
                CharSequence cachedText = (CharSequence) resourceCache.texts.get(rid);
                if (cachedText == null) {
                    result = resourceCache.getText(rid, resources);
                } else {
                    result = cachedText;
                }
            } else {
                result = resources.getString(rid);
            }
        }

        return result;
    }

    @Override
    public final CharSequence[] getTextArray(int resid) {
        CharSequence[] result = null;

        try {
            result = this.cache.getTextArray(resid, this.delegate);
        } catch (Exception e) {
            a_2.l(e);
        }

        return result != null ? result : this.getTextArraySafe(resid);
    }

    public final CharSequence[] getTextArraySafe(int i) {
        CharSequence[] result;
        try {
            result = this.delegate.getTextArray(i);
        } catch (Throwable t) {
            a_2.l(t);
            // The empty String[] cast to CharSequence[] succeeds because Java arrays are
            // covariant.
            return (CharSequence[]) EMPTY_STRING_ARRAY;
        }

        return result;
    }

    public Drawable getDrawable(int id, Theme theme) {
        return this.delegate.getDrawable(id, theme);
    }

    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        return this.delegate.getDrawableForDensity(id, density, theme);
    }

    /**
     * String lookups with format arguments or quantities likewise return empty text on any
     * failure.
     */
    public String getString(int id, Object... formatArgs) {
        String result;
        try {
            result = this.delegate.getString(id, formatArgs);
        } catch (Throwable t) {
            a_2.l(t);
            return "";
        }

        return result;
    }

    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        String result;
        try {
            result = this.delegate.getQuantityString(id, quantity, formatArgs);
        } catch (Throwable t) {
            a_2.l(t);
            return "";
        }

        return result;
    }

    public CharSequence getText(int id, CharSequence def) {
        CharSequence result;
        try {
            result = this.delegate.getText(id, def);
        } catch (Throwable t) {
            a_2.l(t);
            // On failure the result is empty text, not def.
            return "";
        }

        return result;
    }

    public SafeResources(Resources delegate, ResourceCache cache) {
        super(delegate.getAssets(), delegate.getDisplayMetrics(), delegate.getConfiguration());
        this.delegate = delegate;
        this.cache = cache;
    }
}
