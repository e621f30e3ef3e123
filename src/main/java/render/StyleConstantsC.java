/*
 * Final class with no declared members at all.
 */
package render;

public final class StyleConstantsC {
}
