/*
 * Receives each DocWithPics emitted by a flow and refreshes the result screen from it. A null
 * value finishes the activity. Otherwise the activity's currentDoc is replaced, docPics becomes
 * the first picture when the list has any, and loadData runs with whatever docPics then holds.
 * Each call returns Unit at once without suspending.
 */
package com.seldeno.aggocr.ui.messureArea;

import com.seldeno.aggocr.ui.docmanager.db.pojo.DocPics;
import com.seldeno.aggocr.ui.docmanager.db.pojo.DocWithPics;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DocDataCollector<T> implements FlowCollector {
   public final AreaResultAc activity;

   @Override
   public final Object emit(final Object value, final Continuation continuation) {
      DocWithPics doc = (DocWithPics) value;
      // A missing document closes the screen
      boolean isEmpty;
      if (doc == null) {
         isEmpty = true;
      } else if ((Object) doc instanceof List) {
         isEmpty = ((List) (Object) doc).isEmpty();
      } else if ((Object) doc instanceof Map) {
         isEmpty = ((Map) (Object) doc).isEmpty();
      } else {
         isEmpty = false;
      }

      if (isEmpty) {
         this.activity.finish();
      } else {
         this.activity.currentDoc = doc != null ? doc.getDoc() : null;
         List<DocPics> pic;
         int size;
         if (doc != null && (pic = doc.getPics()) != null) {
            size = pic.size();
         } else {
            size = 0;
         }

         if (size > 0) {
            List<DocPics> picList;
            DocPics first;
            if (doc != null && (picList = doc.getPics()) != null) {
               first = picList.get(0);
            } else {
               first = null;
            }

            // When the emitted document has no pictures, docPics keeps its earlier value. In that
            // case loadData can still run with a picture from a previous emission.
            this.activity.docPics = first;
         }

         DocPics docPics = this.activity.docPics;
         // If no emission has ever supplied a picture, docPics stays null and loadData is skipped.
         if (docPics != null) {
            this.activity.loadData(docPics);
         }
      }

      return kotlin.Unit.INSTANCE;
   }

   public DocDataCollector(AreaResultAc activity) {
      this.activity = activity;
   }
}
