package app.dogo.android.persistencedb.room.database

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.dogo.android.persistencedb.room.dao.CouponEntityDao

/**
 * The user's activated discount coupons (schema version 6).
 */
abstract class PremiumDatabase : RoomDatabase() {

    abstract fun getCouponDao(): CouponEntityDao

    /**
     * The hooks of the migration steps.
     */
    class Specs {
        class Spec3To4 : AutoMigrationSpec

        class Spec4To5 : AutoMigrationSpec

        class Spec5To6 : AutoMigrationSpec
    }
}
