/*
 * Implements CategoryDao over a RoomDatabase. The constructor prepares an insert adapter, a delete
 * adapter, an update adapter and a shared DELETE statement, all tied to the same database. Each
 * write opens a transaction, runs its statement, marks the transaction successful and ends it in a
 * finally block, so an exception skips the success mark and the work is undone. Each read binds
 * its argument to a pooled RoomSQLiteQuery, runs it, and copies the cursor row by row into new
 * CategoryObj instances, then closes the cursor and releases the query in finally. Nullable
 * columns are checked with isNull before reading, and the selected flag is stored as 0 or 1.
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

import ir.nortatix.ideativity.model.baseObject.CategoryObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `categories` table, for the CategoryDao methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  // The database that every adapter, statement and query in this class runs against; its
  // transaction methods wrap each write.
  private final RoomDatabase __db;

  // Builds its INSERT text once from createQuery and fills the seven placeholders through bind for
  // each entity inserted.
  private final EntityInsertionAdapter<CategoryObj> __insertionAdapterOfCategoryObj;

  // Deletes by key only: bind fills a single placeholder from categoryId.
  private final EntityDeletionOrUpdateAdapter<CategoryObj> __deletionAdapterOfCategoryObj;

  private final EntityDeletionOrUpdateAdapter<CategoryObj> __updateAdapterOfCategoryObj;

  // One DELETE statement reused across deleteAll calls; acquire hands it out and release gives it
  // back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryObj = new EntityInsertionAdapter<CategoryObj>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting an existing categoryId throws a constraint error, and the transaction
        // then rolls back.
        return "INSERT OR ABORT INTO `categories` (`categoryId`,`categoryTitle`,`comment`,`imageUrl`,`imageThumbUrl`,`postCount`,`selected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryObj value) {
        // Placeholders follow the column order in the INSERT text, 1 to 7. A null Integer or
        // String field becomes SQL NULL, not 0 or an empty string.
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.categoryId);
        }
        if (value.categoryTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryTitle);
        }
        if (value.comment == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.comment);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.imageThumbUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageThumbUrl);
        }
        if (value.postCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.postCount);
        }
        // selected is a primitive boolean, so it is never NULL: true stores 1 and false stores 0.
        final int _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfCategoryObj = new EntityDeletionOrUpdateAdapter<CategoryObj>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `categories` WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryObj value) {
        // A null categoryId binds NULL, and `categoryId` = NULL is never true in SQL, so deleting
        // such an object removes no row.
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.categoryId);
        }
      }
    };
    this.__updateAdapterOfCategoryObj = new EntityDeletionOrUpdateAdapter<CategoryObj>(__db) {
      @Override
      public String createQuery() {
        // The key is bound in SET and in WHERE from the same field, so an update cannot change
        // a row's key.
        return "UPDATE OR ABORT `categories` SET `categoryId` = ?,`categoryTitle` = ?,`comment` = ?,`imageUrl` = ?,`imageThumbUrl` = ?,`postCount` = ?,`selected` = ? WHERE `categoryId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryObj value) {
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.categoryId);
        }
        if (value.categoryTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryTitle);
        }
        if (value.comment == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.comment);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.imageThumbUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageThumbUrl);
        }
        if (value.postCount == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.postCount);
        }
        final int _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Placeholder 8 feeds the WHERE clause. As with delete, a null key matches no row and the
        // update changes nothing.
        if (value.categoryId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.categoryId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CategoryObj category) {
    // Room's check that this blocking call is not made inside a suspending transaction; it comes
    // before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the exception reaches the caller only after endTransaction has run
      // in finally.
      __insertionAdapterOfCategoryObj.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CategoryObj category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method drops it, so deleting a
      // category that is not stored passes silently.
      __deletionAdapterOfCategoryObj.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CategoryObj category) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A category whose key is not in the table updates zero rows without any error.
      __updateAdapterOfCategoryObj.handle(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back to the shared slot even when the delete throws.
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
  public List<CategoryObj> getAll() {
    final String _sql = "SELECT * FROM categories";
    // The 0 is the number of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns every table column; if any expected name is missing, this lookup throws
      // before a single row is read.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfPostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postCount");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<CategoryObj> _result = new ArrayList<CategoryObj>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryObj _item;
        _item = new CategoryObj();
        // isNull is checked first so that a NULL column stays a null field instead of becoming
        // whatever getInt would read for it.
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _item.categoryId = null;
        } else {
          _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _item.categoryTitle = null;
        } else {
          _item.categoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _item.comment = null;
        } else {
          _item.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _item.imageUrl = null;
        } else {
          _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageThumbUrl)) {
          _item.imageThumbUrl = null;
        } else {
          _item.imageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPostCount)) {
          _item.postCount = null;
        } else {
          _item.postCount = _cursor.getInt(_cursorIndexOfPostCount);
        }
        final int _tmpSelected;
        // selected has no isNull check. A stored 1 gives true and 0 gives false, and any other
        // non-zero value, such as 2, also gives true.
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        _item.selected = _tmpSelected != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CategoryObj getCategoryById(final int id) {
    final String _sql = "SELECT * FROM categories WHERE categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long; for example, id 7 binds 7 and matches the row whose
    // categoryId is 7.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfPostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postCount");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final CategoryObj _result;
      // Only the first row is read. When nothing matches, moveToFirst is false and the method
      // returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        _result = new CategoryObj();
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _result.categoryTitle = null;
        } else {
          _result.categoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _result.imageUrl = null;
        } else {
          _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageThumbUrl)) {
          _result.imageThumbUrl = null;
        } else {
          _result.imageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPostCount)) {
          _result.postCount = null;
        } else {
          _result.postCount = _cursor.getInt(_cursorIndexOfPostCount);
        }
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmpSelected != 0;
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
  public CategoryObj getCategoryByTitle(final String title) {
    // A null title binds NULL, which matches no row, so the result is null.
    final String _sql = "SELECT * FROM categories WHERE categoryTitle=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfPostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postCount");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
      final CategoryObj _result;
      // If several rows share the title, only the first one the cursor returns is mapped.
      if(_cursor.moveToFirst()) {
        _result = new CategoryObj();
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _result.categoryId = null;
        } else {
          _result.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        }
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _result.categoryTitle = null;
        } else {
          _result.categoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _result.comment = null;
        } else {
          _result.comment = _cursor.getString(_cursorIndexOfComment);
        }
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _result.imageUrl = null;
        } else {
          _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        if (_cursor.isNull(_cursorIndexOfImageThumbUrl)) {
          _result.imageThumbUrl = null;
        } else {
          _result.imageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        }
        if (_cursor.isNull(_cursorIndexOfPostCount)) {
          _result.postCount = null;
        } else {
          _result.postCount = _cursor.getInt(_cursorIndexOfPostCount);
        }
        final int _tmpSelected;
        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
        _result.selected = _tmpSelected != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to an Integer, String or boolean field, none of which needs a
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
