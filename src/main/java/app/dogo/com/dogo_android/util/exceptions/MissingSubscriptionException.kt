/*
 * Plain exception with a fixed message saying a subscription is required.
 */
package app.dogo.com.dogo_android.util.exceptions

class MissingSubscriptionException : Exception("Need to have subscription to proceed")
