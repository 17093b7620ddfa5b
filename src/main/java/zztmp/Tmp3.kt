package com.alvarix.local.database
import android.content.Context
abstract class AppDatabase : androidx.room.RoomDatabase() {
    companion object { fun getDatabase(context: Context): AppDatabase = TODO() }
}
