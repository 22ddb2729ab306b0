package mb

/** One name/value parameter of an app event. */
data class e_2(val name: String, val value: String?)
