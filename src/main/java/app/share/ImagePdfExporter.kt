/*
 * Builds one PDF from a list of image files, one page per image, each page sized to its image, and
 * writes it under the shared output directory. The result is the file's absolute path, or an empty
 * string when the file is missing or empty or when any error is thrown.
 */
package app.share

import com.seldeno.aggocr.AppConst
import com.seldeno.lib_base.ext.logThrowable
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import fileutil.deleteIfExists
import fileutil.ensureDirectory
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import java.io.File
import java.io.FileOutputStream

/**
 * Converts a list of image file paths into a single PDF.
 */
object ImagePdfExporter {

    const val zeroValue = 0

    /**
     * Runs once, when the object is first used, so these system properties are set before any
     * export.
     */
    init {
        System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
        System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")
    }

    @JvmStatic
    fun exportImagesToPdf(
        fileName: String,
        imagePaths: List<String>,
    ): String {
        var pdfDocument: PdfDocument? = null
        var pdfWriter: Document? = null
        return try {
            val outputDir = AppConst.SHARE_PATH
            val target = File(outputDir,"$fileName.pdf")
            // Any older file with the same name is deleted, so the export always writes a new
            // file.
            target.parentFile.ensureDirectory()
            target.deleteIfExists()
            pdfDocument = PdfDocument(PdfWriter(FileOutputStream(target)))
            pdfWriter = Document(pdfDocument)
            // These four properties are set to zero on the document before any image is added.
            pdfWriter.setProperty(46, zeroValue.toFloat())
            pdfWriter.setProperty(45, zeroValue.toFloat())
            pdfWriter.setProperty(43, zeroValue.toFloat())
            pdfWriter.setProperty(44, zeroValue.toFloat())
            for (path in imagePaths) {
                val image = Image(ImageDataFactory.create(path))
                val pdfImage = image.xObject
                // The default size must be set before addNewPage so the new page takes it: an
                // 800x600 image gives an 800x600 page.
                pdfDocument.defaultPageSize = PageSize(
                    pdfImage.width,
                    pdfImage.height
                )
                pdfDocument.addNewPage()
                pdfWriter.add(image)
            }
            pdfDocument.close()
            // Setting each to null after closing means the finally block only closes what an
            // exception left open.
            pdfDocument = null
            pdfWriter.close()
            pdfWriter = null
            // A file of length zero counts as a failure, like a missing one.
            if (!target.exists() || target.length() <= zeroValue) "" else target.absolutePath
        } catch (error: Throwable) {
            logThrowable(error, null)
            ""
        } finally {
            runCatching { pdfDocument?.close() }
            runCatching { pdfWriter?.close() }
        }
    }
}
