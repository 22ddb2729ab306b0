package app.dogo.resources;

/**
 * Animation resource ids.
 * Each field reads the resource of the same name from R.
 */
public final class AnimRes {

    public static int clicker_feedback = R.anim.clicker_feedback;
    public static int searchErrorAnimation = R.anim.searchErrorAnimation;

    private AnimRes() {
    }
}
