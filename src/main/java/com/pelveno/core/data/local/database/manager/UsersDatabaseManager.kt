/*
 * Keeps pending user writes in the user table until the backend has them. Each read carries the
 * row id that deleteUsers later uses to remove exactly those rows.
 */
package com.pelveno.core.data.local.database.manager

import com.pelveno.core.data.local.database.JsonTable
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.model.user.PendingUserEntity

/** The user writes kept until the backend has them. */
interface UsersDatabaseManager {
    fun save(user: PendingUserEntity)
    /**
     * insert and saveUser forward to save, so an implementation overrides save alone and all three
     * store the same way.
     */
    fun insert(user: PendingUserEntity) = save(user)
    fun saveUser(user: PendingUserEntity) = save(user)
    fun getUsers(): List<PendingUserEntity>
    fun deleteUsers(users: List<PendingUserEntity>)
}

internal class UsersDbImpl(database: SqlDatabase) : UsersDatabaseManager {
    private val table = JsonTable(database, "user", PendingUserEntity::class.java)

    override fun save(user: PendingUserEntity) {
        table.insert(user.copy(rowId = null))
    }

    override fun getUsers(): List<PendingUserEntity> = table.rows().map { (row, user) -> user.copy(rowId = row.id) }

    override fun deleteUsers(users: List<PendingUserEntity>) {
        table.delete(users.mapNotNull { it.rowId })
    }
}
