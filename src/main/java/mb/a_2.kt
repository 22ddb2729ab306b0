package mb

import java.time.ZonedDateTime

/** An event the app logs through the SDK entry. */
class a_2 private constructor() {
    class b_2(
        val typeKey: String,
        val dateOccurred: ZonedDateTime,
        val parameters: List<e_2>?,
    )
}
