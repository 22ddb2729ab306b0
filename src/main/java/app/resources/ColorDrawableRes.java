package app.resources;

/**
 * Drawable resource ids of the insight and activation screens.
 * Each field reads the resource of the same name from R.
 */
public final class ColorDrawableRes {

    public static int activationIcon = R.drawable.activationIcon;
    public static int arrowDown = R.drawable.arrowDown;
    public static int arrowUp = R.drawable.arrowUp;
    public static int behaviors = R.drawable.behaviors;
    public static int bulletPoint = R.drawable.bulletPoint;
    public static int despair = R.drawable.despair;
    public static int divider = R.drawable.divider;
    public static int equal = R.drawable.equal;
    public static int happySmile = R.drawable.happySmile;
    public static int navigationIcon = R.drawable.navigationIcon;
    public static int navigationIconEdit = R.drawable.navigationIconEdit;
    public static int neutralSmile = R.drawable.neutralSmile;
    public static int popupIcon = R.drawable.popupIcon;
    public static int sadTear = R.drawable.sadTear;
    public static int sunglassSmile = R.drawable.sunglassSmile;
    public static int surveyLine = R.drawable.surveyLine;
    public static int topBarBackground = R.drawable.topBarBackground;
    public static int walkIcon = R.drawable.walkIcon;

    private ColorDrawableRes() {
    }
}
