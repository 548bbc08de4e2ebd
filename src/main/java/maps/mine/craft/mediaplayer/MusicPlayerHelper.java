/*
 * Holds one process-wide MusicPlayer; initMusicPlayer must run before getMusicPlayer or
 * stopMusicPlayer, and calling it again replaces the instance.
 */
package maps.mine.craft.mediaplayer;

import android.content.Context;

public class MusicPlayerHelper {
    private static MusicPlayer musicPlayer;

    public static void initMusicPlayer(Context context) {
        musicPlayer = new MusicPlayer(context);
    }

    public static MusicPlayer getMusicPlayer() {
        return musicPlayer;
    }

    public static void stopMusicPlayer() {
        musicPlayer.stop();
    }
}
