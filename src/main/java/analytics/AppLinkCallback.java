/*
 * Single-method callback that receives an AppLinkData; it is passed through handleAppLink and
 * requestInstallRefer.
 */
package analytics;

public interface AppLinkCallback {
    void onAppLink(AppLinkData data);

    /** An install's link data, with its referrer, arrives the same way. */
    default void onInstall(AppLinkData data) {
        onAppLink(data);
    }
}
