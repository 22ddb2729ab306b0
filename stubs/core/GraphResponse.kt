// Stand-in for the Facebook SDK's Graph API response (com.facebook.android:facebook-core is not served): an error or a
// JSON body.
package core

import org.json.JSONObject

class GraphResponse(val jsonObject: JSONObject?, val error: String?)
