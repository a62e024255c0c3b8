/*
 * Runs a repeating one-second heartbeat on the main thread's Handler, so heartbeat() always runs
 * on the UI thread. start() fires the first tick at once, and each tick posts the next one while
 * running is true. pause() and stop() halt it and keep the listener, so start() can resume it.
 * cancel() and release() also drop the listener, and after that start() does nothing.
 */
package com.zallalio.ayb.moudle;

import android.os.Handler;
import android.os.Looper;

/**
 * 订单心跳：开始后每秒回调一次 heartbeat，页面据此刷新支付倒计时。
 * 回调在主线程。
 */
public class OrderTimer {

    /**
     * 心跳间隔，毫秒
     */
    private static final long INTERVAL = 1000L;

    /**
     * Called once per tick on the main thread; it may call start, pause or cancel from inside.
     */
    public interface TimerListener {
        void heartbeat();
    }

    /**
     * Adds no methods, so it can be passed wherever a TimerListener is expected.
     */
    public interface OrderTimerListener extends TimerListener {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stops a tick that was already queued when pause or cancel ran, or when cancel
            // cleared the listener.
            if (!running || listener == null) {
                return;
            }
            listener.heartbeat();
            // heartbeat 里可能已暂停或重新开始
            if (running) {
                // If heartbeat called start(), an immediate tick is already queued; removing it
                // here leaves a single pending tick one second out instead of two chains.
                handler.removeCallbacks(this);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public OrderTimer(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * 开始心跳，马上回调一次；已在运行的重新计时
     */
    public void start() {
        // Without a listener, running stays false and nothing is posted.
        if (listener == null) {
            return;
        }
        running = true;
        // Clears any pending tick so a restart does not run two chains at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * 暂停，start 后继续
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
    }

    /**
     * 停止并不再回调，页面销毁时调用
     */
    public void cancel() {
        pause();
        listener = null;
    }

    public void release() {
        cancel();
    }
}
