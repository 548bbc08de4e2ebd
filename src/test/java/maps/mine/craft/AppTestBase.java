/*
 * Gives every test a fresh app started through App, with media shadows set up so that a loaded
 * track can be named. Both the player and asset() turn an asset's file descriptor into the same
 * "asset@offset" string, which lets playing() compare data sources. Each sound lasts 1000 ms, so
 * idle() can move the clock through whole tracks.
 */
package maps.mine.craft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import maps.mine.craft.activities.MediaPlayerActivity;
import maps.mine.craft.db.factory.HelperFactory;
import maps.mine.craft.db.tables.items.Sound;
import maps.mine.craft.mediaplayer.MusicPlayerHelper;

/**
 * Runs each test inside the app as App sets it up. Every sound lasts one second, and an asset is
 * known to Robolectric's media shadows by its offset in the resource apk.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String[] ASSETS = {"one.mp3", "two.mp3", "three.mp3"};

    @Before
    public void knowTheAssets() {
        // Every source reports a 1000 ms duration and no preparation delay, so tracks complete on
        // a predictable clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Any file descriptor the player opens becomes "asset@" plus its offset, the same key that
        // asset() builds, so two sources for the same asset are equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    @After
    public void releaseDatabase() {
        // Gives back the helper reference App took, so the next test's app opens its own helper.
        OpenHelperManager.releaseHelper();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static DataSource asset(String name) throws IOException {
        // Only the start offset is needed, and try-with-resources closes the descriptor
        // afterwards.
        try (AssetFileDescriptor afd = app().getAssets().openFd(name)) {
            return DataSource.toDataSource("asset@" + afd.getStartOffset());
        }
    }

    /** Stores one Sound row per asset, with the ids s0, s1, ... */
    protected static void addSounds(String... assets) throws Exception {
        for (int i = 0; i < assets.length; i++) {
            // The ids s0, s1 and so on line up with the asset order. For example, EXTRA_SOUND_ID
            // "s1" selects the second asset given.
            HelperFactory.getHelper().getSoundDao().create(new Sound("s" + i, assets[i], "title" + i));
        }
    }

    protected static MediaPlayerActivity launch(Intent intent) {
        return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
    }

    /** The asset that the player has loaded, or null. */
    protected static String playing() throws IOException {
        // Tries each known asset in turn, so a source outside ASSETS gives null.
        DataSource loaded = shadowOf(MusicPlayerHelper.getMusicPlayer()).getDataSource();
        for (String name : ASSETS) {
            if (asset(name).equals(loaded)) {
                return name;
            }
        }
        return null;
    }

    protected static Notification notification() {
        // Reads the notification posted with id 0, which the tests treat as the player's
        // notification. It is null when none is showing.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** The text line of the player notification: "artist - track". */
    protected static String notificationText() {
        return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward and runs what falls due. With 1000 ms tracks,
        // idle(1000) finishes exactly one track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
