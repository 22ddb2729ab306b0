/*
 * Maps DogLevel onto per-locale SQLite tables with six field descriptions. Only level, name and
 * pointsRequired become columns; the two ASSET links and the tricks array carry link or array
 * metadata instead of a SQLite type. fromCursor restores just the three column fields, while
 * setField handles all six, including image, medalImage and tricks.
 */
package app.dogo.com.dogo_android.vault;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public final class DogLevel$$ModelHelper extends ModelHelper<DogLevel> {
  @Override public String getTableName() {
    return "entry_zg9ntgv2zww";
  }

  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  {
    fields.add(FieldMeta.builder()
        .setId("level")
        .setName("level")
        .setSqliteType("INT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("name")
        .setName("name")
        .setSqliteType("TEXT")
        .build());

    // Link fields get no column in the CREATE statement below, so fromCursor never reads them.
    fields.add(FieldMeta.builder()
        .setId("image")
        .setName("image")
        .setLinkType("ASSET")
        .build());

    fields.add(FieldMeta.builder()
        .setId("pointsRequired")
        .setName("pointsRequired")
        .setSqliteType("INT")
        .build());

    // The array type names the Trick model class, and setField receives these entries as a List.
    fields.add(FieldMeta.builder()
        .setId("tricks")
        .setName("tricks")
        .setArrayType("app.dogo.com.dogo_android.vault.Trick")
        .build());

    fields.add(FieldMeta.builder()
        .setId("medalImage")
        .setName("medalImage")
        .setLinkType("ASSET")
        .build());
  }

  @Override public List<FieldMeta> getFields() {
    return fields;
  }

  @Override public List<String> getCreateStatements(SpaceHelper spaceHelper) {
    List<String> table = new ArrayList<String>();

    for (String locale : spaceHelper.getLocales()) {
      // With the ten locales from DogoAppSpace$$SpaceHelper this yields ten tables, one of them
      // suffixed $de.
      table.add("CREATE TABLE `entry_zg9ntgv2zww$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `level` INT, `name` TEXT, `pointsRequired` INT);");
    }

    return table;
  }

  @Override public DogLevel fromCursor(Cursor cursor) {
    DogLevel instance = new DogLevel();

    this.setContentType(instance, "dogLevel");

    // Indices 3, 4 and 5 follow the three fixed leading columns and match level, name and
    // pointsRequired in column order.
    instance.level = cursor.getInt(3);

    instance.name = cursor.getString(4);

    instance.pointsRequired = cursor.getInt(5);

    return instance;
  }

  @Override public boolean setField(DogLevel instance, String fieldId, Object value) {
    if ("level".equals(fieldId)) {
      // A value of another type throws ClassCastException, while a null value is stored as null
      // because the field is an Integer.
      instance.level = (Integer) value;
      return true;
    }
    if ("name".equals(fieldId)) {
      instance.name = (String) value;
      return true;
    }
    if ("image".equals(fieldId)) {
      instance.image = (Asset) value;
      return true;
    }
    if ("pointsRequired".equals(fieldId)) {
      instance.pointsRequired = (Integer) value;
      return true;
    }
    if ("tricks".equals(fieldId)) {
      instance.tricks = (List<Trick>) value;
      return true;
    }
    if ("medalImage".equals(fieldId)) {
      instance.medalImage = (Asset) value;
      return true;
    }
    return false;
  }
}
