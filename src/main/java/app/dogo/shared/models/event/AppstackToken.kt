/*
 * Fixed set of Appstack token values that an event definition may carry.
 */
package app.dogo.shared.models.event

enum class AppstackToken {
    LOGIN,
    INITIATE_CHECKOUT,
    SUBSCRIBE,
    TUTORIAL_COMPLETE,
    SEARCH,
    VIEW_CONTENT,
    SHARE
}
