/*
 * Wraps a RevenueCat Google Play package as the app's BaseDogoSkuDetails, deriving price,
 * formatted price, instalment plan, intro plan, free-trial days and discount from the product's
 * default option and its SKU. Price is the store's micro amount scaled to units, optionally
 * multiplied by a debug preset, and formatted with a formatter built from the preset's currency or
 * the store's. Lazy properties are computed once per instance, while plain getters re-read the
 * default option on every call. The companion's period-to-string mapping is shared by the outer
 * class and IntroductionPlan.
 */
package app.dogo.com.dogo_android.subscription

import android.content.Context
import app.dogo.com.dogo_android.util.extensionfunction.periodToDays
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import localization.AppLocaleList
import kotlin.math.roundToInt
import resources.R

data class DogoSkuDetails(
    override val packageType: PackageType,
    private val storeProduct: GoogleStoreProduct,
    private val debugPricePreset: DebugPricePreset? = null,
    override val grant: PurchaseGrant? = null
) : BaseDogoSkuDetails {

    companion object {
        private const val MICRO_MULTIPLIER = 1_000_000.0

        /**
         * The product is cast with a hard cast, so a package holding any other StoreProduct type
         * throws ClassCastException here.
         */
        fun from(
            data: Package,
            debugPricePreset: DebugPricePreset? = null,
            grant: PurchaseGrant? = null
        ): DogoSkuDetails {
            return DogoSkuDetails(
                packageType = data.packageType,
                storeProduct = data.product as GoogleStoreProduct,
                debugPricePreset = debugPricePreset,
                grant = grant
            )
        }

        /**
         * Uses the first app locale, falling back to the device default, then pins both fraction
         * bounds to the currency's default digits, so a zero-digit currency prints 1200.0 without
         * decimals. Currency.getInstance throws for unknown codes.
         */
        fun getCurrencyFormatter(currencyCode: String): NumberFormat {
            val locale = AppLocaleList.current().get(0)
            val currencyInstance = NumberFormat.getCurrencyInstance(locale ?: Locale.getDefault())
            val currency = Currency.getInstance(currencyCode)
            currencyInstance.currency = currency
            // defaultFractionDigits is -1 for pseudo-currencies, in which case the locale
            // formatter's own digits are kept.
            if (currency.defaultFractionDigits >= 0) {
                currencyInstance.minimumFractionDigits = currency.defaultFractionDigits
                currencyInstance.maximumFractionDigits = currency.defaultFractionDigits
            }
            return currencyInstance
        }

        /**
         * Only 1-, 3- and 6-month periods have month strings, so a two-month period, any day
         * period and UNKNOWN all give null.
         */
        private fun getTranslationRes(period: Period): Int? {
            return when (period.unit) {
                Period.Unit.WEEK -> R.string.subscription_price_per_week
                Period.Unit.MONTH -> when (period.value) {
                    1 -> R.string.subscription_price_per_month
                    3 -> R.string.subscription_price_per_three_months
                    6 -> R.string.subscription_price_per_six_months
                    else -> null
                }

                Period.Unit.YEAR -> R.string.subscription_price_per_year
                Period.Unit.DAY -> null
                Period.Unit.UNKNOWN -> null
            }
        }
    }
    override val sku: String by lazy { storeProduct.id }
    /**
     * A preset currency code replaces only the currency symbol and digits, while the amount still
     * comes from the store price.
     */
    private val currencyFormatter by lazy {
        getCurrencyFormatter(debugPricePreset?.currencyCode ?: priceCurrencyCode)
    }
    /**
     * For example, 4_990_000 micros with a multiplier of 2.0 gives 4.99 * 2.0 = 9.98.
     */
    override val price: Double by lazy {
        (storeProduct.price.amountMicros / MICRO_MULTIPLIER) * (debugPricePreset?.multiplier ?: 1.0)
    }
    override val formattedPrice: String by lazy { currencyFormatter.format(price) }
    /**
     * Null when there is no default option, no instalment info, or zero commitment payments. The
     * plan gets the already-scaled price and the same formatter.
     */
    override val instalmentPlan: InstalmentPlan? by lazy {
        val option = storeProduct.defaultOption ?: return@lazy null
        val installments = option.installmentsInfo
            ?.takeIf { it.commitmentPaymentsCount > 0 }
            ?: return@lazy null
            val commitmentPaymentsCount = installments.commitmentPaymentsCount
            val renewalCommitmentPaymentsCount = installments.renewalCommitmentPaymentsCount
        return@lazy InstalmentPlan(commitmentPaymentsCount, renewalCommitmentPaymentsCount, price, currencyFormatter)
    }
    override val freeTrialDays: Int
        get() = freeTrialPeriodDays

    // The discount percent is encoded in the SKU, e.g. "30pc".
    override val discountPercent: Int
        get() = Regex("""\d*pc""").find(sku)
            ?.let { it.value.replace("pc", "").toInt() } ?: 0
    val priceCurrencyCode: String by lazy { storeProduct.price.currencyCode }

    override val formatter: NumberFormat
        get() = currencyFormatter

    val periodNameStringRes: Int?
        get() = storeProduct.defaultOption?.billingPeriod?.let { getTranslationRes(it) }

    /**
     * Zero when the default option has no free phase.
     */
    val freeTrialPeriodDays: Int
        get() = storeProduct.defaultOption?.freePhase?.billingPeriod?.let(Period::periodToDays)
            ?: 0

    /**
     * True whenever any intro phase exists, whatever its price.
     */
    val isPayAsYouGo: Boolean
        get() = storeProduct.defaultOption?.introPhase != null

    val isSubscription: Boolean
        get() = storeProduct.type == ProductType.SUBS

    val introductionPlan: IntroductionPlan?
        get() {
            val introPhase = storeProduct.defaultOption?.introPhase
            val fullPrice = storeProduct.defaultOption?.fullPricePhase
            fullPrice ?: return null
            introPhase ?: return null

            // Discount is the percent off the full-price phase, e.g. full 10_000_000 and intro
            // 4_000_000 micros give 6_000_000 * 100 / 10_000_000 = 60.
            val priceDiff = fullPrice.price.amountMicros - introPhase.price.amountMicros

            val discountAmount =
                (priceDiff * 100.0 / fullPrice.price.amountMicros).roundToInt()

            // Built from raw store values, so the debug multiplier and currency preset do not
            // apply here.
            return IntroductionPlan(
                price = introPhase.price.amountMicros / MICRO_MULTIPLIER,
                formattedPrice = introPhase.price.formatted,
                period = introPhase.billingPeriod,
                discountAmount = discountAmount
            )
        }

    /**
     * UNKNOWN, CUSTOM and LIFETIME have no label and fall back to the enum name.
     */
    fun getPriceDescription(context: Context): String = when (packageType) {
        PackageType.UNKNOWN -> packageType.toString()
        PackageType.CUSTOM -> packageType.toString()
        PackageType.WEEKLY -> context.getString(R.string.sub_price_weekly)
        PackageType.MONTHLY -> context.getString(R.string.sub_price_monthly)
        PackageType.TWO_MONTH -> context.getString(R.string.sub_price_two_month)
        PackageType.THREE_MONTH -> context.getString(R.string.sub_price_three_month)
        PackageType.SIX_MONTH -> context.getString(R.string.sub_price_six_month)
        PackageType.ANNUAL -> context.getString(R.string.sub_price_annual)
        PackageType.LIFETIME -> packageType.toString()
    }

    fun toStoreProduct(): StoreProduct = storeProduct

    /**
     * The period stays private and is exposed only as a string resource, through the same mapping
     * as periodNameStringRes.
     */
    data class IntroductionPlan(
        val price: Double,
        val formattedPrice: String,
        private val period: Period,
        val discountAmount: Int
    ) {
        fun periodDescription(): Int? {
            return getTranslationRes(period)
        }
    }
}
