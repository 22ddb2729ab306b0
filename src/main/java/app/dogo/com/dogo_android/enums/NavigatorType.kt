package app.dogo.com.dogo_android.enums

/**
 * The navigator activities; [tag] names each in the fragment back stack.
 */
enum class NavigatorType(val tag: String) {
    DOG_CREATION_NAVIGATOR("dog_creation_navigator"),
    SIGN_IN_NAVIGATOR("sign_in_navigator"),
}
