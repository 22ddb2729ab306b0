/*
 * Breed entry model holding the stored id and title. Its breedNumber has no @Field, so it gets no
 * column and Breed$$ModelHelper never fills it.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.ContentType;
import com.contentful.vault.Field;
import com.contentful.vault.Resource;

import java.io.Serializable;

@ContentType("breed")
public final class Breed extends Resource implements Serializable {

  @Field
  public String id;

  @Field
  public String title;

  private long breedNumber;

  public long getBreedNumber() {
    return breedNumber;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    // Null stays null, and a title like "  Beagle " comes back as "Beagle".
    return title == null ? null : title.trim();
  }

  public void setBreedNumber(long breedNumber) {
    this.breedNumber = breedNumber;
  }

  @Override
  public String toString() {
    return getTitle();
  }
}
