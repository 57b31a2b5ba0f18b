/*
 * A lazily made value of the common package (0.333, made by StaggeredLayoutFactory 9 on first
 * read).
 */
package com.fenlevel.common;

import com.fenlevel.StaggeredLayoutFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CommonLazy {
    public static final Lazy lazy$delegate = LazyKt.lazy(new StaggeredLayoutFactory(9));

    private CommonLazy() {
    }
}
