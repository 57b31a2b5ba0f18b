/*
 * A Kotlin no-argument factory that builds one of two objects for an ActivityUtil owner, chosen by
 * kind, creating a new object on every invoke call.
 */
package app.store;

import com.fenlevel.home.storetab.viewholder.StoreH2Holder$StoreH2HolderImpl$mScrollListener$2$obj$1;

import java.lang.ref.WeakReference;

import app.dispatch2.TaskRunnable;
import kotlin.jvm.functions.Function0;

public final class FactoryLambda implements Function0 {
    public final int kind;
    public final ActivityUtil owner;

    public FactoryLambda(ActivityUtil owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the owner itself, so the task holds a strong reference to it.
                return new TaskRunnable(this.owner, 15);
            default:
                // Every other kind passes the owner wrapped in a WeakReference.
                return new StoreH2Holder$StoreH2HolderImpl$mScrollListener$2$obj$1(new WeakReference<>(this.owner));
        }
    }
}
