package issues

import types.Types2

/** Type token for [BaseIssue]. */
val typeRef = object : Types2.TypeToken<BaseIssue>() {}
