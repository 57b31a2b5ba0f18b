/*
 * Presents a ThreadPoolExecutor as an ExecutorService that wraps submitted work before handing it
 * on. Runnables become PriorityRunnable with a level set by the entry point, and callables become
 * ViewSnapshotTask. invokeAll, invokeAny and the status queries go straight to the pool. Nothing
 * can shut the pool down through this wrapper, so only code holding the executor field controls
 * its lifetime.
 */
package com.ralmetix;

import androidx.annotation.NonNull;

import app.bitmap.PriorityRunnable;
import app.bitmap.ViewSnapshotTask;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService {

    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor delegate) {
        executor = delegate;
    }

    /**
     * Does nothing; the wrapped pool keeps accepting work.
     */
    @Override
    public void shutdown() {

    }

    @NonNull
    @Override
    public List shutdownNow() {
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        // Reflects only shutdowns made on the pool itself, since this wrapper never shuts it down.
        return executor.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return executor.isTerminated();
    }

    @Override
    public boolean awaitTermination(long l, @NonNull TimeUnit timeUnit) throws InterruptedException {
        return executor.awaitTermination(l,timeUnit);
    }

    @NonNull
    @Override
    public Future submit(@NonNull Callable callable) {
        // Callables are wrapped in ViewSnapshotTask before submission.
        ViewSnapshotTask task = new ViewSnapshotTask(callable);

        return executor.submit(task);
    }

    @NonNull
    @Override
    public Future submit(@NonNull Runnable runnable, Object o) {
        // The three Runnable entry points use different levels: 0 for submit with a result, 1 for
        // plain submit and 2 for execute.
        PriorityRunnable task = new PriorityRunnable(runnable, 0);

        return executor.submit(task, o);
    }

    @NonNull
    @Override
    public Future submit(@NonNull Runnable runnable) {
        PriorityRunnable task = new PriorityRunnable(runnable, 1);

        return executor.submit(task);
    }

    @NonNull
    @Override
    public List invokeAll(@NonNull Collection collection) throws InterruptedException {
        // Collections passed to invokeAll and invokeAny are not wrapped, so those tasks carry no
        // level.
        return executor.invokeAll(collection);
    }

    @NonNull
    @Override
    public List invokeAll(@NonNull Collection collection, long l, @NonNull TimeUnit timeUnit) throws InterruptedException {
        return executor.invokeAll(collection, l, timeUnit);
    }

    @NonNull
    @Override
    public Object invokeAny(@NonNull Collection collection) throws InterruptedException, ExecutionException {
        return executor.invokeAny(collection);
    }

    @Override
    public Object invokeAny(@NonNull Collection collection, long l, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return executor.invokeAny(collection, l, timeUnit);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        PriorityRunnable task = new PriorityRunnable(runnable, 2);

        executor.execute(task);
    }
}
