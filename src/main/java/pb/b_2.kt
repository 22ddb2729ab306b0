package pb

/** An identified user as the app hands it to the SDK entry. */
data class b_2(val userAttributes: c_2? = null)
