// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf.canvas;

import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;
import com.lowagie.text.pdf.PdfContentByte;

public class PdfCanvas {
    private final PdfContentByte content;

    public PdfCanvas(PdfContentByte content) {
        this.content = content;
    }

    public PdfCanvas setExtGState(PdfExtGState state) {
        content.setGState(state);
        return this;
    }
}
