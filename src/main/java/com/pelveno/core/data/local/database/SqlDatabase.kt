package com.pelveno.core.data.local.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/**
 * The SDK's local store: one SQLite table of records, each of a [kind] (the manager's table name),
 * holding its entity as JSON with the time it was written. Every statement takes its values as
 * parameters.
 */
open class SqlDatabase(context: Context) :
    SQLiteOpenHelper(context.applicationContext, NAME, null, VERSION) {

    /** One stored record: its row id, write time (epoch millis) and JSON body. */
    class Row(val id: Long, val createdAt: Long, val body: String)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT NOT NULL, " +
                "created_at INTEGER NOT NULL, body TEXT NOT NULL)",
        )
        db.execSQL("CREATE INDEX ${TABLE}_kind ON $TABLE (kind, id)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    @Synchronized
    fun insert(kind: String, body: String, createdAt: Long = System.currentTimeMillis()): Long {
        val values = ContentValues().apply {
            put("kind", kind)
            put("created_at", createdAt)
            put("body", body)
        }
        return writableDatabase.insert(TABLE, null, values)
    }

    /** Records of [kind], oldest first; at most [limit] when given. */
    @Synchronized
    fun query(kind: String, limit: Int? = null): List<Row> {
        val cursor = readableDatabase.query(
            TABLE, arrayOf("id", "created_at", "body"), "kind = ?", arrayOf(kind),
            null, null, "id ASC", limit?.toString(),
        )
        return cursor.use {
            buildList {
                while (it.moveToNext()) add(Row(it.getLong(0), it.getLong(1), it.getString(2)))
            }
        }
    }

    @Synchronized
    fun count(kind: String): Long =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM $TABLE WHERE kind = ?", arrayOf(kind)).use {
            if (it.moveToFirst()) it.getLong(0) else 0L
        }

    @Synchronized
    fun delete(kind: String, ids: Collection<Long>): Int =
        ids.sumOf { id -> writableDatabase.delete(TABLE, "kind = ? AND id = ?", arrayOf(kind, id.toString())) }

    @Synchronized
    fun deleteAll(kind: String): Int = writableDatabase.delete(TABLE, "kind = ?", arrayOf(kind))

    /** Deletes the records of [kind] written before [epochMillis]. */
    @Synchronized
    fun deleteBefore(kind: String, epochMillis: Long): Int =
        writableDatabase.delete(TABLE, "kind = ? AND created_at < ?", arrayOf(kind, epochMillis.toString()))

    companion object {
        private const val NAME = "pelveno.db"
        private const val VERSION = 1
        private const val TABLE = "records"

        internal val gson = Gson()
    }
}

/** The records of one kind, read and written as [T]. */
internal class JsonTable<T>(
    private val db: SqlDatabase,
    private val kind: String,
    private val type: Class<T>,
) {
    fun insert(item: T, createdAt: Long = System.currentTimeMillis()): Long =
        db.insert(kind, SqlDatabase.gson.toJson(item), createdAt)

    fun rows(limit: Int? = null): List<Pair<SqlDatabase.Row, T>> =
        db.query(kind, limit).map { it to SqlDatabase.gson.fromJson(it.body, type) }

    fun all(limit: Int? = null): List<T> = rows(limit).map { it.second }

    fun count(): Long = db.count(kind)

    fun delete(ids: Collection<Long>): Int = db.delete(kind, ids)

    fun deleteAll(): Int = db.deleteAll(kind)

    fun deleteBefore(epochMillis: Long): Int = db.deleteBefore(kind, epochMillis)
}
