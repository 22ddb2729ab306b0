/*
 * Declares an empty final class with no fields or methods.
 */
package app.dogo.com.dogo_android.service;

public final class ServiceMessages {
}
