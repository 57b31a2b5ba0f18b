package com.fenlevel;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

// A device's process has a default handler for uncaught exceptions (the platform's); the test JVM
// has none. Crashlytics' handler hands a crash on to the default one and ends the process with
// System.exit when there is none, which would end the whole test run: this listener (surefire's
// "listener" property) gives the JVM a default handler that prints the exception as the JVM does.
public class DefaultUncaughtHandler extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            error.printStackTrace();
        });
    }
}
