/*
 * Copies six R.dimen ids into static fields, in name order, when the class first loads.
 */
package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AppDimens {
    /**
     * These are ids, not sizes; a pixel value comes from Resources.getDimension or
     * getDimensionPixelSize.
     */
    public static int LABEL_PADDING = app.dogo.com.dogo_android.R.dimen.LABEL_PADDING;
    public static int LABEL_TEXT_SIZE = app.dogo.com.dogo_android.R.dimen.LABEL_TEXT_SIZE;
    public static int dividerBottomMargin = app.dogo.com.dogo_android.R.dimen.dividerBottomMargin;
    public static int dividerHeight = app.dogo.com.dogo_android.R.dimen.dividerHeight;
    public static int dividerMargin = app.dogo.com.dogo_android.R.dimen.dividerMargin;
    public static int unitTextSize = app.dogo.com.dogo_android.R.dimen.unitTextSize;
}
