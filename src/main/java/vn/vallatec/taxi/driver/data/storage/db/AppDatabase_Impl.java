/*
 * Room implementation of AppDatabase: it builds the SQLite open helper that creates, checks and
 * opens both tables, and hands out one lazily built DAO per table. A new file goes through
 * createAllTables. onValidateSchema compares the tables found in the file with the expected
 * columns and index. onOpen keeps the database handle and starts change tracking. The table SQL,
 * the expected column descriptions and the identity hash must all change together with the
 * entities and the version, or opening fails. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageDAO_Impl;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationDAO_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAOs, built on first request; volatile so a thread that reads them outside the lock
  // still sees a fully constructed instance.
  private volatile ChatMessageDAO _chatMessageDAO;

  private volatile LocationDAO _locationDAO;

  // Wraps the schema callbacks below in a RoomOpenHelper for version 1, which must equal the
  // version declared on AppDatabase, and passes it to the configured open helper factory.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // message_id is the text primary key, so a second row with the same id conflicts; type
        // defaults to 1 when not given, and time and is_send may not be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`message_id` TEXT NOT NULL, `sender_id` TEXT, `receive_id` TEXT, `message` TEXT, `message_en` TEXT, `type` INTEGER NOT NULL DEFAULT 1, `lang` TEXT, `time` INTEGER NOT NULL, `request_id` TEXT, `image_local` TEXT, `is_send` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
        // Index on request_id, the column that the per-trip select and delete in ChatMessageDAO
        // filter on.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_request_id` ON `chat_message` (`request_id`)");
        // One pending location report per row, keyed by its uid, with the report text in data.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`uid` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in a single-row table; it is the same value handed to
        // RoomOpenHelper below, and a file whose stored hash differs is rejected on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb6d87d426694205400c640dabd486f0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when the schema is rebuilt destructively: both tables are dropped, then each
        // registered callback is told about the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `chat_message`");
        db.execSQL("DROP TABLE IF EXISTS `location`");
        // mCallbacks can be null when no callbacks were registered on the builder, hence this null
        // check here and in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and change tracking is set up before the callbacks run, so any
        // queries those callbacks make are already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's full-text sync triggers before a migration; neither table here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected chat_message shape, column by column: name, SQL type, not-null flag, position
        // in the primary key (1 for message_id, 0 for every other column) and default, where
        // type's "1" matches the DEFAULT in CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(11);
        _columnsChatMessage.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("receive_id", new TableInfo.Column("receive_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_en", new TableInfo.Column("message_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("image_local", new TableInfo.Column("image_local", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("is_send", new TableInfo.Column("is_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(1);
        _indicesChatMessage.add(new TableInfo.Index("index_chat_message_request_id", false, Arrays.asList("request_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        // Reads the real table from the file and compares it with the expected description; any
        // difference returns a failure that quotes both forms, and the database does not open.
        final TableInfo _existingChatMessage = TableInfo.read(db, "chat_message");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Same check for location: uid as the non-null primary key, data nullable, no foreign keys
        // and no index.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(2);
        _columnsLocation.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(vn.vallatec.taxi.driver.data.storage.db.model.LocationModel).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Both tables match their entities, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb6d87d426694205400c640dabd486f0", "eb6d87d426694205400c640dabd486f0");
    // The file name comes from the configuration, which DBStoreImp builds with driver_app.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only the two tables named here, and
    // observers of any other table are never notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_message","location");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any row is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: if either fails, endTransaction rolls back and neither
      // table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_message`");
      _db.execSQL("DELETE FROM `location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes succeeded: a full WAL checkpoint, then VACUUM to shrink
      // the file, skipped while an outer transaction is still open because VACUUM cannot run
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that they were supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatMessageDAO.class, ChatMessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDAO.class, LocationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list, like the spec set above, is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the unlocked read serves the common case, and the second check under
  // the lock on this database keeps two racing threads from building two ChatMessageDAO_Impl
  // instances.
  @Override
  public ChatMessageDAO chatMessageDAO() {
    if (_chatMessageDAO != null) {
      return _chatMessageDAO;
    } else {
      synchronized(this) {
        if(_chatMessageDAO == null) {
          _chatMessageDAO = new ChatMessageDAO_Impl(this);
        }
        return _chatMessageDAO;
      }
    }
  }

  // Same pattern and same lock for the location DAO.
  @Override
  public LocationDAO locationDAO() {
    if (_locationDAO != null) {
      return _locationDAO;
    } else {
      synchronized(this) {
        if(_locationDAO == null) {
          _locationDAO = new LocationDAO_Impl(this);
        }
        return _locationDAO;
      }
    }
  }
}
