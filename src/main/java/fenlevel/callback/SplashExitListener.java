/*
 * Removes the splash screen view when its exit callback fires. Any exception from remove is
 * swallowed, so the callback never throws.
 */
package fenlevel.callback;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;

public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
        try {
            splashScreenViewProvider.remove();
        } catch (Exception e) {
        }
    }
}
