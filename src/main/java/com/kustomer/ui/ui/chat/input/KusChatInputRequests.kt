package com.kustomer.ui.ui.chat.input

import android.content.Intent

/** A runtime permission the chat input needs before it can pick or take a file. */
internal data class KusRequestPermission(val permission: String, val requestCode: Int)

/** An activity the chat input starts for a result: the camera, or the file picker. */
internal data class KusStartIntent(val intent: Intent, val requestCode: Int)
