/*
 * Enumerates the paywall variants; ordinals run from Onboarding 0 to Winback 2.
 */
package paywall

enum class PaywallVariant {
    Onboarding,

    WalkTab,

    Winback,
}
