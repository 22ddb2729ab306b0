package app.dogo.resources;

/**
 * Raw resource ids (animation files).
 * Each field reads the resource of the same name from R.
 */
public final class RawResources {

    public static int activeStreakFlame = R.raw.activeStreakFlame;
    public static int anim_discount = R.raw.anim_discount;
    public static int anim_discount_en = R.raw.anim_discount_en;
    public static int anim_dollar = R.raw.anim_dollar;
    public static int anim_dollar_en = R.raw.anim_dollar_en;
    public static int anim_fireworks = R.raw.anim_fireworks;
    public static int anim_prize = R.raw.anim_prize;
    public static int anim_prize_en = R.raw.anim_prize_en;
    public static int anim_start = R.raw.anim_start;
    public static int anim_start_en = R.raw.anim_start_en;
    public static int anim_success = R.raw.anim_success;
    public static int pausedStreakFlame = R.raw.pausedStreakFlame;

    private RawResources() {
    }
}
