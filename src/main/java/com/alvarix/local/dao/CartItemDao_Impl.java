/*
 * Stores, changes and reads shopping-cart rows in the `CartItem` table of a Room database, turning
 * each row into a `CartItem` object and back. The constructor builds one reusable statement object
 * each for insert, delete, update and clearing the table. The write methods run those statements
 * inside a transaction on the shared database. The read methods borrow a pooled query, bind any
 * arguments, walk the cursor and build `CartItem` or `CartSummary` values. In every method the
 * cursor is closed and the query released in a `finally` block, so an exception does not leave
 * either open.
 */
package com.alvarix.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvarix.model.CartItem;
import com.alvarix.model.CartSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method blocks the calling thread until its SQL has finished. All of them share the
 * single database held in `__db`, and the statement objects are made once in the constructor and
 * reused on every call.
 */
public final class CartItemDao_Impl implements CartItemDao {
    /**
     * The database that every adapter, statement and query in this class runs against. The write
     * methods also begin and end their transactions on it.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT SQL and the code that copies a `CartItem`'s seventeen values into it.
     * `insertAll` reuses it for every item passed in.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCartItem;
    /**
     * Holds the DELETE SQL, which binds only the item's `cartItemId`.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCartItem;
    /**
     * Holds the UPDATE SQL, which binds all seventeen columns plus `cartItemId` again for the
     * WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCartItem;
    /**
     * A reusable statement that empties the whole table. It is taken with `acquire()` and must be
     * handed back with `release()`.
     */
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    /**
     * Builds the four statement holders against the given database. Nothing is read or written
     * here; the SQL runs only when a DAO method is called.
     */
    public CartItemDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfCartItem = new EntityInsertionAdapter<CartItem>(db) {
            @Override
            public String createQuery() {
                // The column order in this list fixes the bind positions in `bind` below.
                // `nullif(?, 0)` sends a `cartItemId` of 0 as NULL, so a new item that still has
                // key 0 gets its key from the table instead of being stored under 0. OR ABORT
                // makes a constraint conflict throw and undo this statement.
                return "INSERT OR ABORT INTO `CartItem` (`cartItemId`,`id`,`menu_id`,`res_id`,`menu_name`,`menu_type`,`menu_size`,`Menu_price`,`Addon_name`,`Addon_price`,`quantity`,`Total`,`instruction`,`mainAddons`,`image_url`,`product_order_type`,`product_day`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                statement.bindLong(1, value.getCartItemId());
                statement.bindLong(2, value.getId());
                statement.bindLong(3, value.getMenu_id());
                statement.bindLong(4, value.getRes_id());
                // Every String column is checked for null and bound with `bindNull`, because
                // `bindString` does not accept null. The numeric fields further down are bound
                // directly with no null branch.
                if (value.getMenu_name() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMenu_name());
                }
                if (value.getMenu_type() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMenu_type());
                }
                if (value.getMenu_size() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMenu_size());
                }
                // The price and total are bound as doubles. The read methods later get them back
                // with `getFloat`.
                statement.bindDouble(8, value.getMenu_price());
                if (value.getAddon_name() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAddon_name());
                }
                statement.bindDouble(10, value.getAddon_price());
                statement.bindLong(11, value.getQuantity());
                statement.bindDouble(12, value.getTotal());
                if (value.getInstruction() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getInstruction());
                }
                if (value.getMainAddons() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getMainAddons());
                }
                if (value.getImage_url() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getImage_url());
                }
                if (value.getProduct_order_type() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getProduct_order_type());
                }
                if (value.getProduct_day() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getProduct_day());
                }
            }
        };
        this.__deletionAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(db) {
            @Override
            public String createQuery() {
                // Rows are matched by `cartItemId` alone, so the other fields of the passed item
                // make no difference. An item whose key is not in the table deletes nothing.
                return "DELETE FROM `CartItem` WHERE `cartItemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // Binds only the key, which is the one parameter in the DELETE statement.
                statement.bindLong(1, value.getCartItemId());
            }
        };
        this.__updateAdapterOfCartItem = new EntityDeletionOrUpdateAdapter<CartItem>(db) {
            @Override
            public String createQuery() {
                // Rewrites every column, including `cartItemId` itself, on the row whose
                // `cartItemId` matches. OR ABORT makes a constraint conflict throw instead of
                // changing the row.
                return "UPDATE OR ABORT `CartItem` SET `cartItemId` = ?,`id` = ?,`menu_id` = ?,`res_id` = ?,`menu_name` = ?,`menu_type` = ?,`menu_size` = ?,`Menu_price` = ?,`Addon_name` = ?,`Addon_price` = ?,`quantity` = ?,`Total` = ?,`instruction` = ?,`mainAddons` = ?,`image_url` = ?,`product_order_type` = ?,`product_day` = ? WHERE `cartItemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem value) {
                // Positions 1 to 17 follow the SET list in order; the null handling is the same as
                // in the insert binding.
                statement.bindLong(1, value.getCartItemId());
                statement.bindLong(2, value.getId());
                statement.bindLong(3, value.getMenu_id());
                statement.bindLong(4, value.getRes_id());
                if (value.getMenu_name() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMenu_name());
                }
                if (value.getMenu_type() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMenu_type());
                }
                if (value.getMenu_size() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getMenu_size());
                }
                statement.bindDouble(8, value.getMenu_price());
                if (value.getAddon_name() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getAddon_name());
                }
                statement.bindDouble(10, value.getAddon_price());
                statement.bindLong(11, value.getQuantity());
                statement.bindDouble(12, value.getTotal());
                if (value.getInstruction() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getInstruction());
                }
                if (value.getMainAddons() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getMainAddons());
                }
                if (value.getImage_url() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getImage_url());
                }
                if (value.getProduct_order_type() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getProduct_order_type());
                }
                if (value.getProduct_day() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getProduct_day());
                }
                // Position 18 is the WHERE key and takes the same `cartItemId` as position 1, so
                // the row keeps its key. For example, an item with id 7 updates the row keyed 7.
                // If no row has that key, nothing changes and no error is raised.
                statement.bindLong(18, value.getCartItemId());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // SQLite table names are not case-sensitive, so `cartitem` names the same table as
                // `CartItem`. With no WHERE clause, every row is removed.
                return "DELETE FROM cartitem";
            }
        };
    }

    @Override
    public void insertAll(CartItem... cartItems) {
        // Room's check that refuses to run this blocking call inside a suspending transaction.
        // Every method in this class makes it before touching the database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCartItem.insert(cartItems);
            // Reached only when the whole insert has succeeded. `endTransaction` then commits;
            // without this call it rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(CartItem cartItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfCartItem.handle(cartItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(CartItem cartItem) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfCartItem.handle(cartItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        this.__db.assertNotSuspendingTransaction();
        // Takes the compiled DELETE statement from its holder. The matching `release` below lets
        // the next call reuse it.
        SupportSQLiteStatement statement = this.__preparedStmtOfNukeTable.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Runs the DELETE. The count of removed rows that it returns is not used.
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfNukeTable.release(statement);
        }
    }

    @Override
    public List<CartItem> getAll() {
        // Borrows a pooled query object that has zero argument slots. It goes back to the pool in
        // the `finally` block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CartItem", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal and returns a cursor that must be closed in
        // the `finally` block.
        Cursor cursor = this.__db.query(query, null);
        try {
            // Column positions are looked up once before the loop rather than once per row. If a
            // named column is missing from the result, the lookup throws.
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            // The list is sized up front to the cursor's row count, so adding rows does not make
            // it grow.
            ArrayList<CartItem> list = new ArrayList<>(cursor.getCount());
            // `moveToNext` starts before the first row, so the loop visits every row once and runs
            // zero times when the table is empty.
            while (cursor.moveToNext()) {
                // The key and id columns are written with `bindLong` but read with `getInt`, so
                // each value comes back as a Java int.
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                // The String columns are tested with `isNull` first, so a stored NULL becomes a
                // Java null and not a string.
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                // Prices and totals are read as floats, so a value stored from a double is
                // narrowed to float precision here.
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                // The constructor arguments follow the same seventeen-field order as the insert
                // column list. Reordering `CartItem`'s constructor would need this call changed in
                // every read method.
                list.add(new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay));
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps run even if
            // building an item throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<CartItem> getMenuVariantItem(int menu_id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cartitem WHERE menu_id=?", 1);
        // Binds the `menu_id` filter into the one slot reserved by `acquire(..., 1)`.
        query.bindLong(1, menu_id);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            ArrayList<CartItem> list = new ArrayList<>(cursor.getCount());
            // Builds one `CartItem` per matching row in the same way `getAll` does.
            while (cursor.moveToNext()) {
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                list.add(new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getRestaurantId() {
        // GROUP BY collapses the rows to one row per distinct `res_id`, and LIMIT 1 keeps the
        // first of those.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT res_id FROM cartitem GROUP BY res_id LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            // An empty table yields no row, so `moveToFirst` fails and the default 0 is returned.
            int restaurantId = 0;
            if (cursor.moveToFirst()) {
                // The query selects a single column, so it is read by position 0 rather than
                // looked up by name.
                restaurantId = cursor.getInt(0);
            }
            return restaurantId;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public CartItem getCartItem(int id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cartitem WHERE cartItemId=?", 1);
        query.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            CartItem cartItem;
            // Only the first row is read. Since the filter is on the key used by update and
            // delete, one row is expected.
            if (cursor.moveToFirst()) {
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                cartItem = new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay);
            } else {
                // No row matched; callers get null rather than an exception.
                cartItem = null;
            }
            return cartItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<CartItem> getAllCartItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CartItem", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            ArrayList<CartItem> list = new ArrayList<>(cursor.getCount());
            // Walks every row and builds a `CartItem` from each, as in the other list readers.
            while (cursor.moveToNext()) {
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                list.add(new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public CartSummary getCartSummary() {
        // An aggregate query without GROUP BY returns one row even for an empty table, with SUM
        // giving NULL. The columns are read by position, so the aliases only label them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT SUM(quantity) as items, SUM(Total) as total FROM CartItem", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            CartSummary cartSummary = null;
            // The fields are set only when a row is present; otherwise the method returns null.
            if (cursor.moveToFirst()) {
                CartSummary summary = new CartSummary();
                // Column 0 is the summed quantity, read as an int. Column 1 is the summed total,
                // read as a float.
                summary.items = cursor.getInt(0);
                summary.total = cursor.getFloat(1);
                cartSummary = summary;
            }
            return cartSummary;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getMenuItemCartCounts(int menu_id) {
        // SUM without GROUP BY returns one row even when no row matches, and its value is then
        // NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT (SUM(quantity)) FROM cartitem WHERE menu_id=?", 1);
        query.bindLong(1, menu_id);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            // Stays 0 if the cursor has no row.
            int count = 0;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public CartItem getCartMenuItem(int menu_id, String menu_size) {
        // The add-on test accepts both NULL and an empty name, so a row stored with `Addon_name`
        // "" still counts as having no add-on. A row whose `Addon_name` is "Cheese" is skipped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cartitem WHERE menu_id=? AND menu_size=? AND (Addon_name is null or Addon_name= '') ", 2);
        query.bindLong(1, menu_id);
        // A null size is bound as NULL, but `menu_size = NULL` is never true in SQL, so a null
        // `menu_size` matches no row and the method returns null.
        if (menu_size == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, menu_size);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            CartItem cartItem;
            // If several rows match, only the first returned by SQLite is mapped; the query sets
            // no order.
            if (cursor.moveToFirst()) {
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                cartItem = new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay);
            } else {
                // No matching row was found.
                cartItem = null;
            }
            return cartItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public CartItem getCartAddonMenuItem(int menu_id, String menu_size) {
        // Unlike `getCartMenuItem`, this query has no add-on filter, so it can return a row with
        // or without an add-on.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cartitem WHERE menu_id=? AND menu_size=?", 2);
        query.bindLong(1, menu_id);
        // The same SQL NULL rule applies: a null `menu_size` never matches, so the result is null.
        if (menu_size == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, menu_size);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query, null);
        try {
            int cartItemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartItemId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_id");
            int resIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "res_id");
            int menuNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_name");
            int menuTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_type");
            int menuSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menu_size");
            int menuPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Menu_price");
            int addonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_name");
            int addonPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Addon_price");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Total");
            int instructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "instruction");
            int mainAddonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainAddons");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int productOrderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_order_type");
            int productDayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product_day");
            CartItem cartItem;
            // Maps only the first matching row; any further rows for the same menu id and size are
            // ignored.
            if (cursor.moveToFirst()) {
                int cartItemId = cursor.getInt(cartItemIdIndex);
                int itemId = cursor.getInt(idIndex);
                int menuId = cursor.getInt(menuIdIndex);
                int resId = cursor.getInt(resIdIndex);
                String menuName = cursor.isNull(menuNameIndex) ? null : cursor.getString(menuNameIndex);
                String menuType = cursor.isNull(menuTypeIndex) ? null : cursor.getString(menuTypeIndex);
                String menuSize = cursor.isNull(menuSizeIndex) ? null : cursor.getString(menuSizeIndex);
                float menuPrice = cursor.getFloat(menuPriceIndex);
                String addonName = cursor.isNull(addonNameIndex) ? null : cursor.getString(addonNameIndex);
                float addonPrice = cursor.getFloat(addonPriceIndex);
                int quantity = cursor.getInt(quantityIndex);
                float total = cursor.getFloat(totalIndex);
                String instruction = cursor.isNull(instructionIndex) ? null : cursor.getString(instructionIndex);
                String mainAddons = cursor.isNull(mainAddonsIndex) ? null : cursor.getString(mainAddonsIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                String productOrderType = cursor.isNull(productOrderTypeIndex) ? null : cursor.getString(productOrderTypeIndex);
                String productDay = cursor.isNull(productDayIndex) ? null : cursor.getString(productDayIndex);
                cartItem = new CartItem(cartItemId, itemId, menuId, resId, menuName, menuType, menuSize, menuPrice, addonName, addonPrice, quantity, total, instruction, mainAddons, imageUrl, productOrderType, productDay);
            } else {
                cartItem = null;
            }
            return cartItem;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to a primitive or String field, so
     * no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
