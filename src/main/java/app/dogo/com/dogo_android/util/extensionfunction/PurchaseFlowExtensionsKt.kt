package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity

/**
 * A signed-out user has bought: the login screen opens from [viewSource], so the purchase is kept
 * under an account.
 */
fun Activity.finishPurchaseFlow(viewSource: String) = startActivity(createIntent(viewSource))
