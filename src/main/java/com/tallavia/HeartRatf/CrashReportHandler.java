/*
 * Counts uncaught exceptions in preferences under "uncaughtException", then passes the exception
 * on to the app's previous default handler.
 */
package com.tallavia.HeartRatf;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final App app;

    public CrashReportHandler(App app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        int count = App.prefs.getInt("uncaughtException");
        // The cap stops the increment from wrapping to a negative count.
        if (count < Integer.MAX_VALUE) {
            App.prefs.setInt("uncaughtException", ++count);
        }
        app.defaultExceptionHandler.uncaughtException(t, e);
    }
}
