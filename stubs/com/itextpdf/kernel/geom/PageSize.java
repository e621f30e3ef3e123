// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.geom;

public class PageSize extends com.lowagie.text.Rectangle {
    public PageSize(float width, float height) {
        super(width, height);
    }
}
