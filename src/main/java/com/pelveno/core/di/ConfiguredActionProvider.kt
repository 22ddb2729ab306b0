/*
 * Exposes the live SDK feature handlers through ActionProvider by returning constructor-supplied
 * instances unchanged. Each getter reads a private field, so every read returns the same object
 * the provider was built with, and the provider adds no logic or state of its own.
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
import recommendation.RecommendationAction

/**
 * Parameter names differ from the exposed properties: control becomes initActions, queries becomes
 * settings, contact becomes userActions, inApp becomes inAppActions and interactions becomes
 * interactionActions.
 */
class ConfiguredActionProvider(
    private val control: SdkController,
    private val queries: SdkSettings,
    private val contact: UserActionHandler,
    private val events: EventHandler,
    private val lifecycle: LifecycleMarker,
    private val inApp: InAppPauseListener,
    private val interactions: InAppActionHandler,
    private val push: PushInteractionHandler,
    private val sync: StepFactory,
    private val inbox: InboxRepository,
    private val recommendation: RecommendationAction
) : ActionProvider {

    /**
     * Getters instead of stored overrides; each read returns the private field's reference.
     */
    override val initActions: SdkController
        get() = control
    override val settings: SdkSettings
        get() = queries
    override val pushActions: PushInteractionHandler
        get() = push
    override val eventActions: EventHandler
        get() = events
    override val userActions: UserActionHandler
        get() = contact
    override val interactionActions: InAppActionHandler
        get() = interactions
    /**
     * The pause listener and the in-app action handler are separate objects, and this one maps to
     * the pause listener.
     */
    override val inAppActions: InAppPauseListener
        get() = inApp
    override val syncActions: StepFactory
        get() = sync
    override val inboxActions: InboxRepository
        get() = inbox
    override val recommendations: RecommendationAction
        get() = recommendation
}
