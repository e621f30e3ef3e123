/*
 * Declares one accessor that returns an integer item type code.
 */
package items;

public interface HasItemType {
	int getItemType();
}
