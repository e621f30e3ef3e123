// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.pdf.xobject.PdfImageXObject;

public class Image {
    private final ImageData data;

    public Image(ImageData data) {
        this.data = data;
    }

    public ImageData getImageData() {
        return data;
    }

    public PdfImageXObject getXObject() {
        return new PdfImageXObject(data.getImage().getWidth(), data.getImage().getHeight());
    }
}
