/*
 * Runs on the web view's thread for a PageTimeoutTask, chosen by kind: 0 the page is still loading
 * when the timeout elapses, so the loading state is hidden (message 0 to the client's handler) and
 * the client's timer stops.
 */
package app.webview;

public final class PageTimeoutRunnable implements Runnable {
    public final PageTimeoutTask task;
    public final int kind;

    public PageTimeoutRunnable(PageTimeoutTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            PageLoadClient client = task.client;
            if (task.webView.getProgress() < 100 && client.handler != null) {
                client.handler.sendEmptyMessage(0);
            }
            if (client.timeoutTimer != null) {
                client.timeoutTimer.cancel();
                client.timeoutTimer.purge();
            }
        }
    }
}
