package c3;

/** Layout ids the inbox screen reads, from R. */
public final class g_2 {
  public static int b = app.dogo.com.dogo_android.R.layout.activity_custom_inbox;
}
