/*
 * Resources subclass built from another Resources' assets, display metrics and configuration. A
 * few lookups are wrapped so that errors are reported through Logger under the given name and a
 * fallback is returned instead of an exception.
 */
package app.resources;

import android.content.res.Resources;
import android.util.TypedValue;

import analytics.Logger;

public final class SafeResources extends Resources {
    public final String resourceName;

    public SafeResources(String name, Resources original) {
        super(original.getAssets(), original.getDisplayMetrics(), original.getConfiguration());
        this.resourceName = name;
    }

    public final void logError(Throwable er) {
        // The cause is wrapped in an Exception whose message is resourceName, so reports show
        // which wrapper failed.
        Logger.reportError(6, "ResourceError", new Exception(resourceName, er));
    }

    @Override
    public final boolean getBoolean(int id) {
        try {
            return super.getBoolean(id);
        } catch (Throwable er) {
            logError(er);
            // A failed boolean lookup reads as false.
            return false;
        }
    }

    @Override
    public final void getValue(int id, TypedValue value, boolean resolveRefs) {
        try {
            // On failure the TypedValue is left in whatever state super left it, so callers cannot
            // assume it was filled.
            super.getValue(id, value, resolveRefs);
        } catch (Throwable er) {
            logError(er);
        }
    }

    @Override
    public final void getValueForDensity(int id, int density, TypedValue value, boolean resolveRefs) {
        try {
            super.getValueForDensity(id, density, value, resolveRefs);
        } catch (Throwable er) {
            logError(er);
        }
    }

    @Override
    public final void getValue(String name, TypedValue value, boolean resolveRefs) {
        try {
            // Only NotFoundException is caught here; other errors from the lookup by name still
            // propagate.
            super.getValue(name, value, resolveRefs);
        } catch (NotFoundException er) {
            logError(er);
        }
    }
}
