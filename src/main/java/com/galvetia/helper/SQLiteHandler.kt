/*
 * SQLite helper for the college_login database at version 1, holding one user table with id,
 * userid and name columns.
 */
package com.galvetia.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SQLiteHandler(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_USER (id INTEGER PRIMARY KEY, userid TEXT, name TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table, so every stored user row is lost before it is
        // recreated empty.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_USER")
        onCreate(db)
    }

    fun deleteUsers() {
        // A null where clause deletes every row.
        writableDatabase.delete(TABLE_USER, null, null)
    }

    companion object {
        private const val DATABASE_NAME = "college_login"
        private const val DATABASE_VERSION = 1
        private const val TABLE_USER = "user"
    }
}
