/*
 * Implements GenderDao over a RoomDatabase with the same structure as FeedbackTypeDao_Impl. An
 * insertion adapter and a shared DELETE statement are built once in the constructor, and writes
 * run inside a transaction. Reads acquire a pooled query and map each row to a GenderObj by column
 * index. Here the id is a primitive int, so it is bound and read with no null handling, and only
 * the gender text can be NULL.
 */
package ir.nortatix.ideativity.database.roomDao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.nortatix.ideativity.model.baseObject.GenderObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * There are no delete or update adapters, because GenderDao declares only insert, deleteAll and
 * three reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GenderDao_Impl implements GenderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenderObj> __insertionAdapterOfGenderObj;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenderObj = new EntityInsertionAdapter<GenderObj>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an existing id throws a constraint error, and the transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `genders` (`id`,`gender`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenderObj value) {
        // The primitive int has no null case, so whatever value the object holds, 0 included,
        // becomes the key.
        stmt.bindLong(1, value.id);
        if (value.gender == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gender);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM genders";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GenderObj genderObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id throws from here. That skips setTransactionSuccessful, and endTransaction
      // below rolls back.
      __insertionAdapterOfGenderObj.insert(genderObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is returned even if the delete fails.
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
  public List<GenderObj> getAll() {
    final String _sql = "SELECT * FROM genders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      // Sized from getCount, so a table with no rows yields an empty list.
      final List<GenderObj> _result = new ArrayList<GenderObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GenderObj _item;
        _item = new GenderObj();
        // There is no isNull check here. The id column is declared NOT NULL, so getInt always
        // reads a stored value.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _item.gender = null;
        } else {
          _item.gender = _cursor.getString(_cursorIndexOfGender);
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
  public GenderObj getGenderById(final int genderId) {
    final String _sql = "SELECT * FROM genders WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound directly with bindLong, so no null branch is needed.
    _statement.bindLong(_argIndex, genderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final GenderObj _result;
      // A false result from moveToFirst means no row has this id, and null is returned. id is the
      // primary key, so at most one row matches.
      if(_cursor.moveToFirst()) {
        _result = new GenderObj();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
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
  public GenderObj getGenderByTitle(final String genderTitle) {
    final String _sql = "SELECT * FROM genders WHERE gender=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and gender = NULL matches nothing, so the result is null. When
    // several rows hold the same text, only the first is mapped.
    if (genderTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, genderTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final GenderObj _result;
      if(_cursor.moveToFirst()) {
        _result = new GenderObj();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _result.gender = null;
        } else {
          _result.gender = _cursor.getString(_cursorIndexOfGender);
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

  // The empty list means no type converters are needed. AppDatabase_Impl collects it in
  // getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
