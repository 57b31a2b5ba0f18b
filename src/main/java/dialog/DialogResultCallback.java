package dialog;

/** Told how the user closed a confirm dialog. */
public interface DialogResultCallback {
    void onCancel();

    void onConfirm();
}
