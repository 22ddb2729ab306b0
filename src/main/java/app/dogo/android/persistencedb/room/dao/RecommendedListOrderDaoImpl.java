/*
 * Prepares writes of a dog's recommended program order into the RecommendedListOrderEntity table.
 * The insertion adapter binds the dog id as text and the program list after JsonConverter turns it
 * into JSON text. With INSERT OR REPLACE, a later write for the same conflicting key replaces the
 * stored row.
 */
package app.dogo.android.persistencedb.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.dogo.android.persistencedb.room.entity.RecommendedListOrderEntity;

import serialization.JsonConverter;

import java.util.Collections;
import java.util.List;

public final class RecommendedListOrderDaoImpl implements RecommendedListOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendedListOrderEntity> __insertionAdapterOfRecommendedListOrderEntity;

  private final JsonConverter __jsonConverter = new JsonConverter();

  public RecommendedListOrderDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedListOrderEntity = new EntityInsertionAdapter<RecommendedListOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // Two columns in this order; bind fills the dog id at position 1 and the JSON list at
        // position 2.
        return "INSERT OR REPLACE INTO `RecommendedListOrderEntity` (`dogId`,`recommendedProgramIds`) VALUES (?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final RecommendedListOrderEntity entity) {
        statement.bindString(1, entity.getDogId());
        final String _tmp = __jsonConverter.programCompatibilityListToJson(entity.getRecommendedProgramIds());
        // When the conversion gives null, the column is stored as SQL NULL instead of text.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances need to be supplied for this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
