/*
 * Maps TrickSteps onto per-locale SQLite tables that hold only description, since image is an
 * ASSET link with no column. fromCursor reads description from index 3, just after the three fixed
 * columns. setField sets image or description by id and returns false for other ids.
 */
package app.dogo.com.dogo_android.vault;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public final class TrickSteps$$ModelHelper extends ModelHelper<TrickSteps> {
  @Override public String getTableName() {
    return "entry_dhjhaw5pbmdtdgvw";
  }

  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  {
    fields.add(FieldMeta.builder()
        .setId("image")
        .setName("image")
        .setLinkType("ASSET")
        .build());

    fields.add(FieldMeta.builder()
        .setId("description")
        .setName("description")
        .setSqliteType("TEXT")
        .build());
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> table = new ArrayList<String>();

    for (String locale : spaceHelper.getLocales()) {
      // Ten tables with the locales of DogoAppSpace$$SpaceHelper, each holding just the fixed
      // columns and description.
      table.add("CREATE TABLE `entry_dhjhaw5pbmdtdgvw$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `description` TEXT);");
    }

    return table;
  }

  @Override public TrickSteps fromCursor(Cursor cursor) {
    TrickSteps instance = new TrickSteps();

    // "trainingStep" is the key under which DogoAppSpace$$SpaceHelper maps this type to
    // TrickSteps.
    this.setContentType(instance, "trainingStep");

    instance.description = cursor.getString(3);

    return instance;
  }

  @Override public boolean setField(TrickSteps instance, String fieldId, Object value) {
    if ("image".equals(fieldId)) {
      instance.image = (Asset) value;
      return true;
    }
    if ("description".equals(fieldId)) {
      instance.description = (String) value;
      return true;
    }
    return false;
  }
}
