/*
 * Holds the single shared playback state, reached through getInstance: the playlist, the index of
 * the current entry and one ExoPlayer instance. updatePlaylist loads a list and drops any player,
 * and preparePlayer lazily builds the player and starts the current entry. Next, previous and
 * choose only move the index before calling preparePlayer. The player listener advances when an
 * entry ends or fails, and most state changes post a MediaPlayEvent so screens can redraw. The
 * auto-play flag gates only play(), and a positive request id from the data manager pauses
 * playback right after it starts.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.utils.AppLogger;

public class ExoPlayerManager {
    private static final ExoPlayerManager instance = new ExoPlayerManager();
    private ArrayList<RadioModel> playList;
    private SimpleExoPlayer mPlayer;

    /**
     * Index into playList; the navigation methods may set it out of range, and preparePlayer turns
     * any such value back into 0.
     */
    private int current = 0;
    private boolean autoPlaySetting = false;
    /**
     * Counts consecutive entries that failed to start; the first success resets it to 0.
     */
    private int failedCount = 0;
    private DataManager dataManager;

    public static ExoPlayerManager getInstance() {
        return instance;
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void initPlayList() {
        playList = new ArrayList<>();
    }

    public RadioModel getCurrentMedia() {
        if (playList != null && current >= 0 && current < playList.size()) {
            return playList.get(current);
        }
        return null;
    }

    /**
     * Copies the entries into a new list and releases any old player, so the next preparePlayer
     * builds a fresh player and starts from index 0; nothing plays until then.
     */
    public void updatePlaylist(ArrayList<RadioModel> data, DataManager dataManager) {
        playList = new ArrayList<>();
        playList.addAll(data);
        current = 0;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        this.dataManager = dataManager;

        EventBus.getDefault().post(new MediaPlayEvent());
    }

    /**
     * Also resets current to 0, which is why preparePlayer saves and restores the chosen index
     * around this call.
     */
    public void initPlayers() {
        current = 0;
        mPlayer = null;

        Context context = MainApp.getInstance().getApplicationContext();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        mPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector, loadControl);
        mPlayer.addListener(new PlayerEventListener());

        EventBus.getDefault().post(new MediaPlayEvent());
    }

    /**
     * No bounds check here: with three entries, index 2 becomes 3 and preparePlayer wraps it to 0.
     */
    public void nextPlayer() {
        current = current + 1;
        preparePlayer();
    }

    public void prePlayer() {
        // From index 0 this gives -1, which preparePlayer turns into 0, not into the last entry.
        current = current - 1;
        preparePlayer();
    }

    public ArrayList<RadioModel> getPlayList() {
        return playList;
    }

    public int getCurrent() {
        return current;
    }

    public void choosePlayer(int pos) {
        current = pos;
        preparePlayer();
    }

    /**
     * Reads the request id from the DataManager passed to updatePlaylist; a positive id pauses the
     * entry that was just started, leaving it loaded but paused.
     */
    private void checkTrip() {
        final int requestId = dataManager.getCacheDataModel().getRequestId();

        if (requestId > 0) {
            pause();
        }
    }

    public void preparePlayer() {
        if (mPlayer == null) {
            int chosen = current;
            initPlayers();
            current = chosen;
        }
        if (playList != null && playList.size() != 0) {
            try {
                if (current >= playList.size() || current < 0)
                    current = 0;

                Context context = MainApp.getInstance().getApplicationContext();
                ExoPlayerMediaSourceBuilder sourceBuilder = new ExoPlayerMediaSourceBuilder(context);
                Uri urlFile = Uri.parse(playList.get(current).getUrl());

                sourceBuilder.setUri(urlFile);
                MediaSource mediaSource = sourceBuilder.getMediaSource(false);

                mPlayer.setPlayWhenReady(true);
                mPlayer.prepare(mediaSource);
                mPlayer.seekTo(0);

                checkTrip();

                EventBus.getDefault().post(new MediaPlayEvent());
                failedCount = 0;
            } catch (Exception e) {
                // Any failure to build or start the source moves on to the next entry, until every
                // entry has failed in a row.
                if (++failedCount < playList.size()) {
                    // nextPlayer calls back into preparePlayer, so retries nest. With three
                    // entries all failing, the first two failures each advance and retry, and the
                    // third resets the count and stops.
                    nextPlayer();
                } else {
                    failedCount = 0;
                }

                AppLogger.e("exoplayer-error", "error " + e, new Object[0]);
            }
        }
    }

    public void releasePlayers() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        // A null playlist is what makes isOff true and makes the control screen finish when
        // opened.
        playList = null;
        current = 0;

        EventBus.getDefault().post(new MediaPlayEvent());
    }

    public void play() {
        // With the auto-play flag cleared nothing starts; only the event is posted.
        if (autoPlaySetting) {
            if (mPlayer == null) {
                preparePlayer();
                // preparePlayer posts its own event when it succeeds, so returning avoids a second
                // post.
                return;
            } else {
                if (!mPlayer.getPlayWhenReady()) {
                    mPlayer.setPlayWhenReady(true);
                }
                checkTrip();
            }
        }

        EventBus.getDefault().post(new MediaPlayEvent());
    }

    public void pause() {
        // Posts only when play-when-ready actually changes, so repeated pauses stay silent.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);

            EventBus.getDefault().post(new MediaPlayEvent());
        }
    }

    public boolean isPlay() {
        if (mPlayer != null) {
            return mPlayer.getPlayWhenReady();
        }

        return false;
    }

    public boolean isRepeat() {
        // Reports false whenever playback is paused, even if a repeat mode is still set on the
        // player.
        return mPlayer != null && mPlayer.getPlayWhenReady() && mPlayer.getRepeatMode() != Player.REPEAT_MODE_OFF;
    }

    /**
     * Returns whether the mode was applied; the call is ignored unless a player exists and is set
     * to play.
     */
    public boolean setRepeat(boolean isRepeat) {
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            if (isRepeat) {
                mPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else {
                mPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            }

            return true;
        }

        return false;
    }

    public boolean isOff() {
        return playList == null || playList.size() == 0;
    }

    public void setAutoPlaySetting(boolean autoPlaySetting) {
        this.autoPlaySetting = autoPlaySetting;
    }

    public class PlayerEventListener implements Player.EventListener {
        private PlayerEventListener() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // An ended entry moves on to the next, wrapping to the first after the last.
            if (playbackState == Player.STATE_ENDED) {
                nextPlayer();

                AppLogger.e("exoplayer-error", "H\u00ea\u0301t ba\u0300i", new Object[0]);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // A playback error skips to the next entry without touching failedCount.
            nextPlayer();

            AppLogger.e("exoplayer-error", "error 2 " + error.toString(), new Object[0]);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }
    }
}
