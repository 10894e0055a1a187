/*
 * Implements ProvinceDao over the `provinces` table, mapping its four columns provinceId,
 * fkCountryId, provinceName and status to ProvinceObj fields. Writes go through one insertion
 * adapter and two delete-or-update adapters, each wrapped in its own transaction that commits only
 * if the statement did not throw, and deleteAll reuses one shared compiled statement. The four
 * reads acquire a pooled query, bind any argument, walk the cursor with the same null-aware column
 * mapping, and release both cursor and query in a finally block. Every field can be null, so each
 * bind and each read checks for null and uses SQL NULL in its place.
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

import ir.nortatix.ideativity.model.baseObject.ProvinceObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvinceDao_Impl implements ProvinceDao {
  private final RoomDatabase __db;

  // Binds the four columns in the order of the INSERT column list; with OR ABORT, a constraint
  // conflict throws out of insert and the caller's transaction rolls back.
  private final EntityInsertionAdapter<ProvinceObj> __insertionAdapterOfProvinceObj;

  // Deletes by provinceId alone; the other fields of the object are not consulted.
  private final EntityDeletionOrUpdateAdapter<ProvinceObj> __deletionAdapterOfProvinceObj;

  // Sets all four columns on the row whose provinceId matches the object's id.
  private final EntityDeletionOrUpdateAdapter<ProvinceObj> __updateAdapterOfProvinceObj;

  // One compiled DELETE reused across deleteAll calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProvinceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceObj = new EntityInsertionAdapter<ProvinceObj>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `provinces` (`provinceId`,`fkCountryId`,`provinceName`,`status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceObj value) {
        // When the Integer id is unset, NULL is bound instead of unboxing it, which would throw a
        // NullPointerException; the same pattern guards every nullable field below.
        if (value.provinceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.provinceId);
        }
        if (value.fkCountryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.fkCountryId);
        }
        if (value.provinceName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.provinceName);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.status);
        }
      }
    };
    this.__deletionAdapterOfProvinceObj = new EntityDeletionOrUpdateAdapter<ProvinceObj>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `provinces` WHERE `provinceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceObj value) {
        // A null id binds NULL, and since `provinceId = NULL` never matches in SQL, such a delete
        // removes nothing.
        if (value.provinceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.provinceId);
        }
      }
    };
    this.__updateAdapterOfProvinceObj = new EntityDeletionOrUpdateAdapter<ProvinceObj>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: the four column values, then provinceId again as the WHERE key, so
        // the row keeps its id and takes the other three fields from the object.
        return "UPDATE OR ABORT `provinces` SET `provinceId` = ?,`fkCountryId` = ?,`provinceName` = ?,`status` = ? WHERE `provinceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceObj value) {
        if (value.provinceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.provinceId);
        }
        if (value.fkCountryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.fkCountryId);
        }
        if (value.provinceName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.provinceName);
        }
        if (value.status == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.status);
        }
        // Position 5 repeats the id for the WHERE clause; with a null id no row matches and the
        // update changes nothing.
        if (value.provinceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.provinceId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM provinces";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProvinceObj provinceObj) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvinceObj.insert(provinceObj);
      // Skipped if the insert throws, so endTransaction in the finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProvinceObj provinceObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is dropped here, so deleting a province that
      // is not stored is silent.
      __deletionAdapterOfProvinceObj.handle(provinceObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProvinceObj provinceObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected count is dropped here too; an object whose id matches no row leaves the table
      // unchanged without an error.
      __updateAdapterOfProvinceObj.handle(provinceObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, so the shared
    // statement is free for reuse whether or not the delete succeeded.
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
  public List<ProvinceObj> getAll() {
    final String _sql = "SELECT * FROM provinces";
    // Pooled query with no arguments; the finally block returns it to the pool after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor must be closed, which the finally
    // does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws here
      // rather than partway through the rows.
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfFkCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkCountryId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Capacity comes from the row count; no rows gives an empty list, never null.
      final List<ProvinceObj> _result = new ArrayList<ProvinceObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceObj _item;
        _item = new ProvinceObj();
        // Each nullable column is tested with isNull first because getInt cannot report NULL;
        // checking first keeps a missing value as null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _item.provinceId = null;
        } else {
          _item.provinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfFkCountryId)) {
          _item.fkCountryId = null;
        } else {
          _item.fkCountryId = _cursor.getInt(_cursorIndexOfFkCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _item.provinceName = null;
        } else {
          _item.provinceName = _cursor.getString(_cursorIndexOfProvinceName);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProvinceObj> getCountryProvinces(final int CountryId) {
    final String _sql = "SELECT * FROM provinces WHERE fkCountryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: getCountryProvinces(7) binds 7 and returns every province with fkCountryId 7; rows
    // whose fkCountryId is NULL never match.
    _statement.bindLong(_argIndex, CountryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfFkCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkCountryId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ProvinceObj> _result = new ArrayList<ProvinceObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProvinceObj _item;
        _item = new ProvinceObj();
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _item.provinceId = null;
        } else {
          _item.provinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfFkCountryId)) {
          _item.fkCountryId = null;
        } else {
          _item.fkCountryId = _cursor.getInt(_cursorIndexOfFkCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _item.provinceName = null;
        } else {
          _item.provinceName = _cursor.getString(_cursorIndexOfProvinceName);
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProvinceObj getProvinceByTitle(final String provinceTitle) {
    final String _sql = "SELECT * FROM provinces WHERE provinceName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and `provinceName = NULL` is never true, so the result is then
    // always null.
    if (provinceTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provinceTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfFkCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkCountryId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ProvinceObj _result;
      // Only the first row is mapped; with duplicate names, the one returned depends on SQLite's
      // row order, as no ORDER BY is given.
      if(_cursor.moveToFirst()) {
        _result = new ProvinceObj();
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _result.provinceId = null;
        } else {
          _result.provinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfFkCountryId)) {
          _result.fkCountryId = null;
        } else {
          _result.fkCountryId = _cursor.getInt(_cursorIndexOfFkCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _result.provinceName = null;
        } else {
          _result.provinceName = _cursor.getString(_cursorIndexOfProvinceName);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getInt(_cursorIndexOfStatus);
        }
      } else {
        // No matching row yields null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProvinceObj getProvinceById(final int provinceId) {
    final String _sql = "SELECT * FROM provinces WHERE provinceId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int is bound as a long; an id with no row gives null below.
    _statement.bindLong(_argIndex, provinceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProvinceId = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceId");
      final int _cursorIndexOfFkCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fkCountryId");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ProvinceObj _result;
      if(_cursor.moveToFirst()) {
        _result = new ProvinceObj();
        if (_cursor.isNull(_cursorIndexOfProvinceId)) {
          _result.provinceId = null;
        } else {
          _result.provinceId = _cursor.getInt(_cursorIndexOfProvinceId);
        }
        if (_cursor.isNull(_cursorIndexOfFkCountryId)) {
          _result.fkCountryId = null;
        } else {
          _result.fkCountryId = _cursor.getInt(_cursorIndexOfFkCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfProvinceName)) {
          _result.provinceName = null;
        } else {
          _result.provinceName = _cursor.getString(_cursorIndexOfProvinceName);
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

  // Empty because every province column uses plain int and String cursor accessors, so no type
  // converter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
