/*
 * Stores and queries DineInCartItem rows in a Room-managed SQLite table, mapping the entity's 22
 * fields to columns by position when writing and by column name when reading. The constructor
 * builds reusable adapters for insert, delete and two update modes, plus a shared statement that
 * empties the table. Each write method runs its adapter inside its own transaction, so a thrown
 * error rolls the change back. Each read method borrows a pooled query and binds its arguments. It
 * then walks the cursor into new DineInCartItem objects, a CartSummary or an int, and closes the
 * cursor and returns the query in a finally block. Each database method first asserts that no
 * suspending transaction is active.
 */
package com.alvarix.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarix.model.CartSummary;

import app.belmeza.DineInCartItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;

/**
 * Implements DineInCartItemDao on top of one RoomDatabase. Every adapter and shared statement
 * below is created once in the constructor and reused by later calls, so one instance serves all
 * calls for the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DineInCartItemDao_Impl implements DineInCartItemDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the begin, mark-successful and end calls that wrap each write.
  private final RoomDatabase __db;

  // Writes a whole row with INSERT OR ABORT; only insertAll uses it.
  private final EntityInsertionAdapter<DineInCartItem> __insertionAdapterOfDineInCartItem;

  // Deletes by the dineInCartItemId column alone; the other entity fields play no part in which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<DineInCartItem> __deletionAdapterOfDineInCartItem;

  // Full-row update that aborts on a constraint conflict; it backs update.
  private final EntityDeletionOrUpdateAdapter<DineInCartItem> __updateAdapterOfDineInCartItem;

  // Full-row update with OR REPLACE conflict handling; it backs updateAndReplace.
  private final EntityDeletionOrUpdateAdapter<DineInCartItem> __updateAdapterOfDineInCartItem_1;

  // Reusable compiled DELETE of all rows. It must be acquired before use and released after, in
  // the order nukeTable follows.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // No SQL runs here. The adapters and the shared statement only keep the database and compile
  // their statements when they are first acquired.
  public DineInCartItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL, and bind fills its 22 placeholders from one
    // entity in the same order as the column list.
    this.__insertionAdapterOfDineInCartItem = new EntityInsertionAdapter<DineInCartItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The key placeholder is wrapped in nullif(?, 0), so an entity whose dineInCartItemId is 0
        // writes NULL into that column; for an integer primary key, SQLite then picks a new rowid,
        // while a non-zero id is stored as given. OR ABORT makes a conflict, such as an existing
        // row with the same non-zero key, throw and undo this statement.
        return "INSERT OR ABORT INTO `DineInCartItem` (`dineInCartItemId`,`id`,`menu_id`,`res_id`,`menu_name`,`menu_type`,`menu_size`,`Menu_price`,`Addon_name`,`Addon_price`,`quantity`,`Total`,`instruction`,`mainAddons`,`updater_id`,`sent_to_kitchen`,`instruction_price`,`ingredients_price`,`order_id`,`order_spilt_id`,`preparation_location_id`,`created_order_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is by position, so index N must match the Nth column in the INSERT list above.
      // Reordering either side without the other silently writes values into the wrong columns
      // when their types agree.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DineInCartItem entity) {
        // Bound as a long. A value of 0 here is the one that nullif turns into NULL.
        statement.bindLong(1, entity.dineInCartItemId);
        // id, menu_id and res_id are plain ints with no null case. Unlike the key, a 0 in these is
        // stored as 0.
        statement.bindLong(2, entity.id);
        statement.bindLong(3, entity.menuId);
        statement.bindLong(4, entity.resId);
        // Nullable text columns get bindNull rather than a string, so a null field is stored as
        // SQL NULL and the readers below turn it back into null.
        if (entity.menuName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.menuName);
        }
        if (entity.menuType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.menuType);
        }
        if (entity.menuSize == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.menuSize);
        }
        // Prices and the total are float fields widened to double for binding. The readers narrow
        // them back with getFloat, so a value written from a float, such as 2.5f, comes back
        // unchanged.
        statement.bindDouble(8, entity.menuPrice);
        if (entity.addonName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.addonName);
        }
        statement.bindDouble(10, entity.addonPrice);
        // Quantity is an int bound as a long; getCartSummary and getMenuItemCartCounts sum this
        // column.
        statement.bindLong(11, entity.quantity);
        // Total is stored exactly as the caller set it. Nothing in this class recomputes it from
        // price and quantity, so getCartSummary sums whatever was written here.
        statement.bindDouble(12, entity.total);
        if (entity.instruction == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.instruction);
        }
        if (entity.mainAddons == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.mainAddons);
        }
        if (entity.updaterId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.updaterId);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
        // non-zero value as true.
        final int _tmp = entity.sentToKitchen ? 1 : 0;
        statement.bindLong(16, _tmp);
        // The instruction and ingredient prices are floats, widened like the other prices.
        statement.bindDouble(17, entity.instructionPrice);
        statement.bindDouble(18, entity.ingredientsPrice);
        // The trailing identifiers are all optional text and follow the same null-or-string
        // pattern as the earlier text columns.
        if (entity.orderId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.orderId);
        }
        if (entity.orderSpiltId == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.orderSpiltId);
        }
        if (entity.preparationLocationId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.preparationLocationId);
        }
        if (entity.createdOrderId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.createdOrderId);
        }
      }
    };
    // Delete adapter: handle binds the entity's key and runs the DELETE, removing rows whose
    // dineInCartItemId equals it. When no row matches, nothing is deleted and no error is raised.
    this.__deletionAdapterOfDineInCartItem = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DineInCartItem` WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DineInCartItem entity) {
        // Only the key is bound, so the rest of the entity may hold stale values without changing
        // which row is removed.
        statement.bindLong(1, entity.dineInCartItemId);
      }
    };
    // Aborting update adapter: it rewrites all 22 columns of the row whose dineInCartItemId
    // matches. The key is bound twice, once for SET and once for WHERE.
    this.__updateAdapterOfDineInCartItem = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT: if the new values break a constraint, the statement fails with an exception
        // and the transaction in update rolls back. Matching no row is not an error; nothing
        // changes.
        return "UPDATE OR ABORT `DineInCartItem` SET `dineInCartItemId` = ?,`id` = ?,`menu_id` = ?,`res_id` = ?,`menu_name` = ?,`menu_type` = ?,`menu_size` = ?,`Menu_price` = ?,`Addon_name` = ?,`Addon_price` = ?,`quantity` = ?,`Total` = ?,`instruction` = ?,`mainAddons` = ?,`updater_id` = ?,`sent_to_kitchen` = ?,`instruction_price` = ?,`ingredients_price` = ?,`order_id` = ?,`order_spilt_id` = ?,`preparation_location_id` = ?,`created_order_id` = ? WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DineInCartItem entity) {
        // Placeholders 1 to 22 follow the SET list, which has the same order as the insert
        // binding, and placeholder 23 is the WHERE key. The key is SET to the same value it is
        // matched on, so the row keeps its key.
        statement.bindLong(1, entity.dineInCartItemId);
        statement.bindLong(2, entity.id);
        statement.bindLong(3, entity.menuId);
        statement.bindLong(4, entity.resId);
        if (entity.menuName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.menuName);
        }
        if (entity.menuType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.menuType);
        }
        if (entity.menuSize == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.menuSize);
        }
        statement.bindDouble(8, entity.menuPrice);
        if (entity.addonName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.addonName);
        }
        statement.bindDouble(10, entity.addonPrice);
        statement.bindLong(11, entity.quantity);
        statement.bindDouble(12, entity.total);
        if (entity.instruction == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.instruction);
        }
        if (entity.mainAddons == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.mainAddons);
        }
        if (entity.updaterId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.updaterId);
        }
        // Same 1/0 encoding as the insert, so updated rows read back the same way as inserted
        // ones.
        final int _tmp = entity.sentToKitchen ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindDouble(17, entity.instructionPrice);
        statement.bindDouble(18, entity.ingredientsPrice);
        if (entity.orderId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.orderId);
        }
        if (entity.orderSpiltId == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.orderSpiltId);
        }
        if (entity.preparationLocationId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.preparationLocationId);
        }
        if (entity.createdOrderId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.createdOrderId);
        }
        // key for the WHERE clause
        statement.bindLong(23, entity.dineInCartItemId);
      }
    };
    // Replacing update adapter: the SQL shape and bindings match the aborting one, and only the
    // conflict resolution differs.
    this.__updateAdapterOfDineInCartItem_1 = new EntityDeletionOrUpdateAdapter<DineInCartItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE: when the new values collide with another row on a uniqueness constraint,
        // SQLite deletes that other row and completes this update instead of failing.
        return "UPDATE OR REPLACE `DineInCartItem` SET `dineInCartItemId` = ?,`id` = ?,`menu_id` = ?,`res_id` = ?,`menu_name` = ?,`menu_type` = ?,`menu_size` = ?,`Menu_price` = ?,`Addon_name` = ?,`Addon_price` = ?,`quantity` = ?,`Total` = ?,`instruction` = ?,`mainAddons` = ?,`updater_id` = ?,`sent_to_kitchen` = ?,`instruction_price` = ?,`ingredients_price` = ?,`order_id` = ?,`order_spilt_id` = ?,`preparation_location_id` = ?,`created_order_id` = ? WHERE `dineInCartItemId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DineInCartItem entity) {
        // These bindings mirror the aborting update one for one. A change to the column list must
        // be made in the insert adapter and in both update adapters together.
        statement.bindLong(1, entity.dineInCartItemId);
        statement.bindLong(2, entity.id);
        statement.bindLong(3, entity.menuId);
        statement.bindLong(4, entity.resId);
        if (entity.menuName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.menuName);
        }
        if (entity.menuType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.menuType);
        }
        if (entity.menuSize == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.menuSize);
        }
        statement.bindDouble(8, entity.menuPrice);
        if (entity.addonName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.addonName);
        }
        statement.bindDouble(10, entity.addonPrice);
        statement.bindLong(11, entity.quantity);
        statement.bindDouble(12, entity.total);
        if (entity.instruction == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.instruction);
        }
        if (entity.mainAddons == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.mainAddons);
        }
        if (entity.updaterId == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.updaterId);
        }
        // The flag is encoded as 1 or 0, as in the other two writers.
        final int _tmp = entity.sentToKitchen ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindDouble(17, entity.instructionPrice);
        statement.bindDouble(18, entity.ingredientsPrice);
        if (entity.orderId == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.orderId);
        }
        if (entity.orderSpiltId == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.orderSpiltId);
        }
        if (entity.preparationLocationId == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.preparationLocationId);
        }
        if (entity.createdOrderId == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.createdOrderId);
        }
        // key for the WHERE clause
        statement.bindLong(23, entity.dineInCartItemId);
      }
    };
    // Table-wide delete kept as a shared statement, so repeated clears reuse one compiled
    // statement instead of compiling again.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row goes. SQLite matches table names without regard
        // to case, so this lower-case name is the same table the adapters write.
        final String _query = "DELETE FROM dineincartitem";
        return _query;
      }
    };
  }

  // Inserts one item in its own transaction. The method returns void, so a caller that needs the
  // key SQLite assigned to a zero-key entity has to read the row back.
  @Override
  public void insertAll(final DineInCartItem dineInCart) {
    // Fails fast when a suspending transaction is in progress, which keeps this blocking write out
    // of it.
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the insert, so a thrown constraint error leaves no partial
    // write: endTransaction without setTransactionSuccessful rolls back.
    __db.beginTransaction();
    try {
      // insert acquires the adapter's compiled statement, binds this entity, executes it and
      // releases the statement; the new row id it returns is dropped here.
      __insertionAdapterOfDineInCartItem.insert(dineInCart);
      // Reached only when insert returned normally, and marks the transaction to commit.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is always closed. An exception from
      // insert still reaches the caller after the rollback.
      __db.endTransaction();
    }
  }

  // Removes the row keyed by the entity's dineInCartItemId inside its own transaction.
  @Override
  public void delete(final DineInCartItem dineInCart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that number is discarded here, so callers
      // cannot tell a miss from a hit.
      __deletionAdapterOfDineInCartItem.handle(dineInCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the matching row. A constraint conflict aborts the statement and
  // rolls the transaction back.
  @Override
  public void update(final DineInCartItem dineInCart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A count of zero rows updated is ignored; the transaction still commits, with no change.
      __updateAdapterOfDineInCartItem.handle(dineInCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Works like update, but SQLite resolves conflicts by deleting the other rows involved, so this
  // call can remove rows besides the one it updates.
  @Override
  public void updateAndReplace(final DineInCartItem dineInCart) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter; the rows-affected count is discarded.
      __updateAdapterOfDineInCartItem_1.handle(dineInCart);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in the table inside one transaction.
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be handed back with release, and the outer
    // finally does that even if the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      // The transaction sits inside the acquire/release pair, so the statement is returned only
      // after endTransaction, however the delete ends.
      __db.beginTransaction();
      try {
        // Returns the number of rows deleted, which this method discards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next nukeTable reuse it instead of compiling a new one.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  // Returns every row in a new list; an empty table gives an empty list, never null. The query has
  // no ORDER BY, so row order is whatever SQLite yields.
  @Override
  public List<DineInCartItem> getAll() {
    final String _sql = "SELECT * FROM DineInCartItem";
    // Takes a pooled query object sized for zero bind arguments. It goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With a null cancellation signal, the query cannot be cancelled once it has started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once per query, not once per row. A missing column
      // throws IllegalArgumentException before any row is read, which exposes a table that no
      // longer matches these names.
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      // Sized to the cursor's row count, so the list does not grow while it fills.
      final List<DineInCartItem> _result = new ArrayList<DineInCartItem>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and runs zero
      // times on an empty result.
      while (_cursor.moveToNext()) {
        final DineInCartItem _item;
        final int _tmpDineInCartItemId;
        // Integer columns are read with getInt. On an Android cursor, a NULL there comes back as 0
        // rather than failing.
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        // Nullable text is checked with isNull first, so SQL NULL becomes Java null.
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        // Read as a float to match the entity field. Values this class wrote started as floats, so
        // they come back unchanged.
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        // Any non-zero stored value becomes true; the writers only store 1 and 0.
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        // Constructor arguments are passed in column order. The entity's constructor must take the
        // same 22 values in this sequence, or fields with matching types are swapped silently.
        _item = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, so neither leaks.
      _cursor.close();
      // Returns the query to the pool after the cursor is closed.
      _statement.release();
    }
  }

  // Looks up one item by dineInCartItemId: the argument is compared against that key column
  // whatever its parameter name. Returns null when no row matches.
  @Override
  public DineInCartItem getDineInCartItem(final int menuId) {
    // This lower-case name reaches the same table as DineInCartItem, since SQLite ignores case in
    // table names.
    final String _sql = "SELECT * FROM dineincartitem WHERE dineInCartItemId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long to the only placeholder.
    _statement.bindLong(_argIndex, menuId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first row is mapped and the cursor is not advanced further, so any other matching
      // rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // No matching row gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds one item whose id column equals the argument, unlike getDineInCartItem, which matches
  // dineInCartItemId.
  @Override
  public DineInCartItem getDineInCartItemFromOrderItemId(final int menuId) {
    // Several rows may share an id. With no ORDER BY, which of them comes first is up to SQLite.
    final String _sql = "SELECT * FROM dineincartitem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Maps only the first matching row; the else branch gives null when none exists.
      if (_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Null means no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every item whose id column equals the argument. The argument is compared with id, not
  // with order_id.
  @Override
  public List<DineInCartItem> getDineInCartItemFromOrderItem(final int orderId) {
    // Same SQL as getDineInCartItemFromOrderItemId, but all matches are collected; no match gives
    // an empty list, not null.
    final String _sql = "SELECT * FROM dineincartitem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      // Sized from the number of matching rows.
      final List<DineInCartItem> _result = new ArrayList<DineInCartItem>(_cursor.getCount());
      // Each matching row becomes one new DineInCartItem, in the order SQLite returns them.
      while (_cursor.moveToNext()) {
        final DineInCartItem _item;
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _item = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a cart row for the given menu id and size that carries no add-on, counting both NULL and
  // an empty Addon_name as no add-on. Example: for menu 5 and size Large, a row with Addon_name ''
  // matches, while one with Addon_name 'Cheese' does not.
  @Override
  public DineInCartItem getCartMenuItem(final int menuId, final String menuSize) {
    // The Addon_name test is in parentheses, so its OR stays inside the AND conditions on menu_id
    // and menu_size.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND menu_size=? AND (Addon_name is null or Addon_name= '') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // A null size is bound as NULL, and menu_size = NULL is never true in SQL, so a null menuSize
    // finds no row and the method returns null.
    if (menuSize == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first matching row is mapped. With no ORDER BY, which of several equal rows is
      // returned is not fixed.
      if (_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Null when no row without an add-on exists for this menu id and size.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by menu_id and menu_name; the second argument is compared with menu_name, not with
  // Addon_name.
  @Override
  public DineInCartItem getCartAddonMenuItemWithName(final int menuId, final String addonName) {
    // Both conditions must hold, so a row with a matching menu_id but a different name is skipped.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND menu_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // Binding null makes the test menu_name = NULL, which matches nothing, so a null argument
    // always leads to a null result.
    if (addonName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addonName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first match is mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Null when no row has this menu id and name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a row by menu_id and exact Addon_name, the counterpart of getCartMenuItem for items that
  // carry an add-on.
  @Override
  public DineInCartItem getCartAddonMenuItem(final int menuId, final String addonName) {
    // Equality follows the column's collation. Under SQLite's default BINARY collation, 'cheese'
    // does not match 'Cheese'.
    final String _sql = "SELECT * FROM dineincartitem WHERE menu_id=? AND Addon_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    _argIndex = 2;
    // A null addonName binds NULL and so never matches; rows without an add-on are found through
    // getCartMenuItem instead.
    if (addonName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addonName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfDineInCartItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "dineInCartItemId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_id");
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfMenuType = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_type");
      final int _cursorIndexOfMenuSize = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_size");
      final int _cursorIndexOfMenuPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Menu_price");
      final int _cursorIndexOfAddonName = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_name");
      final int _cursorIndexOfAddonPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Addon_price");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "Total");
      final int _cursorIndexOfInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
      final int _cursorIndexOfMainAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "mainAddons");
      final int _cursorIndexOfUpdaterId = CursorUtil.getColumnIndexOrThrow(_cursor, "updater_id");
      final int _cursorIndexOfSentToKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_to_kitchen");
      final int _cursorIndexOfInstructionPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction_price");
      final int _cursorIndexOfIngredientsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_price");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfOrderSpiltId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spilt_id");
      final int _cursorIndexOfPreparationLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "preparation_location_id");
      final int _cursorIndexOfCreatedOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "created_order_id");
      final DineInCartItem _result;
      // Only the first match is mapped; the else branch gives null when there is none.
      if (_cursor.moveToFirst()) {
        final int _tmpDineInCartItemId;
        _tmpDineInCartItemId = _cursor.getInt(_cursorIndexOfDineInCartItemId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpMenuId;
        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
        final int _tmpResId;
        _tmpResId = _cursor.getInt(_cursorIndexOfResId);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final String _tmpMenuType;
        if (_cursor.isNull(_cursorIndexOfMenuType)) {
          _tmpMenuType = null;
        } else {
          _tmpMenuType = _cursor.getString(_cursorIndexOfMenuType);
        }
        final String _tmpMenuSize;
        if (_cursor.isNull(_cursorIndexOfMenuSize)) {
          _tmpMenuSize = null;
        } else {
          _tmpMenuSize = _cursor.getString(_cursorIndexOfMenuSize);
        }
        final float _tmpMenuPrice;
        _tmpMenuPrice = _cursor.getFloat(_cursorIndexOfMenuPrice);
        final String _tmpAddonName;
        if (_cursor.isNull(_cursorIndexOfAddonName)) {
          _tmpAddonName = null;
        } else {
          _tmpAddonName = _cursor.getString(_cursorIndexOfAddonName);
        }
        final float _tmpAddonPrice;
        _tmpAddonPrice = _cursor.getFloat(_cursorIndexOfAddonPrice);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final float _tmpTotal;
        _tmpTotal = _cursor.getFloat(_cursorIndexOfTotal);
        final String _tmpInstruction;
        if (_cursor.isNull(_cursorIndexOfInstruction)) {
          _tmpInstruction = null;
        } else {
          _tmpInstruction = _cursor.getString(_cursorIndexOfInstruction);
        }
        final String _tmpMainAddons;
        if (_cursor.isNull(_cursorIndexOfMainAddons)) {
          _tmpMainAddons = null;
        } else {
          _tmpMainAddons = _cursor.getString(_cursorIndexOfMainAddons);
        }
        final String _tmpUpdaterId;
        if (_cursor.isNull(_cursorIndexOfUpdaterId)) {
          _tmpUpdaterId = null;
        } else {
          _tmpUpdaterId = _cursor.getString(_cursorIndexOfUpdaterId);
        }
        final boolean _tmpSentToKitchen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSentToKitchen);
        _tmpSentToKitchen = _tmp != 0;
        final float _tmpInstructionPrice;
        _tmpInstructionPrice = _cursor.getFloat(_cursorIndexOfInstructionPrice);
        final float _tmpIngredientsPrice;
        _tmpIngredientsPrice = _cursor.getFloat(_cursorIndexOfIngredientsPrice);
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOrderSpiltId;
        if (_cursor.isNull(_cursorIndexOfOrderSpiltId)) {
          _tmpOrderSpiltId = null;
        } else {
          _tmpOrderSpiltId = _cursor.getString(_cursorIndexOfOrderSpiltId);
        }
        final String _tmpPreparationLocationId;
        if (_cursor.isNull(_cursorIndexOfPreparationLocationId)) {
          _tmpPreparationLocationId = null;
        } else {
          _tmpPreparationLocationId = _cursor.getString(_cursorIndexOfPreparationLocationId);
        }
        final String _tmpCreatedOrderId;
        if (_cursor.isNull(_cursorIndexOfCreatedOrderId)) {
          _tmpCreatedOrderId = null;
        } else {
          _tmpCreatedOrderId = _cursor.getString(_cursorIndexOfCreatedOrderId);
        }
        _result = new DineInCartItem(_tmpDineInCartItemId,_tmpId,_tmpMenuId,_tmpResId,_tmpMenuName,_tmpMenuType,_tmpMenuSize,_tmpMenuPrice,_tmpAddonName,_tmpAddonPrice,_tmpQuantity,_tmpTotal,_tmpInstruction,_tmpMainAddons,_tmpUpdaterId,_tmpSentToKitchen,_tmpInstructionPrice,_tmpIngredientsPrice,_tmpOrderId,_tmpOrderSpiltId,_tmpPreparationLocationId,_tmpCreatedOrderId);
      } else {
        // Null when no row has this menu id and add-on name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Totals the whole cart in one aggregate query: items is the sum of quantity and total is the
  // sum of Total over all rows. Example: rows with quantity 2 and Total 10.0 plus quantity 1 and
  // Total 4.5 give items 3 and total 14.5.
  @Override
  public CartSummary getCartSummary() {
    // An aggregate without GROUP BY always returns exactly one row, even for an empty table, where
    // both sums are NULL.
    final String _sql = "SELECT SUM(quantity) as items, SUM(Total) as total FROM DineInCartItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final CartSummary _result;
      // The aggregate yields one row, so this branch is taken whenever the query succeeds.
      if (_cursor.moveToFirst()) {
        _result = new CartSummary();
        // Columns are read by position, 0 for items and 1 for total, matching the SELECT order;
        // the aliases are not used. On an empty table, the NULL sum reads as 0.
        _result.items = _cursor.getInt(0);
        // The summed Total is narrowed to a float; the NULL from an empty cart reads as 0.0.
        _result.total = _cursor.getFloat(1);
      } else {
        // Covers a cursor with no rows, which this aggregate does not produce.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a res_id stored in the cart's rows, or 0 when the cart is empty.
  @Override
  public int getRestaurantId() {
    // GROUP BY collapses duplicate values and LIMIT 1 keeps one group. If rows hold different
    // res_id values, which one is returned is not fixed by the query.
    final String _sql = "SELECT res_id FROM dineincartitem GROUP BY res_id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // Reads the first column of the single returned row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty table yields no row, so 0 stands for no restaurant.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums quantity over every row for one menu item, across sizes and add-ons. Example: rows for
  // menu 7 with quantities 2 and 3 give 5.
  @Override
  public int getMenuItemCartCounts(final int menuId) {
    // SUM over no rows is NULL, yet the aggregate still returns one row.
    final String _sql = "SELECT (SUM(quantity)) FROM dineincartitem WHERE menu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // Always true for this aggregate; the else branch covers a cursor with no rows.
      if (_cursor.moveToFirst()) {
        // When no row has this menu id, the NULL sum reads as 0, so callers get 0 rather than an
        // error.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO needs from the database. There are none, since every column
  // maps to an int, float, boolean or String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // An immutable empty list, so nothing has to be registered.
    return Collections.emptyList();
  }
}
