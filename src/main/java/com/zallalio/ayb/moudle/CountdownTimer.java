package com.zallalio.ayb.moudle;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码倒计时：获取验证码后 60 秒内不能再获取。全局一个，各页面加监听。
 */
public class CountdownTimer {

    /**
     * 倒计时总长，毫秒
     */
    private static final long TOTAL_TIME = 60 * 1000L;
    private static final long INTERVAL = 1000L;

    public interface AuthCodeListener {
        /**
         * @param time 剩余秒数
         */
        void updateAuthCodeTime(long time);

        void onAuthCodeTimeEnd();
    }

    public interface TimerCallback extends AuthCodeListener {
    }

    private static CountdownTimer instance;

    public static synchronized CountdownTimer getInstance() {
        if (instance == null) {
            instance = new CountdownTimer();
        }
        return instance;
    }

    private final List<AuthCodeListener> listeners = new ArrayList<>();
    private CountDownTimer timer;
    private boolean running;

    private CountdownTimer() {
    }

    public void addListener(AuthCodeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AuthCodeListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 重新开始 60 秒倒计时
     */
    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        running = true;
        timer = new CountDownTimer(TOTAL_TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                for (AuthCodeListener listener : new ArrayList<>(listeners)) {
                    listener.updateAuthCodeTime(seconds);
                }
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
        timer.start();
    }

    /**
     * 倒计时结束，通知各监听可以重新获取验证码
     */
    public void onFinish() {
        running = false;
        for (AuthCodeListener listener : new ArrayList<>(listeners)) {
            listener.onAuthCodeTimeEnd();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }
}
