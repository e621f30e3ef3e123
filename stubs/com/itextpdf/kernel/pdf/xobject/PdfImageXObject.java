// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf.xobject;

/** The pixel size of an image placed in a PDF. */
public class PdfImageXObject {
    private final float width;
    private final float height;

    public PdfImageXObject(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
