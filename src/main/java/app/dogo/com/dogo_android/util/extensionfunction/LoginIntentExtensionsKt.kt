package app.dogo.com.dogo_android.util.extensionfunction

import android.content.Context
import android.content.Intent
import app.dogo.com.dogo_android.login_v2.LoginActivity

/** An intent to the login screen, opened from [viewSource]. */
fun Context.createIntent(viewSource: String): Intent =
    Intent(this, LoginActivity::class.java).putExtra("view_source", viewSource)
