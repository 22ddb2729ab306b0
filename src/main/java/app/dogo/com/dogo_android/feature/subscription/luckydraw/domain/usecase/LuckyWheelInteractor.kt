/*
 * Decides whether to offer a lucky-wheel discount to a non-premium user and which store product
 * the wheel lands on. The config comes from remote config, or from a bundled JSON fallback when
 * remote config has none. Each configured outcome is matched by product id against the products
 * loaded from the offerings, and outcomes with no match are dropped. The gift button text is
 * cached in memory for five minutes. Picking an outcome walks the config's draw queue, using a
 * position saved in preferences that goes back to the start once it passes the end of the queue.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase

import luckywheel.LuckyWheelProduct as LuckyDrawOutcome
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model.LuckyWheelConfig
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model.LuckyWheelOutcome
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.usecases.NormalOfferingInteractor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * All suspending work runs on the injected dispatcher, which defaults to IO, so callers may invoke
 * these methods from the main thread.
 */
class LuckyWheelInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val preferenceService: PreferenceService,
    private val normalOfferingInteractor: NormalOfferingInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val isDogPremiumInteractor: DogPremiumInteractor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LuckyWheelUseCase {

    /**
     * Yields null when the user or a dog is premium, when the gift button flag is off, or when no
     * outcome resolves to a loaded product.
     */
    override suspend fun getWheel(): String? = getLuckyWheelText()

    override fun getConfig(): LuckyWheelConfig? = getLuckyWheelConfig()

    /**
     * Only outcomes whose productId matches a loaded product are returned, in the order the config
     * lists them.
     */
    override suspend fun getDrawOutcomes(config: LuckyWheelConfig): List<LuckyDrawOutcome> = getPossibleOutcomes(config)

    override fun buildOutcome(config: LuckyWheelConfig, outcomes: List<LuckyDrawOutcome>): LuckyDrawOutcome? =
        pickOutcome(config, outcomes)

    companion object {
        // A new Moshi instance with the reflection adapter is built on every call; a malformed
        // string makes fromJson throw, which getLuckyWheelConfig absorbs with runCatching.
        private fun parseDefaultConfig(): LuckyWheelConfig? {
            val json = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val luckyWheelConfigAdapter = json.adapter(LuckyWheelConfig::class.java)
            // The queue names each outcome id once, so positions 0 to 3 land on the four outcomes
            // in queue order before wrapping.
            return luckyWheelConfigAdapter.fromJson(
                """
                            {
                                "text_keys_config": {
                                    "gift_button_text": "floating.promotional.button.cta",
                                    "spin_wheel_header_text": "lucky.wheel.generic.header",
                                    "spin_wheel_subheader_text": "lucky.wheel.generic.subheader"
                                },
                                "draw_outcome_queue": [
                                    "discountMoneyYearly",
                                    "discountMoneyLifetime",
                                    "discountPercentageLifetime",
                                    "discountPercentageYearly"
                                ],
                                "outcomes": [
                                    {
                                        "id": "discountPercentageYearly",
                                        "type": "discount",
                                        "productId": "dogo.premium02.12m.50pc:dogo-premium02-12m-50pc",
                                        "discount_text_key": "lucky.wheel.annual.discount.text"
                                    },
                                    {
                                        "id": "discountMoneyYearly",
                                        "type": "saveMoney",
                                        "productId": "dogo.premium02.12m.50pc:dogo-premium02-12m-50pc",
                                        "discount_text_key": "lucky.wheel.annual.saveMoney.text"
                                    }, 
                                    {
                                        "id": "discountPercentageLifetime",
                                        "type": "discount",
                                        "productId": "dogo.purchase.premium.lifetime.75pc",
                                        "discount_text_key": "lucky.wheel.lifetime.discount.text"
                                    },
                                    {
                                        "id": "discountMoneyLifetime",
                                        "type": "saveMoney",
                                        "productId": "dogo.purchase.premium.lifetime.75pc",
                                        "discount_text_key": "lucky.wheel.lifetime.saveMoney.text"
                                    }
                                ]
                            }
                            """.trimIndent()
            )
        }
    }

    private suspend fun getProducts(): List<DogoSkuDetails> = withContext(dispatcher) {
        normalOfferingInteractor.getAllProductsFromOfferings()
    }

    private suspend fun validateWithProductsAndMapOutcome(outcomes: List<LuckyWheelOutcome>): List<LuckyDrawOutcome> =
        withContext(dispatcher) {
            val productDetails = getProducts()
            // Products are keyed by their store id; if two products share an id, associateBy keeps
            // the last one.
            val productDetailsMap = productDetails.associateBy { productDetail ->
                productDetail.toStoreProduct().id
            }
            // An outcome whose productId has no loaded product is skipped. For example, if only
            // the lifetime product loads, just the two lifetime outcomes remain.
            outcomes.mapNotNull { outcome ->
               val productRealDetails = productDetailsMap[outcome.productId]
                if (productRealDetails != null) {
                    LuckyDrawOutcome(
                        id = outcome.id,
                        type = outcome.type,
                        productId = outcome.productId,
                        discountTextKey = outcome.discountTextKey,
                        product = productRealDetails
                    )
                } else {
                    null
                }
            }
        }

    /**
     * Returns the config only when at least one outcome resolves to a real product, so both a
     * missing config and an unmatched outcome list give null; the bundled default counts here
     * because getLuckyWheelConfig supplies it.
     */
    suspend fun checkLuckyWheelAvailability(): LuckyWheelConfig? = withContext(dispatcher) {
        val mutRemoteConfig = getLuckyWheelConfig()
        val possibleOutcomes: List<LuckyDrawOutcome> = getPossibleOutcomes(mutRemoteConfig)
        if (possibleOutcomes.isEmpty()) {
            null // No outcomes available
        } else {
            mutRemoteConfig
        }
    }

    /**
     * The default JSON is parsed on every call, even when remote config provides a value, and a
     * parse failure becomes null instead of an exception.
     */
    fun getLuckyWheelConfig(): LuckyWheelConfig? {
        // Remote config first, the bundled default config otherwise
        val defaultLuckyWheelConfig = runCatching {
            parseDefaultConfig()
        }.getOrNull()

        return remoteConfigService.getLuckyWheelConfig() ?: defaultLuckyWheelConfig
    }

    /**
     * Holds the last gift text and the time it was computed in epoch milliseconds; a null text is
     * cached too, so a negative result is not recomputed inside the window.
     */
    private var cachedLuckyWheelText: Pair<String?, Long>? = null

    suspend fun getLuckyWheelText(): String? = withContext(dispatcher) {
        // Check if user is premium first
        if (isUserOrDogPremium()) {
            return@withContext null
        }
        
        // Check if gift FAB is enabled via feature flag
        if (!remoteConfigService.isGiftFloatingButtonEnabled()) {
            return@withContext null
        }
        
        // Check cache
        val cache = cachedLuckyWheelText
        // The window is 300,000 ms. For example, with text cached at 1,000,000 and a call at
        // 1,250,000, the gap of 250,000 is under the limit, so the cached value is returned.
        if (cache != null && System.currentTimeMillis() - cache.second < 5 * 60 * 1000L) {
            return@withContext cache.first
        }

        // Get config only when needed
        val possibleToShowTheWheel = checkLuckyWheelAvailability()
        val textKeysConfig = possibleToShowTheWheel?.textKeysConfig
        val giftFabText = textKeysConfig?.giftFabKey
        cachedLuckyWheelText = giftFabText to System.currentTimeMillis()
        return@withContext giftFabText
    }

    /**
     * Pick the next outcome from the config's draw queue.
     */
    fun pickOutcome(
        config: LuckyWheelConfig,
        possibleOutcomes: List<LuckyDrawOutcome>
    ): LuckyDrawOutcome? {
        // With nothing to pick from, the saved position is left unchanged.
        if (possibleOutcomes.isEmpty()) return null

        // Random pick, used for "random" entries and as the fallback.
        val randomOutcome = possibleOutcomes.randomOrNull() ?: possibleOutcomes.first()

        val startingPosition = preferenceService.getLuckyWheelPosition()
        val queue = config.drawOutcomeQueue
        // An empty queue returns a random outcome without advancing the saved position.
        if (queue.isEmpty()) return randomOutcome

        // if the current index from memory is greater than the queue size, it means we have used all entries.
        val indexFromMemory = if (startingPosition >= queue.size) {
            preferenceService.resetLuckyWheelPosition()
            0
        } else {
            startingPosition
        }
        val planned = queue[indexFromMemory]

        // The slot is consumed before the entry is resolved, so an entry that falls back to random
        // still advances the queue.
        preferenceService.incrementLuckyWheelPosition()

        // A literal "random" entry in the queue means a random pick at that position.
        return if (planned == "random") {
            randomOutcome
        } else {
            // resolve deterministic entry from currently allowed outcomes
            possibleOutcomes.firstOrNull { it.id == planned } ?: randomOutcome
        }
    }

    /**
     * Returns the raw outcomes from backend that have valid product IDs matching loaded products.
     * This filters out outcomes with invalid product IDs without overriding them with fallback.
     */
    suspend fun getPossibleOutcomes(remoteConfig: LuckyWheelConfig?): List<LuckyDrawOutcome> =
        withContext(dispatcher) {
            // No fallback to the default outcomes
            val outcomes = remoteConfig?.outcomes ?: emptyList()
            return@withContext validateWithProductsAndMapOutcome(
               outcomes
            )
        }

    /**
     * Account entitlement is checked first, and the dog premium lookup runs only when no
     * entitlement is active.
     */
    suspend fun isUserOrDogPremium(): Boolean = withContext(dispatcher) {
        // Check if user has active entitlement first
        val customerInfo = subscribeInteractor.getCustomerInfo()
        if (customerInfo.isEntitlementActive()) {
            return@withContext true
        } else {
            // Check if a dog is premium
            val isDogPremium = isDogPremiumInteractor.isDogPremium()
            if (isDogPremium) {
                return@withContext true
            } else {
                return@withContext false
            }
          
        }
    }
}
