package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import app.dogo.com.dogo_android.R

// The legal pages, opened from the screen named by the tag (login, subscription, profile).

fun Activity.openPrivacyPolicy(tag: String) = openUrl(getString(R.string.privacyPolicyLinkUrl))

fun Activity.openTermsOfService(tag: String) = openUrl(getString(R.string.termsOfServiceLinkUrl))

fun Activity.openTermsOfUse(tag: String) = openTermsOfService(tag)

fun Activity.showPrivacyCustomTab(tag: String) = openPrivacyPolicy(tag)

fun Activity.showTermsCustomTab(tag: String) = openTermsOfService(tag)

/** The paywall's link under its title: the terms the purchase is made under. */
fun Activity.openScreenLink(tag: String) = openTermsOfService(tag)

@JvmName("openPrivacyPolicyOf")
fun openPrivacyPolicy(activity: Activity, tag: String) = activity.openPrivacyPolicy(tag)

@JvmName("openTermsOfServiceOf")
fun openTermsOfService(activity: Activity, tag: String) = activity.openTermsOfService(tag)

@JvmName("openTermsOfUseOf")
fun openTermsOfUse(activity: Activity, tag: String) = activity.openTermsOfUse(tag)
