/*
 * Thread pool that rethrows any task failure from afterExecute on the worker thread.
 */
package router.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExceptionAwareExecutor extends ThreadPoolExecutor {

    public ExceptionAwareExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        Throwable exception = t;
        // Tasks passed to submit() are wrapped in a Future that stores their exception instead of
        // throwing it, so t is null. get() on a finished Future surfaces that exception as an
        // ExecutionException, whose cause is then rethrown. An interrupted get() leaves exception
        // null, so nothing is thrown.
        if (exception == null && r instanceof Future && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (InterruptedException ignored) {
            } catch (ExecutionException ee){
                exception = ee.getCause();
            }
        }

        if (exception != null) {
            throw new RuntimeException(exception);
        }
    }


}
