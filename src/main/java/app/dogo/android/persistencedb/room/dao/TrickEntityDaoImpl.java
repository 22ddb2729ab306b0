/*
 * Writes and reads trick content per locale, together with the junction rows that tie tags, steps,
 * video steps, alternative video steps and summaries to a trick by locale_trickId. Every write
 * hands one adapter call to write, which runs it in its own transaction. Every read hands a body
 * to read, which runs it through CoroutinesRoom.execute and can wrap it in a transaction. Read
 * bodies call query, which binds string arguments, runs the SQL and passes the cursor to a
 * RowReader that maps rows to entities. loadTricksWithDetails builds each trick from several such
 * queries, so its callers read inside a transaction.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity;
import app.dogo.android.persistencedb.room.entity.GoodExamplesEntity;
import app.dogo.android.persistencedb.room.entity.TrickCategoryEntity;
import app.dogo.android.persistencedb.room.entity.TrickEntity;
import app.dogo.android.persistencedb.room.entity.TrickStepEntity;
import app.dogo.android.persistencedb.room.entity.TrickSummaryEntity;
import app.dogo.android.persistencedb.room.entity.TrickTagEntity;
import app.dogo.android.persistencedb.room.entity.VideoStepEntity;
import app.dogo.android.persistencedb.room.relations.FullTrickEntity;
import app.dogo.com.dogo_android.tricks.TrickWithDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import serialization.JsonConverter;

import zalrelix.TrickWithAlternativeVideoStepsKey;
import zalrelix.TrickWithStepsKey;
import zalrelix.TrickWithSummaryKey;
import zalrelix.TrickWithTagsKey;
import zalrelix.TrickWithVideoStepsKey;

/**
 * Generated-form implementation of TrickEntityDao over the trick tables of AppContentDatabase
 * (created by its getTrickEntityDao getter). Lists are stored as JSON text through JsonConverter;
 * the junction rows live in the TrickWith* tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrickEntityDaoImpl implements TrickEntityDao {
  private final RoomDatabase __db;

  // Used by the TrickEntity and TrickSummaryEntity binders and readers. stringListToJson pairs
  // with jsonToStringList and stepListToJson with jsonToStepList, so each list column is read back
  // with the partner of the method that wrote it.
  private final JsonConverter converters = new JsonConverter();

  // There is one insertion adapter per table. Categories and good examples use INSERT OR ABORT and
  // fail on a clashing key, while the other entity tables and all five junction tables use INSERT
  // OR REPLACE and overwrite the clashing row.
  private final EntityInsertionAdapter<TrickCategoryEntity> __insertionAdapterOfTrickCategoryEntity;
  private final EntityInsertionAdapter<TrickEntity> __insertionAdapterOfTrickEntity;
  private final EntityInsertionAdapter<TrickTagEntity> __insertionAdapterOfTrickTagEntity;
  private final EntityInsertionAdapter<GoodExamplesEntity> __insertionAdapterOfGoodExamplesEntity;
  private final EntityInsertionAdapter<VideoStepEntity> __insertionAdapterOfVideoStepEntity;
  private final EntityInsertionAdapter<AlternativeVideoStepEntity> __insertionAdapterOfAlternativeVideoStepEntity;
  private final EntityInsertionAdapter<TrickSummaryEntity> __insertionAdapterOfTrickSummaryEntity;
  private final EntityInsertionAdapter<TrickStepEntity> __insertionAdapterOfTrickStepEntity;
  private final EntityInsertionAdapter<TrickWithVideoStepsKey> __insertionAdapterOfTrickWithVideoStepsKey;
  private final EntityInsertionAdapter<TrickWithAlternativeVideoStepsKey> __insertionAdapterOfTrickWithAlternativeVideoStepsKey;
  private final EntityInsertionAdapter<TrickWithTagsKey> __insertionAdapterOfTrickWithTagsKey;
  private final EntityInsertionAdapter<TrickWithStepsKey> __insertionAdapterOfTrickWithStepsKey;
  private final EntityInsertionAdapter<TrickWithSummaryKey> __insertionAdapterOfTrickWithSummaryKey;
  // Deletion adapters exist only for the five junction tables; each deletes the row that matches
  // both keys of the given link.
  private final EntityDeletionOrUpdateAdapter<TrickWithSummaryKey> __deletionAdapterOfTrickWithSummaryKey;
  private final EntityDeletionOrUpdateAdapter<TrickWithAlternativeVideoStepsKey> __deletionAdapterOfTrickWithAlternativeVideoStepsKey;
  private final EntityDeletionOrUpdateAdapter<TrickWithStepsKey> __deletionAdapterOfTrickWithStepsKey;
  private final EntityDeletionOrUpdateAdapter<TrickWithVideoStepsKey> __deletionAdapterOfTrickWithVideoStepsKey;
  private final EntityDeletionOrUpdateAdapter<TrickWithTagsKey> __deletionAdapterOfTrickWithTagsKey;

  public TrickEntityDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrickCategoryEntity = new EntityInsertionAdapter<TrickCategoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a category that clashes with a stored key fails, and because write wraps the
        // call in a transaction, the rest of that batch is rolled back too.
        return "INSERT OR ABORT INTO `TrickCategoryEntity` (`categoryId`,`locale`,`name`,`updatedAt`,`locale_categoryId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickCategoryEntity entity) {
        statement.bindString(1, entity.getCategoryId());
        statement.bindString(2, entity.getLocale());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindString(5, entity.getLocale_categoryId());
      }
    };
    this.__insertionAdapterOfTrickEntity = new EntityInsertionAdapter<TrickEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-two parameters in this column order; the bind method below uses the same indices,
        // and the three list columns at 20 to 22 hold JSON text.
        return "INSERT OR REPLACE INTO `TrickEntity` (`trickId`,`name`,`image`,`categoryName`,`categoryId`,`examInstructions`,`examTimeLimit`,`sortOrder`,`isExam`,`hasProgress`,`updatedAt`,`videoId`,`localisedVideoId`,`introVideoId`,`videoThumbnail`,`description`,`descriptionHtml`,`locale`,`locale_trickId`,`imageStepOrder`,`videoStepOder`,`alternativeVideoStepOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickEntity entity) {
        statement.bindString(1, entity.getTrickId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getImage());
        statement.bindString(4, entity.getCategoryName());
        statement.bindString(5, entity.getCategoryId());
        // examInstructions may be null, so it goes through bindNullable instead of bindString.
        bindNullable(statement, 6, entity.getExamInstructions());
        // examTimeLimit and sortOrder are boxed Integers. Testing for null first binds SQL NULL,
        // while passing a null straight to bindLong would throw a NullPointerException while
        // unboxing.
        if (entity.getExamTimeLimit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getExamTimeLimit());
        }
        if (entity.getSortOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSortOrder());
        }
        // Booleans are stored as 1 or 0, and readTricks turns any non-zero value back into true.
        statement.bindLong(9, entity.isExam() ? 1 : 0);
        statement.bindLong(10, entity.getHasProgress() ? 1 : 0);
        statement.bindLong(11, entity.getUpdatedAt());
        bindNullable(statement, 12, entity.getVideoId());
        bindNullable(statement, 13, entity.getLocalisedVideoId());
        bindNullable(statement, 14, entity.getIntroVideoId());
        bindNullable(statement, 15, entity.getVideoThumbnail());
        bindNullable(statement, 16, entity.getDescription());
        bindNullable(statement, 17, entity.getDescriptionHtml());
        statement.bindString(18, entity.getLocale());
        statement.bindString(19, entity.getLocale_trickId());
        // The three step-order lists become JSON text here, and readTricks parses the same three
        // columns back with jsonToStringList.
        statement.bindString(20, converters.stringListToJson(entity.getImageStepOrder()));
        statement.bindString(21, converters.stringListToJson(entity.getVideoStepOder()));
        statement.bindString(22, converters.stringListToJson(entity.getAlternativeVideoStepOrder()));
      }
    };
    this.__insertionAdapterOfTrickTagEntity = new EntityInsertionAdapter<TrickTagEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE lets a tag be rewritten under the same key, replacing its name, updatedAt and
        // hidden flag.
        return "INSERT OR REPLACE INTO `TrickTagEntity` (`tagId`,`locale`,`name`,`updatedAt`,`hidden`,`locale_tagId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickTagEntity entity) {
        statement.bindString(1, entity.getTagId());
        statement.bindString(2, entity.getLocale());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getUpdatedAt());
        // hidden is stored as 1 or 0, and readTags treats any non-zero value as true.
        statement.bindLong(5, entity.getHidden() ? 1 : 0);
        statement.bindString(6, entity.getLocale_tagId());
      }
    };
    this.__insertionAdapterOfGoodExamplesEntity = new EntityInsertionAdapter<GoodExamplesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT here as for categories: one clashing good example rolls back the whole array
        // passed to insertGoodExamples.
        return "INSERT OR ABORT INTO `GoodExamplesEntity` (`entityId`,`trickId`,`videoId`,`updatedAt`,`dogName`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GoodExamplesEntity entity) {
        statement.bindString(1, entity.getEntityId());
        statement.bindString(2, entity.getTrickId());
        // videoId here is a number, bound with bindLong and read back with getLong in
        // readGoodExamples.
        statement.bindLong(3, entity.getVideoId());
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindString(5, entity.getDogName());
      }
    };
    this.__insertionAdapterOfVideoStepEntity = new EntityInsertionAdapter<VideoStepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `VideoStepEntity` (`stepId`,`text`,`locale`,`startTime`,`updatedAt`,`locale_stepId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final VideoStepEntity entity) {
        statement.bindString(1, entity.getStepId());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getLocale());
        // startTime is written as a long and read back with getInt in readVideoSteps, so only
        // values in int range round-trip unchanged.
        statement.bindLong(4, entity.getStartTime());
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getLocale_stepId());
      }
    };
    this.__insertionAdapterOfAlternativeVideoStepEntity = new EntityInsertionAdapter<AlternativeVideoStepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AlternativeVideoStepEntity` (`stepId`,`text`,`videoId`,`locale`,`updatedAt`,`locale_stepId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AlternativeVideoStepEntity entity) {
        statement.bindString(1, entity.getStepId());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getVideoId());
        statement.bindString(4, entity.getLocale());
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getLocale_stepId());
      }
    };
    this.__insertionAdapterOfTrickSummaryEntity = new EntityInsertionAdapter<TrickSummaryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickSummaryEntity` (`summaryId`,`image`,`videoId`,`steps`,`locale`,`updatedAt`,`locale_summaryId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickSummaryEntity entity) {
        statement.bindString(1, entity.getSummaryId());
        // A summary's image and videoId may be null, and readSummaries reads both back through
        // nullableString so NULL stays null.
        bindNullable(statement, 2, entity.getImage());
        bindNullable(statement, 3, entity.getVideoId());
        // The step list is stored as JSON text by stepListToJson and read back by jsonToStepList.
        statement.bindString(4, converters.stepListToJson(entity.getSteps()));
        statement.bindString(5, entity.getLocale());
        statement.bindLong(6, entity.getUpdatedAt());
        statement.bindString(7, entity.getLocale_summaryId());
      }
    };
    this.__insertionAdapterOfTrickStepEntity = new EntityInsertionAdapter<TrickStepEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickStepEntity` (`stepId`,`description`,`image`,`locale`,`updatedAt`,`locale_stepId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickStepEntity entity) {
        statement.bindString(1, entity.getStepId());
        statement.bindString(2, entity.getDescription());
        statement.bindString(3, entity.getImage());
        statement.bindString(4, entity.getLocale());
        statement.bindLong(5, entity.getUpdatedAt());
        statement.bindString(6, entity.getLocale_stepId());
      }
    };
    this.__insertionAdapterOfTrickWithVideoStepsKey = new EntityInsertionAdapter<TrickWithVideoStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Junction rows hold only the two keys; with REPLACE, a pair that breaks the table's key
        // replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `TrickWithVideoSteps` (`locale_stepId`,`locale_trickId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithVideoStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__insertionAdapterOfTrickWithAlternativeVideoStepsKey = new EntityInsertionAdapter<TrickWithAlternativeVideoStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickWithAlternativeVideoSteps` (`locale_stepId`,`locale_trickId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithAlternativeVideoStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__insertionAdapterOfTrickWithTagsKey = new EntityInsertionAdapter<TrickWithTagsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickWithTags` (`locale_tagId`,`locale_trickId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithTagsKey entity) {
        statement.bindString(1, entity.getLocale_tagId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__insertionAdapterOfTrickWithStepsKey = new EntityInsertionAdapter<TrickWithStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickWithSteps` (`locale_stepId`,`locale_trickId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__insertionAdapterOfTrickWithSummaryKey = new EntityInsertionAdapter<TrickWithSummaryKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrickWithSummary` (`locale_summaryId`,`locale_trickId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithSummaryKey entity) {
        statement.bindString(1, entity.getLocale_summaryId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__deletionAdapterOfTrickWithSummaryKey = new EntityDeletionOrUpdateAdapter<TrickWithSummaryKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Both keys must match, so deleting a link removes only that trick's tie to that summary
        // and leaves other links and the summary row itself in place.
        return "DELETE FROM `TrickWithSummary` WHERE `locale_summaryId` = ? AND `locale_trickId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithSummaryKey entity) {
        statement.bindString(1, entity.getLocale_summaryId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__deletionAdapterOfTrickWithAlternativeVideoStepsKey = new EntityDeletionOrUpdateAdapter<TrickWithAlternativeVideoStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TrickWithAlternativeVideoSteps` WHERE `locale_stepId` = ? AND `locale_trickId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithAlternativeVideoStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__deletionAdapterOfTrickWithStepsKey = new EntityDeletionOrUpdateAdapter<TrickWithStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TrickWithSteps` WHERE `locale_stepId` = ? AND `locale_trickId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__deletionAdapterOfTrickWithVideoStepsKey = new EntityDeletionOrUpdateAdapter<TrickWithVideoStepsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TrickWithVideoSteps` WHERE `locale_stepId` = ? AND `locale_trickId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithVideoStepsKey entity) {
        statement.bindString(1, entity.getLocale_stepId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
    this.__deletionAdapterOfTrickWithTagsKey = new EntityDeletionOrUpdateAdapter<TrickWithTagsKey>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `TrickWithTags` WHERE `locale_tagId` = ? AND `locale_trickId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickWithTagsKey entity) {
        statement.bindString(1, entity.getLocale_tagId());
        statement.bindString(2, entity.getLocale_trickId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds SQL NULL for a null value and the string otherwise, so readers can tell an absent value
  // apart through isNull.
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // One write in its own transaction, the shape every @Insert and @Delete method here takes.
  private Object write(final Runnable body, final Continuation<? super Unit> $completion) {
    // The true argument has CoroutinesRoom treat the callable as a transaction. If body throws,
    // setTransactionSuccessful is skipped, endTransaction rolls back everything body wrote, and
    // the exception reaches the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          body.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertTrickCategories(final TrickCategoryEntity[] trickCategory, final Continuation<? super Unit> $completion) {
    // Each array method passes its array to the adapter's array overload, so a batch of any size
    // is one transaction; an empty array writes no rows.
    return write(() -> __insertionAdapterOfTrickCategoryEntity.insert(trickCategory), $completion);
  }

  @Override
  public Object insertTricks(final TrickEntity[] trick, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickEntity.insert(trick), $completion);
  }

  @Override
  public Object insertTrickTags(final TrickTagEntity[] trickTag, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickTagEntity.insert(trickTag), $completion);
  }

  @Override
  public Object insertGoodExamples(final GoodExamplesEntity[] entity, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfGoodExamplesEntity.insert(entity), $completion);
  }

  @Override
  public Object insertVideoSteps(final VideoStepEntity[] videoStep, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfVideoStepEntity.insert(videoStep), $completion);
  }

  @Override
  public Object insertAlternativeVideoSteps(final AlternativeVideoStepEntity[] step, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfAlternativeVideoStepEntity.insert(step), $completion);
  }

  // The summary and its junction take a single entity and use the single-entity overload, still
  // inside its own transaction.
  @Override
  public Object insertTrickSummary(final TrickSummaryEntity data, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickSummaryEntity.insert(data), $completion);
  }

  @Override
  public Object insertTrickSteps(final TrickStepEntity[] trickStep, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickStepEntity.insert(trickStep), $completion);
  }

  @Override
  public Object insertTrickVideoStepJunctions(final TrickWithVideoStepsKey[] trickWithVideoSteps, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickWithVideoStepsKey.insert(trickWithVideoSteps), $completion);
  }

  @Override
  public Object insertAlternativeVideoStepJunctions(final TrickWithAlternativeVideoStepsKey[] junction, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickWithAlternativeVideoStepsKey.insert(junction), $completion);
  }

  @Override
  public Object insertTrickTagJunctions(final TrickWithTagsKey[] trickWithTags, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickWithTagsKey.insert(trickWithTags), $completion);
  }

  @Override
  public Object insertTrickStepJunctions(final TrickWithStepsKey[] trickWithSteps, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickWithStepsKey.insert(trickWithSteps), $completion);
  }

  @Override
  public Object insertTrickSummaryJunction(final TrickWithSummaryKey data, final Continuation<? super Unit> $completion) {
    return write(() -> __insertionAdapterOfTrickWithSummaryKey.insert(data), $completion);
  }

  // handle deletes the one matching link; a link that is not stored removes no rows and raises no
  // error.
  @Override
  public Object deleteTrickSummaryJunction(final TrickWithSummaryKey data, final Continuation<? super Unit> $completion) {
    return write(() -> __deletionAdapterOfTrickWithSummaryKey.handle(data), $completion);
  }

  @Override
  public Object deleteAlternativeVideoStepJunctions(final TrickWithAlternativeVideoStepsKey[] junction, final Continuation<? super Unit> $completion) {
    // handleMultiple deletes each link of the array in turn, all within the one transaction that
    // write opens.
    return write(() -> __deletionAdapterOfTrickWithAlternativeVideoStepsKey.handleMultiple(junction), $completion);
  }

  @Override
  public Object deleteTrickStepJunctions(final TrickWithStepsKey[] trickWithSteps, final Continuation<? super Unit> $completion) {
    return write(() -> __deletionAdapterOfTrickWithStepsKey.handleMultiple(trickWithSteps), $completion);
  }

  @Override
  public Object deleteTrickVideoStepJunctions(final TrickWithVideoStepsKey[] trickWithVideoSteps, final Continuation<? super Unit> $completion) {
    return write(() -> __deletionAdapterOfTrickWithVideoStepsKey.handleMultiple(trickWithVideoSteps), $completion);
  }

  @Override
  public Object deleteTrickTagJunctions(final TrickWithTagsKey[] trickWithTags, final Continuation<? super Unit> $completion) {
    return write(() -> __deletionAdapterOfTrickWithTagsKey.handleMultiple(trickWithTags), $completion);
  }

  // Reads the rows of one query; each reader turns the cursor's rows into entities.
  private interface RowReader<T> {
    /**
     * Receives a fresh cursor positioned before its first row and must not close it; query closes
     * it once read returns.
     */
    List<T> read(Cursor cursor);
  }

  // Runs synchronously on the calling thread, so it belongs inside a body passed to read.
  // Arguments are bound as strings at 1-based indices: query(sql, reader, "a", "b") binds "a" at
  // index 1 and "b" at index 2, and with no arguments the statement has zero parameters.
  private <T> List<T> query(final String _sql, final RowReader<T> reader, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The reader builds its whole list before the finally block closes the cursor and returns
      // the pooled statement. The result therefore stays usable afterwards, and the cursor is
      // closed even if mapping throws.
      return reader.read(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // inTransaction tells CoroutinesRoom how to schedule the call and also decides whether body runs
  // between beginTransaction and endTransaction. With true, every query in body reads the same
  // state, and a throw discards the transaction.
  private <T> Object read(final boolean inTransaction, final Callable<T> body, final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, inTransaction, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() throws Exception {
        // Single-query reads skip the transaction and return the body's result directly.
        if (!inTransaction) {
          return body.call();
        }
        __db.beginTransaction();
        try {
          final T _result = body.call();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adapts an aggregate to query's list shape: the reader yields at most one value, and an empty
  // list falls back to 0L. COUNT(column) counts non-NULL values only, so each count below counts
  // rows with a key; an empty table gives 0.
  private Object count(final String _sql, final Continuation<? super Long> $completion) {
    return read(false, () -> {
      final List<Long> _rows = query(_sql, c -> {
        final List<Long> _result = new ArrayList<Long>(1);
        if (c.moveToFirst()) {
          _result.add(c.getLong(0));
        }
        return _result;
      });
      return _rows.isEmpty() ? 0L : _rows.get(0);
    }, $completion);
  }

  // Column indices are looked up by name on every row, so the column order of the SELECT does not
  // matter.
  private List<GoodExamplesEntity> readGoodExamples(final Cursor c) {
    final List<GoodExamplesEntity> _result = new ArrayList<GoodExamplesEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new GoodExamplesEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "entityId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "trickId")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "videoId")),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "dogName"))));
    }
    return _result;
  }

  private static String nullableString(final Cursor c, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(index) ? null : c.getString(index);
  }

  // Without the isNull check, getInt would return 0 for NULL, losing the difference between no
  // value and zero. For example, an examTimeLimit stored as NULL comes back as null, not 0.
  private static Integer nullableInt(final Cursor c, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(c, column);
    return c.isNull(index) ? null : c.getInt(index);
  }

  // The TrickEntity constructor takes locale before the three step-order lists and locale_trickId
  // last, unlike the INSERT's column order. Columns are found by name, so only the constructor's
  // order matters here.
  private List<TrickEntity> readTricks(final Cursor c) {
    final List<TrickEntity> _result = new ArrayList<TrickEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new TrickEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "trickId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "image")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryName")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "categoryId")),
          nullableString(c, "examInstructions"), nullableInt(c, "examTimeLimit"), nullableInt(c, "sortOrder"),
          c.getInt(CursorUtil.getColumnIndexOrThrow(c, "isExam")) != 0,
          c.getInt(CursorUtil.getColumnIndexOrThrow(c, "hasProgress")) != 0,
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")),
          nullableString(c, "videoId"), nullableString(c, "localisedVideoId"), nullableString(c, "introVideoId"),
          nullableString(c, "videoThumbnail"), nullableString(c, "description"), nullableString(c, "descriptionHtml"),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")),
          converters.jsonToStringList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "imageStepOrder"))),
          converters.jsonToStringList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "videoStepOder"))),
          converters.jsonToStringList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "alternativeVideoStepOrder"))),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_trickId"))));
    }
    return _result;
  }

  // hidden comes back true for any non-zero stored value, matching the 1 or 0 the tag binder
  // writes.
  private List<TrickTagEntity> readTags(final Cursor c) {
    final List<TrickTagEntity> _result = new ArrayList<TrickTagEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new TrickTagEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "tagId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "name")),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")), c.getInt(CursorUtil.getColumnIndexOrThrow(c, "hidden")) != 0,
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_tagId"))));
    }
    return _result;
  }

  private List<TrickStepEntity> readSteps(final Cursor c) {
    final List<TrickStepEntity> _result = new ArrayList<TrickStepEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new TrickStepEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "stepId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "description")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "image")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_stepId"))));
    }
    return _result;
  }

  private List<VideoStepEntity> readVideoSteps(final Cursor c) {
    final List<VideoStepEntity> _result = new ArrayList<VideoStepEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new VideoStepEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "stepId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "text")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")),
          c.getInt(CursorUtil.getColumnIndexOrThrow(c, "startTime")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_stepId"))));
    }
    return _result;
  }

  private List<AlternativeVideoStepEntity> readAlternativeSteps(final Cursor c) {
    final List<AlternativeVideoStepEntity> _result = new ArrayList<AlternativeVideoStepEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new AlternativeVideoStepEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "stepId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "text")), c.getString(CursorUtil.getColumnIndexOrThrow(c, "videoId")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_stepId"))));
    }
    return _result;
  }

  private List<TrickSummaryEntity> readSummaries(final Cursor c) {
    final List<TrickSummaryEntity> _result = new ArrayList<TrickSummaryEntity>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new TrickSummaryEntity(c.getString(CursorUtil.getColumnIndexOrThrow(c, "summaryId")),
          nullableString(c, "image"), nullableString(c, "videoId"),
          converters.jsonToStepList(c.getString(CursorUtil.getColumnIndexOrThrow(c, "steps"))),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale")), c.getLong(CursorUtil.getColumnIndexOrThrow(c, "updatedAt")),
          c.getString(CursorUtil.getColumnIndexOrThrow(c, "locale_summaryId"))));
    }
    return _result;
  }

  // Reads by position, so each caller selects exactly two columns in the order its key constructor
  // takes them. getTrickTagJunctions selects locale_tagId then locale_trickId and builds
  // TrickWithTagsKey(row[0], row[1]).
  private static List<String[]> readPairs(final Cursor c) {
    final List<String[]> _result = new ArrayList<String[]>(c.getCount());
    while (c.moveToNext()) {
      _result.add(new String[] {c.getString(0), c.getString(1)});
    }
    return _result;
  }

  // Loads the tricks of a locale with the parts that their junction rows name.
  private List<TrickWithDetails> loadTricksWithDetails(final String locale) {
    // Runs one query for the tricks and six more per trick, so 10 tricks cost 61 queries. The
    // trick list is fully read and its cursor closed before the per-trick queries start, so no two
    // cursors are open at once.
    final List<TrickWithDetails> _result = new ArrayList<TrickWithDetails>();
    for (TrickEntity trick : query("SELECT * FROM TrickEntity WHERE locale = ?", this::readTricks, locale)) {
      // The junction lookups use locale_trickId, the key that ties parts to this trick's copy in
      // this locale.
      final String id = trick.getLocale_trickId();
      // Only the first joined summary is kept, and null stands for none; with several links, which
      // one comes first is not ordered.
      final List<TrickSummaryEntity> summaries = query("SELECT e.* FROM TrickSummaryEntity e INNER JOIN TrickWithSummary j ON e.locale_summaryId = j.locale_summaryId WHERE j.locale_trickId = ?", this::readSummaries, id);
      // Arguments follow the TrickWithDetails constructor: trick, tags, steps, video steps,
      // alternative steps, summary, good examples. Good examples are matched on trickId with no
      // locale filter, unlike the other parts.
      _result.add(new TrickWithDetails(trick,
          query("SELECT e.* FROM TrickTagEntity e INNER JOIN TrickWithTags j ON e.locale_tagId = j.locale_tagId WHERE j.locale_trickId = ?", this::readTags, id),
          query("SELECT e.* FROM TrickStepEntity e INNER JOIN TrickWithSteps j ON e.locale_stepId = j.locale_stepId WHERE j.locale_trickId = ?", this::readSteps, id),
          query("SELECT e.* FROM VideoStepEntity e INNER JOIN TrickWithVideoSteps j ON e.locale_stepId = j.locale_stepId WHERE j.locale_trickId = ?", this::readVideoSteps, id),
          query("SELECT e.* FROM AlternativeVideoStepEntity e INNER JOIN TrickWithAlternativeVideoSteps j ON e.locale_stepId = j.locale_stepId WHERE j.locale_trickId = ?", this::readAlternativeSteps, id),
          summaries.isEmpty() ? null : summaries.get(0),
          query("SELECT * FROM GoodExamplesEntity WHERE trickId = ?", this::readGoodExamples, trick.getTrickId())));
    }
    return _result;
  }

  @Override
  public Object getTricksWithDetails(final String languageTag, final Continuation<? super List<TrickWithDetails>> $completion) {
    // Passes true so the trick list and every per-trick query see one database state; otherwise a
    // write between queries could pair a trick with parts written after it was read.
    return read(true, () -> loadTricksWithDetails(languageTag), $completion);
  }

  @Override
  public Object getFullTricks(final String locale, final Continuation<? super List<FullTrickEntity>> $completion) {
    // Uses the same loader and transaction; the good examples it loads are not carried into
    // FullTrickEntity.
    return read(true, () -> {
      final List<FullTrickEntity> _result = new ArrayList<FullTrickEntity>();
      for (TrickWithDetails details : loadTricksWithDetails(locale)) {
        _result.add(new FullTrickEntity(details.getContent(), details.getVideoSteps(), details.getAlternativeSteps(),
            details.getImageSteps(), details.getTags(), details.getSummary()));
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object getAllGoodExamples(final Continuation<? super List<GoodExamplesEntity>> $completion) {
    // A single query needs no transaction, so false is passed here and in the other one-query
    // reads below.
    return read(false, () -> query("SELECT * FROM GoodExamplesEntity", this::readGoodExamples), $completion);
  }

  @Override
  public Object getGoodExamples(final String trickId, final Continuation<? super List<GoodExamplesEntity>> $completion) {
    return read(false, () -> query("SELECT * FROM GoodExamplesEntity WHERE trickId = ?", this::readGoodExamples, trickId), $completion);
  }

  @Override
  public Object getTrickTagJunctions(final String locale_trickId, final Continuation<? super List<TrickWithTagsKey>> $completion) {
    return read(false, () -> {
      final List<TrickWithTagsKey> _result = new ArrayList<TrickWithTagsKey>();
      // Each two-column row becomes one key in selection order; a trick with no tags gives an
      // empty list.
      for (String[] row : query("SELECT locale_tagId, locale_trickId FROM TrickWithTags WHERE locale_trickId = ?", TrickEntityDaoImpl::readPairs, locale_trickId)) {
        _result.add(new TrickWithTagsKey(row[0], row[1]));
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object getTrickSummaryJunction(final String locale_trickId, final Continuation<? super TrickWithSummaryKey> $completion) {
    return read(false, () -> {
      final List<String[]> rows = query("SELECT locale_summaryId, locale_trickId FROM TrickWithSummary WHERE locale_trickId = ?", TrickEntityDaoImpl::readPairs, locale_trickId);
      // Returns the first stored summary link, or null when the trick has none; without ORDER BY,
      // several links leave the pick to SQLite.
      return rows.isEmpty() ? null : new TrickWithSummaryKey(rows.get(0)[0], rows.get(0)[1]);
    }, $completion);
  }

  @Override
  public Object getTrickVideoStepJunctions(final String locale_trickId, final Continuation<? super List<TrickWithVideoStepsKey>> $completion) {
    return read(false, () -> {
      final List<TrickWithVideoStepsKey> _result = new ArrayList<TrickWithVideoStepsKey>();
      for (String[] row : query("SELECT locale_stepId, locale_trickId FROM TrickWithVideoSteps WHERE locale_trickId = ?", TrickEntityDaoImpl::readPairs, locale_trickId)) {
        _result.add(new TrickWithVideoStepsKey(row[0], row[1]));
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object getTrickStepJunctions(final String locale_trickId, final Continuation<? super List<TrickWithStepsKey>> $completion) {
    return read(false, () -> {
      final List<TrickWithStepsKey> _result = new ArrayList<TrickWithStepsKey>();
      for (String[] row : query("SELECT locale_stepId, locale_trickId FROM TrickWithSteps WHERE locale_trickId = ?", TrickEntityDaoImpl::readPairs, locale_trickId)) {
        _result.add(new TrickWithStepsKey(row[0], row[1]));
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object getAlternativeVideoStepJunctions(final String locale_trickId, final Continuation<? super List<TrickWithAlternativeVideoStepsKey>> $completion) {
    return read(false, () -> {
      final List<TrickWithAlternativeVideoStepsKey> _result = new ArrayList<TrickWithAlternativeVideoStepsKey>();
      for (String[] row : query("SELECT locale_stepId, locale_trickId FROM TrickWithAlternativeVideoSteps WHERE locale_trickId = ?", TrickEntityDaoImpl::readPairs, locale_trickId)) {
        _result.add(new TrickWithAlternativeVideoStepsKey(row[0], row[1]));
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object countTricks(final Continuation<? super Long> $completion) {
    // Counts rows with a non-NULL locale_trickId through the shared count helper.
    return count("SELECT COUNT(locale_trickId) FROM TrickEntity", $completion);
  }

  @Override
  public Object countTrickCategories(final Continuation<? super Long> $completion) {
    return count("SELECT COUNT(locale_categoryId) FROM TrickCategoryEntity", $completion);
  }

  @Override
  public Object countGoodExamples(final Continuation<? super Long> $completion) {
    return count("SELECT COUNT(entityId) FROM GoodExamplesEntity", $completion);
  }

  @Override
  public Object countVideoSteps(final Continuation<? super Long> $completion) {
    return count("SELECT COUNT(locale_stepId) FROM VideoStepEntity", $completion);
  }
}
