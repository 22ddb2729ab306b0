/*
 * Maps Trick onto per-locale SQLite tables. Of its ten described fields, eight are scalar columns,
 * while image is an ASSET link and trickSteps an array of TrickSteps, and neither is stored as a
 * column. fromCursor rebuilds the eight scalars from a row by position and tags the result with
 * the "training" type. setField also handles image and trickSteps, assigning one field per call
 * and returning false for an unknown id.
 */
package app.dogo.com.dogo_android.vault;

import android.database.Cursor;

import com.contentful.vault.Asset;
import com.contentful.vault.FieldMeta;
import com.contentful.vault.ModelHelper;
import com.contentful.vault.SpaceHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all") public final class Trick$$ModelHelper extends ModelHelper<Trick> {
  @Override public String getTableName() {
    return "entry_dhjhaw5pbmc";
  }

  final List<FieldMeta> fields = new ArrayList<FieldMeta>();

  {
    fields.add(FieldMeta.builder()
        .setId("id")
        .setName("id")
        .setSqliteType("TEXT")
        .build());

    // Here level is stored as TEXT, while DogLevel keeps its own level as INT.
    fields.add(FieldMeta.builder()
        .setId("level")
        .setName("level")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("image")
        .setName("image")
        .setLinkType("ASSET")
        .build());

    fields.add(FieldMeta.builder()
        .setId("name")
        .setName("name")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("examInstructions")
        .setName("examInstructions")
        .setSqliteType("TEXT")
        .build());

    fields.add(FieldMeta.builder()
        .setId("examTimeLimit")
        .setName("examTimeLimit")
        .setSqliteType("INT")
        .build());

    // BOOL columns are read back as integers in fromCursor and turned into a Boolean there.
    fields.add(FieldMeta.builder()
        .setId("isExam")
        .setName("isExam")
        .setSqliteType("BOOL")
        .build());

    fields.add(FieldMeta.builder()
        .setId("trickSteps")
        .setName("trickSteps")
        .setArrayType("app.dogo.com.dogo_android.vault.TrickSteps")
        .build());

    fields.add(FieldMeta.builder()
        .setId("groupId")
        .setName("groupId")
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
      // After the three fixed columns, id through sortOrder take indices 3 to 10 in this order.
      // fromCursor depends on that order, so adding or moving a column means renumbering its
      // reads.
      table.add("CREATE TABLE `entry_dhjhaw5pbmc$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `id` TEXT, `level` TEXT, `name` TEXT, `examInstructions` TEXT, `examTimeLimit` INT, `isExam` BOOL, `groupId` TEXT, `sortOrder` INT);");
    }

    return table;
  }

  @Override public Trick fromCursor(Cursor cursor) {
    Trick instance = new Trick();

    this.setContentType(instance, "training");

    instance.id = cursor.getString(3);

    instance.level = cursor.getString(4);

    instance.name = cursor.getString(5);

    instance.examInstructions = cursor.getString(6);

    instance.examTimeLimit = cursor.getInt(7);

    // Boxing the int and comparing it with 1 gives true only for a stored 1; 0, or any other
    // number such as 2, yields false.
    instance.isExam = Integer.valueOf(1).equals(cursor.getInt(8));

    instance.groupId = cursor.getString(9);

    instance.sortOrder = cursor.getInt(10);

    return instance;
  }

  @Override public boolean setField(Trick instance, String fieldId, Object value) {
    if ("id".equals(fieldId)) {
      instance.id = (String) value;
      return true;
    }
    if ("level".equals(fieldId)) {
      instance.level = (String) value;
      return true;
    }
    if ("image".equals(fieldId)) {
      instance.image = (Asset) value;
      return true;
    }
    if ("name".equals(fieldId)) {
      instance.name = (String) value;
      return true;
    }
    if ("examInstructions".equals(fieldId)) {
      instance.examInstructions = (String) value;
      return true;
    }
    if ("examTimeLimit".equals(fieldId)) {
      instance.examTimeLimit = (Integer) value;
      return true;
    }
    if ("isExam".equals(fieldId)) {
      // Unlike fromCursor, this keeps a null Boolean as null, which Trick.getIsExam then reports
      // as false.
      instance.isExam = (Boolean) value;
      return true;
    }
    if ("trickSteps".equals(fieldId)) {
      // The cast is unchecked, so a list holding another type fails only when an element is later
      // read as TrickSteps.
      instance.trickSteps = (List<TrickSteps>) value;
      return true;
    }
    if ("groupId".equals(fieldId)) {
      instance.groupId = (String) value;
      return true;
    }
    if ("sortOrder".equals(fieldId)) {
      instance.sortOrder = (Integer) value;
      return true;
    }
    return false;
  }
}
