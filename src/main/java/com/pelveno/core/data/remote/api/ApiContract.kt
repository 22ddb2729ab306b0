package com.pelveno.core.data.remote.api

/**
 * One endpoint of the SDK's backend. [path] is relative to the client's base URL unless
 * [isAbsolute] says it is a full URL already.
 */
sealed class ApiContract(val path: String, val isAbsolute: Boolean = false) {

    /** The default base HTML of in-app messages. */
    object DefaultContract : ApiContract("inapp/base.html")

    /** Any full URL, such as a configured base HTML address or a wrapped link. */
    class UrlContract(url: String) : ApiContract(url, isAbsolute = true)

    sealed class MobileApi(path: String) : ApiContract(path) {
        object Device : MobileApi("v1/device")

        object Events : MobileApi("v1/events")

        class InteractionStatus(interactionId: String) : MobileApi("v1/interaction/$interactionId/status")
    }

    sealed class InAppMessages(path: String) : ApiContract(path) {
        object MessageList : InAppMessages("v1/inapp/messages")
        object MessageContents : InAppMessages("v1/inapp/messages/contents")
        object CheckSegments : InAppMessages("v1/inapp/segments/check")
        object InAppInteraction : InAppMessages("v1/inapp/interaction")
        object WidgetInitFailed : InAppMessages("v1/inapp/widget/init-failed")

        class InAppWidget(interactionId: String) : InAppMessages("v1/inapp/widget/$interactionId")
    }

    sealed class Logging(path: String) : ApiContract(path) {
        object JsonContentType : Logging("v1/logs")
    }

    sealed class Recommendation(path: String) : ApiContract(path) {
        object RecomGroups : Recommendation("v1/recoms/events")
    }

    sealed class TalvaNex(path: String) : ApiContract(path) {
        object MessagesStatus : TalvaNex("v1/appinbox/messages/status")
        object Messages : TalvaNex("v1/appinbox/messages")
        object MessagesCount : TalvaNex("v1/appinbox/messages/count")
    }

    sealed class Users(path: String) : ApiContract(path) {
        object Push : Users("v1/user")
    }
}
