package resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Colors {
    public static int dog_image_label = app.dogo.com.dogo_android.R.color.dog_image_label;
    public static int statusBar = app.dogo.com.dogo_android.R.color.statusBar;
}
