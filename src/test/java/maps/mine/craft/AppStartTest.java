/*
 * Starts the launcher screen with no intent extra and checks what a fresh app shows, first with
 * two stored sounds and then with none.
 */
package maps.mine.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import maps.mine.craft.activities.MediaPlayerActivity;
import maps.mine.craft.mediaplayer.MusicPlayer;
import maps.mine.craft.mediaplayer.MusicPlayerHelper;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherPlaysTheFirstStoredSound() throws Exception {
        // Stored as s0 and s1. Since the launch carries no sound id, the first row is the one
        // expected to play.
        addSounds("one.mp3", "two.mp3");
        MediaPlayerActivity activity = launch(null);
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        assertTrue(player.isPlaying());
        assertEquals("one.mp3", playing());
        // Neither asset has tags, so both the notification and the screen show the two fallback
        // texts.
        assertEquals("Unknown artist - Unknown track", notificationText());
        assertEquals("Unknown artist - Unknown track",
                ((TextView) activity.findViewById(R.id.playerTrack)).getText().toString());
        assertEquals("Pause", ((Button) activity.findViewById(R.id.playerPlay)).getText().toString());
    }

    @Test
    public void launcherWithoutSoundsShowsAnEmptyPlayer() {
        // No rows are added, so the player stays empty and init is never called.
        MediaPlayerActivity activity = launch(null);
        MusicPlayer player = MusicPlayerHelper.getMusicPlayer();
        assertTrue(player.isEmpty());
        assertFalse(player.isPlaying());
        // An empty player posts no notification.
        assertNull(notification());
        assertEquals("No sounds", ((TextView) activity.findViewById(R.id.playerTrack)).getText().toString());
        // The button is disabled because there is nothing to play.
        assertFalse(activity.findViewById(R.id.playerPlay).isEnabled());
    }
}
