package kb

import talvanex.TalvaNexMessage

/** One page of inbox messages as the SDK entry hands it to the app. */
data class b_2(val messages: List<TalvaNexMessage>, val totalPages: Int)
