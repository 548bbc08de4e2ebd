/*
 * Callback to open a screen by tag, optionally adding it to the back stack.
 */
package maps.mine.craft.interfaces;

public interface NavigationListener {
    void openScreen(String fragmentTag, boolean addToStack);
}
