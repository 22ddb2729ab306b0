package pb

/** The attributes of an identified user as the app hands them to the SDK entry. */
data class c_2(val fields: List<e_2>? = null)
