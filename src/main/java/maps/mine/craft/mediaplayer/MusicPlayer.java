/*
 * Plays a list of Sound assets in order or shuffled, advances by repeat mode when a track ends,
 * and mirrors its state in an ongoing notification with play, next, back and close buttons.
 * Loading a track reads title, artist and cover through MediaMetadataRetriever into a shared
 * RemoteViews, then prepares the player synchronously. The static started flag carries play state
 * between the player, track loading and the nested receiver, which maps notification broadcasts
 * onto the OnButtonsClickListener methods. setSounds and init must come before next, back or a
 * completion, and a MusicPlayerListener must be set before any track change or pause, since it is
 * called without a null check.
 */
package maps.mine.craft.mediaplayer;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import maps.mine.craft.R;
import maps.mine.craft.activities.MediaPlayerActivity;
import maps.mine.craft.db.tables.items.Sound;
import maps.mine.craft.interfaces.OnButtonsClickListener;

public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener, OnButtonsClickListener {
    /**
     * Broadcast actions fired by the notification buttons; SwitchButtonListener dispatches on
     * them.
     */
    public static final String WIDGET_BUTTON = "maps.mine.craft.WIDGET_BUTTON";
    public static final String WIDGET_BUTTON_NEXT = "maps.mine.craft.WIDGET_BUTTON_NEXT";
    public static final String WIDGET_BUTTON_CLOSE = "maps.mine.craft.WIDGET_BUTTON_CLOSE";
    public static final String WIDGET_BUTTON_BACK = "maps.mine.craft.WIDGET_BUTTON_BACK";
    /**
     * Repeat modes; only SINGLE_TRACK_REPEATE turns on MediaPlayer looping.
     */
    public static final int NO_REPEATE = 0;
    public static final int SINGLE_TRACK_REPEATE = 1;
    public static final int REPEATE_ALL = 2;
    /**
     * Static, so it is shared by every instance and readable by the static receiver; true while
     * playback counts as running, and loadTrack resumes playback only when it is set.
     */
    private static boolean started;
    private final Context context;
    private List<Sound> sounds;
    /**
     * Index into sounds of the loaded track; setSounds does not reset it.
     */
    private int currentSound = 0;
    private int repeateMode = NO_REPEATE;
    private NotificationManager mNotificationManager;
    private PendingIntent resultPendingIntent;
    private Notification musicNotification;
    private MusicPlayerListener musicPlayerListener;
    /**
     * Retriever for the current track, released and replaced on each loadTrack.
     */
    private MediaMetadataRetriever mmr;
    private String track;
    private String artist;
    private String name;
    /**
     * One RemoteViews reused for every track; its edits only show once a notification is posted
     * again.
     */
    private RemoteViews view;
    /**
     * Shuffle is checked before NO_REPEATE and REPEATE_ALL in onCompletion, next and back.
     */
    public boolean shuffleEnabled = false;
    private Random random = new Random();

    public MusicPlayer(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        sounds = new ArrayList<>();
        setLooping(false);
        setOnCompletionListener(this);
        // Each construction re-points the static receiver listener, so the most recently created
        // player receives the notification clicks.
        SwitchButtonListener switchButtonListener = new SwitchButtonListener();
        SwitchButtonListener.setListener(this);
        context.registerReceiver(switchButtonListener, new IntentFilter());
        // Tapping the notification opens MediaPlayerActivity with its declared parent stack built
        // for back navigation.
        Intent resultIntent = new Intent(context, MediaPlayerActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MediaPlayerActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        view = new RemoteViews(context.getPackageName(), R.layout.player_notification);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // In single-track mode looping restarts the track itself, so this whole branch is skipped.
        if (repeateMode != SINGLE_TRACK_REPEATE) {
            if (shuffleEnabled) {
                // Shuffle may pick the current index again; an empty list makes nextInt(0) throw
                // IllegalArgumentException.
                currentSound = random.nextInt(sounds.size());
                try {
                    loadTrack();
                    musicPlayerListener.onTrackChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                switch (repeateMode) {
                    case REPEATE_ALL:
                        // Wraps past the last track: with 3 sounds, index 2 finishing loads index
                        // 0 and keeps playing, because started is still true.
                        if (currentSound < sounds.size() - 1) {
                            currentSound += 1;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case NO_REPEATE:
                        if (currentSound < sounds.size() - 1) {
                            currentSound += 1;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            currentSound = 0;
                            // Clearing started before loadTrack leaves the first track loaded but
                            // silent: with 3 sounds, index 2 finishing rewinds to 0 and stops.
                            started = false;
                            try {
                                loadTrack();
                                musicPlayerListener.onTrackChanged();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void setSounds(List<Sound> sounds) {
        this.sounds = sounds;
    }

    public boolean isEmpty() {
        return sounds.size() == 0;
    }

    /**
     * Selects the first sound whose id equals id; with no match, currentSound stays as it was.
     */
    private void getSound(String id) {
        for (int i = 0; i < sounds.size(); i++) {
            if (sounds.get(i).getSoundId().equals(id)) {
                currentSound = i;
                break;
            }
        }
    }

    /**
     * Loads sounds[currentSound] from the app assets; the descriptor's offset and length locate
     * the file inside the APK, so the retriever and the player read the same slice. Throws
     * IOException if the asset cannot be opened as a descriptor.
     */
    private void loadTrack() throws IOException {
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        if (mmr != null) {
            mmr.release();
        }
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        // reset returns the player to the idle state, which setDataSource needs after an earlier
        // track was prepared.
        reset();
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        // Synchronous prepare, which blocks the calling thread until the track is ready.
        prepare();
        // Runs before the text is set, so the notification shows the Unknown fallbacks instead of
        // null.
        setName();
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        // Resumes only if playback was running, so a track change while paused stays paused; start
        // also re-posts the notification with the new view.
        if (started) {
            start();
        }
    }

    /**
     * First load: selects the track by id when one is given, otherwise keeps currentSound, then
     * always starts playing. Unlike loadTrack it does not call reset, so it expects the player in
     * its idle state, as after construction.
     */
    public void init(String id) throws IOException {
        if (!TextUtils.isEmpty(id)) {
            getSound(id);
        }
        AssetFileDescriptor afd = context.getAssets().openFd(sounds.get(currentSound).getValue());
        mmr = new MediaMetadataRetriever();
        mmr.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        track = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        artist = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        byte[] artBytes = mmr.getEmbeddedPicture();
        if (artBytes != null) {
            InputStream is = new ByteArrayInputStream(artBytes);
            Bitmap bm = BitmapFactory.decodeStream(is);
            view.setImageViewBitmap(R.id.notificationCover, bm);
        } else {
            view.setImageViewResource(R.id.notificationCover, R.drawable.music_disk);
        }
        view.setTextViewText(R.id.notificationTitle, track);
        view.setTextViewText(R.id.notificationArtist, artist);
        setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
        prepare();
        setVolume(1, 1);
        setName();
        start();
    }

    /**
     * The returned retriever is released on the next track change, so callers should not keep it
     * across tracks.
     */
    public MediaMetadataRetriever getMediaMetadataRetriever() {
        return mmr;
    }

    public void setMusicPlayerListener(MusicPlayerListener musicPlayerListener) {
        this.musicPlayerListener = musicPlayerListener;
    }

    /**
     * Fills an empty artist or title with a fallback and joins them: a null artist with title Song
     * gives Unknown artist - Song.
     */
    public void setName() {
        if (TextUtils.isEmpty(artist)) {
            artist = "Unknown artist";
        }
        if (TextUtils.isEmpty(track)) {
            track = "Unknown track";
        }
        name = artist + " - " + track;
    }

    /**
     * Only SINGLE_TRACK_REPEATE enables looping; any other value disables it, and a value outside
     * the three modes makes onCompletion do nothing.
     */
    public void setRepeateMode(int repeateMode) {
        this.repeateMode = repeateMode;
        switch (repeateMode) {
            case SINGLE_TRACK_REPEATE:
                setLooping(true);
                break;
            default:
                setLooping(false);
                break;
        }
    }

    /**
     * Shuffle is consulted before the repeat mode, except that single-track repeat still loops.
     */
    public void enableShuffleRepeate(boolean enabled) {
        shuffleEnabled = enabled;
    }

    public boolean isShuffleEnabled() {
        return shuffleEnabled;
    }

    public int getRepeateMode() {
        return repeateMode;
    }

    /**
     * Used for a fresh start: posts a new notification, plain before Jelly Bean and with the
     * button view from Jelly Bean on, then marks playback as running.
     */
    @Override
    public void start() {
        super.start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            addNotification();
        } else {
            addNotification16();
        }
        started = true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addNotification16() {
        // All four broadcasts use request code 0 but differ in action, so they stay distinct
        // PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON), 0);
        view.setOnClickPendingIntent(R.id.notificationPlay, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_NEXT), 0);
        view.setOnClickPendingIntent(R.id.notificationNext, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_CLOSE), 0);
        view.setOnClickPendingIntent(R.id.notificationClose, pendingIntent);

        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(WIDGET_BUTTON_BACK), 0);
        view.setOnClickPendingIntent(R.id.notificationBack, pendingIntent);

        // Built anew on each start; startPlay and stopPlay re-post this stored instance, so start
        // must have run first.
        musicNotification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.player)
                .setContentTitle("Now playing:")
                .setTicker(name)
                .setContentText(name)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .build();

        // Shows the pause icon because playback has just begun.
        view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
        // The custom view fills the expanded layout, while the collapsed layout keeps the plain
        // title and text.
        musicNotification.bigContentView = view;
        // Every notify call here uses id 0, so each post replaces the previous notification.
        mNotificationManager.notify(0, musicNotification);
    }

    /**
     * Variant for versions before Jelly Bean, with no buttons, since expanded custom views are not
     * available there.
     */
    private void addNotification() {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.player)
                        .setContentTitle("Now playing:")
                        .setContentText(name)
                        .setOngoing(true);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(0, mBuilder.build());
    }

    @Override
    public void stop() {
        // cancelAll removes every notification posted by the app, not only id 0.
        mNotificationManager.cancelAll();
        super.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Resets the icon so the next posted view starts from the play state.
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        started = false;
    }

    /**
     * Close-button action: pauses and drops the notification entirely, unlike stopPlay, which
     * keeps it showing a play icon.
     */
    @Override
    public void pause() {
        mNotificationManager.cancelAll();
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
        }
        // true means paused.
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    @Override
    public void next() {
        // With 3 sounds in order, index 2 advances to 0; in shuffle any index may come next,
        // including the current one.
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound < sounds.size() - 1) {
                currentSound += 1;
            } else {
                currentSound = 0;
            }
        }
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Notified even if loadTrack threw, after the stack trace is printed.
        musicPlayerListener.onTrackChanged();
    }

    @Override
    public void back() {
        if (shuffleEnabled) {
            currentSound = random.nextInt(sounds.size());
        } else {
            if (currentSound > 0) {
                currentSound -= 1;
            } else {
                // From index 0 it wraps to the last track, e.g. index 2 of 3.
                currentSound = sounds.size() - 1;
            }
        }

        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        musicPlayerListener.onTrackChanged();
    }

    /**
     * Resumes from the notification without rebuilding it: super.start skips the new post that
     * start makes, then the icon is swapped and the stored notification re-posted.
     */
    @Override
    public void startPlay() {
        super.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.pause_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(false);
        started = true;
    }

    @Override
    public void stopPlay() {
        // Pauses but keeps the notification, re-posting it with a play icon.
        super.pause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImageViewResource(R.id.notificationPlay, R.drawable.play_button_bg);
            mNotificationManager.notify(0, musicNotification);
        }
        musicPlayerListener.onStateChanged(true);
        started = false;
    }

    /**
     * Receiver that turns notification button broadcasts into OnButtonsClickListener calls on the
     * single static listener.
     */
    public static class SwitchButtonListener extends BroadcastReceiver {
        private static OnButtonsClickListener clickListener;

        private static void setListener(OnButtonsClickListener onButtonsClickListener) {
            clickListener = onButtonsClickListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button toggles: it pauses when the static started flag is set and resumes
            // otherwise.
            if (intent.getAction().equals(WIDGET_BUTTON)) {
                if (started) {
                    if (clickListener != null) {
                        clickListener.stopPlay();
                    }
                } else {
                    if (clickListener != null) {
                        clickListener.startPlay();
                    }
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_NEXT)) {
                if (clickListener != null) {
                    clickListener.next();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_BACK)) {
                if (clickListener != null) {
                    clickListener.back();
                }
            } else if (intent.getAction().equals(WIDGET_BUTTON_CLOSE)) {
                if (clickListener != null) {
                    clickListener.pause();
                }
            }
            // Logs each received action, including ones that match no button.
            Log.d("BUTTON_INTENT", intent.getAction());
        }
    }

    /**
     * Callbacks for UI updates; onStateChanged receives true when paused and false when playing.
     */
    public interface MusicPlayerListener {
        void onTrackChanged();

        void onStateChanged(boolean isPaused);
    }
}
