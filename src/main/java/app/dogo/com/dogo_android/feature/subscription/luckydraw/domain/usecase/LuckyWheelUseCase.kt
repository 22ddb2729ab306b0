package app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase

import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model.LuckyWheelConfig
import luckywheel.LuckyWheelProduct

/**
 * What the lucky draw screen and the course dashboard ask of the lucky wheel.
 */
interface LuckyWheelUseCase {
    /** The gift button's text key when the wheel can be offered, else null. */
    suspend fun getWheel(): String?

    fun getConfig(): LuckyWheelConfig?

    /** The configured outcomes whose products are on sale. */
    suspend fun getDrawOutcomes(config: LuckyWheelConfig): List<LuckyWheelProduct>

    /** The outcome this draw lands on. */
    fun buildOutcome(config: LuckyWheelConfig, outcomes: List<LuckyWheelProduct>): LuckyWheelProduct?
}
