/*
 * Room access to stored coupons. Inserts replace conflicting rows, while deleting by id and
 * finding the latest coupon both load the whole table and pick a row in Kotlin.
 */
package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dogo.android.persistencedb.room.entity.CouponEntity

@Dao
interface CouponEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun insertCoupons(vararg task: CouponEntity)
    @Query("SELECT * FROM coupons") suspend fun getCoupons(): List<CouponEntity>
    @Delete suspend fun deleteCoupon(couponEntity: CouponEntity)
    @Query("DELETE FROM coupons") fun deleteAll()

    suspend fun delete(couponId: String) {
        // Returns without deleting anything when no coupon has this id; only the first match is
        // removed.
        val entity = getCoupons().firstOrNull { it.couponId == couponId } ?: return
        deleteCoupon(entity)
    }

    /**
     * Uses the row order of the unordered SELECT in getCoupons; an empty table gives null.
     */
    suspend fun getLastActivatedCoupon(): CouponEntity? = getCoupons().lastOrNull()
}
