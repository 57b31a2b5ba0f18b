/*
 * Defers one of four profile-install actions, chosen by an integer code, until the runnable runs
 * with the context it captured. Code 0 writes the app's profile, code 1 writes it on a background
 * thread (as ProfileInstallerInitializer does), code 2
 * refreshes ProfileInstallState from the current enabled flag, and any other code reloads the
 * stored status first.
 */
package androidx.profileinstaller;

import android.content.Context;

import com.fenlevel.push.ProfileInstallState;

import java.util.concurrent.Executors;

public final class c_2 implements Runnable {
    public final int a;
    public final Context b;

    public c_2(Context context, int action) {
        this.a = action;
        this.b = context;
    }

    @Override
    public final void run() {
        Context context = this.b;
        switch (this.a) {
            case 0:
                ProfileInstaller.writeProfile(context);
                return;
            case 1:
                Executors.newSingleThreadExecutor().execute(new c_2(context, 0));
                return;
            case 2:
                ProfileInstallState profileInstallState = ProfileInstallState.INSTANCE;
                ProfileInstallState.update(ProfileInstallState.isEnabled(context), false);
                return;
            default:
                ProfileInstallState profileInstallState2 = ProfileInstallState.INSTANCE;
                boolean enabled = ProfileInstallState.isEnabled(context);
                // The static status and enabled fields are both set before update receives true.
                ProfileInstallState.status = ProfileInstallState.loadStatus(context);
                ProfileInstallState.enabled = enabled;
                ProfileInstallState.update(enabled, true);
                return;
        }
    }
}
