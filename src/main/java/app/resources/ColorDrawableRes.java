/*
 * Gathers drawable resource ids in one holder: every field here copies an R.drawable id when the
 * class is first initialized, so callers can pass these ints to anything that takes a drawable id.
 */
package app.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class ColorDrawableRes {
	/**
	 * The fields are static but not final, so each read fetches the field's current value; an int
	 * here is an id, not a loaded image, and must be resolved through resources before drawing.
	 */
	public static int activationIcon = app.dogo.com.dogo_android.R.drawable.activationIcon;
	public static int arrowDown = app.dogo.com.dogo_android.R.drawable.arrowDown;
	public static int arrowUp = app.dogo.com.dogo_android.R.drawable.arrowUp;
	public static int behaviors = app.dogo.com.dogo_android.R.drawable.behaviors;
	public static int bulletPoint = app.dogo.com.dogo_android.R.drawable.bulletPoint;
	public static int despair = app.dogo.com.dogo_android.R.drawable.despair;
	public static int divider = app.dogo.com.dogo_android.R.drawable.divider;
	public static int equal = app.dogo.com.dogo_android.R.drawable.equal;
	public static int happySmile = app.dogo.com.dogo_android.R.drawable.happySmile;
	public static int navigationIcon = app.dogo.com.dogo_android.R.drawable.navigationIcon;
	public static int navigationIconEdit = app.dogo.com.dogo_android.R.drawable.navigationIconEdit;
	public static int neutralSmile = app.dogo.com.dogo_android.R.drawable.neutralSmile;
	public static int popupIcon = app.dogo.com.dogo_android.R.drawable.popupIcon;
	public static int sadTear = app.dogo.com.dogo_android.R.drawable.sadTear;
	public static int sunglassSmile = app.dogo.com.dogo_android.R.drawable.sunglassSmile;
	public static int surveyLine = app.dogo.com.dogo_android.R.drawable.surveyLine;
	public static int topBarBackground = app.dogo.com.dogo_android.R.drawable.topBarBackground;
	public static int walkIcon = app.dogo.com.dogo_android.R.drawable.walkIcon;
}
