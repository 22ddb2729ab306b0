/*
 * Step of a Trick with a description and an image asset, both package-private and set by
 * TrickSteps$$ModelHelper.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.Asset;
import com.contentful.vault.ContentType;
import com.contentful.vault.Field;
import com.contentful.vault.Resource;

@ContentType("trainingStep")
public class TrickSteps extends Resource {

  @Field
  Asset image;

  @Field
  String description;

  public String getDescription() {
    return description;
  }

  public Asset getImage() {
    return image;
  }
}
