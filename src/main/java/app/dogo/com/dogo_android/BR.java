package app.dogo.com.dogo_android;

/**
 * Variable ids of the layouts' bindings. The bindings compare plain numbers in setVariable; these
 * names are the ones their callers show (WeightCardViews sets 6 as the callback and 28 as the item).
 */
public class BR {
  public static final int _all = 0;

  public static final int callback = 6;

  public static final int item = 28;

  public static final int viewModel = 70;
}
