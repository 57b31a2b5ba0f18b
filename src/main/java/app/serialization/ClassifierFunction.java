/*
 * Deferred function that returns the classifier of the first KType in the list. kind is stored,
 * but invoke returns the same result for every kind, and it fails if the list is empty.
 */
package app.serialization;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ClassifierFunction implements Function0 {

    public final int kind;
    public final List xs;

    public ClassifierFunction(List xs, int kind) {
        this.kind = kind;
        this.xs = xs;
    }

    @Override
    public final Object invoke() {
        switch (kind)
        {
            case 0: return ((KType) this.xs.get(0)).getClassifier();
            default: return ((KType) this.xs.get(0)).getClassifier();
        }
    }

}
