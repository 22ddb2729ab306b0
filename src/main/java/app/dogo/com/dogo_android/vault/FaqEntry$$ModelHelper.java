/*
 * Maps FaqEntry onto per-locale SQLite tables with four scalar columns. getCreateStatements adds
 * id, title, text and sortOrder after the three fixed columns, and fromCursor reads them back by
 * position. setField assigns one field by id and returns false for any other id.
 */
package app.dogo.com.dogo_android.vault;

import android.database.Cursor;

import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public final class FaqEntry$$ModelHelper extends ModelHelper<FaqEntry> {
  @Override public String getTableName() {
    return "entry_zmfx";
  }

  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  {
    // Unlike Breed and Trick, the id here is stored as INT and read with getInt.
    fields.add(FieldMeta.builder()
        .setId("id")
        .setName("id")
        .setSqliteType("INT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("title")
        .setName("title")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("text")
        .setName("text")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("sortOrder")
        .setName("sortOrder")
        .setSqliteType("INT")
        .build());
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> table = new ArrayList<String>();

    for (String locale : spaceHelper.getLocales()) {
      // The fixed columns take indices 0 to 2, so id, title, text and sortOrder sit at 3, 4, 5 and
      // 6, the indices fromCursor uses.
      table.add("CREATE TABLE `entry_zmfx$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `id` INT, `title` TEXT, `text` TEXT, `sortOrder` INT);");
    }

    return table;
  }

  @Override public FaqEntry fromCursor(Cursor cursor) {
    FaqEntry instance = new FaqEntry();

    // "faq" is the key that DogoAppSpace$$SpaceHelper maps to FaqEntry.
    this.setContentType(instance, "faq");

    instance.id = cursor.getInt(3);

    instance.title = cursor.getString(4);

    instance.text = cursor.getString(5);

    instance.sortOrder = cursor.getInt(6);

    return instance;
  }

  @Override public boolean setField(FaqEntry instance, String fieldId, Object value) {
    if ("id".equals(fieldId)) {
      // The cast needs an Integer, so a String or any other type throws ClassCastException.
      instance.id = (Integer) value;
      return true;
    }
    if ("title".equals(fieldId)) {
      instance.title = (String) value;
      return true;
    }
    if ("text".equals(fieldId)) {
      instance.text = (String) value;
      return true;
    }
    if ("sortOrder".equals(fieldId)) {
      instance.sortOrder = (Integer) value;
      return true;
    }
    return false;
  }
}
