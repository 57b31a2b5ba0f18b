/*
 * The answer to a confirm dialog: confirmed or cancelled.
 */
package app.result;

public interface DialogResultCallback {

    void onCancel();

    void onConfirm();
}
