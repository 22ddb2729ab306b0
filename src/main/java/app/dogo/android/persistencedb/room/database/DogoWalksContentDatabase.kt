/*
 * Declares an abstract, memberless subtype of ContentDatabase, so all its behaviour is inherited.
 */
package app.dogo.android.persistencedb.room.database

abstract class DogoWalksContentDatabase : ContentDatabase() {}
