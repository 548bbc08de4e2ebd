/*
 * Runs once per process before any activity starts, so the database helper and the music player
 * are already there when MediaPlayerActivity or a test asks HelperFactory or MusicPlayerHelper for
 * them.
 */
package maps.mine.craft;

import android.app.Application;

import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.mediaplayer.MusicPlayerHelper;

/**
 * The app's start: opens the database helper and creates the process-wide MusicPlayer.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HelperFactory.setHelper(getApplicationContext());
        MusicPlayerHelper.initMusicPlayer(getApplicationContext());
    }
}
