// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.io.image;

/** An image read from a file: OpenPDF's image. */
public class ImageData {
    final com.lowagie.text.Image image;

    ImageData(com.lowagie.text.Image image) {
        this.image = image;
    }

    public com.lowagie.text.Image getImage() {
        return image;
    }
}
