package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AnimRes {
    public static int clicker_feedback = app.dogo.com.dogo_android.R.anim.clicker_feedback;
    public static int searchErrorAnimation = app.dogo.com.dogo_android.R.anim.searchErrorAnimation;
}
