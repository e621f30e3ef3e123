/*
 * Pairs a PDF color with an opacity. When that opacity is below 1, it sets a graphics state on the
 * canvas that applies the opacity to strokes or to fills.
 */
package render;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.canvas.PdfCanvas;
import com.itextpdf.kernel.pdf.extgstate.PdfExtGState;

public final class OpacityColor {
	public final Color color;
	public final float opacity;
	
	public OpacityColor(Color color)
	{
		this.color = color;
		opacity = 1.0F;
	}
	
	/**
	 * This constructor always yields opacity 0, which is fully transparent.
	 */
	public OpacityColor(Color color, int i)
	{
		this.color = color;
		opacity = 0.0F;
	}
	
	public final void applyOpacity(PdfCanvas canvas, boolean stroke)
	{
		float opacity = this.opacity;
		boolean applyExtendedState;
		boolean translucent;
		translucent = opacity < 1.0F;
		applyExtendedState = translucent;
		// Opaque colors add no graphics state, so whatever state the canvas already holds stays in
		// effect.
		if (applyExtendedState)
		{
			PdfExtGState state = new PdfExtGState();
			if (stroke)
			{
				state.setStrokeOpacity(opacity);
			} else
			{
				float fillOpacity = opacity;
				state.setFillOpacity(fillOpacity);
			}
			canvas.setExtGState(state);
		}
	}
}
