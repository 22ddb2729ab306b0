/*
 * Lets the SDK get the application context without app code. The system creates the provider at
 * start-up, and onCreate passes its context on. The data methods serve nothing and return null or
 * zero.
 */
package com.pelveno.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** Started by the system before the app: hands the application context to the SDK entry. */
class PelvenoInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Only the first context handed in is kept.
        context?.let { b_2.a(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
