package app.dogo.com.dogo_android.util.extensionfunction

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A content URI for [file] through the app's file provider, to hand to other apps. */
fun fileUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, "app.dogo.com.dogo_android.provider", file)

fun Context.getContentUri(file: File): Uri = fileUri(this, file)
