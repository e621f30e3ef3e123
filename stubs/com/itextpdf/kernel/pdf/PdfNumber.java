// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf;

public class PdfNumber extends com.lowagie.text.pdf.PdfNumber {
    public PdfNumber(int value) {
        super(value);
    }
}
