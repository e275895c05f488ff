// Stand-in for androidx.media3 ui (an AAR, not served as a jar): shows a player's content frame, with a shutter until it is ready and a spinner while it buffers.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {

    public static final int SHOW_BUFFERING_NEVER = 0;
    public static final int SHOW_BUFFERING_WHEN_PLAYING = 1;
    public static final int SHOW_BUFFERING_ALWAYS = 2;

    private final AspectRatioFrameLayout contentFrame;
    private final View shutterView;
    private final ProgressBar bufferingView;
    private final Player.Listener componentListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            updateViews();
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateViews();
        }
    };

    private Player player;
    private boolean useController = true;
    private boolean keepContentOnPlayerReset;
    private int showBuffering = SHOW_BUFFERING_NEVER;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        shutterView = new View(context);
        shutterView.setBackgroundColor(Color.BLACK);
        contentFrame.addView(shutterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bufferingView = new ProgressBar(context);
        bufferingView.setVisibility(GONE);
        addView(bufferingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Unlike media3, this stub does not check that it runs on the main looper and does not
        // hand the player a surface to render video into, so only the shutter and the spinner ever
        // change here.
        if (this.player == player) return;
        if (this.player != null) this.player.removeListener(componentListener);
        this.player = player;
        if (player != null) player.addListener(componentListener);
        updateViews();
    }

    public boolean getUseController() {
        return useController;
    }

    /** No controls are drawn by the stand-in; the flag is kept for callers that read it. */
    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public void setKeepContentOnPlayerReset(boolean keepContentOnPlayerReset) {
        this.keepContentOnPlayerReset = keepContentOnPlayerReset;
        updateViews();
    }

    public void setShowBuffering(int showBuffering) {
        this.showBuffering = showBuffering;
        updateViews();
    }

    private void updateViews() {
        int state = player == null ? Player.STATE_IDLE : player.getPlaybackState();
        boolean ready = state == Player.STATE_READY || state == Player.STATE_ENDED;
        // media3 lifts the shutter when the first video frame is rendered; this stub lifts it as
        // soon as the state is ready or ended.
        if (ready) {
            shutterView.setVisibility(GONE);
        } else if (!keepContentOnPlayerReset) {
            shutterView.setVisibility(VISIBLE);
        }
        boolean buffering = state == Player.STATE_BUFFERING
                && (showBuffering == SHOW_BUFFERING_ALWAYS
                || (showBuffering == SHOW_BUFFERING_WHEN_PLAYING && player.getPlayWhenReady()));
        bufferingView.setVisibility(buffering ? VISIBLE : GONE);
    }
}
