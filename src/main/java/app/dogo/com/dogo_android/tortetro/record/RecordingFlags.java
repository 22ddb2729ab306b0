/*
 * Declares an empty final class with no fields or methods.
 */
package app.dogo.com.dogo_android.tortetro.record;

public final class RecordingFlags {
}
