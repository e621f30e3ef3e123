// Stands in for iText 7 (com.itextpdf, AGPL): the members this app calls, handed on to OpenPDF (com.lowagie.text).
package com.itextpdf.kernel.pdf.extgstate;

/** A graphics state (fill and stroke opacity): OpenPDF's PdfGState. */
public class PdfExtGState extends com.lowagie.text.pdf.PdfGState {
}
