/*
 * Transport-control callbacks that MusicPlayer implements and its broadcast receiver invokes.
 */
package maps.mine.craft.interfaces;

public interface OnButtonsClickListener {
    void back();

    void startPlay();

    void next();

    void pause();

    void stopPlay();
}
