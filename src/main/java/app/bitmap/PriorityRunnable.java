/*
 * Wraps a task and runs it on the calling thread, choosing a path by mode: 0, 1 and 2 run it
 * unchanged, and any other mode first raises the current thread's priority.
 */
package app.bitmap;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public PriorityRunnable(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                task.run();
                break;
            case 1:
                task.run();
                break;
            case 2:
                task.run();
                break;
            // The priority is not restored after the task returns, so the thread keeps it for
            // whatever it runs next.
            default:
                System.currentTimeMillis();
                // -19: highest thread priority (THREAD_PRIORITY_URGENT_AUDIO)
                android.os.Process.setThreadPriority(-19);
                task.run();
                System.currentTimeMillis();
                break;
        }
    }
}
