package designsystem;

/**
 * Colour resource ids of the shared loading and refresh widgets.
 * Each field reads the resource of the same name from R.
 */
public final class ColorResources {

    public static int loadingIndicator = R.color.loadingIndicator;
    public static int overlayBackground = R.color.overlayBackground;
    public static int refreshIndicatorBackground = R.color.refreshIndicatorBackground;

    private ColorResources() {
    }
}
