/*
 * Stores clicked wrapped links as plain strings in wrapped_link, with no row id on the values.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase

/** Clicked wrapped links to report, oldest first. */
interface WrappedLinksDbManager {
    fun save(link: String)
    fun getLinks(limit: Int): List<String>
    /** Deletes the [count] oldest links. */
    fun delete(count: Int)
    fun deleteOutdatedLinkClicks(thresholdDate: String): Int
}

internal class WrappedLinksDbImpl(database: SqlDatabase) : WrappedLinksDbManager {
    private val table = JsonTable(database, "wrapped_link", String::class.java)

    override fun save(link: String) {
        table.insert(link)
    }

    override fun getLinks(limit: Int): List<String> = table.all(limit)

    override fun delete(count: Int) {
        // Having no ids to match, this deletes the first count rows the table yields, which lines
        // up with a getLinks(count) result only while both read the same first rows.
        table.delete(table.rows(count).map { it.first.id })
    }

    override fun deleteOutdatedLinkClicks(thresholdDate: String): Int = table.deleteBefore(isoToMillis(thresholdDate))
}
