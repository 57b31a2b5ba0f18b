/*
 * Callback interface given a permission array and a callback for reporting the result.
 */
package app.message;

import app.permission.PermissionResultCallback;

public interface PermissionCallback {
    void onPermissionResult(String[] permissions, PermissionResultCallback callback);
}
