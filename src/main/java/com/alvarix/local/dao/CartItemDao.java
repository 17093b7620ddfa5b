/*
 * Room DAO over the cart table. It inserts, updates and deletes by entity, and queries for
 * whole-cart totals and for the rows of one menu item.
 */
package com.alvarix.local.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.alvarix.model.CartItem;
import com.alvarix.model.CartSummary;

import java.util.List;

/**
 * Access to the CartItem table of the online basket. Single-row lookups return null when nothing
 * matches; counts and ids come back as plain ints.
 */
@Dao
public interface CartItemDao {
    /**
     * Room's default conflict strategy is to abort, so inserting a row whose primary key already
     * exists throws.
     */
    @Insert
    void insertAll(CartItem... cartItems);

    @Delete
    void delete(CartItem cartItem);

    @Update
    void update(CartItem cartItem);

    @Query("DELETE FROM cartitem")
    void nukeTable();

    @Query("SELECT * FROM CartItem")
    List<CartItem> getAll();

    @Query("SELECT * FROM cartitem WHERE menu_id=:menu_id")
    List<CartItem> getMenuVariantItem(int menu_id);

    /**
     * Returns one res_id from the cart; when rows hold several, the query does not fix which one.
     */
    @Query("SELECT res_id FROM cartitem GROUP BY res_id LIMIT 1")
    int getRestaurantId();

    @Query("SELECT * FROM cartitem WHERE cartItemId=:id")
    CartItem getCartItem(int id);

    @Query("SELECT * FROM CartItem")
    List<CartItem> getAllCartItems();

    @Query("SELECT SUM(quantity) as items, SUM(Total) as total FROM CartItem")
    CartSummary getCartSummary();

    @Query("SELECT (SUM(quantity)) FROM cartitem WHERE menu_id=:menu_id")
    int getMenuItemCartCounts(int menu_id);

    /**
     * Matches only the row for that size with no add-on, where Addon_name is null or empty.
     * getCartAddonMenuItem drops that condition and returns the first match, with or without
     * add-ons.
     */
    @Query("SELECT * FROM cartitem WHERE menu_id=:menu_id AND menu_size=:menu_size AND (Addon_name is null or Addon_name= '') ")
    CartItem getCartMenuItem(int menu_id, String menu_size);

    @Query("SELECT * FROM cartitem WHERE menu_id=:menu_id AND menu_size=:menu_size")
    CartItem getCartAddonMenuItem(int menu_id, String menu_size);
}
