package app.dogo.com.dogo_android.support

/**
 * The support back end the app runs with, as handed out by [DogoSupportFactory.provideSupportFeature].
 */
interface SupportFeature
