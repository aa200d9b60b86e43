/*
 * Provides one Room AppDatabase per component, seeded from a bundled SQLite asset.
 */
package com.torberix.navi.di.module

import android.content.Context
import android.util.Log

import androidx.room.Room

import com.torberix.navi.data.database.AppDatabase
import com.torberix.navi.domain.AppContext

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun databaseProvider(@AppContext context: Context): AppDatabase {
        Log.d("DatabaseModule", "Created database")
        // createFromAsset copies the bundled file only when no database exists yet, and
        // fallbackToDestructiveMigration drops and recreates the database when a needed migration
        // is missing.
        return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                .createFromAsset("database/AlmanacDatabase.sqlite")
                .fallbackToDestructiveMigration()
                .build()
    }

    companion object {
        const val DATABASE_NAME = "astronavigation_database"
    }
}
