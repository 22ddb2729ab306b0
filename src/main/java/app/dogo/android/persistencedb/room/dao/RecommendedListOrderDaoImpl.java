package app.dogo.android.persistencedb.room.dao;

import androidx.room.k_2;
import androidx.room.w_2;

import app.dogo.android.persistencedb.room.entity.RecommendedListOrderEntity;

import serialization.JsonConverter;

import java.util.Collections;
import java.util.List;

public final class RecommendedListOrderDaoImpl implements RecommendedListOrderDao {
  private final w_2 __db;

  private final k_2<RecommendedListOrderEntity> __insertionAdapterOfRecommendedListOrderEntity;

  private final JsonConverter __jsonConverter = new JsonConverter();

  public RecommendedListOrderDaoImpl(final w_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendedListOrderEntity = new k_2<RecommendedListOrderEntity>(__db) {
      @Override
      protected String e() {
        // OR REPLACE turns a clash on a unique or primary key into an overwrite, so saving an
        // order again for the same dog replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `RecommendedListOrderEntity` (`dogId`,`recommendedProgramIds`) VALUES (?,?)";
      }

      @Override
      protected void i(final A2.k_2 statement,
          final RecommendedListOrderEntity entity) {
        statement.F0(1, entity.getDogId());
        final String _tmp = __jsonConverter.programCompatibilityListToJson(entity.getRecommendedProgramIds());
        // A null converter result takes its own branch rather than the string one.
        if (_tmp == null) {
          statement.q1(2);
        } else {
          statement.F0(2, _tmp);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
