/*
 * Implements DocDao over a RoomDatabase with statement holders built once in the constructor. They
 * cover insert, delete and update for the doc and doc_pics tables, plus two shared delete-by-id
 * statements. Each write runs in its own transaction that commits only if the statement returns
 * without throwing. Reads go through queryDocWithPics, which collects the doc ids from the cursor,
 * loads all their doc_pics rows with one IN query and pairs each doc with its list. insert and
 * delete of a DocWithPics run DocDao's default bodies with this DAO as the receiver.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.seldeno.aggocr.ui.docmanager.db.Doc;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import velneDor.DocDao;

/**
 * DocDao for AppDatabase_Impl, written by hand in the form Room's compiler gives (no annotation
 * processor runs). Tables and columns are those of AppDatabase_Impl's CREATE statements.
 */
public final class DocDaoImpl implements DocDao {
  /**
   * Every adapter and shared statement below is built on this database, and every transaction
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Both insertion adapters use INSERT OR REPLACE, so inserting an existing id replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<Doc> __insertionAdapterOfDoc;

  private final EntityInsertionAdapter<DocPics> __insertionAdapterOfDocPics;

  /**
   * The deletion adapters match by primary key alone; the other fields of the passed entity are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Doc> __deletionAdapterOfDoc;

  private final EntityDeletionOrUpdateAdapter<DocPics> __deletionAdapterOfDocPics;

  /**
   * The update adapters write every column and find the row by the entity's current id.
   */
  private final EntityDeletionOrUpdateAdapter<Doc> __updateAdapterOfDoc;

  private final EntityDeletionOrUpdateAdapter<DocPics> __updateAdapterOfDocPics;

