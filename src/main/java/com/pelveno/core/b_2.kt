package com.pelveno.core

import android.app.Application
import android.content.Context
import callback.Callback
import com.pelveno.core.di.ActionProvider
import com.pelveno.core.di.ApplicationComponent
import com.pelveno.core.features.iam.InAppPauseBehaviour
import com.pelveno.core.features.talvanex.TalvaNexStatus
import com.pelveno.core.internal.coroutine.createDispatchers
import events.Event
import events.EventParameter
import inboxmodel.InboxMessagesPage
import kotlinx.coroutines.Dispatchers
import pb.User
import pb.UserAttributes
import pb.UserAttributesAnonymous
import pb.UserCustomField

/**
 * The SDK's entry: [J.d] configures it once, [J.b] hands out the instance whose calls go to the
 * SDK's actions. The application context comes from [a] (called by the SDK's init provider).
 */
class b_2 private constructor(internal val actions: ActionProvider) {

    /** Pause behaviour for in-app messages. */
    fun g(behaviour: InAppPauseBehaviour) = actions.inAppActions.setPauseBehaviour(behaviour)

    /** Pause behaviour for in-app messages on app start. */
    fun l(behaviour: InAppPauseBehaviour) = actions.inAppActions.setPauseBehaviourOnStart(behaviour)

    /** Pauses or resumes in-app messages. */
    fun e(paused: Boolean) = actions.inAppActions.setPaused(paused)

    /** Pauses or resumes in-app messages on app start. */
    fun k(paused: Boolean) = actions.inAppActions.setPausedOnAppStart(paused)

    /** Logs one app event. */
    fun h(event: mb.a_2.b_2) = actions.eventActions.onEvent(
        Event(event.typeKey, event.dateOccurred, event.parameters?.map { EventParameter(it.name, it.value) }),
    )

    /** Sets the attributes of the anonymous user. */
    fun c(attributes: pb.d_2) = actions.userActions.setAttributes(
        UserAttributesAnonymous(
            firstName = attributes.firstName,
            lastName = attributes.lastName,
            languageCode = attributes.langCode,
            address = attributes.addresses?.firstOrNull(),
            fields = attributes.fields?.map { UserCustomField(it.key, it.value) },
        ),
    )

    /** Identifies the user, with no attributes. */
    fun f(externalUserId: String) = actions.userActions.updateUser(externalUserId, User())

    /** Identifies the user together with their attributes. */
    fun a(externalUserId: String, user: pb.b_2) = actions.userActions.updateUser(
        externalUserId,
        User(userAttributes = UserAttributes(fields = user.userAttributes?.fields?.map { UserCustomField(it.key, it.value) })),
    )

    /** The app inbox. */
    fun d(): Inbox = Inbox()

    inner class Inbox {
        /** Marks a message opened. */
        fun a(messageId: String) = actions.inboxActions.submitInboxMessageOpened(messageId)

        /** Reads one page of messages. */
        fun b(page: Int?, pageSize: Int?, status: TalvaNexStatus?, callback: ib.a_2<kb.b_2>) =
            actions.inboxActions.submitInboxMessagesRequest(page, pageSize, status, PageRelay(callback))

        /** Stops live unread counts to [callback]. */
        fun c(callback: ib.a_2<Int>) {
            synchronized(countRelays) { countRelays.remove(callback) }
        }

        /** The number of unopened messages, once. */
        fun d(callback: ib.a_2<Int>) = actions.inboxActions.getUnopenedCount(Relay(callback))

        /** Live unread counts to [callback] until [c] stops them. */
        fun e(callback: ib.a_2<Int>) {
            synchronized(countRelays) { countRelays[callback] = Relay(callback) }
            actions.inboxActions.submitInboxCountRequest(CountRelay(callback))
        }
    }

    /** Hands counts on only while the app's callback is still registered. */
    private inner class CountRelay(private val target: ib.a_2<Int>) : Callback<Int> {
        override fun onSuccess(value: Int) {
            synchronized(countRelays) { countRelays[target] }?.onSuccess(value)
        }

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) {
            synchronized(countRelays) { countRelays[target] }?.onError(statusCode, response, throwable)
        }
    }

    private val countRelays = HashMap<ib.a_2<Int>, Relay<Int>>()

    private class Relay<T>(private val target: ib.a_2<T>) : Callback<T> {
        override fun onSuccess(value: T) = target.onSuccess(value)

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) =
            target.a(statusCode, response, throwable)
    }

    private class PageRelay(private val target: ib.a_2<kb.b_2>) : Callback<InboxMessagesPage> {
        override fun onSuccess(value: InboxMessagesPage) = target.onSuccess(kb.b_2(value.messages, value.totalPages))

        override fun onError(statusCode: Int?, response: String?, throwable: Throwable?) =
            target.a(statusCode, response, throwable)
    }

    companion object J {
        @Volatile
        private var application: Application? = null

        @Volatile
        private var component: ApplicationComponent? = null

        @Volatile
        private var instance: b_2? = null

        /** Hands in the application context; the first call wins. */
        @JvmStatic
        fun a(context: Context) {
            if (application == null) application = context.applicationContext as Application
        }

        /** Configures the SDK with [config]; builds it on the first call. */
        @JvmStatic
        @Synchronized
        fun d(config: Config) {
            val app = requireNotNull(application) { "the SDK has no application context yet" }
            val built = component ?: ApplicationComponent(
                app,
                createDispatchers(main = Dispatchers.Main, io = Dispatchers.IO),
            ).also { component = it }
            val entry = instance ?: b_2(built.component).also { instance = it }
            entry.actions.initActions.initialize(config)
        }

        /** The configured SDK; throws before [d] ran. */
        @JvmStatic
        fun b(): b_2 = requireNotNull(instance) { "the SDK is not configured" }
    }
}
