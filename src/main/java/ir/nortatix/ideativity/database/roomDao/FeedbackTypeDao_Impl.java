/*
 * Implements FeedbackTypeDao over a RoomDatabase. The constructor builds reusable statement
 * objects for insert, delete, update and delete-all, and each write method runs one of them inside
 * its own transaction. Each read method acquires a pooled RoomSQLiteQuery and binds any argument.
 * It maps cursor rows into FeedbackTypeObj instances by column index, then closes the cursor and
 * releases the query in finally. Each DAO method first asserts that it is not running inside a
 * suspending transaction, and a null field is bound or read as SQL NULL.
 */
package ir.nortatix.ideativity.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `feedbackTypes` table, for the FeedbackTypeDao methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackTypeDao_Impl implements FeedbackTypeDao {
  // Database handed in by AppDatabase_Impl, which passes itself. Every transaction and query in
  // this class runs on it.
  private final RoomDatabase __db;

  // Built once here and reused by insert. It compiles the INSERT and fills its two parameters from
  // a FeedbackTypeObj.
  private final EntityInsertionAdapter<FeedbackTypeObj> __insertionAdapterOfFeedbackTypeObj;

  // Used by delete. It matches the row by feedbackTypeId alone, so the title on the passed object
  // has no effect.
  private final EntityDeletionOrUpdateAdapter<FeedbackTypeObj> __deletionAdapterOfFeedbackTypeObj;

  // Used by update. It binds three parameters, and the key is bound twice.
  private final EntityDeletionOrUpdateAdapter<FeedbackTypeObj> __updateAdapterOfFeedbackTypeObj;

  // Holds the parameterless DELETE for deleteAll. Acquiring and releasing it lets the compiled
  // statement be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeedbackTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedbackTypeObj = new EntityInsertionAdapter<FeedbackTypeObj>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an existing feedbackTypeId throws a constraint error, and the transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `feedbackTypes` (`feedbackTypeId`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackTypeObj value) {
        // The null check comes first because bindLong takes a primitive long, and unboxing a null
        // Integer would throw NullPointerException.
        if (value.feedbackTypeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.feedbackTypeId);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
      }
    };
    this.__deletionAdapterOfFeedbackTypeObj = new EntityDeletionOrUpdateAdapter<FeedbackTypeObj>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feedbackTypes` WHERE `feedbackTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackTypeObj value) {
        if (value.feedbackTypeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.feedbackTypeId);
        }
      }
    };
    this.__updateAdapterOfFeedbackTypeObj = new EntityDeletionOrUpdateAdapter<FeedbackTypeObj>(__db) {
      @Override
      public String createQuery() {
        // The key is bound in SET and in WHERE from the same field, so an update cannot change
        // a row's key.
        return "UPDATE OR ABORT `feedbackTypes` SET `feedbackTypeId` = ?,`title` = ? WHERE `feedbackTypeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackTypeObj value) {
        if (value.feedbackTypeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.feedbackTypeId);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.feedbackTypeId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.feedbackTypeId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedbackTypes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FeedbackTypeObj feedbackTypeObj) {
    // Throws before the transaction opens, so no work starts when the call comes from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedbackTypeObj.insert(feedbackTypeObj);
      // This runs only if the insert returned normally. On a thrown constraint error it is
      // skipped, and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedbackTypeObj feedbackTypeObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row whose key matches. When no row matches, nothing changes and no
      // error is raised.
      __deletionAdapterOfFeedbackTypeObj.handle(feedbackTypeObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FeedbackTypeObj feedbackTypeObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this key, the UPDATE changes nothing. The row count that handle returns is
      // dropped, since update returns void.
      __updateAdapterOfFeedbackTypeObj.handle(feedbackTypeObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction. It therefore goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FeedbackTypeObj> getAll() {
    final String _sql = "SELECT * FROM feedbackTypes";
    // The 0 is the number of bind arguments. The pooled query is handed back by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, outside the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong index.
      final int _cursorIndexOfFeedbackTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTypeId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // The list is sized from getCount. An empty table gives an empty list, never null.
      final List<FeedbackTypeObj> _result = new ArrayList<FeedbackTypeObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackTypeObj _item;
        _item = new FeedbackTypeObj();
        // Cursor.getInt returns 0 for NULL. This isNull check is what keeps a NULL id as null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfFeedbackTypeId)) {
          _item.feedbackTypeId = null;
        } else {
          _item.feedbackTypeId = _cursor.getInt(_cursorIndexOfFeedbackTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeedbackTypeObj getFeedbackTypeByID(final Integer FeedbackTypeId) {
    // A null id binds NULL, which matches no row, so the result is null.
    final String _sql = "SELECT * FROM feedbackTypes WHERE feedbackTypeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (FeedbackTypeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, FeedbackTypeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeedbackTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTypeId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final FeedbackTypeObj _result;
      // Only the first row is read. feedbackTypeId is the primary key, so at most one row can
      // match.
      if(_cursor.moveToFirst()) {
        _result = new FeedbackTypeObj();
        if (_cursor.isNull(_cursorIndexOfFeedbackTypeId)) {
          _result.feedbackTypeId = null;
        } else {
          _result.feedbackTypeId = _cursor.getInt(_cursorIndexOfFeedbackTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FeedbackTypeObj getFeedbackTypeByTitle(final String FeedbackTypeTitle) {
    // title is not a key, so several rows may match, and only the first one the cursor returns is
    // mapped. A null argument binds NULL, and title = NULL is never true in SQL, so it yields null
    // even when rows with a NULL title exist.
    final String _sql = "SELECT * FROM feedbackTypes WHERE title=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (FeedbackTypeTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, FeedbackTypeTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeedbackTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTypeId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final FeedbackTypeObj _result;
      if(_cursor.moveToFirst()) {
        _result = new FeedbackTypeObj();
        if (_cursor.isNull(_cursorIndexOfFeedbackTypeId)) {
          _result.feedbackTypeId = null;
        } else {
          _result.feedbackTypeId = _cursor.getInt(_cursorIndexOfFeedbackTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, meaning these queries need no type converters. AppDatabase_Impl
  // collects it in getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
