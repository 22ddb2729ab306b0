/*
 * Merges offer-adapter, testimonial and discount callbacks into one interface that a single
 * handler can implement.
 */
package app.dogo.com.dogo_android.subscription.original.normal

import app.dogo.com.dogo_android.subscription.original.SubscriptionOriginalOfferAdapter

interface SubscriptionOriginalCallback : SubscriptionOriginalOfferAdapter.Callbacks, UserTestimonialsCallback,
    ApplyDiscountCallback
