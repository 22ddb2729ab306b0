/*
 * Copies eight R.drawable ids into static fields, in name order, when the class first loads.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Drawables {
    /**
     * blackFriday and defaultPromo each have a Badge and a Dog field, and name order keeps each
     * pair next to each other.
     */
    public static int blackFridayBadge = app.dogo.com.dogo_android.R.drawable.blackFridayBadge;
    public static int blackFridayDog = app.dogo.com.dogo_android.R.drawable.blackFridayDog;
    public static int bookmarkBadge = app.dogo.com.dogo_android.R.drawable.bookmarkBadge;
    public static int defaultPromoBadge = app.dogo.com.dogo_android.R.drawable.defaultPromoBadge;
    public static int defaultPromoDog = app.dogo.com.dogo_android.R.drawable.defaultPromoDog;
    public static int dialogBackground = app.dogo.com.dogo_android.R.drawable.dialogBackground;
    public static int improved = app.dogo.com.dogo_android.R.drawable.improved;
    /**
     * Like every field here, this is not final, so none of these ids can serve as a switch case
     * label.
     */
    public static int rating_stars = app.dogo.com.dogo_android.R.drawable.rating_stars;
}
