package c3;

/** String ids the inbox screen reads, from R. */
public final class j_2 {
  public static int i8 = app.dogo.com.dogo_android.R.string.i8;
  public static int j8 = app.dogo.com.dogo_android.R.string.j8;
}
