package app.dogo.com.dogo_android.enums

/**
 * The messages the navigator activities and their fragments send each other.
 */
enum class MessageAction {
    MESSAGE_ACTION_SET_BUTTON_STATE,
    MESSAGE_ACTION_BREED_SELECTED,
    MESSAGE_ACTION_DOG_SELECTED,
}
