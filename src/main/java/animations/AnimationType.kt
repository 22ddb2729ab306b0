/*
 * Pairs each animation kind with a raw resource id and a float animationTime; most kinds come in a
 * plain and an En variant, while Fireworks and Success have one each.
 */
package animations

import app.dogo.resources.RawResources

enum class AnimationType(val fileRes: Int, val animationTime: Float) {
    Dollar(RawResources.anim_dollar, 0.968f),
    DollarEn(RawResources.anim_dollar_en, 0.968f),
    Start(RawResources.anim_start, 1f),
    StartEn(RawResources.anim_start_en, 1f),
    Discount(RawResources.anim_discount, 0.968f),
    DiscountEn(RawResources.anim_discount_en, 0.968f),
    Prize(RawResources.anim_prize, 0.968f),
    PrizeEn(RawResources.anim_prize_en, 0.968f),
    Fireworks(RawResources.anim_fireworks, 0.65f),
    Success(RawResources.anim_success, 1f)
}
