/*
 * Shows the shared playlist with the current entry highlighted, plus play/pause, previous, next
 * and repeat buttons and a read-only progress bar. Each button forwards to the ExoPlayerManager
 * singleton, which owns the player, the list and the current index, so the screen keeps no
 * playback state of its own. Views are redrawn from the singleton when a MediaPlayEvent arrives on
 * the main thread and on resume. The progress bar alone is also redrawn once a second while
 * playing. With no playlist the screen finishes during onCreate.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class ExoMediaControlActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    public DataManager dataManager;

    private ExoMediaControlAdapter adapter;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every second whether or not playback runs, so progress picks up again after a
     * pause without restarting the loop; only onPause removes it.
     */
    private final Runnable runnable = new Runnable() {
        public void run() {
            if (ExoPlayerManager.getInstance().isPlay()) {
                updateSeekBar();
            }
            handler.postDelayed(this, 1000);
        }
    };

    private ImageButton btPlayPause;
    private ImageButton btRepeat;
    private TextView tvMediaTitle;
    private TextView tvTimeCurrent;
    private TextView tvTime;
    private SeekBar sbTimer;

    /**
     * Redraws every control from the manager in order: the repeat icon, then the play/pause icon
     * and title only when a current entry exists, then the times and bar, then all rows so the
     * highlight follows the current index. Without a current entry the title and play icon keep
     * their last values.
     */
    private void updateLayout() {
        if (ExoPlayerManager.getInstance().isRepeat()) {
            btRepeat.setImageResource(R.drawable.ic_repeat_one);
        } else {
            btRepeat.setImageResource(R.drawable.ic_repeat);
        }
        RadioModel mCurrent = ExoPlayerManager.getInstance().getCurrentMedia();
        if (mCurrent != null) {
            if (ExoPlayerManager.getInstance().isPlay()) {
                btPlayPause.setImageResource(R.drawable.ic_pause_circle_filled);
            } else {
                btPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
            }
            tvMediaTitle.setText(StringUtils.isEmpty(mCurrent.getTitle()) ? "None" : mCurrent.getTitle());
        }

        updateSeekBar();

        adapter.notifyDataSetChanged();
    }

    /**
     * With no player, the texts and bar fall back to 0 out of 100, and with an unknown duration the
     * total falls back to 100. Positions in milliseconds are
     * cast to int, which holds about 24.8 days.
     */
    private void updateSeekBar() {
        SimpleExoPlayer player = ExoPlayerManager.getInstance().getPlayer();
        long currentL = 0;
        long totalL = 100;

        if (player != null) {
            currentL = player.getCurrentPosition();
            long durationL = player.getDuration();
            if (durationL != C.TIME_UNSET) {
                totalL = durationL;
            }
        }

        tvTimeCurrent.setText(DateUtil.getTimeMediaFromDuration(currentL));
        tvTime.setText(DateUtil.getTimeMediaFromDuration(totalL));

        // Max is set before progress so the new position is clamped against the new duration
        // rather than the old one.
        sbTimer.setMax((int) totalL);
        sbTimer.setProgress((int) currentL);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btPrevious:
                ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                ExoPlayerManager.getInstance().prePlayer();
                break;
            case R.id.btNext:
                ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                ExoPlayerManager.getInstance().nextPlayer();
                break;
            case R.id.btRepeat:
                // setRepeat does nothing while paused and isRepeat reports false while paused, so
                // the icon is read back from the manager; tapping repeat while paused leaves the
                // plain icon.
                ExoPlayerManager.getInstance().setRepeat(!ExoPlayerManager.getInstance().isRepeat());
                if (ExoPlayerManager.getInstance().isRepeat()) {
                    btRepeat.setImageResource(R.drawable.ic_repeat_one);
                } else {
                    btRepeat.setImageResource(R.drawable.ic_repeat);
                }
                break;
            case R.id.btPlayPause:
                // The auto-play flag is cleared on pause and set on play because play() starts
                // nothing unless it is set.
                if (ExoPlayerManager.getInstance().isPlay()) {
                    ExoPlayerManager.getInstance().setAutoPlaySetting(false);
                    ExoPlayerManager.getInstance().pause();
                } else {
                    ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                    ExoPlayerManager.getInstance().play();
                }
                // Read back after the call, since play() may leave playback stopped, for instance
                // when a positive request id makes the manager pause again.
                if (ExoPlayerManager.getInstance().isPlay()) {
                    btPlayPause.setImageResource(R.drawable.ic_pause_circle_filled);
                } else {
                    btPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_media_control);

        // Registered before the playlist check so that onDestroy, which still runs after an early
        // finish, always has a registration to remove.
        EventBus.getDefault().register(this);

        ArrayList<RadioModel> playList = ExoPlayerManager.getInstance().getPlayList();

        if (playList == null || playList.isEmpty()) {
            // Returning here skips injection and all view lookups, so those fields stay null for a
            // screen that finishes at once.
            finish();
            return;
        }
        getActivityComponent().inject(this);

        findViewById(R.id.ivBack).setOnClickListener(this);

        findViewById(R.id.btPrevious).setOnClickListener(this);
        findViewById(R.id.btNext).setOnClickListener(this);
        btRepeat = findViewById(R.id.btRepeat);
        btRepeat.setOnClickListener(this);
        btPlayPause = findViewById(R.id.btPlayPause);
        btPlayPause.setOnClickListener(this);

        tvMediaTitle = findViewById(R.id.tvMediaTitle);
        tvTimeCurrent = findViewById(R.id.tvTimeCurrent);
        tvTime = findViewById(R.id.tvTime);
        sbTimer = findViewById(R.id.sbTimer);
        // Consuming every touch keeps the bar display-only; its position comes only from the
        // player through updateSeekBar.
        sbTimer.setOnTouchListener((v, event) -> true);

        adapter = new ExoMediaControlAdapter();
        // The adapter holds its own list, filled once here, so a playlist later replaced in the
        // manager is not shown until the screen is opened again.
        adapter.updateData(playList);
        RecyclerView rvMedia = findViewById(R.id.rvMedia);
        rvMedia.setHasFixedSize(true);
        rvMedia.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        rvMedia.addItemDecoration(itemDecoration);
        rvMedia.addOnItemTouchListener(new RecyclerTouchListener(this, rvMedia, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Tapping the current row does nothing; otherwise the old and new rows are rebound
                // so the highlight moves, and a negative old index is skipped since it names no
                // row.
                if (ExoPlayerManager.getInstance().getCurrent() != position) {
                    int old = ExoPlayerManager.getInstance().getCurrent();
                    if (old >= 0) {
                        adapter.notifyItemChanged(old);
                    }
                    // choosePlayer starts the tapped entry whatever the auto-play flag holds.
                    ExoPlayerManager.getInstance().choosePlayer(position);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {
            }
        }));
        rvMedia.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        // Stops the one-second tick while the screen is hidden; onResume posts it again.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the times up to date at once instead of waiting for the first tick a second
        // later.
        updateLayout();
        handler.postDelayed(runnable, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayEvent(MediaPlayEvent event) {
        // The manager posts this event after playlist, player and play/pause changes, so a full
        // redraw keeps all controls in step.
        updateLayout();
    }
}
