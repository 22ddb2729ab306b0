/*
 * start has an empty body, so calling it does nothing.
 */
package app.dogo.com.dogo_android.tortetro.record;

public final class RecordingBootstrap {
    public static void start() {
    }
}
