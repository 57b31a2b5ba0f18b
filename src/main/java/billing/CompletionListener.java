/*
 * Single callback run when an asynchronous step has finished.
 */
package billing;

/**
 * 回调监听器
 */
public interface CompletionListener {

    void onComplete();
}
