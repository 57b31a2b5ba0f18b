/*
 * Callback interface given a permission array and a callback for reporting the result.
 */
package app.message;

import permission.PendingAction;

public interface PermissionCallback {
    void onPermissionResult(String[] permissions, PendingAction callback);
}
