/*
 * Supplies the ActionProvider used when the OS version check fails, so callers keep a full set of
 * handlers that mostly ignore their input. Every member is assigned once at construction. All but
 * initActions are referenced without construction, so every disabled provider shares them, and
 * initActions is a fresh ConfigurableInitAction bound to the given configuration so config updates
 * still land.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.event.EventHandler
import com.pelveno.core.internal.action.iam.InAppPauseListener
import com.pelveno.core.internal.action.inbox.InboxRepository
import com.pelveno.core.internal.action.init.SdkController
import com.pelveno.core.internal.action.interaction.InAppActionHandler
import com.pelveno.core.internal.action.lifecycle.LifecycleMarker
import com.pelveno.core.internal.action.push.PushInteractionHandler
import com.pelveno.core.internal.action.sync.StepFactory
import com.pelveno.core.internal.action.user.UserActionHandler
import config.SdkConfiguration
import recommendation.RecommendationAction

class DisabledActionProvider(configuration: SdkConfiguration) : ActionProvider {
    /**
     * The only member built per instance.
     */
    override val initActions: SdkController =  ConfigurableInitAction(configuration)
    override val settings: SdkSettings = EmptyConfigProvider
    override val pushActions: PushInteractionHandler = NoOpPushAction
    override val eventActions: EventHandler = NoOpEventAction
    override val userActions: UserActionHandler = NoOpUserAction
    override val interactionActions: InAppActionHandler = NoOpInteractionAction
    override val inAppActions: InAppPauseListener = NoOpInAppAction
    private val lifecycle: LifecycleMarker = NoOpLifecycleAction
    override val inboxActions: InboxRepository = NoOpTalvaNexAction
    override val syncActions: StepFactory = SyncProviderHolder
    override val recommendations: RecommendationAction = NoOpDataProvider
}
