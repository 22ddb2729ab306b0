package app.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class AttrStyleables {
	public static int dialogAnimation = app.dogo.com.dogo_android.R.style.dialogAnimation;
	public static int dialogTheme = app.dogo.com.dogo_android.R.style.dialogTheme;
	public static int logSelectDialogStyle = app.dogo.com.dogo_android.R.style.logSelectDialogStyle;
	public static int prepareDialogStyle = app.dogo.com.dogo_android.R.style.prepareDialogStyle;
}
