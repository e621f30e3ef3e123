// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Image;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;

/** Lays images out on the current page of a PdfDocument, inside its margins. */
public class Document {
    // iText property ids of the margins
    private static final int MARGIN_BOTTOM = 43, MARGIN_LEFT = 44, MARGIN_RIGHT = 45, MARGIN_TOP = 46;
    private final PdfDocument pdfDocument;
    private final float[] margins = {36, 36, 36, 36};

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public void setProperty(int property, Object value) {
        if (property >= MARGIN_BOTTOM && property <= MARGIN_TOP) {
            margins[property - MARGIN_BOTTOM] = ((Number) value).floatValue();
        }
    }

    /** Scales the image to fit the page within the margins and draws it at the top left. */
    public Document add(Image image) {
        Rectangle page = pdfDocument.getDocument().getPageSize();
        com.lowagie.text.Image img = image.getImageData().getImage();
        float left = margins[MARGIN_LEFT - MARGIN_BOTTOM], bottom = margins[0];
        img.scaleToFit(page.getWidth() - left - margins[MARGIN_RIGHT - MARGIN_BOTTOM],
                page.getHeight() - bottom - margins[MARGIN_TOP - MARGIN_BOTTOM]);
        img.setAbsolutePosition(left, page.getHeight() - margins[MARGIN_TOP - MARGIN_BOTTOM] - img.getScaledHeight());
        try {
            pdfDocument.getCanvas().addImage(img);
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public void close() {
        pdfDocument.close();
    }
}
