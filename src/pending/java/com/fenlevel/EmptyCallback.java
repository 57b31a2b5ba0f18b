package com.fenlevel;

import app.result.DialogResultCallback;

/**
 * DialogResultCallback whose cancel and confirm both do nothing, for dialogs needing no reaction.
 */
public final class EmptyCallback implements DialogResultCallback {
    public EmptyCallback() {
    }

  @Override
    public final void onCancel() {
    }

  @Override
    public final void onConfirm() {
    }
}
