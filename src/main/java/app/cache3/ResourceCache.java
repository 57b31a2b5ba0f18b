/*
 * Memoizes resource lookups by id in SparseArrays. Array entries are read from the application's
 * resources, while entries referencing another resource are resolved through the caller's
 * Resources. Arrays that fail, are empty or hold no references are marked with a shared sentinel,
 * so null is returned and the caller falls back. Single texts record per id whether they were a
 * reference, and only referenced strings are stored.
 */
package app.cache3;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.SparseArray;
import android.util.TypedValue;

import com.fenlevel.ApplicationInit;

import java.util.ArrayList;

public final class ResourceCache {
    public final SparseArray stringArrays;
    public final SparseArray charSequenceArrays;
    public final SparseArray texts;
    /**
     * referenceFlags holds a Boolean per id once getText has read it, and texts holds the resolved
     * String only for ids flagged true.
     */
    public final SparseArray referenceFlags;
    /**
     * tempValue is reused by every getText call, so callers hold this cache's monitor, as
     * SafeResources.getText does.
     */
    public final TypedValue tempValue;

    // Stored for ids whose arrays are left to the plain resources.
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final CharSequence[] EMPTY_CHAR_SEQUENCES = new CharSequence[0];

    public final ApplicationInit app;

    public ResourceCache(ApplicationInit application) {
        stringArrays = new SparseArray(100);
        charSequenceArrays = new SparseArray(100);
        texts = new SparseArray(100);
        referenceFlags = new SparseArray(100);
        tempValue = new TypedValue();
        app = application;
    }

    /**
     * Resolves the array's referenced strings through the given resources.
     * Only arrays with at least one reference are cached; otherwise null is returned.
     */
    public final String[] getStringArray(int rid, Resources resources) {
        String[] result;
        SparseArray cached = this.stringArrays;
        result = (String[]) cached.get(rid);
        String[] empty = EMPTY_STRINGS;
        if (result == empty) {
            return null;
        } else if (result != null) {
            return result;
        } else {
            Resources appResources = this.app.getResources();
            boolean hasReference = false;
            TypedArray typedArray = null;

            try {
                typedArray = appResources.obtainTypedArray(rid);
                ArrayList list = new ArrayList();
                TypedValue value = new TypedValue();

                for (int i = 0; i < typedArray.length(); i++) {
                    typedArray.getValue(i, value);
                    String s;
                    if (value.resourceId > 0) {
                        s = resources.getString(value.resourceId);
                        hasReference = true;
                    } else {
                        // A plain entry keeps its own text; a null value.string throws here and is
                        // handled by the catch below.
                        s = value.string.toString();
                    }

                    list.add(s);
                }

                if (!list.isEmpty()) {
                    result = (String[]) list.toArray(new String[0]);
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                // Failures are swallowed: result is still null from the cache miss, so the
                // sentinel is stored below and the array is never retried.
                Looper mainLooper = MainThread.mainLooper;
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }

            }

            // An array read successfully but with no references is still returned now, yet marked
            // with the sentinel: for entries "a" and "b", the first call returns both and every
            // later call returns null.
            if (hasReference && result != null) {
                cached.put(rid, result);
            } else {
                cached.put(rid, empty);
            }

            return result;
        }
    }

    public final CharSequence[] getTextArray(int rid, Resources resources) {
        CharSequence[] result;
        SparseArray cached = this.charSequenceArrays;
        result = (CharSequence[]) cached.get(rid);
        CharSequence[] empty = EMPTY_CHAR_SEQUENCES;
        if (result == empty) {
            return null;
        } else if (result != null) {
            return result;
        } else {
            Resources appResources = this.app.getResources();
            boolean hasReference = false;
            TypedArray typedArray = null;

            try {
                typedArray = appResources.obtainTypedArray(rid);
                ArrayList list = new ArrayList();
                TypedValue value = new TypedValue();

                for (int i = 0; i < typedArray.length(); i++) {
                    typedArray.getValue(i, value);
                    Object obj;
                    if (value.resourceId > 0) {
                        obj = resources.getText(value.resourceId);
                        hasReference = true;
                    } else {
                        // The raw value.string is kept, so a null entry stays null instead of
                        // failing as in getStringArray.
                        obj = value.string;
                    }

                    list.add(obj);
                }

                if (!list.isEmpty()) {
                    result = (CharSequence[]) list.toArray(new CharSequence[0]);
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                Looper mainLooper = MainThread.mainLooper;
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }

            }

            if (hasReference && result != null) {
                cached.put(rid, result);
            } else {
                cached.put(rid, empty);
            }

            return result;
        }
    }

    public final CharSequence getText(int rid, Resources resources) {
        TypedValue value = this.tempValue;
        boolean isReference = true;
        try {
            // With resolveRefs true, a resourceId above zero marks the value as a reference and is
            // what getString resolves next.
            resources.getValue(rid, value, true);
            if (value.resourceId <= 0) {
                isReference = false;
            }

            // The flag is recorded before getString, so if getString fails the flag stays true
            // with no text stored, and the next SafeResources.getText call resolves again.
            this.referenceFlags.put(rid, isReference);
            if (isReference) {
                String text = resources.getString(value.resourceId);
                this.texts.put(rid, text);
                return text;
            } else {
                return value.string;
            }
        } catch (Exception e) {
            Looper mainLooper = MainThread.mainLooper;
            // Any failure yields empty text; when getValue itself throws, no flag is recorded, so
            // the id is looked up again next time.
            return "";
        }
    }
}
