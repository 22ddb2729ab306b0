/*
 * Decodes Base64 text and parses the bytes as a JSON object.
 */
package com.kustomer.core.utils.extensions

import android.util.Base64
import org.json.JSONObject

fun String.jsonFromBase64EncodedJsonString(): JSONObject {
    val data = Base64.decode(this, Base64.NO_PADDING)
    // Throws JSONException if the decoded text is not a JSON object.
    return JSONObject(String(data))
}
