/*
 * Puts a video player view, full size and centered, inside a RelativeLayout and turns the player's
 * integer state callbacks into events published on this view's own event bus. Touches on the
 * layout are published there too. A Handler created on the constructing thread posts a progress
 * event every 250 ms until the shared playbackStopped flag is set or pending posts are cleared.
 * The constructor picks the player type once. Plugins given to addPlugin are attached only when a
 * URI is set. Auto-start on preparation follows an explicit auto-play state, or the deprecated
 * flags while that state is UNKNOWN.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.internal.i.e.a.d;
import com.facebook.ads.internal.i.e.a.e;
import com.facebook.ads.internal.icon.an;
import com.facebook.ads.internal.icon.ao;

import java.util.ArrayList;
import java.util.List;

public class AdVideoView extends RelativeLayout implements com.facebook.ads.internal.i.e.c.j, com.facebook.ads.internal.l.h {

    /**
     * One shared instance per event type, published again on every matching state change rather
     * than created each time.
     */
    private static final com.facebook.ads.internal.i.e.a.i PREPARED_EVENT = new com.facebook.ads.internal.i.e.a.i();
    private static final d PLAYING_EVENT = new d();
    private static final com.facebook.ads.internal.i.e.a.b_2 PAUSED_EVENT = new com.facebook.ads.internal.i.e.a.b_2();
    static final com.facebook.ads.internal.i.e.a.k PROGRESS_EVENT = new com.facebook.ads.internal.i.e.a.k();
    private static final com.facebook.ads.internal.i.e.a.m PLAY_EVENT = new com.facebook.ads.internal.i.e.a.m();
    private static final e COMPLETED_EVENT = new e();
    private static final com.facebook.ads.internal.i.e.a.g BUFFERING_EVENT = new com.facebook.ads.internal.i.e.a.g();

    /**
     * Chosen once in the constructor; the playback, position, duration and state calls on this
     * view all delegate to it.
     */
    protected final com.facebook.ads.internal.i.e.c.h videoView;
    /**
     * Plugins wait here until setVideoUri, which attaches only those that have no parent yet, so a
     * plugin is never added twice while it keeps its parent.
     */
    private final List<com.facebook.ads.internal.i.e.b.m> plugins = new ArrayList<>();
    /**
     * Set by states h and g and cleared by setVideoUri, or by start while the player is in state
     * g. While it is true, the progress runnable stops rescheduling and state c does not
     * auto-start.
     */
    boolean playbackStopped = false;
    @Deprecated
    private boolean autoPlay = false;
    @Deprecated
    private boolean allowMobileData = false;
    /**
     * UNKNOWN makes shouldAutoPlay fall back to the deprecated autoPlay and allowMobileData flags.
     */
    private com.facebook.ads.internal.l.j autoPlayState = com.facebook.ads.internal.l.j.UNKNOWN;
    /**
     * Set only by setPlaybackStarted and read through q(); nothing in this class clears it.
     */
    private boolean hasStartedPlayback = false;
    /**
     * Created with no looper argument, so the progress runnables run on the looper of the thread
     * that built this view.
     */
    final Handler handler;
    final com.facebook.ads.internal.f.p eventBus;
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes the touch, so this listener also receives the rest of the
            // gesture and publishes each event.
            AdVideoView.this.eventBus.a(new com.facebook.ads.internal.i.e.a.n(view, motionEvent));
            return true;
        }
    };

    public AdVideoView(Context context) {
        this(context, null);
    }

    public AdVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The player class is fixed here from p.a on the context; n() reports the same check
        // later.
        if (com.facebook.ads.internal.p.a(getContext())) {
            this.videoView = new com.facebook.ads.internal.i.e.c.b_2(getContext());
        } else {
            this.videoView = new com.facebook.ads.internal.i.e.c.g(getContext());
        }
        // Same overload that setVolume forwards to, here given 1.0.
        this.videoView.a(1.0f);
        // Passes this view as a j, the interface whose a(int) and a(int, int) are overridden
        // below.
        this.videoView.a((com.facebook.ads.internal.i.e.c.j) this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        // The cast requires the chosen player to be a View at runtime.
        addView((View) this.videoView, layoutParams);
        this.handler = new Handler();
        this.eventBus = new com.facebook.ads.internal.f.p();
        setOnTouchListener(this.touchListener);
    }

    /**
     * Only a stop while the player is in state g is cleared here; after state h, playbackStopped
     * stays set and the progress loop does not resume.
     */
    public void start() {
        if (this.playbackStopped && this.videoView.d() == com.facebook.ads.internal.i.e.c.i.g) {
            this.playbackStopped = false;
        }
        this.videoView.start();
    }

    public final void setVolume(float volume) {
        this.videoView.a(volume);
    }

    /**
     * Maps each player state to one bus event; a state not listed publishes nothing.
     */
    @Override
    public final void a(int state) {
        if (state == com.facebook.ads.internal.i.e.c.i.c) {
            this.eventBus.a(PREPARED_EVENT);
            // For example, shouldAutoPlay true and playbackStopped false call start(); a stop
            // earlier on this source blocks the auto-start.
            if (shouldAutoPlay() && !this.playbackStopped) {
                start();
            }
        } else if (state == com.facebook.ads.internal.i.e.c.i.h) {
            this.playbackStopped = true;
            this.eventBus.a(PLAYING_EVENT);
        } else if (state == com.facebook.ads.internal.i.e.c.i.g) {
            this.playbackStopped = true;
            // Drops any queued progress runnable at once instead of waiting for it to read the
            // flag.
            this.handler.removeCallbacksAndMessages(null);
            this.eventBus.a(PAUSED_EVENT);
        } else if (state == com.facebook.ads.internal.i.e.c.i.d) {
            this.eventBus.a(BUFFERING_EVENT);
            // Post a progress event every 250 ms until playback stops.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!AdVideoView.this.playbackStopped) {
                        AdVideoView.this.eventBus.a(AdVideoView.PROGRESS_EVENT);
                        AdVideoView.this.handler.postDelayed(this, 250);
                    }
                }
            }, 250);
        } else if (state == com.facebook.ads.internal.i.e.c.i.e) {
            this.eventBus.a(COMPLETED_EVENT);
            // Clears queued progress posts, but playbackStopped is left unchanged here.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void a(int width, int height) {
        this.eventBus.a(new com.facebook.ads.internal.i.e.a.l(width, height));
    }

    public void setVideoUri(Uri uri) {
        for (com.facebook.ads.internal.i.e.b.m plugin : this.plugins) {
            // A plugin that already has a parent, for example from an earlier call, is skipped
            // along with its b(this) call.
            if (plugin.getParent() == null) {
                addView(plugin);
                plugin.b(this);
            }
        }
        // Reset before the new URI is set, so the coming state c can auto-start and progress can
        // run again.
        this.playbackStopped = false;
        this.videoView.a(uri);
    }

    public final void setCoverView(View view) {
        if (this.videoView != null) {
            this.videoView.a(view);
        }
    }

    public final void addPlugin(com.facebook.ads.internal.i.e.b.m plugin) {
        this.plugins.add(plugin);
    }

    public final void setAutoPlayState(com.facebook.ads.internal.l.j autoPlayState) {
        this.autoPlayState = autoPlayState;
    }

    @Deprecated
    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void seekTo(int position) {
        this.videoView.seekTo(position);
    }

    @Deprecated
    public final void setAllowMobileData(boolean allowMobileData) {
        this.allowMobileData = allowMobileData;
    }

    public void setVideoTag(String tag) {
        this.videoView.a(tag);
    }

    public final void setVideoUrl(String url) {
        setVideoUri(Uri.parse(url));
    }

    public final com.facebook.ads.internal.f.p getEventBus() {
        return this.eventBus;
    }

    /**
     * Exposes the same auto-play decision to the h interface.
     */
    @Override
    public final boolean f() {
        return shouldAutoPlay();
    }

    public final void pause() {
        this.videoView.pause();
    }

    /**
     * The event is published before the player's a() is called, so subscribers see it first.
     */
    public final void play() {
        this.eventBus.a(PLAY_EVENT);
        this.videoView.a();
    }

    public final int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    @Override
    public final long j() {
        return this.videoView.c();
    }

    public final int getDuration() {
        return this.videoView.getDuration();
    }

    public final int getPlayerState() {
        return this.videoView.d();
    }

    public final void release() {
        this.videoView.b();
    }

    /**
     * Repeats the check the constructor used to choose the player class.
     */
    @Override
    public final boolean n() {
        return com.facebook.ads.internal.p.a(getContext());
    }

    @Override
    public final float o() {
        return this.videoView.h();
    }

    /**
     * Sets the flag before calling the player's f().
     */
    public final void setPlaybackStarted() {
        this.hasStartedPlayback = true;
        this.videoView.f();
    }

    @Override
    public final boolean q() {
        return this.hasStartedPlayback;
    }

    public final View getPlayerView() {
        return this.videoView.g();
    }

    // An explicit auto-play state takes precedence over the deprecated flags.
    protected final boolean shouldAutoPlay() {
        // With the deprecated flags, auto-play needs autoPlay. Unless allowMobileData is set, it also
        // needs the connection not to be MOBILE_INTERNET.
        boolean flagsAllow = false;
        if (this.autoPlay && (this.allowMobileData || an.c(getContext()) != ao.MOBILE_INTERNET)) {
            flagsAllow = true;
        }
        // ON returns true even with autoPlay false. Any other explicit state returns false. With
        // UNKNOWN, for example autoPlay true and allowMobileData false on a MOBILE_INTERNET
        // connection, the result is false.
        return this.autoPlayState != com.facebook.ads.internal.l.j.UNKNOWN ? this.autoPlayState == com.facebook.ads.internal.l.j.ON : flagsAllow;
    }
}
