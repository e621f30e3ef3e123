// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {
    final OutputStream out;

    public PdfWriter(OutputStream out) {
        this.out = out;
    }
}
