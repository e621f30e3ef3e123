/*
 * Declares an empty marker interface with no methods.
 */
package app.refresh;

public interface RefreshMarker {
}
