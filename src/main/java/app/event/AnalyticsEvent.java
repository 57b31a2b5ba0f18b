/*
 * An event record with a name, a tag and a parameter list, plus one static listener set shared by
 * every event. Each accessor first asks ErrorLogger whether the class or instance is marked as
 * crashing and returns null if so. Any Throwable is handed to ErrorLogger and null is returned
 * instead of propagating.
 */
package app.event;

import app.fensatix.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AnalyticsEvent {
    /**
     * A copy-on-write set lets listeners be added or removed while another thread iterates over
     * it.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public final String name;
    public final String tag;
    public final List params;

    public AnalyticsEvent(String name, List params, String tag) {
        this.name = name;
        this.tag = tag;
        this.params = params;
    }

    public static final CopyOnWriteArraySet getListeners() {
        if (ErrorLogger.isCrashing(AnalyticsEvent.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable e) {
            ErrorLogger.handle(AnalyticsEvent.class, e);
            return null;
        }
    }

    public final ArrayList getParams() {
        if (ErrorLogger.isCrashing(this)) {
            return null;
        }
        try {
            // Returns a fresh copy, so callers cannot change the stored list through the result. A
            // null params list throws here, ends in the catch and yields null.
            return new ArrayList(this.params);
        } catch (Throwable e) {
            ErrorLogger.handle(this, e);
            return null;
        }
    }

    public final String getName() {
        if (ErrorLogger.isCrashing(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable e) {
            ErrorLogger.handle(this, e);
            return null;
        }
    }
}
