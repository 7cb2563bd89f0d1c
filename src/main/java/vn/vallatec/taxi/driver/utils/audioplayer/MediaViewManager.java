/*
 * Binds the activity's media strip to the shared ExoPlayerManager. The constructor finds the
 * play/pause icon, the title and the root view, and registers itself as their click listener, so
 * the activity's content view must already hold those ids. Taps either toggle playback or open
 * ExoMediaControlActivity. updateLayout pulls the player's state back into the views and should be
 * called whenever that state may have changed.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class MediaViewManager implements View.OnClickListener {
    private final Activity activity;
    private final ImageView ivPlayPause;
    private final TextView tvMediaTitle;
    private final View rlMediaRoot;

    public MediaViewManager(Activity activity) {
        this.activity = activity;
        ivPlayPause = (ImageView) activity.findViewById(R.id.ivPlayPause);
        tvMediaTitle = (TextView) activity.findViewById(R.id.tvMediaTitle);
        ivPlayPause.setOnClickListener(this);
        rlMediaRoot = activity.findViewById(R.id.rlMediaRoot);
        rlMediaRoot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPlayPause) {
            // The saved auto-play setting follows the user's last tap, and the icon shows what the
            // next tap will do: the play arrow after a pause, the pause icon after a play.
            if (ExoPlayerManager.getInstance().isPlay()) {
                ExoPlayerManager.getInstance().setAutoPlaySetting(false);
                ExoPlayerManager.getInstance().pause();
                ivPlayPause.setImageResource(R.drawable.ic_play_arrow);
            } else {
                ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                ExoPlayerManager.getInstance().play();
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            }
        } else if (id == R.id.rlMediaRoot) {
            Intent intent = new Intent(activity, ExoMediaControlActivity.class);
            activity.startActivity(intent);
        }
    }

    public void updateLayout() {
        if (rlMediaRoot == null) return;
        // When the player reports off, the strip is hidden and nothing else is refreshed.
        // Otherwise the strip is shown, and the icon and title are synced only if there is a
        // current media, with "None" shown for an empty title.
        if (ExoPlayerManager.getInstance().isOff()) {
            rlMediaRoot.setVisibility(View.GONE);
            return;
        } else if (rlMediaRoot.getVisibility() != View.VISIBLE) {
            rlMediaRoot.setVisibility(View.VISIBLE);
        }
        RadioModel currentMedia = ExoPlayerManager.getInstance().getCurrentMedia();
        if (currentMedia != null) {
            if (ExoPlayerManager.getInstance().isPlay()) {
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                ivPlayPause.setImageResource(R.drawable.ic_play_arrow);
            }
            tvMediaTitle.setText(StringUtils.isEmpty(currentMedia.getTitle()) ? "None" : currentMedia.getTitle());
        }
    }

}
