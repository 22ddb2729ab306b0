/*
 * Holds the six DogLevel field ids as constants, spelled exactly as DogLevel$$ModelHelper matches
 * them in setField.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.BaseFields;

public final class DogLevel$Fields extends BaseFields {
  public static final String LEVEL = "level";

  public static final String NAME = "name";

  public static final String IMAGE = "image";

  public static final String POINTS_REQUIRED = "pointsRequired";

  public static final String TRICKS = "tricks";

  public static final String MEDAL_IMAGE = "medalImage";
}
