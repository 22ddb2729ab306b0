/*
 * Signals missing quiz theory content; TheoryFragment reacts to it by showing an error and leaving
 * instead of offering a retry.
 */
package app.dogo.com.dogo_android.quizv2.theory

class TheoryNotFoundException(message: String) : Exception(message)
