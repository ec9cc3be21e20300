/*
 * A SurfaceView that plays one video through its own MediaPlayer and implements
 * MediaController.MediaPlayerControl for an attached controller. openVideo needs both a URI and a
 * surface holder before it builds a player and starts asynchronous preparation. The prepared flag
 * keeps position, duration, pause, seek and start off the player until it turns true. Requests
 * made earlier are recorded in playPending and seekWhenPrepared. The MediaPlayer calls the
 * internal listener objects, while the public listener fields hold whatever callers register.
 */
package com.elrinix.app.podcast.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.elrinix.app.podcast.http.UserAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.orhanobut.logger.Logger;

public class VPlayer extends SurfaceView implements MediaController.MediaPlayerControl {

    /**
     * Cleared each time openVideo creates a player; while false, position, duration, playing
     * state, pause, seek and start leave the player alone.
     */
    boolean  prepared;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnBufferingUpdateListener bufferingListener;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    SizeChangeListener sizeChangeListener;
    /**
     * Records a start requested before the player was ready; start sets it in that case, and pause
     * or a successful start clear it.
     */
    boolean playPending;
    int videoHeight;
    int videoWidth;
    int surfaceWidth;
    /**
     * Cached duration in milliseconds; openVideo sets it to -1, and getDuration replaces it from
     * the player once prepared.
     */
    private int duration;
    /**
     * Position that seekTo stores while the player is not prepared; setVideoURI resets it to 0 for
     * each new video.
     */
    int seekWhenPrepared;
    /**
     * Last buffering percentage, reset to 0 for each new player and reported only while a player
     * exists.
     */
    int bufferPercentage;

    int surfaceHeight;

    private Context context;
    private Uri videoUri = null;
    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController = null;

    /**
     * Created once per view and reused for every MediaPlayer that openVideo creates.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new VideoSizeListener(this);
    MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener(this);
    private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionListener(this);
    private MediaPlayer.OnErrorListener internalErrorListener = new ErrorListener(this);
    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingListener(this);
    private MediaPlayer.OnInfoListener internalInfoListener = new InfoListener(this);
    SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);

    public VPlayer(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        videoWidth = 0;
        videoHeight = 0;
        // Registers the surface callback; openVideo returns early while surfaceHolder is null.
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Focus is requested so that key events reach onKeyDown.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Binds only when both a player and a controller exist. The controller anchors to the parent
     * when that is a View and stays disabled until prepared is true.
     */
    private void updateMediaController() {
        if (mediaPlayer == null || mediaController == null) {
            return;
        }

        mediaController.setMediaPlayer(this);

        View anchorView = this.getParent() instanceof View ?
                (View) this.getParent() : this;
        mediaController.setAnchorView(anchorView);
        mediaController.setEnabled(prepared);
    }

    final void openVideo() {
        Logger.d("=====openVideo====");
        if (videoUri == null || surfaceHolder == null) {
            return;
        }
        // Any earlier player is reset and released before a new one replaces it, so the old
        // instance does not keep its resources.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);

            // prepared and duration are cleared before preparation so that values from an earlier
            // video are not reported.
            prepared = false;

            Logger.d("reset duration to -1 in openVideo");

            duration = -1;
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);

            bufferPercentage = 0;
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", UserAgent.buildUserAgent());
            // The User-Agent header is sent with the request when the URI is fetched over the
            // network.
            mediaPlayer.setDataSource(context, videoUri, headers);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Asynchronous, so setup finishes in the prepared listener and not here; IO and
            // argument errors are logged and reported to the error listener.
            mediaPlayer.prepareAsync();

            // The controller is bound at once but stays disabled, because prepared is still false
            // at this point.
            updateMediaController();

        } catch (IOException e) {
            Logger.e(e, "Unable to open content: " + videoUri);
            // A failed open goes through the same internal error listener the MediaPlayer would
            // call, with MEDIA_ERROR_UNKNOWN and extra 0.
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException e) {
            Logger.e(e, "Unable to open content: " + videoUri);
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Unlike pause, this frees the player, so a new setVideoURI or openVideo is needed before
     * playing again.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            Logger.d("vplayer stopPlayback");
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Its callers check that mediaController is not null before calling.
     */
    private void toggleController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    /**
     * Needs layout params to already exist; it overwrites their width and height and reapplies
     * them so a new layout pass runs.
     */
    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        lp.width = width;
        setLayoutParams(lp);
    }

    /**
     * MediaController reads this and the two seek methods below to disable its pause, rewind and
     * fast-forward buttons.
     */
    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }

        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // Returns the cached value when positive and otherwise queries the player and caches the
        // answer. For example, after preparation the first call reads 90000 and later calls return
        // 90000 without asking the player; with no player or before preparation it stores and
        // returns -1.
        int duration = mediaPlayer == null || !prepared ? -1 : this.duration;
        if (duration > 0) {
            return this.duration;
        } else {
            duration = mediaPlayer == null || !prepared ? -1 : mediaPlayer.getDuration();
            this.duration = duration;
            return this.duration;
        }
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }


    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared ? mediaPlayer.isPlaying() : false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Navigation, volume, menu and call keys, and any key before preparation, fall through to
        // super without toggling anything.
        if (!prepared || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_ENDCALL
                || mediaPlayer == null || mediaController == null) {
            // Shall we not consume the event
        } else if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // Only this branch consumes the event: it pauses and shows the controller while
            // playing, or starts and hides it otherwise.
            if (mediaPlayer.isPlaying()) {
                pause();
                mediaController.show();
            } else {
                start();
                mediaController.hide();
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
            pause();
            mediaController.show();
        } else {
            // Any other key just shows or hides the controller before the default handling.
            this.toggleController();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View.getDefaultSize uses the video size only for an UNSPECIFIED spec and the spec size
        // for EXACTLY and AT_MOST. A 1280x720 video in a 1080-wide slot therefore measures 1080
        // wide, and aspect ratio is not kept here.
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);

    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleController();
        }
        // Returns false after toggling, so the touch is not consumed and other handlers still
        // receive it.
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleController();
        }
        return false;
    }


    @Override
    public void pause() {
        // Clears playPending even when nothing was playing, which cancels a start requested before
        // preparation.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        playPending = false;
    }


    @Override
    public void seekTo(int pos) {
        // Negative positions are ignored. Before preparation the latest position replaces any
        // earlier one in seekWhenPrepared.
        if (pos < 0) {
            return;
        }
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(pos);
        } else {
            seekWhenPrepared = pos;
        }
    }



    public void setMediaController(MediaController media) {
        // The old controller is hidden before it is replaced so that it does not stay on screen
        // unbound.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = media;
        updateMediaController();
    }


    public void setOnBufferingListener(MediaPlayer.OnBufferingUpdateListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }


    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }


    public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnPreparedListener(
            MediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }



    public void setVideoPath(String videoPath) {
        setVideoURI(Uri.parse(videoPath));
    }

    /**
     * A new URI resets the pending seek, marks playback as pending and opens a player at once;
     * openVideo does nothing while there is no surface yet.
     */
    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        playPending = true;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    public void start() {
        // Before preparation, start only records the request in playPending.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            playPending = false;
        } else {
            playPending = true;
        }
    }

    /**
     * onSizeChanged carries no sizes, so a listener has to read them from the view, e.g. through
     * getVideoWidth and getVideoHeight.
     */
    public interface SizeChangeListener {
        void onSizeChanged();
    }

}
