/*
 * Maps the Breed model onto per-locale SQLite tables for the Vault library. The field list
 * describes the two text fields, and getCreateStatements builds one table per locale. fromCursor
 * rebuilds a Breed from a row, and setField fills a Breed one field at a time by id, returning
 * false for any other id.
 */
package app.dogo.com.dogo_android.vault;

import android.database.Cursor;

import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public final class Breed$$ModelHelper extends ModelHelper<Breed> {
  @Override public String getTableName() {
    return "entry_ynjlzwq";
  }

  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  {
    fields.add(FieldMeta.builder()
        .setId("id")
        .setName("id")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("title")
        .setName("title")
        .setSqliteType("TEXT")
        .build());
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> table = new ArrayList<String>();

    for (String locale : spaceHelper.getLocales()) {
      // Columns 0 to 2 are the fixed remote_id, created_at and updated_at, so id lands at index 3
      // and title at index 4, the indices fromCursor reads. Reordering the columns here breaks
      // those reads.
      table.add("CREATE TABLE `entry_ynjlzwq$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `id` TEXT, `title` TEXT);");
    }

    return table;
  }

  @Override public Breed fromCursor(Cursor cursor) {
    Breed instance = new Breed();

    this.setContentType(instance, "breed");

    instance.id = cursor.getString(3);

    instance.title = cursor.getString(4);

    return instance;
  }

  @Override public boolean setField(Breed instance, String fieldId, Object value) {
    if ("id".equals(fieldId)) {
      instance.id = (String) value;
      return true;
    }
    if ("title".equals(fieldId)) {
      instance.title = (String) value;
      return true;
    }
    return false;
  }
}
