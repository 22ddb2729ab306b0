/*
 * Copies raw resource ids out of R.raw into static int fields, set once when the class is
 * initialized, so callers read them without naming R directly.
 */
package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class RawResources {
    public static int activeStreakFlame = app.dogo.com.dogo_android.R.raw.activeStreakFlame;
    /**
     * Base and _en ids come in pairs, such as anim_discount and anim_discount_en; this holder
     * exposes both and leaves the choice to callers.
     */
    public static int anim_discount = app.dogo.com.dogo_android.R.raw.anim_discount;
    public static int anim_discount_en = app.dogo.com.dogo_android.R.raw.anim_discount_en;
    public static int anim_dollar = app.dogo.com.dogo_android.R.raw.anim_dollar;
    public static int anim_dollar_en = app.dogo.com.dogo_android.R.raw.anim_dollar_en;
    public static int anim_fireworks = app.dogo.com.dogo_android.R.raw.anim_fireworks;
    public static int anim_prize = app.dogo.com.dogo_android.R.raw.anim_prize;
    public static int anim_prize_en = app.dogo.com.dogo_android.R.raw.anim_prize_en;
    public static int anim_start = app.dogo.com.dogo_android.R.raw.anim_start;
    public static int anim_start_en = app.dogo.com.dogo_android.R.raw.anim_start_en;
    public static int anim_success = app.dogo.com.dogo_android.R.raw.anim_success;
    public static int pausedStreakFlame = app.dogo.com.dogo_android.R.raw.pausedStreakFlame;
}
