/*
 * Implements GradeDao against the `grades` table of a Room database. Insert, delete and update
 * each pass one GradeObj to a prebuilt adapter inside that call's own transaction, and deleteAll
 * reuses one shared compiled statement. The three reads turn cursor rows into GradeObj instances,
 * and each releases both its pooled query and its cursor in a finally block, so an exception
 * cannot leak either. Every method blocks the calling thread and first runs Room's check that it
 * is not called from inside a suspending transaction.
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

import ir.nortatix.ideativity.model.baseObject.GradeObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GradeDao_Impl implements GradeDao {
  // Database shared by every adapter and query; each write method opens and closes its own
  // transaction on it.
  private final RoomDatabase __db;

  // Binds gradeId and gradeTitle in the order of the INSERT column list; with OR ABORT, a
  // constraint conflict makes insert throw, and the caller's transaction then rolls back.
  private final EntityInsertionAdapter<GradeObj> __insertionAdapterOfGradeObj;

  private final EntityDeletionOrUpdateAdapter<GradeObj> __deletionAdapterOfGradeObj;

  // Rewrites both columns of the row whose gradeId matches, binding the object's id as both the
  // new value and the lookup key.
  private final EntityDeletionOrUpdateAdapter<GradeObj> __updateAdapterOfGradeObj;

  // Compiled once and reused across calls; deleteAll acquires it and must release it afterward.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GradeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGradeObj = new EntityInsertionAdapter<GradeObj>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `grades` (`gradeId`,`gradeTitle`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeObj value) {
        stmt.bindLong(1, value.gradeId);
        // A null title is bound as SQL NULL; gradeId has no null branch and is always bound as a
        // number.
        if (value.gradeTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gradeTitle);
        }
      }
    };
    this.__deletionAdapterOfGradeObj = new EntityDeletionOrUpdateAdapter<GradeObj>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `grades` WHERE `gradeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeObj value) {
        stmt.bindLong(1, value.gradeId);
      }
    };
    this.__updateAdapterOfGradeObj = new EntityDeletionOrUpdateAdapter<GradeObj>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `grades` SET `gradeId` = ?,`gradeTitle` = ? WHERE `gradeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GradeObj value) {
        stmt.bindLong(1, value.gradeId);
        if (value.gradeTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gradeTitle);
        }
        // Placeholder 3 is the WHERE key, so the id is rewritten to itself and only the title can
        // change; a GradeObj whose id has no row updates nothing and does not throw.
        stmt.bindLong(3, value.gradeId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM grades";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GradeObj gradeObj) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGradeObj.insert(gradeObj);
      // Reached only if the insert did not throw; otherwise endTransaction in the finally rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GradeObj gradeObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting a grade that
      // is not stored is silent.
      __deletionAdapterOfGradeObj.handle(gradeObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GradeObj gradeObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGradeObj.handle(gradeObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally after it ends, so the next
    // deleteAll can reuse the statement whether or not this one succeeded.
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
  public List<GradeObj> getAll() {
    final String _sql = "SELECT * FROM grades";
    // Pooled query with zero bind arguments; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the returned cursor must be closed, which the
    // finally does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a result missing either column throws
      // here before any row is read.
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeId");
      final int _cursorIndexOfGradeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeTitle");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<GradeObj> _result = new ArrayList<GradeObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GradeObj _item;
        _item = new GradeObj();
        _item.gradeId = _cursor.getInt(_cursorIndexOfGradeId);
        if (_cursor.isNull(_cursorIndexOfGradeTitle)) {
          _item.gradeTitle = null;
        } else {
          _item.gradeTitle = _cursor.getString(_cursorIndexOfGradeTitle);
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
  public GradeObj getGradeByTitle(final String gradeTitle) {
    final String _sql = "SELECT * FROM grades WHERE gradeTitle=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title is bound as NULL, and since `gradeTitle = NULL` is never true in SQL, such a
    // call finds no row and returns null.
    if (gradeTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gradeTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeId");
      final int _cursorIndexOfGradeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeTitle");
      final GradeObj _result;
      // Only the first matching row is read; if several grades share a title, the one returned
      // depends on SQLite's row order, as the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new GradeObj();
        _result.gradeId = _cursor.getInt(_cursorIndexOfGradeId);
        if (_cursor.isNull(_cursorIndexOfGradeTitle)) {
          _result.gradeTitle = null;
        } else {
          _result.gradeTitle = _cursor.getString(_cursorIndexOfGradeTitle);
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
  public GradeObj getGradeById(final int gradeId) {
    final String _sql = "SELECT * FROM grades WHERE gradeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: getGradeById(3) binds 3 to the single placeholder and returns that row as a
    // GradeObj, or null if no grade has id 3.
    _statement.bindLong(_argIndex, gradeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeId");
      final int _cursorIndexOfGradeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gradeTitle");
      final GradeObj _result;
      if(_cursor.moveToFirst()) {
        _result = new GradeObj();
        _result.gradeId = _cursor.getInt(_cursorIndexOfGradeId);
        if (_cursor.isNull(_cursorIndexOfGradeTitle)) {
          _result.gradeTitle = null;
        } else {
          _result.gradeTitle = _cursor.getString(_cursorIndexOfGradeTitle);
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

  // Empty because every grade column is read and written with plain int and String accessors, so
  // no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
