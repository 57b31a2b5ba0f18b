/*
 * Callback reporting either a failure message or an integer progress value.
 */
package fenlevel.callback;

public interface ResultCallback {
    void onFailure(String str);

    void onProgress(int i);
}
