/*
 * Turns a trial CTA into display text by finding its string resource by name and formatting it
 * with the zero price. Default, a missing key or a formatting failure each give null, and the last
 * two are reported as warnings.
 */
@file:JvmName("PaywallTrialCtaTextKt")

package app.dogo.com.dogo_android.subscription

import android.annotation.SuppressLint
import android.content.res.Resources
import logging.ErrorReporter

@SuppressLint("DiscouragedApi")
fun Resources.getPaywallTrialCtaTextOrNull(trialCta: PaywallTrialCta, packageName: String): String? {
  return when (trialCta) {
    PaywallTrialCta.Default -> null
    is PaywallTrialCta.RemoteString -> {
      val stringId = getIdentifier(trialCta.stringKey, "string", packageName)
      // getIdentifier returns 0 when no resource has that name.
      if (stringId == 0) {
        ErrorReporter.warn(
          "Paywall trial CTA string key '${trialCta.stringKey}' is missing in this build",
        )
        return null
      }

      runCatching { getString(stringId, trialCta.formattedZeroPrice) }
        .onFailure { error ->
          ErrorReporter.warnError(
            error,
            "Paywall trial CTA string key '${trialCta.stringKey}' could not be formatted",
          )
        }
        .getOrNull()
    }
  }
}
