/*
 * Checks the shared MusicPlayer with three stored sounds, one second each: starting a chosen
 * sound, wrapping next and back, what happens when a track ends in each repeat mode, the
 * notification buttons and screen, and stopMusicPlayer. Completions are driven by idle(), and
 * notification buttons by broadcasts.
 */
package maps.mine.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import maps.mine.craft.activities.MediaPlayerActivity;
import maps.mine.craft.mediaplayer.MusicPlayer;
import maps.mine.craft.mediaplayer.MusicPlayerHelper;

public class MusicPlayerTest extends AppTestBase {
    private MusicPlayer player;

    @Before
    public void storeThreeSounds() throws Exception {
        // The three assets become s0, s1 and s2, in list order.
        addSounds(ASSETS);
        player = MusicPlayerHelper.getMusicPlayer();
    }

    @Test
    public void initPlaysTheChosenSoundAndPostsItsTags() throws Exception {
        // The tags are keyed by two.mp3's data source, so only that track reports them.
        ShadowMediaMetadataRetriever.addMetadata(asset("two.mp3"), MediaMetadataRetriever.METADATA_KEY_ARTIST, "Artist");
        ShadowMediaMetadataRetriever.addMetadata(asset("two.mp3"), MediaMetadataRetriever.METADATA_KEY_TITLE, "Title");
        launch(new Intent().putExtra(MediaPlayerActivity.EXTRA_SOUND_ID, "s1"));
        assertTrue(player.isPlaying());
        assertEquals("two.mp3", playing());
        assertEquals("Artist - Title", notificationText());
    }

    @Test
    public void nextAndBackWrapAroundTheList() throws Exception {
        launch(null);
        // Going next from the last track wraps to the first, and going back from the first wraps
        // to the last.
        player.next();
        assertEquals("two.mp3", playing());
        player.next();
        player.next();
        assertEquals("one.mp3", playing());
        player.back();
        assertEquals("three.mp3", playing());
        player.back();
        assertEquals("two.mp3", playing());
        assertTrue(player.isPlaying());

        // In shuffle mode the order is not fixed, so the loop only checks that a known asset is
        // loaded after each step.
        player.enableShuffleRepeate(true);
        for (int i = 0; i < 20; i++) {
            player.next();
            assertNotNull(playing());
            player.back();
            assertNotNull(playing());
        }
    }

    @Test
    public void completionFollowsTheRepeatMode() throws Exception {
        launch(null);
        // One second finishes one.mp3, and two.mp3 starts.
        idle(1000);
        assertEquals("two.mp3", playing());
        assertTrue(player.isPlaying());
        // Two more seconds finish two.mp3 and three.mp3. With no repeat mode set, the player loads
        // one.mp3 again and stops.
        idle(2000);
        assertEquals("one.mp3", playing());
        assertFalse("no repeat stops at the list's end", player.isPlaying());

        player.setRepeateMode(MusicPlayer.REPEATE_ALL);
        player.startPlay();
        // Under REPEATE_ALL, three seconds play all three tracks and wrap back to one.mp3, which
        // keeps playing.
        idle(3000);
        assertEquals("one.mp3", playing());
        assertTrue(player.isPlaying());

        player.setRepeateMode(MusicPlayer.SINGLE_TRACK_REPEATE);
        // Under SINGLE_TRACK_REPEATE, one.mp3 restarts after each of the three completions.
        idle(3000);
        assertEquals("one.mp3", playing());
        assertTrue(player.isPlaying());
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        launch(null);
        // WIDGET_BUTTON toggles play and pause, the same as the screen's button.
        press(MusicPlayer.WIDGET_BUTTON);
        assertFalse(player.isPlaying());
        press(MusicPlayer.WIDGET_BUTTON);
        assertTrue(player.isPlaying());
        press(MusicPlayer.WIDGET_BUTTON_NEXT);
        assertEquals("two.mp3", playing());
        press(MusicPlayer.WIDGET_BUTTON_BACK);
        assertEquals("one.mp3", playing());
        // Close stops playback and removes the notification.
        press(MusicPlayer.WIDGET_BUTTON_CLOSE);
        assertFalse(player.isPlaying());
        assertNull(notification());
    }

    @Test
    public void notificationOpensThePlayerScreenThatFollowsThePlayer() throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(asset("two.mp3"), MediaMetadataRetriever.METADATA_KEY_TITLE, "Second");
        launch(null);
        // The shadow app records the activity that the notification's content intent starts,
        // instead of launching it.
        notification().contentIntent.send();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The player already holds sounds, so this screen keeps the current track and becomes the
        // listener.
        MediaPlayerActivity screen = launch(opened);
        TextView track = screen.findViewById(R.id.playerTrack);
        Button play = screen.findViewById(R.id.playerPlay);

        // The track change reaches the reopened screen. two.mp3 has only a title tag, so the
        // artist shows the fallback text.
        player.next();
        assertEquals("Unknown artist - Second", track.getText().toString());
        player.stopPlay();
        assertEquals("Play", play.getText().toString());
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals("Pause", play.getText().toString());
    }

    @Test
    public void stopMusicPlayerStopsAndRemovesTheNotification() {
        launch(null);
        MusicPlayerHelper.stopMusicPlayer();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertNull(notification());
    }

    /**
     * Receivers run on the main looper, so idle(0) delivers the broadcast before the test checks
     * the player.
     */
    private static void press(String action) {
        app().sendBroadcast(new Intent(action));
        idle(0);
    }
}
