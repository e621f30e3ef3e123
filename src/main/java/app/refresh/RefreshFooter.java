/*
 * Marks a RefreshComponent used as a footer, adding no members.
 */
package app.refresh;

public interface RefreshFooter extends RefreshComponent {
    
}
