/*
 * Turns an async display-rules check error into retry parameters by copying code and retryAfter.
 */
package mapper

import com.pelveno.core.data.remote.model.iam.displayrules.async.AsyncRulesCheckError
import com.pelveno.core.data.remote.model.iam.displayrules.async.RetryParams

fun AsyncRulesCheckError.toRetryParams(): RetryParams = RetryParams(code, retryAfter)
