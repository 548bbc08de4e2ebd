/*
 * Single-method callback asking an implementer to display its element.
 */
package maps.mine.craft.interfaces;

public interface IDisplayElement {
    void displayElement();
}
