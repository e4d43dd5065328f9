/*
 * Plays a looping background video on a TextureView and reports its progress through a
 * PlaybackListener. The video bytes are loaded from res/bg/bg.mp4. The constructor registers the
 * view as its own SurfaceTextureListener. When the texture becomes available, a Surface and
 * MediaPlayer are built and prepared asynchronously, and onPrepared starts playback. Detaching or
 * destroying the texture calls release(), which nulls the player and Surface, so pause() and
 * start2() do nothing until a new texture arrives.
 */
package com.belranex.prilabex.drawdial.painter.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import app.media.image.FileBytes;
import app.dial.core.data.base.media.ByteArrayMediaSource;

import java.io.File;

public class BgVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * Null until the texture is available and again after release(); pause(), start2() and
     * release() check it for null first.
     */
    private MediaPlayer player;
    private Surface surface;
    private Context context;
    /**
     * Reset by init() at construction and read only to log how many milliseconds passed before
     * playback started.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Set once and never cleared, not even by release(), so onFirstFrame fires at most once per
     * view even if a new texture is created later.
     */
    private boolean frameReported = false;
    /**
     * May stay null; both callbacks are null-checked before use.
     */
    public PlaybackListener preparedListener;

    /**
     * Only names the temporary file on pre-M devices, so id 7 gives 7.tmp. Stays 0 when either of
     * the other constructors is used.
     */
    private int fileId = 0;

    public void setPreparedListener(PlaybackListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public BgVideoView(Context context, int id) {
        this(context, null);
        fileId = id;
    }

    public BgVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Without this registration no surface callback arrives and the player is never created.
        setSurfaceTextureListener(this);
        startTime = System.currentTimeMillis();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    /**
     * Starts only an existing player that is not already playing; before the texture is available
     * this does nothing.
     */
    public void start2() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Both fields are nulled so a second call, as when detach and texture destruction both happen,
     * finds nothing left to free.
     */
    public void release() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // Not yet prepared, or no source was set; release() below still frees it.
            }
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        try {
            player = new MediaPlayer();

            // The path is built with the platform separator, giving res/bg/bg.mp4 on Android.
            byte[] bytes = FileBytes.readDecodedBytes(context, "res"+ File.separator+"bg"+File.separator+"bg.mp4");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the bytes are played from memory, so no file is written.
                ByteArrayMediaSource mediaSource = new ByteArrayMediaSource(bytes);
                player.setDataSource(mediaSource);
            }else {
                // Older APIs cannot play from memory, so the video is written to a temporary file first
                String cacheFile = fileId+".tmp";
                // The file goes in the external storage root. If writing left no file, no data
                // source is set and the player cannot prepare.
                File mp3File = new File(Environment.getExternalStorageDirectory(), cacheFile);
                String mp3FilePath = mp3File.getPath().toString();
                FileBytes.writeFile(bytes, mp3FilePath);
                if(mp3File.exists()) player.setDataSource(mp3FilePath);
            }

            // Frames are drawn into the Surface wrapping this view's texture, and looping keeps
            // the clip repeating.
            player.setSurface(surface);
            player.setLooping(true);
            // Returns at once; playback begins later, inside onPrepared.
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The isPlaying guard keeps an already started player from being started
                    // again.
                    if (!player.isPlaying()) {
                        player.start();
                        Log.d("videoview", "onSurfaceTextureAvailable " + (System.currentTimeMillis() - startTime));
                    }
                    // onComplete fires when preparation finishes, not at the end of playback,
                    // because looping keeps the video running.
                    if (preparedListener != null) preparedListener.onComplete();
                }
            });
        } catch (Exception e) {
            // Any failure is only logged. The player may be left created but unprepared, which
            // release() tolerates through its catch around stop().
            e.printStackTrace();
        }
    }

    /**
     * The player keeps rendering into the same Surface, so a size change needs no action here.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releasing first stops the player writing into the texture. Returning true lets the
        // TextureView release the SurfaceTexture itself.
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for every new frame; the flag limits the callback to the first one.
        if (!frameReported) {
            frameReported = true;
            if (preparedListener != null) preparedListener.onFirstFrame();
        }
    }

    /**
     * Callbacks for preparation finishing (onComplete) and the first drawn frame (onFirstFrame).
     */
    public interface PlaybackListener {
        void onFirstFrame();

        void onComplete();
    }


}
