// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;
import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;

/** A PDF being written: an OpenPDF document that is opened with its first page. */
public class PdfDocument {
    private final PdfWriter writer;
    private final Document document = new Document();
    private com.lowagie.text.pdf.PdfWriter pdfWriter;
    private PageSize defaultPageSize = new PageSize(595, 842);
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
        document.setMargins(0, 0, 0, 0);
    }

    public PageSize getDefaultPageSize() {
        return defaultPageSize;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        defaultPageSize = pageSize;
    }

    /** Starts a page of the default page size. */
    public void addNewPage() {
        document.setPageSize(defaultPageSize);
        if (pdfWriter == null) {
            pdfWriter = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer.out);
            document.open();
        } else {
            document.newPage();
        }
    }

    /** The OpenPDF document and the canvas of its current page, for the layout classes. */
    public Document getDocument() {
        return document;
    }

    public PdfContentByte getCanvas() {
        return pdfWriter.getDirectContent();
    }

    public void close() {
        if (closed) return;
        closed = true;
        if (pdfWriter == null) addNewPage();
        document.close();
    }
}
