/*
 * Room data access for docs and their pictures. Annotated methods map directly to SQL on the doc
 * and doc_pics tables. The two default methods combine them so that a doc and its pictures are
 * saved or removed together.
 */
package velneDor

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.seldeno.aggocr.ui.docmanager.db.Doc
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics

@Dao
interface DocDao {

    @Transaction
    @Query("SELECT * FROM doc WHERE id = :docId")
    fun getDocWithPics(docId: Int): DocWithPics?

    @Update
    fun updateDoc(doc: Doc)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDoc(doc: Doc): Long

    /**
     * Example: if insertDoc returns row id 7, then doc.id becomes 7, every picture's docId becomes
     * 7, and each picture's id becomes its own new row id. With REPLACE, a doc or picture whose id
     * already exists overwrites that row.
     */
    fun insert(docWithPics: DocWithPics) {
        val id = insertDoc(docWithPics.doc).toInt()
        docWithPics.doc.id = id
        docWithPics.pics.forEach {
            it.docId = id
            it.id = insertDocPics(it).toInt()
        }
    }

    @Query("SELECT COUNT(*) FROM doc_pics WHERE docId = :docId")
    fun countDocPics(docId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDocPics(docPics: DocPics): Long

    @Delete
    fun deleteDoc(doc: Doc)

    @Delete
    fun deleteDocPics(docPics: DocPics)

    @Update
    fun updateDocPics(docPic: DocPics)

    /**
     * Deletion goes by primary key, so pictures of this doc that are missing from the list stay in
     * doc_pics.
     */
    fun delete(docWithPics: DocWithPics) {
        deleteDoc(docWithPics.doc)
        docWithPics.pics.forEach {
            deleteDocPics(it)
        }
    }

    //获取所有的图片组，并且每个组里包含它的图片
    @Transaction
    @Query("SELECT * FROM doc ORDER BY create_time DESC")
    fun getAllDocs(): ArrayList<DocWithPics>

    /**
     * An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM doc_pics WHERE id = :id")
    fun deleteDocPicById(id: Int)

    @Query("DELETE FROM doc WHERE id = :id")
    fun deleteDocById(id: Int)
}
