package render;

import com.itextpdf.layout.property.BlendMode;

public final class BlendModeDefaults {
	// Touches BlendMode so that the enum is initialized with this class
	static
	{
		// The local is never read; only the class-loading side effect matters.
		BlendMode mode = BlendMode.NORMAL;
	}
}
