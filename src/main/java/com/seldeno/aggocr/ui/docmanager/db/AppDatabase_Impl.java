/*
 * Room database implementation with two tables, doc and doc_pics, at schema version 1.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory. The
 * delegate creates and drops tables, stamps the schema identity, checks each table's columns
 * against the expected layout, and on open attaches the invalidation tracker and runs registered
 * callbacks. clearAllTables empties both tables in one transaction and then compacts the file,
 * while docDao lazily creates one shared DocDaoImpl bound to this database.
 */
package com.seldeno.aggocr.ui.docmanager.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import velneDor.DocDao;
import dao.DocDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Set once by docDao; volatile so the unlocked read there sees a fully built instance.
     */
    public volatile DocDaoImpl _docDao;

    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so Room gets an empty list.
        return Arrays.asList(new Migration[]{});
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // The tracker watches exactly these two table names, which must match the tables created
        // in createAllTables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "doc","doc_pics");
    }

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version at 1; the two strings after the delegate are the
        // identity hash and the legacy hash RoomOpenHelper accepts when it checks
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback =
                new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1){

                    //数据库表操作
                    @Override
                    public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                        //创建物理表
                        db.execSQL("CREATE TABLE IF NOT EXISTS `doc` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                        // The column list here must match the expected columns in onValidateSchema
                        // exactly, or validation fails on a freshly built database.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `doc_pics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `docId` INTEGER NOT NULL, `origin_path` TEXT NOT NULL, `croped_path` TEXT NOT NULL, `croped_filter_path` TEXT NOT NULL, `text_content` TEXT, `position` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `points_json` TEXT NOT NULL, `rotate` INTEGER NOT NULL, `filter_id` INTEGER NOT NULL)");
                        //创建Room内部使用的表
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The stored hash must equal the identity hash passed to RoomOpenHelper
                        // below, so any schema change needs both updated together.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cbac80b7d914418ffc88a607f803c199')");
                    }

                    @Override
                    public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                        //删除物理表
                        db.execSQL("DROP TABLE IF EXISTS `doc`");
                        // Both tables are dropped before callbacks hear of the destructive
                        // migration, so callbacks see an emptied schema.
                        db.execSQL("DROP TABLE IF EXISTS `doc_pics`");
                        // mCallbacks stays null when no callbacks were added to the builder, hence
                        // the check before each loop.
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                        // RoomOpenHelper calls this after createAllTables, so callbacks run
                        // against tables that already exist.
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                        // Runs before any migration step so that stale FTS sync triggers do not
                        // fire while tables are altered.
                        DBUtil.dropFtsSyncTriggers(db);
                    }

                    // No post-migration work is needed for these plain tables.
                    @Override
                    public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {

                    }

                    @Override
                    public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                        // Order matters: the database is recorded and change tracking is set up
                        // before user callbacks run, so callbacks can already rely on
                        // invalidation.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                                mCallbacks.get(_i).onOpen(db);
                            }
                        }
                    }

                    @NonNull
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            @NonNull final SupportSQLiteDatabase db) {
                        //校验表结构
                        final HashMap<String, TableInfo.Column> _columnsDoc = new HashMap<String, TableInfo.Column>(4);
                        _columnsDoc.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDoc.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDoc.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDoc.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDoc = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDoc = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDoc = new TableInfo("doc", _columnsDoc, _foreignKeysDoc, _indicesDoc);
                        final TableInfo _existingDoc = TableInfo.read(db, "doc");
                        // TableInfo equality compares columns, foreign keys and indices; a false
                        // result makes RoomOpenHelper report the expected and found layouts
                        // instead of opening.
                        if (!_infoDoc.equals(_existingDoc)) {
                            return new RoomOpenHelper.ValidationResult(false, "doc(com.seldeno.aggocr.ui.docmanager.db.Doc).\n"
                                    + " Expected:\n" + _infoDoc + "\n"
                                    + " Found:\n" + _existingDoc);
                        }
                        final HashMap<String, TableInfo.Column> _columnsDocPics = new HashMap<String, TableInfo.Column>(11);
                        _columnsDocPics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("docId", new TableInfo.Column("docId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("origin_path", new TableInfo.Column("origin_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("croped_path", new TableInfo.Column("croped_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("croped_filter_path", new TableInfo.Column("croped_filter_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        // text_content is the one nullable column, matching its TEXT declaration
                        // without NOT NULL.
                        _columnsDocPics.put("text_content", new TableInfo.Column("text_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("points_json", new TableInfo.Column("points_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("rotate", new TableInfo.Column("rotate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        _columnsDocPics.put("filter_id", new TableInfo.Column("filter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                        final HashSet<TableInfo.ForeignKey> _foreignKeysDocPics = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesDocPics = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDocPics = new TableInfo("doc_pics", _columnsDocPics, _foreignKeysDocPics, _indicesDocPics);
                        final TableInfo _existingDocPics = TableInfo.read(db, "doc_pics");
                        // doc is checked first, so when both tables differ only the doc mismatch
                        // is reported.
                        if (!_infoDocPics.equals(_existingDocPics)) {
                            return new RoomOpenHelper.ValidationResult(false, "doc_pics(com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics).\n"
                                    + " Expected:\n" + _infoDocPics + "\n"
                                    + " Found:\n" + _existingDocPics);
                        }
                        // Reached only when both tables match their expected layout.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "cbac80b7d914418ffc88a607f803c199", "7c5c49968b0d9917e36b46394afed5e5");
        // The database name and the Room callback go into the SQLite configuration; a null name
        // gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DocDao uses no type converters, so its list is empty.
        _typeConvertersMap.put(DocDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty because no auto-migrations exist.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, since clearing and vacuuming block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `doc`");
            _db.execSQL("DELETE FROM `doc_pics`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, even after a failed delete; the checkpoint moves WAL pages
            // into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction; if the caller holds an outer transaction,
            // endTransaction leaves it open and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final DocDao docDao() {
        // The fast path returns the existing DAO without taking the lock.
        if (_docDao != null) {
            return _docDao;
        } else {
            synchronized(this) {
                // The check is repeated under the lock so two racing threads create only one
                // DocDaoImpl.
                if(_docDao == null) {
                    _docDao = new DocDaoImpl(this);
                }
                return _docDao;
            }
        }
    }
}
