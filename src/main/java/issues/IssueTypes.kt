package issues

import com.google.gson.reflect.TypeToken

/** Type token for [BaseIssue]. */
val typeRef = object : TypeToken<BaseIssue>() {}
