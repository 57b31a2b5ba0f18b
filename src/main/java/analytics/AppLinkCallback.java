/*
 * Single-method callback that receives an AppLinkData; it is passed through handleAppLink and
 * requestInstallRefer.
 */
package analytics;

public interface AppLinkCallback {
    void onAppLink(AppLinkData data);
}
