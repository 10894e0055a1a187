/*
 * Stores and reads report-reason rows in the reportReasons table through Room, mapping each row to
 * a ReportReasonObj with an id, a type id and a title. The constructor builds one reusable
 * statement holder per write operation. Each public write method runs its holder inside a database
 * transaction, so a thrown exception rolls the change back. Read methods borrow a pooled query,
 * copy each cursor row into a new object field by field, and always close the cursor and return
 * the query in a finally block. All instances use the single RoomDatabase passed in, and each data
 * method first checks that it isn't called inside a suspending transaction.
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

import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportReasonDao_Impl implements ReportReasonDao {
  // Database that every statement, transaction and query below runs against; fixed at
  // construction.
  private final RoomDatabase __db;

  // Binds the three entity fields by position into the INSERT; its statement is compiled once and
  // reused across calls.
  private final EntityInsertionAdapter<ReportReasonObj> __insertionAdapterOfReportReasonObj;

  // Deletes one row matched by reportReasonId only; the other fields of the passed object are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<ReportReasonObj> __deletionAdapterOfReportReasonObj;

  // Rewrites all three columns of the row whose reportReasonId equals the object's id.
  private final EntityDeletionOrUpdateAdapter<ReportReasonObj> __updateAdapterOfReportReasonObj;

  // Reusable statement that empties the whole table; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReportReasonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportReasonObj = new EntityInsertionAdapter<ReportReasonObj>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new row breaks a table constraint, the statement fails and the
        // exception reaches insert(), whose transaction then rolls back.
        return "INSERT OR ABORT INTO `reportReasons` (`reportReasonId`,`reportTypeId`,`reportReasonTitle`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportReasonObj value) {
        // Null fields are bound as SQL NULL instead of being unboxed for bindLong, which would
        // throw; e.g. an object with only a title set inserts (NULL, NULL, title).
        if (value.reportReasonId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.reportReasonId);
        }
        if (value.reportTypeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.reportTypeId);
        }
        if (value.reportReasonTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.reportReasonTitle);
        }
      }
    };
    this.__deletionAdapterOfReportReasonObj = new EntityDeletionOrUpdateAdapter<ReportReasonObj>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reportReasons` WHERE `reportReasonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportReasonObj value) {
        // A null id binds NULL, and since reportReasonId = NULL is never true in SQL, the delete
        // then removes nothing.
        if (value.reportReasonId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.reportReasonId);
        }
      }
    };
    this.__updateAdapterOfReportReasonObj = new EntityDeletionOrUpdateAdapter<ReportReasonObj>(__db) {
      @Override
      public String createQuery() {
        // The id appears in both SET and WHERE, bound from the same field, so the row keeps its id
        // and only the type and title change.
        return "UPDATE OR ABORT `reportReasons` SET `reportReasonId` = ?,`reportTypeId` = ?,`reportReasonTitle` = ? WHERE `reportReasonId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportReasonObj value) {
        if (value.reportReasonId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.reportReasonId);
        }
        if (value.reportTypeId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.reportTypeId);
        }
        if (value.reportReasonTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.reportReasonTitle);
        }
        // Parameter 4 is the WHERE key; a null id here matches no row, so the update changes
        // nothing.
        if (value.reportReasonId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.reportReasonId);
        }
      }
    };
    // The query has no parameters, so the compiled statement can be shared and run unchanged each
    // time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reportReasons";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReportReasonObj reportReasonObj) {
    // Room throws here if the current thread is inside a suspending (coroutine) transaction; the
    // same check opens every data method below.
    __db.assertNotSuspendingTransaction();
    // The transaction begins before the adapter runs, so a failed insert leaves no partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportReasonObj.insert(reportReasonObj);
      // Success is marked only after the insert returns; if it threw, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction always ends here, committing or rolling back, so the database is never
      // left holding it.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportReasonObj reportReasonObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the DELETE; an id with no matching row is not an error
      // and simply affects zero rows.
      __deletionAdapterOfReportReasonObj.handle(reportReasonObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReportReasonObj reportReasonObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an id with no matching row updates zero rows without throwing.
      __updateAdapterOfReportReasonObj.handle(reportReasonObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and handed back in the finally block
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction and even on failure, so the next call can acquire the
      // shared statement again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ReportReasonObj getReportReasonByTitle(final String reportReasonTitle) {
    // There is no ORDER BY, so if several rows share the title, which one the cursor yields first
    // is not defined.
    final String _sql = "SELECT * FROM reportReasons WHERE reportReasonTitle=? ";
    // Takes a pooled query object sized for one argument; it must be released once the cursor is
    // finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, which never equals any value, so no row matches and the method
    // returns null.
    if (reportReasonTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportReasonTitle);
    }
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfReportReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonId");
      final int _cursorIndexOfReportTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTypeId");
      final int _cursorIndexOfReportReasonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonTitle");
      final ReportReasonObj _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ReportReasonObj();
        // Each column is null-checked first, so a stored NULL stays null in the object instead of
        // being read as a number.
        if (_cursor.isNull(_cursorIndexOfReportReasonId)) {
          _result.reportReasonId = null;
        } else {
          _result.reportReasonId = _cursor.getInt(_cursorIndexOfReportReasonId);
        }
        if (_cursor.isNull(_cursorIndexOfReportTypeId)) {
          _result.reportTypeId = null;
        } else {
          _result.reportTypeId = _cursor.getInt(_cursorIndexOfReportTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfReportReasonTitle)) {
          _result.reportReasonTitle = null;
        } else {
          _result.reportReasonTitle = _cursor.getString(_cursorIndexOfReportReasonTitle);
        }
      } else {
        // When no row matches, callers receive null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including
      // exceptions from the column lookups.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportReasonObj> getPostReportReasons() {
    // Returns only rows whose reportTypeId is 2; the other three list methods below differ from
    // this one only in that constant (1, 3 and 4).
    final String _sql = "SELECT * FROM reportReasons WHERE reportTypeId=2";
    // The count is 0 because the type id is written into the SQL text rather than bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonId");
      final int _cursorIndexOfReportTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTypeId");
      final int _cursorIndexOfReportReasonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonTitle");
      // The list is sized to the row count up front; with no matching rows the loop never runs and
      // an empty list, not null, is returned.
      final List<ReportReasonObj> _result = new ArrayList<ReportReasonObj>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext maps every row once, in cursor
      // order.
      while(_cursor.moveToNext()) {
        final ReportReasonObj _item;
        // A fresh object is created per row, so the list entries don't share state.
        _item = new ReportReasonObj();
        if (_cursor.isNull(_cursorIndexOfReportReasonId)) {
          _item.reportReasonId = null;
        } else {
          _item.reportReasonId = _cursor.getInt(_cursorIndexOfReportReasonId);
        }
        if (_cursor.isNull(_cursorIndexOfReportTypeId)) {
          _item.reportTypeId = null;
        } else {
          _item.reportTypeId = _cursor.getInt(_cursorIndexOfReportTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfReportReasonTitle)) {
          _item.reportReasonTitle = null;
        } else {
          _item.reportReasonTitle = _cursor.getString(_cursorIndexOfReportReasonTitle);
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
  public List<ReportReasonObj> getMemberReportReasons() {
    // Same mapping as getPostReportReasons, filtered to reportTypeId 1.
    final String _sql = "SELECT * FROM reportReasons WHERE reportTypeId=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonId");
      final int _cursorIndexOfReportTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTypeId");
      final int _cursorIndexOfReportReasonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonTitle");
      final List<ReportReasonObj> _result = new ArrayList<ReportReasonObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportReasonObj _item;
        _item = new ReportReasonObj();
        if (_cursor.isNull(_cursorIndexOfReportReasonId)) {
          _item.reportReasonId = null;
        } else {
          _item.reportReasonId = _cursor.getInt(_cursorIndexOfReportReasonId);
        }
        if (_cursor.isNull(_cursorIndexOfReportTypeId)) {
          _item.reportTypeId = null;
        } else {
          _item.reportTypeId = _cursor.getInt(_cursorIndexOfReportTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfReportReasonTitle)) {
          _item.reportReasonTitle = null;
        } else {
          _item.reportReasonTitle = _cursor.getString(_cursorIndexOfReportReasonTitle);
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
  public List<ReportReasonObj> getCommentReportReasons() {
    // Same mapping, filtered to reportTypeId 3.
    final String _sql = "SELECT * FROM reportReasons WHERE reportTypeId=3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonId");
      final int _cursorIndexOfReportTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTypeId");
      final int _cursorIndexOfReportReasonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonTitle");
      final List<ReportReasonObj> _result = new ArrayList<ReportReasonObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportReasonObj _item;
        _item = new ReportReasonObj();
        if (_cursor.isNull(_cursorIndexOfReportReasonId)) {
          _item.reportReasonId = null;
        } else {
          _item.reportReasonId = _cursor.getInt(_cursorIndexOfReportReasonId);
        }
        if (_cursor.isNull(_cursorIndexOfReportTypeId)) {
          _item.reportTypeId = null;
        } else {
          _item.reportTypeId = _cursor.getInt(_cursorIndexOfReportTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfReportReasonTitle)) {
          _item.reportReasonTitle = null;
        } else {
          _item.reportReasonTitle = _cursor.getString(_cursorIndexOfReportReasonTitle);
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
  public List<ReportReasonObj> getGroupReportReasons() {
    // Same mapping, filtered to reportTypeId 4; a row with a type id outside 1 to 4 is returned by
    // none of the four list methods, only by the title lookup.
    final String _sql = "SELECT * FROM reportReasons WHERE reportTypeId=4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportReasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonId");
      final int _cursorIndexOfReportTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTypeId");
      final int _cursorIndexOfReportReasonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "reportReasonTitle");
      final List<ReportReasonObj> _result = new ArrayList<ReportReasonObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportReasonObj _item;
        _item = new ReportReasonObj();
        if (_cursor.isNull(_cursorIndexOfReportReasonId)) {
          _item.reportReasonId = null;
        } else {
          _item.reportReasonId = _cursor.getInt(_cursorIndexOfReportReasonId);
        }
        if (_cursor.isNull(_cursorIndexOfReportTypeId)) {
          _item.reportTypeId = null;
        } else {
          _item.reportTypeId = _cursor.getInt(_cursorIndexOfReportTypeId);
        }
        if (_cursor.isNull(_cursorIndexOfReportReasonTitle)) {
          _item.reportReasonTitle = null;
        } else {
          _item.reportReasonTitle = _cursor.getString(_cursorIndexOfReportReasonTitle);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converter classes this DAO depends on; the list is empty because every column
  // maps directly to Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
