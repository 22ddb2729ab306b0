/*
 * Groups ten SDK feature entry points behind one interface, so callers get either live handlers or
 * a disabled set without knowing which. ConfiguredActionProvider and DisabledActionProvider both
 * implement it.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.event.EventHandler
import com.pelveno.core.internal.action.iam.InAppPauseListener
import com.pelveno.core.internal.action.inbox.InboxRepository
import com.pelveno.core.internal.action.init.SdkController
import com.pelveno.core.internal.action.interaction.InAppActionHandler
import com.pelveno.core.internal.action.push.PushInteractionHandler
import com.pelveno.core.internal.action.sync.StepFactory
import com.pelveno.core.internal.action.user.UserActionHandler
import recommendation.RecommendationAction

interface ActionProvider {
    /**
     * In the disabled set this is the only member that still does work: it forwards new config.
     */
    val initActions: SdkController
    val settings: SdkSettings
    val pushActions: PushInteractionHandler
    val eventActions: EventHandler
    val userActions: UserActionHandler
    val interactionActions: InAppActionHandler
    val inAppActions: InAppPauseListener
    val syncActions: StepFactory
    val inboxActions: InboxRepository
    val recommendations: RecommendationAction
}
