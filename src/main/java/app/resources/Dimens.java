/*
 * Holds dimension resource ids under one name: each field copies an R.dimen id when the class
 * initializes. These ints are ids, not sizes, so a pixel or dp value must still be looked up
 * through the app's resources.
 */
package app.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Dimens {
	/**
	 * All thirteen fields follow the same pattern, so adding a dimension takes one more line
	 * reading R.dimen.
	 */
	public static int graphBottomPadding = app.dogo.com.dogo_android.R.dimen.graphBottomPadding;
	public static int graphEndPadding = app.dogo.com.dogo_android.R.dimen.graphEndPadding;
	public static int graphGridStrokeWidth = app.dogo.com.dogo_android.R.dimen.graphGridStrokeWidth;
	public static int graphLabelBaseline = app.dogo.com.dogo_android.R.dimen.graphLabelBaseline;
	public static int graphLabelTextSize = app.dogo.com.dogo_android.R.dimen.graphLabelTextSize;
	public static int graphLineStrokeWidth = app.dogo.com.dogo_android.R.dimen.graphLineStrokeWidth;
	public static int graphMinPointSpacing = app.dogo.com.dogo_android.R.dimen.graphMinPointSpacing;
	public static int graphPointRadius = app.dogo.com.dogo_android.R.dimen.graphPointRadius;
	public static int graphPointStrokeWidth = app.dogo.com.dogo_android.R.dimen.graphPointStrokeWidth;
	public static int graphRowSpacing = app.dogo.com.dogo_android.R.dimen.graphRowSpacing;
	public static int graphSelectedStrokeWidth = app.dogo.com.dogo_android.R.dimen.graphSelectedStrokeWidth;
	public static int graphStartPadding = app.dogo.com.dogo_android.R.dimen.graphStartPadding;
	public static int graphTopPadding = app.dogo.com.dogo_android.R.dimen.graphTopPadding;
}
