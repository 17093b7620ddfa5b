/*
 * Defines a Room database holding the CartItem and DineInCartItem tables at schema version 2,
 * built once per process and shared. getDatabase builds the instance lazily under a lock, and the
 * abstract DAO getters give each table's access. Upgrading from version 1 runs MIGRATION_1_2. Any
 * other missing migration path drops and recreates the tables, losing their rows.
 */
package com.alvarix.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.alvarix.local.dao.CartItemDao
import com.alvarix.local.dao.DineInCartItemDao
import com.alvarix.model.CartItem
import app.belmeza.DineInCartItem

@Database(entities = [CartItem::class, DineInCartItem::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun dineInCartItemDao(): DineInCartItemDao
    abstract fun cartDao(): CartItemDao

    companion object {
        /**
         * Volatile makes a write to Instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var Instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return Instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                Instance ?: Room.databaseBuilder(context, AppDatabase::class.java, "app_database")
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { Instance = it }
            }
        }
    }
}

// Adds the order type and day columns to the cart table.
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are nullable TEXT with no default, so existing cart rows get null in them.
        database.execSQL(
            "ALTER TABLE CartItem ADD COLUMN product_order_type TEXT"
        )
        database.execSQL(
            "ALTER TABLE CartItem ADD COLUMN product_day TEXT"
        )
    }
}
