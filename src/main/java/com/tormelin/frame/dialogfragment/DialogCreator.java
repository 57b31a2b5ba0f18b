/*
 * The name that some dialog factories give DialogCallback.
 */
package com.tormelin.frame.dialogfragment;

public interface DialogCreator extends DialogCallback {
}
