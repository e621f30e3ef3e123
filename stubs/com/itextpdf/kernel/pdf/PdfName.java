// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf;

public class PdfName extends com.lowagie.text.pdf.PdfName {
    public PdfName(String name) {
        super(name);
    }
}
