package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the audio player engine, a renderer that can't be had here: it plays no sound. It
 * keeps the player's state (1 idle, 3 ready), whether it plays when ready, the position, which
 * runs while it plays, and its listeners. Every change reaches the listeners' onPlayerStateChanged
 * through a post to the main looper, so a listener added just after prepare still hears it. Like
 * the engine, it is driven from the main thread only, and a released player plays no more.
 */
public class StreamPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PlaybackEvents.Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile int state = STATE_IDLE;
    private volatile boolean playWhenReady;
    private long position;
    private long playingSince;

    public void addListener(PlaybackEvents.Listener listener) {
        listeners.add(listener);
    }

    public void prepare(StreamMediaSource mediaSource) {
        changeTo(STATE_READY, playWhenReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        changeTo(state, playWhenReady);
    }

    public boolean isPlaying() {
        return state == STATE_READY && playWhenReady;
    }

    public synchronized long getCurrentPosition() {
        return isPlaying() ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    public synchronized void seekTo(long positionMs) {
        position = positionMs;
        playingSince = SystemClock.elapsedRealtime();
    }

    public void stop() {
        changeTo(STATE_IDLE, playWhenReady);
    }

    public void release() {
        listeners.clear();
        changeTo(STATE_IDLE, false);
    }

    private synchronized void changeTo(final int newState, final boolean newPlayWhenReady) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
        position = getCurrentPosition();
        playingSince = SystemClock.elapsedRealtime();
        state = newState;
        playWhenReady = newPlayWhenReady;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlaybackEvents.Listener listener : listeners) {
                    listener.onPlayerStateChanged(newPlayWhenReady, newState);
                }
            }
        });
    }
}
