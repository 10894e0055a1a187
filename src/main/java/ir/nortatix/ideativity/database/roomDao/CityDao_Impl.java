/*
 * Implements CityDao for Room. The constructor prepares one insert adapter and a shared statement
 * that clears the cities table. insert and deleteAll run inside a transaction that is marked
 * successful only after the statement finishes, so a failure undoes it. The three lookups bind
 * their argument to a pooled RoomSQLiteQuery and copy each cursor row into a new CityObj, with a
 * null check on every column. They close the cursor and release the query in finally.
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

import ir.nortatix.ideativity.model.baseObject.CityObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CityDao_Impl implements CityDao {
  // The database that runs every statement and supplies the transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityObj> __insertionAdapterOfCityObj;

  // Reused DELETE statement for deleteAll, handed out by acquire and returned by release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityObj = new EntityInsertionAdapter<CityObj>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an existing cityId throws a constraint error, and the transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `cities` (`cityId`,`fkProvinceId`,`cityTitle`,`status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityObj value) {
        // Placeholders 1 to 4 follow the column list in the INSERT text; each null Integer or
        // String field is stored as SQL NULL.
        if (value.cityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.cityId);
        }
        if (value.fkProvinceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.fkProvinceId);
        }
        if (value.cityTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cityTitle);
        }
        // Unlike the category selected flag, status is an Integer, so a null status is stored as
        // NULL rather than 0.
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.status);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cities";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CityObj cityObj) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityObj.insert(cityObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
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
  public CityObj getCityById(final int cityId) {
    final String _sql = "SELECT * FROM cities WHERE cityId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // cityId is bound as a long; a value such as 12 matches the row whose cityId is 12.
    _statement.bindLong(_argIndex, cityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A column missing from the result throws here, before any row is mapped.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfFkProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkProvinceId");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cityTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CityObj _result;
      // No matching row gives null; with several matches, only the first is mapped.
      if(_cursor.moveToFirst()) {
        _result = new CityObj();
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _result.cityId = null;
        } else {
          _result.cityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        if (_cursor.isNull(_cursorIndexOfFkProvinceId)) {
          _result.fkProvinceId = null;
        } else {
          _result.fkProvinceId = _cursor.getInt(_cursorIndexOfFkProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfCityTitle)) {
          _result.cityTitle = null;
        } else {
          _result.cityTitle = _cursor.getString(_cursorIndexOfCityTitle);
        }
        // isNull is checked for every column, status included, so a NULL value stays null in the
        // object.
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public CityObj getCityByTitle(final String cityTitle) {
    final String _sql = "SELECT * FROM cities WHERE cityTitle=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and cityTitle = NULL matches nothing, so the lookup then returns
    // null.
    if (cityTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfFkProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkProvinceId");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cityTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CityObj _result;
      if(_cursor.moveToFirst()) {
        _result = new CityObj();
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _result.cityId = null;
        } else {
          _result.cityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        if (_cursor.isNull(_cursorIndexOfFkProvinceId)) {
          _result.fkProvinceId = null;
        } else {
          _result.fkProvinceId = _cursor.getInt(_cursorIndexOfFkProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfCityTitle)) {
          _result.cityTitle = null;
        } else {
          _result.cityTitle = _cursor.getString(_cursorIndexOfCityTitle);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public List<CityObj> getProvinceCities(final int provinceId) {
    // Cities whose fkProvinceId is NULL are never returned.
    final String _sql = "SELECT * FROM cities WHERE fkProvinceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long; for example, provinceId 3 returns each city whose fkProvinceId is 3, in the
    // order the database gives them.
    _statement.bindLong(_argIndex, provinceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfFkProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkProvinceId");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cityTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity comes from the row count; a province with no cities gives an empty list, not
      // null.
      final List<CityObj> _result = new ArrayList<CityObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityObj _item;
        _item = new CityObj();
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _item.cityId = null;
        } else {
          _item.cityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        if (_cursor.isNull(_cursorIndexOfFkProvinceId)) {
          _item.fkProvinceId = null;
        } else {
          _item.fkProvinceId = _cursor.getInt(_cursorIndexOfFkProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfCityTitle)) {
          _item.cityTitle = null;
        } else {
          _item.cityTitle = _cursor.getString(_cursorIndexOfCityTitle);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a row fails to map, so the cursor is closed and the query returned to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to an Integer or String field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
