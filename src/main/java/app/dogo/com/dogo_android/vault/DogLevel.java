/*
 * DogLevel content model with a level number, name, points needed, linked tricks and two image
 * assets. All of these are public fields filled by DogLevel$$ModelHelper and exposed through plain
 * getters.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.Asset;
import com.contentful.vault.ContentType;
import com.contentful.vault.Field;
import com.contentful.vault.Resource;

import java.util.List;

@ContentType("dogLevel")
public class DogLevel extends Resource {
  @Field public Integer level;
  @Field public String name;
  @Field public Asset image;
  @Field public Integer pointsRequired;
  @Field public List<Trick> tricks;
  @Field public Asset medalImage;

  /**
   * Returns the image field, since no separate congratulations field exists.
   */
  public Asset getCongratulationsImage() {
    return image;
  }

  public Integer getLevel() {
    return level;
  }

  public Asset getMedalImage() {
    return medalImage;
  }

  public String getName() {
    return name;
  }

  public Integer getPointsRequired() {
    return pointsRequired;
  }

  public List<Trick> getTricks() {
    return tricks;
  }
}
