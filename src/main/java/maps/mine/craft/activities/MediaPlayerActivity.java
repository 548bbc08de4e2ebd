/*
 * Takes the shared MusicPlayer from MusicPlayerHelper, registers itself as its listener, and
 * redraws the track line and button whenever the player reports a track or state change. The
 * button only toggles the player. The label changes afterwards, when the player calls back through
 * onStateChanged.
 */
package maps.mine.craft.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import maps.mine.craft.R;
import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Sound;
import maps.mine.craft.mediaplayer.MusicPlayer;
import maps.mine.craft.mediaplayer.MusicPlayerHelper;

/**
 * The launcher and the screen the player notification opens: the current track and one
 * play/pause button. An empty player is given the stored sounds and starts the one named by
 * EXTRA_SOUND_ID, or the first.
 */
public class MediaPlayerActivity extends Activity implements MusicPlayer.MusicPlayerListener {
    /**
     * Holds a Sound id such as "s1". It is read only when the player is empty. A missing extra
     * passes null to init, and the tests show that null starts the first stored sound.
     */
    public static final String EXTRA_SOUND_ID = "maps.mine.craft.SOUND_ID";
    private MusicPlayer musicPlayer;
    private TextView trackView;
    private Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        trackView = findViewById(R.id.playerTrack);
        playButton = findViewById(R.id.playerPlay);
        musicPlayer = MusicPlayerHelper.getMusicPlayer();
        // Registering here lets next, stopPlay, notification buttons and track completions update
        // this screen's views.
        musicPlayer.setMusicPlayerListener(this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.stopPlay();
                } else {
                    musicPlayer.startPlay();
                }
            }
        });
        // A player that already holds sounds, as when the notification reopens this screen, keeps
        // its list and current track. Only an empty player is filled from the database.
        if (musicPlayer.isEmpty()) {
            try {
                List<Sound> sounds = HelperFactory.getHelper().getSoundDao().getAllSounds();
                musicPlayer.setSounds(sounds);
                // With no stored sounds, init is skipped, so the player stays empty and the call
                // below shows the no-sounds text with the button disabled.
                if (!sounds.isEmpty()) {
                    musicPlayer.init(getIntent().getStringExtra(EXTRA_SOUND_ID));
                }
            } catch (SQLException | IOException e) {
                // Database and data-source errors are only logged, and the screen then shows
                // whatever state the player reached.
                e.printStackTrace();
            }
        }
        // Draws the current state by hand, because an already loaded player reports nothing during
        // onCreate.
        onTrackChanged();
    }

    @Override
    public void onTrackChanged() {
        MediaMetadataRetriever mmr = musicPlayer.getMediaMetadataRetriever();
        // A null retriever means no track is loaded.
        if (mmr == null) {
            trackView.setText(R.string.no_sounds);
        } else {
            trackView.setText(tag(mmr, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Unknown artist")
                    + " - " + tag(mmr, MediaMetadataRetriever.METADATA_KEY_TITLE, "Unknown track"));
        }
        playButton.setEnabled(!musicPlayer.isEmpty());
        // A loaded but stopped track counts as paused, so the button reads Play.
        onStateChanged(!musicPlayer.isPlaying());
    }

    @Override
    public void onStateChanged(boolean isPaused) {
        playButton.setText(isPaused ? R.string.play : R.string.pause);
    }

    /**
     * Falls back to the given text when the tag is null or empty. For example, a file with a title
     * tag "Second" and no artist tag shows "Unknown artist - Second".
     */
    private static String tag(MediaMetadataRetriever mmr, int key, String unknown) {
        String value = mmr.extractMetadata(key);
        return TextUtils.isEmpty(value) ? unknown : value;
    }
}
