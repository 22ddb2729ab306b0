/*
 * Declares an empty final class with no fields or methods.
 */
package app.dogo.com.dogo_android.splashscreen;

public final class SplashScreenMarker {
}
