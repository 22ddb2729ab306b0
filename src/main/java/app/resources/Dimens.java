package app.resources;

/**
 * Dimension resource ids of the weight graph.
 * Each field reads the resource of the same name from R.
 */
public final class Dimens {

    public static int graphBottomPadding = R.dimen.graphBottomPadding;
    public static int graphGridStrokeWidth = R.dimen.graphGridStrokeWidth;

    private Dimens() {
    }
}
