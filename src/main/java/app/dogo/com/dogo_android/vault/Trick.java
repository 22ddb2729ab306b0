/*
 * Trick content model covering tricks, games and special items, told apart by groupId. It also
 * holds exam settings, an image and ordered steps. The stored fields are package-private, so
 * Trick$$ModelHelper sets them directly, while trickNumber has no @Field and gets no column.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.Asset;
import com.contentful.vault.ContentType;
import com.contentful.vault.Field;
import com.contentful.vault.Resource;

import java.util.List;

@ContentType("training")
public final class Trick extends Resource {

  public static final String LIST_DIVIDER_ID = "list_divider";

  @Field
  String id;

  @Field
  String level;

  @Field
  Asset image;

  @Field
  String name;

  @Field
  String examInstructions;

  @Field
  Integer examTimeLimit;

  @Field
  Boolean isExam;

  @Field
  List<TrickSteps> trickSteps;

  @Field
  String groupId;

  @Field
  Integer sortOrder;

  private long trickNumber;

  public Trick() {
  }

  /**
   * Builds an entry from a name, id and number, and sets level to a single space rather than
   * leaving it null.
   */
  public Trick(String name, String id, long trickNumber) {
    this.name = name;
    this.id = id;
    this.trickNumber = trickNumber;
    this.level = " ";
  }

  public String getExamInstructions() {
    return examInstructions;
  }

  public Integer getExamTimeLimit() {
    return examTimeLimit;
  }

  public String getGroupId() {
    return groupId;
  }

  public String getId() {
    return id;
  }

  public Asset getImage() {
    return image;
  }

  public boolean getIsExam() {
    // A null isExam counts as false.
    return isExam != null && isExam;
  }

  public String getLevel() {
    return level;
  }

  public String getName() {
    return name;
  }

  public Integer getSortOrder() {
    return sortOrder;
  }

  public long getTrickNumber() {
    return trickNumber;
  }

  public List<TrickSteps> getTrickSteps() {
    return trickSteps;
  }

  public boolean isGame() {
    return groupId != null && groupId.equals(TrickGroup.GAME.getGroupName());
  }

  public boolean isSpecial() {
    return groupId != null && groupId.equals(TrickGroup.SPECIAL.getGroupName());
  }

  /**
   * A non-empty groupId that matches neither game nor special makes all three checks false.
   */
  public boolean isTrick() {
    return groupId == null || groupId.isEmpty();
  }

  public void setTrickNumber(long trickNumber) {
    this.trickNumber = trickNumber;
  }

}
