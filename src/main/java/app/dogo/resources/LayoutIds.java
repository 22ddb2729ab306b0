package app.dogo.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class LayoutIds {
    public static int layout_dog_creation_date_and_time_picker = app.dogo.com.dogo_android.R.layout.layout_dog_creation_date_and_time_picker;
    public static int layout_dog_creation_loading_spinner = app.dogo.com.dogo_android.R.layout.layout_dog_creation_loading_spinner;
}
