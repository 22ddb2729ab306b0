package pb

/** One custom user field as the app hands it to the SDK entry. */
data class e_2(val key: String, val value: String?)
