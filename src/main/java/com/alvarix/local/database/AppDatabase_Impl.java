/*
 * Builds the SQLite layer behind AppDatabase for two tables, CartItem and DineInCartItem.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose hooks create, drop, validate and open the
 * schema. It then hands that delegate to a framework helper that opens the file named in the
 * configuration. The invalidation tracker watches both tables so observers learn of changes. The
 * two DAO accessors lazily create one shared implementation each, using this database for their
 * queries.
 */
package com.alvarix.local.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import com.alvarix.local.dao.CartItemDao;
import com.alvarix.local.dao.CartItemDao_Impl;
import com.alvarix.local.dao.DineInCartItemDao;
import com.alvarix.local.dao.DineInCartItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instance; volatile so a value written under the lock in cartDao is seen by threads
   * that read it without locking.
   */
  private volatile CartItemDao _cartItemDao;

  private volatile DineInCartItemDao _dineInCartItemDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 3 passed here is the schema version RoomOpenHelper compares with the version stored in
    // the file to decide between creating, migrating or just opening.
    final RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns, types and NOT NULL flags here must agree with the CartItem map in
        // onValidateSchema, or the check there fails on every open of a new database.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CartItem` (`cartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `image_url` TEXT, `product_order_type` TEXT, `product_day` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DineInCartItem` (`dineInCartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `updater_id` TEXT, `sent_to_kitchen` INTEGER NOT NULL, `instruction_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `order_id` TEXT, `order_spilt_id` TEXT, `preparation_location_id` TEXT, `created_order_id` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe72998153307c79551875e8ee6f10be')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when a migration path is missing and destructive migration is allowed; both cart
        // tables are lost, and createAllTables rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS `CartItem`");
        db.execSQL("DROP TABLE IF EXISTS `DineInCartItem`");
        // Registered database callbacks are told of the destructive migration.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs for a freshly created database only, after the tables exist, so callbacks can seed
        // rows.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the callbacks run, so it stays assigned even when one of them
        // throws.
        mDatabase = db;
        // The tracker is bound to this connection before user onOpen callbacks run.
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
        // Drop leftover FTS content sync triggers before migrating.
        final ArrayList<String> _triggers = new ArrayList<String>();
        // Trigger names are gathered first and the cursor is closed before any DROP runs, so
        // sqlite_master is not changed while it is being read.
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          // Only triggers with this prefix are dropped; all other triggers are left in place.
          if (_trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS ".concat(_trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 17 matches the number of CartItem columns. Each Column takes name, type,
        // not-null flag, primary key position, default and a creation marker. For example,
        // cartItemId has position 1 as the sole key column, and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsCartItem = new HashMap<String, TableInfo.Column>(17);
        _columnsCartItem.put("cartItemId", new TableInfo.Column("cartItemId", "INTEGER", true, 1, null, 1));
        _columnsCartItem.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("menu_type", new TableInfo.Column("menu_type", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("menu_size", new TableInfo.Column("menu_size", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("Menu_price", new TableInfo.Column("Menu_price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("Addon_name", new TableInfo.Column("Addon_name", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("Addon_price", new TableInfo.Column("Addon_price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("Total", new TableInfo.Column("Total", "REAL", true, 0, null, 1));
        _columnsCartItem.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("mainAddons", new TableInfo.Column("mainAddons", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product_order_type", new TableInfo.Column("product_order_type", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product_day", new TableInfo.Column("product_day", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCartItem = new HashSet<>(0);
        final HashSet _indicesCartItem = new HashSet<>(0);
        final TableInfo _infoCartItem = new TableInfo("CartItem", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        // Reads the live table definition from the opened database so it can be compared with the
        // expected one.
        final TableInfo _existingCartItem = TableInfo.read(db, "CartItem");
        // TableInfo equality covers columns, foreign keys and indices. On a mismatch the result
        // carries both definitions in its message, and RoomOpenHelper rejects the database with
        // that text.
        if (!_infoCartItem.equals(_existingCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "CartItem(com.alvarix.model.CartItem).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        // Capacity 22 matches the DineInCartItem column count, five more than CartItem.
        final HashMap<String, TableInfo.Column> _columnsDineInCartItem = new HashMap<String, TableInfo.Column>(22);
        _columnsDineInCartItem.put("dineInCartItemId", new TableInfo.Column("dineInCartItemId", "INTEGER", true, 1, null, 1));
        _columnsDineInCartItem.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("res_id", new TableInfo.Column("res_id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("menu_type", new TableInfo.Column("menu_type", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("menu_size", new TableInfo.Column("menu_size", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("Menu_price", new TableInfo.Column("Menu_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("Addon_name", new TableInfo.Column("Addon_name", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("Addon_price", new TableInfo.Column("Addon_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("Total", new TableInfo.Column("Total", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("mainAddons", new TableInfo.Column("mainAddons", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("updater_id", new TableInfo.Column("updater_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("sent_to_kitchen", new TableInfo.Column("sent_to_kitchen", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("instruction_price", new TableInfo.Column("instruction_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("ingredients_price", new TableInfo.Column("ingredients_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("order_spilt_id", new TableInfo.Column("order_spilt_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("preparation_location_id", new TableInfo.Column("preparation_location_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("created_order_id", new TableInfo.Column("created_order_id", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDineInCartItem = new HashSet<>(0);
        final HashSet _indicesDineInCartItem = new HashSet<>(0);
        final TableInfo _infoDineInCartItem = new TableInfo("DineInCartItem", _columnsDineInCartItem, _foreignKeysDineInCartItem, _indicesDineInCartItem);
        final TableInfo _existingDineInCartItem = TableInfo.read(db, "DineInCartItem");
        // This table is checked only after CartItem has matched; the first mismatch found is the
        // one reported.
        if (!_infoDineInCartItem.equals(_existingDineInCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "DineInCartItem(app.belmeza.DineInCartItem).\n"
                  + " Expected:\n" + _infoDineInCartItem + "\n"
                  + " Found:\n" + _existingDineInCartItem);
        }
        // Both tables matched, so the open can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The same hash is given as the identity hash and the legacy hash, so a stored value of either
    // form is accepted.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, _openCallback, "fe72998153307c79551875e8ee6f10be", "fe72998153307c79551875e8ee6f10be");
    // configuration.name picks the database file that the framework SQLiteOpenHelper opens; the
    // RoomOpenHelper delegate receives its lifecycle calls.
    final SupportSQLiteOpenHelper _helper = new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, _openHelper);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker follows only the two table names
    // passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CartItem","DineInCartItem");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking work, so calls from the main thread are rejected before any
    // database access.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so an error in the second rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CartItem`");
      _db.execSQL("DELETE FROM `DineInCartItem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even when a DELETE throws. The
      // checkpoint then copies write-ahead log pages into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation reports, so the
    // base class can check that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CartItemDao.class, CartItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DineInCartItemDao.class, DineInCartItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared; any version change must be handled by migrations set in the
    // configuration or by destructive migration.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CartItemDao cartDao() {
    // Double-checked locking: the unsynchronized read serves calls after the first, and the second
    // null check inside the lock stops two threads from each building an instance.
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
      synchronized(this) {
        if(_cartItemDao == null) {
          _cartItemDao = new CartItemDao_Impl(this);
        }
        return _cartItemDao;
      }
    }
  }

  @Override
  public DineInCartItemDao dineInCartItemDao() {
    // Same lazy pattern as cartDao, but using its own field; both methods lock on this database
    // object.
    if (_dineInCartItemDao != null) {
      return _dineInCartItemDao;
    } else {
      synchronized(this) {
        if(_dineInCartItemDao == null) {
          _dineInCartItemDao = new DineInCartItemDao_Impl(this);
        }
        return _dineInCartItemDao;
      }
    }
  }
}
