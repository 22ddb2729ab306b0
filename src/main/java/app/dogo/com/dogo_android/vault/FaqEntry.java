/*
 * FaqEntry content model with a numeric id and sort order plus a title and body text.
 * FaqEntry$$ModelHelper fills the public fields, and the setters let other code change them.
 */
package app.dogo.com.dogo_android.vault;

import com.contentful.vault.ContentType;
import com.contentful.vault.Field;
import com.contentful.vault.Resource;

@ContentType("faq")
public class FaqEntry extends Resource {

  @Field
  public Integer id;

  @Field
  public String title;

  @Field
  public String text;

  @Field
  public Integer sortOrder;

  public int getId() {
    return id;
  }

  public Integer getSortOrder() {
    return sortOrder;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    // Trims surrounding whitespace but keeps null as null, and toString returns this trimmed
    // title.
    return title == null ? null : title.trim();
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setSortOrder(Integer sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    return getTitle();
  }
}
