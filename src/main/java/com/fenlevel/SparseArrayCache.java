package com.fenlevel;

import android.util.SparseArray;

/**
 * Holds one process-wide, raw-typed SparseArray; readers must cast its values.
 */
public abstract class SparseArrayCache {

    public static final SparseArray cache = new SparseArray();
}
