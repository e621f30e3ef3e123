/*
 * Subtype of HasItemType that adds no members of its own.
 */
package items;

public interface ItemType extends HasItemType {
}
