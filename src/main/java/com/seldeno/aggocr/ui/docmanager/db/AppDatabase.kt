/*
 * Room database over the doc and doc_pics tables, reached through one lazily built instance per
 * process. getDatabase checks the volatile field, then checks again inside the lock, so concurrent
 * first calls build one database.
 */
package com.seldeno.aggocr.ui.docmanager.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics
import velneDor.DocDao

@Database(entities = [Doc::class, DocPics::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun docDao(): DocDao

    /**
     * Deletes pages one DAO call at a time; an empty list does nothing.
     */
    fun deletePics(pics: List<DocPics>) = pics.forEach { docDao().deleteDocPics(it) }

    // The doc and its pics are written in one transaction; ids are set on the returned objects.
    fun insert(doc: Doc, pics: ArrayList<DocPics>): DocWithPics =
        DocWithPics(doc, pics).also { runInTransaction { docDao().insert(it) } }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase = instance ?: synchronized(this) {
            // The application context is kept so the database does not hold on to the calling
            // Activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "doc_database")
                .build().also { instance = it }
        }
    }
}
