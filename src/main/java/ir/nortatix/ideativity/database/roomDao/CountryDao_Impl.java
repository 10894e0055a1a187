/*
 * Implements CountryDao over a Room database, moving CountryObj values into and out of the
 * `countries` table. The constructor builds one statement helper per kind of write: insert, delete
 * by key, update by key, and clear the table. Each helper holds its SQL and a bind routine that
 * copies object fields into numbered placeholders. The write methods run their helper inside a
 * transaction on the shared database handle. The read methods bind a pooled query, walk the cursor
 * and copy each row's columns into a new CountryObj, returning null from the single-row lookups
 * when nothing matches.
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

import ir.nortatix.ideativity.model.baseObject.CountryObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CountryDao_Impl implements CountryDao {
  /**
   * Shared database handle that every adapter, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; because the SQL uses INSERT OR ABORT, a row that breaks a
   * table constraint makes the statement throw instead of being silently replaced.
   */
  private final EntityInsertionAdapter<CountryObj> __insertionAdapterOfCountryObj;

  /**
   * Removes a row by matching countryId alone; the object's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CountryObj> __deletionAdapterOfCountryObj;

  /**
   * Rewrites every column of the row whose countryId matches the object's own countryId.
   */
  private final EntityDeletionOrUpdateAdapter<CountryObj> __updateAdapterOfCountryObj;

  /**
   * Reusable statement behind deleteAll; it is acquired and released around each call instead of
   * being compiled every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryObj = new EntityInsertionAdapter<CountryObj>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers, so the bind routine below must use
        // indexes 1 to 7 in this same order.
        return "INSERT OR ABORT INTO `countries` (`countryId`,`flagUrl`,`phoneCode`,`iso3`,`iso2`,`countryTitle`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryObj value) {
        // countryId is nullable, so a missing id is bound as SQL NULL rather than being unboxed.
        if (value.countryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.countryId);
        }
        if (value.flagUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.flagUrl);
        }
        if (value.phoneCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneCode);
        }
        if (value.iso3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iso3);
        }
        if (value.iso2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.iso2);
        }
        if (value.countryTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.countryTitle);
        }
        // status is bound with no null branch, so a value is written for it on every insert.
        stmt.bindLong(7, value.status);
      }
    };
    this.__deletionAdapterOfCountryObj = new EntityDeletionOrUpdateAdapter<CountryObj>(__db) {
      @Override
      public String createQuery() {
        // A null countryId is bound as NULL, and `countryId = NULL` is never true in SQL, so
        // deleting such an object removes no row.
        return "DELETE FROM `countries` WHERE `countryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryObj value) {
        if (value.countryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.countryId);
        }
      }
    };
    this.__updateAdapterOfCountryObj = new EntityDeletionOrUpdateAdapter<CountryObj>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 set the new values and placeholder 8 selects the row, so the key is
        // written back onto itself.
        return "UPDATE OR ABORT `countries` SET `countryId` = ?,`flagUrl` = ?,`phoneCode` = ?,`iso3` = ?,`iso2` = ?,`countryTitle` = ?,`status` = ? WHERE `countryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryObj value) {
        if (value.countryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.countryId);
        }
        if (value.flagUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.flagUrl);
        }
        if (value.phoneCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneCode);
        }
        if (value.iso3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iso3);
        }
        if (value.iso2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.iso2);
        }
        if (value.countryTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.countryTitle);
        }
        stmt.bindLong(7, value.status);
        // The WHERE key is taken from the same field as the SET value; a row whose id has to
        // change cannot be reached through this update, and a null id matches no row.
        if (value.countryId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.countryId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM countries";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CountryObj cityObj) {
    // Room check that throws when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Opening a transaction means a throwing insert is rolled back by endTransaction in the
    // finally block, because setTransactionSuccessful is never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryObj.insert(cityObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CountryObj cityObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted; the count is discarded, so deleting a missing
      // row is not reported.
      __deletionAdapterOfCountryObj.handle(cityObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CountryObj cityObj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose countryId matches no row changes nothing and raises no
      // error.
      __updateAdapterOfCountryObj.handle(cityObj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and given back in finally after
    // it ends, so it is freed even when the delete throws.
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
  public List<CountryObj> getAll() {
    // Casting makes the sort numeric: as text "213" sorts before "98", but as integers 98 comes
    // before 213. In SQLite, text with no leading number casts to 0 and NULL sorts first, so such
    // rows lead the list.
    final String _sql = "SELECT * FROM countries ORDER BY CAST(phoneCode AS int )";
    // Takes a pooled query object with no arguments; it must be handed back with release, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of SELECT *
      // columns does not matter; a missing column throws here.
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
      final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<CountryObj> _result = new ArrayList<CountryObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryObj _item;
        _item = new CountryObj();
        // Each nullable column is tested with isNull first so SQL NULL becomes Java null instead
        // of a default number or string.
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _item.countryId = null;
        } else {
          _item.countryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlagUrl)) {
          _item.flagUrl = null;
        } else {
          _item.flagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
          _item.phoneCode = null;
        } else {
          _item.phoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
        }
        if (_cursor.isNull(_cursorIndexOfIso3)) {
          _item.iso3 = null;
        } else {
          _item.iso3 = _cursor.getString(_cursorIndexOfIso3);
        }
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _item.iso2 = null;
        } else {
          _item.iso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        if (_cursor.isNull(_cursorIndexOfCountryTitle)) {
          _item.countryTitle = null;
        } else {
          _item.countryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
        }
        // status has no null test, matching the insert side, which always writes a value for it.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryObj getCountryWithID(final int CountryID) {
    final String _sql = "SELECT * FROM countries where countryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; SQLite stores integers as 64-bit values.
    _statement.bindLong(_argIndex, CountryID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
      final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CountryObj _result;
      // Only the first row is read; with no match the cursor is empty and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new CountryObj();
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _result.countryId = null;
        } else {
          _result.countryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlagUrl)) {
          _result.flagUrl = null;
        } else {
          _result.flagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
          _result.phoneCode = null;
        } else {
          _result.phoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
        }
        if (_cursor.isNull(_cursorIndexOfIso3)) {
          _result.iso3 = null;
        } else {
          _result.iso3 = _cursor.getString(_cursorIndexOfIso3);
        }
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _result.iso2 = null;
        } else {
          _result.iso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        if (_cursor.isNull(_cursorIndexOfCountryTitle)) {
          _result.countryTitle = null;
        } else {
          _result.countryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        // Callers must check for null, because a missing id is not reported as an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CountryObj getCountryWithTitle(final String CountryTitle) {
    // Matches the stored title by exact equality, not by pattern or prefix.
    final String _sql = "SELECT * FROM countries where countryTitle=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and `countryTitle = NULL` is never true, so a null argument always
    // yields a null result even if rows with a null title exist.
    if (CountryTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CountryTitle);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
      final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CountryObj _result;
      // The query has no ORDER BY, so if several rows share a title, which one comes first is not
      // fixed by this code.
      if(_cursor.moveToFirst()) {
        _result = new CountryObj();
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _result.countryId = null;
        } else {
          _result.countryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlagUrl)) {
          _result.flagUrl = null;
        } else {
          _result.flagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
          _result.phoneCode = null;
        } else {
          _result.phoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
        }
        if (_cursor.isNull(_cursorIndexOfIso3)) {
          _result.iso3 = null;
        } else {
          _result.iso3 = _cursor.getString(_cursorIndexOfIso3);
        }
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _result.iso2 = null;
        } else {
          _result.iso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        if (_cursor.isNull(_cursorIndexOfCountryTitle)) {
          _result.countryTitle = null;
        } else {
          _result.countryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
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
  public CountryObj getCountryWithPhoneCode(final String PhoneCode) {
    // Looks up by the stored phone code text, so the argument has to be written the same way it
    // was stored.
    final String _sql = "SELECT * FROM countries where phoneCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the title lookup, a null code binds NULL and matches no row.
    if (PhoneCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, PhoneCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
      final int _cursorIndexOfIso3 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso3");
      final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
      final int _cursorIndexOfCountryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTitle");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final CountryObj _result;
      // Several countries can share a phone code, and with no ORDER BY, which of them is returned
      // is not fixed by this code.
      if(_cursor.moveToFirst()) {
        _result = new CountryObj();
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _result.countryId = null;
        } else {
          _result.countryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        if (_cursor.isNull(_cursorIndexOfFlagUrl)) {
          _result.flagUrl = null;
        } else {
          _result.flagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
          _result.phoneCode = null;
        } else {
          _result.phoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
        }
        if (_cursor.isNull(_cursorIndexOfIso3)) {
          _result.iso3 = null;
        } else {
          _result.iso3 = _cursor.getString(_cursorIndexOfIso3);
        }
        if (_cursor.isNull(_cursorIndexOfIso2)) {
          _result.iso2 = null;
        } else {
          _result.iso2 = _cursor.getString(_cursorIndexOfIso2);
        }
        if (_cursor.isNull(_cursorIndexOfCountryTitle)) {
          _result.countryTitle = null;
        } else {
          _result.countryTitle = _cursor.getString(_cursorIndexOfCountryTitle);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every mapped field is bound and read directly as a number or string, so this DAO declares no
   * type converters and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
