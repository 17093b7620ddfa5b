/*
 * Declares the operations callers use to read and change DineInCartItem rows, including
 * whole-table deletion and lookups by id, item, variation or addon. AppDatabase_Impl hands out one
 * lazily built DineInCartItemDao_Impl behind this interface from dineInCartItemDao().
 */
package com.alvarix.local.dao;

import com.alvarix.model.CartSummary;

import app.belmeza.DineInCartItem;

import java.util.List;

public interface DineInCartItemDao {
    void insertAll(DineInCartItem item);

    void delete(DineInCartItem item);

    void update(DineInCartItem item);

    void updateAndReplace(DineInCartItem item);

    void nukeTable();

    List<DineInCartItem> getAll();

    DineInCartItem getDineInCartItem(int id);

    int getRestaurantId();

    List<DineInCartItem> getDineInCartItemFromOrderItem(int id);

    DineInCartItem getDineInCartItemFromOrderItemId(int id);

    public CartSummary getCartSummary();

    int getMenuItemCartCounts(int itemId);

    DineInCartItem getCartMenuItem(int itemId, String variationName);

    DineInCartItem getCartAddonMenuItem(int itemId, String mainAddons);

    DineInCartItem getCartAddonMenuItemWithName(int resId, String itemName);

}
