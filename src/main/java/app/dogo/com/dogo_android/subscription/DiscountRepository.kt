/*
 * Fetches coupons from the API, stores them through the DAO and reports which stored coupon is
 * still active. fetchCoupon maps the response to a CouponEntity stamped with the current time, and
 * turns not-found errors into a coupon exception. Callers must pass that entity to saveDiscount
 * before getActiveDiscount can find it. A coupon stays active until its activation time plus its
 * offer duration.
 */
package app.dogo.com.dogo_android.subscription

import app.dogo.android.network.DogoHttpException
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.android.persistencedb.room.entity.CouponEntity
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.util.exceptions.CouponExceptions
import app.dogo.externalmodel.model.CouponModel
import api.DogoApiClient

class DiscountRepository(
    private val dateUtils: DateUtils,
    private val couponEntityDao: CouponEntityDao,
    private val apiClient: DogoApiClient
) {

    /**
     * activationTimeMs is taken at fetch time, not save time; offerText and discountText start as
     * empty maps, and a null style becomes an empty string.
     */
    private fun parseCouponModel(couponToken: CouponToken, couponModel: CouponModel): CouponEntity {
        return CouponEntity(
            couponId = couponToken.couponId,
            discount = couponModel.discount,
            offeringId = couponModel.offeringId,
            offerDurationMs = couponModel.offerDurationMs,
            activationTimeMs = dateUtils.currentTimeMs(),
            style = couponToken.style.orEmpty(),
            offerText = mapOf(),
            discountText = mapOf(),
            campaign = couponModel.coupon,
            offers = couponModel.tiers.map {
                CouponEntity.Tier(
                    tierId = it.tierId,
                    offeringId = it.offeringId
                )
            }
        )
    }

    /**
     * HTTP 404 and 422 become CouponExceptions.DoesNotExists; every other failure is rethrown
     * unchanged.
     */
    suspend fun fetchCoupon(couponToken: CouponToken): CouponEntity {
        try {
            val couponModel = apiClient.getCoupon(couponToken.couponId)
            return parseCouponModel(couponToken, couponModel)
        } catch (e: Exception) {
            val error = e
            if (e is DogoHttpException) {
                if (e.code == 404 || e.code == 422) {
                    throw CouponExceptions.DoesNotExists(couponToken.couponId)
                }
            }
            throw error
        }
    }

    suspend fun getActiveDiscount(): CouponEntity? {
        val activeCoupon = couponEntityDao.getLastActivatedCoupon()
        val offerDurationMs = activeCoupon?.offerDurationMs
        // A null offerDurationMs means the coupon never expires; with activation 1000 and duration
        // 500, it is inactive from time 1500 on, because the check uses <=.
        return if (activeCoupon == null ||
            (offerDurationMs != null && activeCoupon.activationTimeMs + offerDurationMs <= dateUtils.currentTimeMs())
        ) {
            null
        } else {
            activeCoupon
        }
    }

    /**
     * Deletes only the last activated coupon, and only while it is still active; an expired one
     * stays stored.
     */
    suspend fun invalidateActiveDiscount() {
        val activeDiscount = getActiveDiscount()
        if (activeDiscount != null) {
            invalidateDiscount(activeDiscount.couponId)
        }
    }

    suspend fun invalidateDiscount(couponId: String) {
        couponEntityDao.delete(couponId)
    }

    suspend fun saveDiscount(discount: CouponEntity) {
        couponEntityDao.insertCoupons(discount)
    }
}
