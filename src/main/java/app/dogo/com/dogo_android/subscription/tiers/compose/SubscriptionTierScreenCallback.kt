/*
 * Combines six listener interfaces, so one implementation serves the tier screen's testimonial,
 * subscribe, toolbar, plan, tier and close callbacks.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import app.dogo.com.dogo_android.subscription.original.normal.UserTestimonialsCallback

interface SubscriptionTierScreenCallback : UserTestimonialsCallback,
    SubscribeButtonCallback,
    ToolbarCallback,
    PlanSelectionCallback,
    TierSelectionCallback,
    SubscribeCLoseSectionCallback
