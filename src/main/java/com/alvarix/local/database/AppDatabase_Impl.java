package com.alvarix.local.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.c_2;
import androidx.room.j_2;
import androidx.room.n_2;
import androidx.room.o_2;

import com.alvarix.local.dao.CartItemDao;
import com.alvarix.local.dao.CartItemDao_Impl;
import com.alvarix.local.dao.DineInCartItemDao;
import com.alvarix.local.dao.DineInCartItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s3.e_2;

import support.CallbackErrors;

import x3.a_2;
import x3.b_2;

@SuppressWarnings("deprecation")
public final class AppDatabase_Impl extends AppDatabase {
  private volatile CartItemDao _cartItemDao;

  private volatile DineInCartItemDao _dineInCartItemDao;

  @Override
  @NonNull
  public b_2 createOpenHelper(@NonNull final c_2 configuration) {
    final n_2 _openCallback = new n_2(3) {
      @Override
      public void createAllTables(@NonNull final a_2 db) {
        // Every column here must match its entry in onValidateSchema by name, type and NOT NULL
        // flag, or validation reports CartItem as mismatched.
        db.m("CREATE TABLE IF NOT EXISTS `CartItem` (`cartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `image_url` TEXT, `product_order_type` TEXT, `product_day` TEXT)");
        // Column names, including order_spilt_id, must be spelled exactly as in the DineInCartItem
        // validation map. A rename in only one place fails validation.
        db.m("CREATE TABLE IF NOT EXISTS `DineInCartItem` (`dineInCartItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `menu_id` INTEGER NOT NULL, `res_id` INTEGER NOT NULL, `menu_name` TEXT, `menu_type` TEXT, `menu_size` TEXT, `Menu_price` REAL NOT NULL, `Addon_name` TEXT, `Addon_price` REAL NOT NULL, `quantity` INTEGER NOT NULL, `Total` REAL NOT NULL, `instruction` TEXT, `mainAddons` TEXT, `updater_id` TEXT, `sent_to_kitchen` INTEGER NOT NULL, `instruction_price` REAL NOT NULL, `ingredients_price` REAL NOT NULL, `order_id` TEXT, `order_spilt_id` TEXT, `preparation_location_id` TEXT, `created_order_id` TEXT)");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, even if this runs on a table that
        // already holds one.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe72998153307c79551875e8ee6f10be')");
      }

      @Override
      public void dropAllTables(@NonNull final a_2 db) {
        // IF EXISTS lets this run on a database where either table is already gone.
        db.m("DROP TABLE IF EXISTS `CartItem`");
        db.m("DROP TABLE IF EXISTS `DineInCartItem`");
        // Any registered database callback is treated as an error.
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator<?> _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            throw CallbackErrors.of(_iterator);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final a_2 db) {
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator<?> _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            throw CallbackErrors.of(_iterator);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final a_2 db) {
        // mDatabase is set before the callback check, so it stays assigned even when that check
        // throws.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<?> _callbacks = mCallbacks;
        if (_callbacks != null) {
          final Iterator<?> _iterator = _callbacks.iterator();
          if (_iterator.hasNext()) {
            throw CallbackErrors.of(_iterator);
          }
        }
      }

      // Trigger names are all read and the cursor closed before any DROP runs, so sqlite_master is
      // not changed while it is being read. Only names with the room_fts_content_sync_ prefix are
      // dropped. With no triggers, nothing happens.
      @Override
      public void onPreMigrate(@NonNull final a_2 db) {
        // Drop leftover FTS content sync triggers before migrating.
        final ArrayList<String> _triggers = new ArrayList<String>();
        final Cursor _cursor = db.O("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            db.m("DROP TRIGGER IF EXISTS ".concat(_trigger));
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final a_2 db) {
      }

      // Tables are checked in order and the first mismatch returns at once, so DineInCartItem is
      // not compared when CartItem already differs. The message holds both the expected and the
      // found description.
      @Override
      @NonNull
      public o_2 onValidateSchema(@NonNull final a_2 db) {
        // Capacity 17 equals the CartItem column count. The map must hold exactly the columns of
        // the CREATE statement, with true only on NOT NULL columns and 1 only on cartItemId.
        final HashMap<String, s3.a_2> _columnsCartItem = new HashMap<String, s3.a_2>(17);
        _columnsCartItem.put("cartItemId", new s3.a_2("cartItemId", "INTEGER", true, 1, null, 1));
        _columnsCartItem.put("id", new s3.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("menu_id", new s3.a_2("menu_id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("res_id", new s3.a_2("res_id", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("menu_name", new s3.a_2("menu_name", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("menu_type", new s3.a_2("menu_type", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("menu_size", new s3.a_2("menu_size", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("Menu_price", new s3.a_2("Menu_price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("Addon_name", new s3.a_2("Addon_name", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("Addon_price", new s3.a_2("Addon_price", "REAL", true, 0, null, 1));
        _columnsCartItem.put("quantity", new s3.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("Total", new s3.a_2("Total", "REAL", true, 0, null, 1));
        _columnsCartItem.put("instruction", new s3.a_2("instruction", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("mainAddons", new s3.a_2("mainAddons", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("image_url", new s3.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product_order_type", new s3.a_2("product_order_type", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product_day", new s3.a_2("product_day", "TEXT", false, 0, null, 1));
        // Both sets are empty, so the table must have no foreign keys or indices. Adding an index
        // to the table without adding it here fails validation.
        final HashSet _foreignKeysCartItem = new HashSet<>(0);
        final HashSet _indicesCartItem = new HashSet<>(0);
        final e_2 _infoCartItem = new e_2("CartItem", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final e_2 _existingCartItem = e_2.a(db, "CartItem");
        if (!_infoCartItem.equals(_existingCartItem)) {
          return new o_2("CartItem(com.alvarix.model.CartItem).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem, false);
        }
        // Capacity 22 equals the DineInCartItem column count. Only dineInCartItemId carries the
        // primary-key 1.
        final HashMap<String, s3.a_2> _columnsDineInCartItem = new HashMap<String, s3.a_2>(22);
        _columnsDineInCartItem.put("dineInCartItemId", new s3.a_2("dineInCartItemId", "INTEGER", true, 1, null, 1));
        _columnsDineInCartItem.put("id", new s3.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("menu_id", new s3.a_2("menu_id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("res_id", new s3.a_2("res_id", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("menu_name", new s3.a_2("menu_name", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("menu_type", new s3.a_2("menu_type", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("menu_size", new s3.a_2("menu_size", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("Menu_price", new s3.a_2("Menu_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("Addon_name", new s3.a_2("Addon_name", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("Addon_price", new s3.a_2("Addon_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("quantity", new s3.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("Total", new s3.a_2("Total", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("instruction", new s3.a_2("instruction", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("mainAddons", new s3.a_2("mainAddons", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("updater_id", new s3.a_2("updater_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("sent_to_kitchen", new s3.a_2("sent_to_kitchen", "INTEGER", true, 0, null, 1));
        _columnsDineInCartItem.put("instruction_price", new s3.a_2("instruction_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("ingredients_price", new s3.a_2("ingredients_price", "REAL", true, 0, null, 1));
        _columnsDineInCartItem.put("order_id", new s3.a_2("order_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("order_spilt_id", new s3.a_2("order_spilt_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("preparation_location_id", new s3.a_2("preparation_location_id", "TEXT", false, 0, null, 1));
        _columnsDineInCartItem.put("created_order_id", new s3.a_2("created_order_id", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDineInCartItem = new HashSet<>(0);
        final HashSet _indicesDineInCartItem = new HashSet<>(0);
        final e_2 _infoDineInCartItem = new e_2("DineInCartItem", _columnsDineInCartItem, _foreignKeysDineInCartItem, _indicesDineInCartItem);
        final e_2 _existingDineInCartItem = e_2.a(db, "DineInCartItem");
        if (!_infoDineInCartItem.equals(_existingDineInCartItem)) {
          return new o_2("DineInCartItem(com.tiffintom.data.model.DineInCartItem).\n"
                  + " Expected:\n" + _infoDineInCartItem + "\n"
                  + " Found:\n" + _existingDineInCartItem, false);
        }
        // Reached only when both tables match. No message is given.
        return new o_2(null, true);
      }
    };
    final B7.b_2 _openHelper = new B7.b_2(configuration, _openCallback);
    final b_2 _helper = new y3.e_2(configuration.a, "alvarix-database", _openHelper);
    return _helper;
  }

  @Override
  @NonNull
  public j_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here are tracked for changes, so a new table must be added to this list.
    return new j_2(this, _shadowTablesMap, _viewTables, "CartItem","DineInCartItem");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows is refused on the main thread before any transaction starts.
    super.assertNotMainThread();
    final a_2 _db = super.getOpenHelper().N();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.m("DELETE FROM `CartItem`");
      _db.m("DELETE FROM `DineInCartItem`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends and the checkpoint and VACUUM steps run in finally, so they also run
      // after a failed DELETE. The checkpoint cursor is closed at once because no rows are read
      // from it.
      super.endTransaction();
      _db.O("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.d0()) {
        _db.m("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is keyed to its own implementation's converter list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CartItemDao.class, CartItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DineInCartItemDao.class, DineInCartItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set is always empty.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<r3.a_2> getAutoMigrations(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list is always empty.
    final List<r3.a_2> _autoMigrations = new ArrayList<r3.a_2>();
    return _autoMigrations;
  }

  @Override
  public CartItemDao cartDao() {
    // Double-checked lazy creation: volatile makes a fully built DAO visible to other threads, and
    // the second null check under the lock keeps one instance per database object.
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
    // Same double-checked creation as cartDao, guarded by the same lock on this database object.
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
