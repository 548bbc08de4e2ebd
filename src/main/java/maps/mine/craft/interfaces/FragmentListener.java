/*
 * Callback for swapping the shown fragment, optionally onto the back stack.
 */
package maps.mine.craft.interfaces;

public interface FragmentListener {
    void changeFragment(String fragmentTag, boolean addToStack, String settingsName, String rateStatus);
}
