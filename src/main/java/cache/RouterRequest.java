package cache;

import dialog.ListCallback;

/** A page that asks the user for permissions and continues through the callback. */
public interface RouterRequest {
    void showListDialog(String[] permissions, ListCallback callback);
}
