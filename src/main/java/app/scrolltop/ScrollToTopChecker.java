/*
 * Holds one flag, answered by both a(f) and c(), that becomes true once a receiver whose class
 * name contains the checked manager class name is passed to checkReceiver.
 */
package app.scrolltop;

import android.content.BroadcastReceiver;

import coil.size.f;
import coil.util.m_2;

public final class ScrollToTopChecker implements m_2 {

    public boolean oplusScrollToTop;

    public ScrollToTopChecker() {
        oplusScrollToTop = false;
    }

    public ScrollToTopChecker(boolean oplusScrollToTop) {
        this.oplusScrollToTop = oplusScrollToTop;
    }

    /**
     * Only ever sets the flag to true; null or other receivers leave it unchanged, and nothing
     * shown resets it.
     */
    public void checkReceiver(BroadcastReceiver receiver) {
        if (receiver != null && receiver.getClass().getName().contains("android.view.OplusScrollToTopManager")) {
            oplusScrollToTop = true;
        }
    }

    @Override
    public boolean a(f result) {
        return oplusScrollToTop;
    }

    @Override
    public boolean c() {
        return oplusScrollToTop;
    }
}