  /**
   * The shared statements are compiled once and reused through acquire and release in executeById.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDocPicById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocById;

  /**
   * Only builds the statement holders; Room compiles each SQL string on first use.
   */
  public DocDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoc = new EntityInsertionAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite picks a new id, while id 7 replaces row 7 by
        // deleting it and inserting the new values.
        return "INSERT OR REPLACE INTO `doc` (`id`,`name`,`create_time`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        bindDoc(stmt, value);
      }
    };
    this.__insertionAdapterOfDocPics = new EntityInsertionAdapter<DocPics>(__db) {
      @Override
      public String createQuery() {
        // Same id rule as doc; the eleven placeholders follow the order in which bindDocPics binds
        // indexes 1..11.
        return "INSERT OR REPLACE INTO `doc_pics` (`id`,`docId`,`origin_path`,`croped_path`,`croped_filter_path`,`text_content`,`position`,`create_time`,`points_json`,`rotate`,`filter_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocPics value) {
        bindDocPics(stmt, value);
      }
    };
    this.__deletionAdapterOfDoc = new EntityDeletionOrUpdateAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `doc` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        // Only the id is bound, at index 1.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfDocPics = new EntityDeletionOrUpdateAdapter<DocPics>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `doc_pics` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocPics value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDoc = new EntityDeletionOrUpdateAdapter<Doc>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1..4 take the new values and 5 the WHERE id, both from the same getId, so
        // this update cannot change a row's id; OR ABORT undoes the statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `doc` SET `id` = ?,`name` = ?,`create_time` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Doc value) {
        bindDoc(stmt, value);
        // Index 5 is the WHERE clause, after bindDoc has filled 1..4.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__updateAdapterOfDocPics = new EntityDeletionOrUpdateAdapter<DocPics>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `doc_pics` SET `id` = ?,`docId` = ?,`origin_path` = ?,`croped_path` = ?,`croped_filter_path` = ?,`text_content` = ?,`position` = ?,`create_time` = ?,`points_json` = ?,`rotate` = ?,`filter_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocPics value) {
        bindDocPics(stmt, value);
        // Index 12 is the WHERE id; bindDocPics fills 1..11.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDocPicById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by a raw id, so deleteDocPicById needs no DocPics object.
        return "DELETE FROM doc_pics WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteDocById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM doc WHERE id = ?";
      }
    };
  }

  /**
   * Binds in the column order of the doc INSERT and UPDATE lists; the UPDATE adds its WHERE at
   * index 5.
   */
  private static void bindDoc(SupportSQLiteStatement stmt, Doc value) {
    stmt.bindLong(1, value.getId());
    // bindString throws IllegalArgumentException on null, so the name must be non-null.
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, value.getTime());
    stmt.bindLong(4, value.getType());
  }

  /**
   * Follows the doc_pics column list 1..11; text_content at 6 is the only string with a null
   * branch, so every other string field must be non-null.
   */
  private static void bindDocPics(SupportSQLiteStatement stmt, DocPics value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getDocId());
    stmt.bindString(3, value.getOriginPath());
    stmt.bindString(4, value.getCropedPath());
    stmt.bindString(5, value.getCropedFilterPath());
    // A null text_content is stored as SQL NULL and read back as null by the relationship query.
    if (value.getTextContent() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTextContent());
    }
    stmt.bindLong(7, value.getPosition());
    stmt.bindLong(8, value.getCreateTime());
    stmt.bindString(9, value.getPointsJson());
    stmt.bindLong(10, value.getRotate());
    stmt.bindLong(11, value.getFilterId());
  }

  @Override
  public long insertDoc(final Doc doc) {
    // Room's check that this blocking call is not running inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row, which for an id of 0 is the id
      // SQLite chose.
      long _result = __insertionAdapterOfDoc.insertAndReturnId(doc);
      // Success is marked only after the insert returns; if it throws, this line is skipped and
      // endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertDocPics(final DocPics docPics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDocPics.insertAndReturnId(docPics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDoc(final Doc doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one entity; an id with no row deletes nothing and does not throw.
      __deletionAdapterOfDoc.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDocPics(final DocPics docPics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocPics.handle(docPics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDoc(final Doc doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id; if no row has that id, nothing changes.
      __updateAdapterOfDoc.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDocPics(final DocPics docPic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocPics.handle(docPic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DocWithPics docWithPics) {
    // Runs DocDao's default insert body with this DAO as the receiver.
    DocDao.DefaultImpls.insert(DocDaoImpl.this, docWithPics);
  }

  @Override
  public void delete(final DocWithPics docWithPics) {
    DocDao.DefaultImpls.delete(DocDaoImpl.this, docWithPics);
  }

  @Override
  public void deleteDocPicById(final int id) {
    // Removes only the doc_pics row with this id, leaving its doc row in place.
    executeById(__preparedStmtOfDeleteDocPicById, id);
  }

  @Override
  public void deleteDocById(final int id) {
    // This statement itself touches only the doc table.
    executeById(__preparedStmtOfDeleteDocById, id);
  }

  /**
   * acquire hands out the cached compiled statement and the id binds at index 1. release in
   * finally returns the statement even when the delete throws, so later calls can reuse it.
   */
  private void executeById(final SharedSQLiteStatement shared, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      shared.release(_stmt);
    }
  }

  @Override
  public DocWithPics getDocWithPics(final int docId) {
    final String _sql = "SELECT * FROM doc WHERE id = ?";
    // A pooled query sized for one argument; queryDocWithPics closes the cursor and releases this
    // query, so it must not be used after that call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    // The list holds one entry per matching doc row, and only the first is used below.
    final ArrayList<DocWithPics> _result = queryDocWithPics(_statement);
    // No row for this id gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public ArrayList<DocWithPics> getAllDocs() {
    // Newest first by create_time; each doc's pictures keep the order of the IN query, which has
    // no ORDER BY.
    final String _sql = "SELECT * FROM doc ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryDocWithPics(_statement);
  }

  @Override
  public int countDocPics(final int docId) {
    // COUNT(*) returns one row even when no picture matches, giving 0; the moveToFirst fallback
    // covers only an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM doc_pics WHERE docId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, docId);
    __db.assertNotSuspendingTransaction();
    // false: the cursor is not copied, since it is read and closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  /** The @Transaction @Relation query: doc rows, then their doc_pics rows by docId. */
  private ArrayList<DocWithPics> queryDocWithPics(final RoomSQLiteQuery _statement) {
    // Both queries run in one transaction, so the doc_pics rows come from the same database state
    // as the doc rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true lets Room copy the cursor before it is read; the second pass below rewinds this same
      // cursor.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter; a
        // missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        // Keyed by doc id. Each doc first gets an empty list, so a doc without pictures ends up
        // with an empty list rather than null.
        final HashMap<Integer, ArrayList<DocPics>> _collectionPics = new HashMap<Integer, ArrayList<DocPics>>();
        while (_cursor.moveToNext()) {
          // A repeated id reuses the list that is already there.
          final int _tmpKey = _cursor.getInt(_cursorIndexOfId);
          if (!_collectionPics.containsKey(_tmpKey)) {
            _collectionPics.put(_tmpKey, new ArrayList<DocPics>());
          }
        }
        // Rewinds to before the first row so the second loop reads again from row 0.
        _cursor.moveToPosition(-1);
        // Fills the lists in place with one query for all the ids.
        __fetchRelationshipdocPicsAsDocPics(_collectionPics);
        final ArrayList<DocWithPics> _result = new ArrayList<DocWithPics>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // The arguments go in the order id, name, type, create_time.
          final Doc _tmpDoc = new Doc(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
              _cursor.getInt(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfTime));
          // The list is never null here, because the first pass put every id of this cursor into
          // the map.
          _result.add(new DocWithPics(_tmpDoc, _collectionPics.get(_tmpDoc.getId())));
        }
        // The transaction is marked successful only after both passes have finished; if anything
        // throws first, the outer finally rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every doc_pics row whose docId is a key of the map and appends it to that key's list. An
   * empty map returns without querying, as happens when no doc row matched.
   */
  private void __fetchRelationshipdocPicsAsDocPics(final HashMap<Integer, ArrayList<DocPics>> _map) {
    final Set<Integer> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`docId`,`origin_path`,`croped_path`,`croped_filter_path`,`text_content`,`position`,`create_time`,`points_json`,`rotate`,`filter_id` FROM `doc_pics` WHERE `docId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder per key: three docs give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : __mapKeySet) {
      // Keys are bound from index 1 upward in the key set's iteration order; for IN, which key
      // takes which placeholder does not matter.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The columns below are read by position, matching the explicit SELECT list: 0 is id, 1 is
    // docId and 10 is filter_id.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        // Column 1 is docId; a row whose docId has no list in the map is skipped by the null
        // check.
        final ArrayList<DocPics> _tmpRelation = _map.get(_cursor.getInt(1));
        if (_tmpRelation != null) {
          // Positions 0..10 follow the SELECT list, and text_content at 5 turns SQL NULL back into
          // null.
          _tmpRelation.add(new DocPics(_cursor.getInt(0), _cursor.getInt(1), _cursor.getString(2),
              _cursor.getString(3), _cursor.getString(4), _cursor.isNull(5) ? null : _cursor.getString(5),
              _cursor.getInt(6), _cursor.getLong(7), _cursor.getString(8), _cursor.getInt(9),
              _cursor.getInt(10)));
        }
      }
    } finally {
      // Closed and released even if reading throws; the caller's finally still ends the outer
      // transaction.
      _cursor.close();
      _stmt.release();
    }
  }
}
