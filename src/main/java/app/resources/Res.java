/*
 * Mirrors the nested layout of R with drawable and string classes, so callers write
 * Res.drawable.shareIcon as they would R.drawable.shareIcon. Each nested class initializes on its
 * own first use and copies its ids at that point.
 */
package app.resources;

/** Resource ids the code reads through this holder; each reads R. */
public final class Res {
	public static final class drawable {
		public static int certificateIcon = app.dogo.com.dogo_android.R.drawable.certificateIcon;
		public static int saveIcon = app.dogo.com.dogo_android.R.drawable.saveIcon;
		public static int shareIcon = app.dogo.com.dogo_android.R.drawable.shareIcon;
	}
	public static final class string {
		public static int certificateIconDescription = app.dogo.com.dogo_android.R.string.certificateIconDescription;
		public static int certificateTitle = app.dogo.com.dogo_android.R.string.certificateTitle;
		public static int saveCertificate = app.dogo.com.dogo_android.R.string.saveCertificate;
		public static int shareCertificate = app.dogo.com.dogo_android.R.string.shareCertificate;
	}
}
