package com.cynovio.android.unity.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Main thread 동기화 실행을 지원하는 클래스.
 */
public class Dispatcher {
    private final static Handler sHandler = new Handler(Looper.getMainLooper());

    private Dispatcher() {
        // no-op
    }

    /**
     * 현재 thread 가 main thread 인지 판단.
     *
     * @return Main thread 이면 true, 아니면 false.
     */
    public static boolean isMainThread() {
        // API 23 added Looper.isCurrentThread; older devices compare the looper's thread instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                Looper.getMainLooper().isCurrentThread() :
                Looper.getMainLooper().getThread().equals(Thread.currentThread());
    }

    /**
     * Main thread 동기화 실행. <br>
     * Current thread 가 main thread 면 main thread 에서 직접 실행하고,
     * current thread 가 main thread 가 아니면 main thread post 로 예약된 실행 동작이
     * 수행 될때까지 current thread 를 중지한다.
     *
     * @param runnable main thread 에서 실행 할 동작.
     */
    public static void postSync(final Runnable runnable) {
        // Runs inline on the main thread, because waiting on the latch there would block the very
        // thread that must run the posted task.
        if (isMainThread()) {
            runnable.run();
        } else {
            final CountDownLatch latch = new CountDownLatch(1);
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    latch.countDown();
                }
            });
            try {
                // Blocks until the posted task counts down. On interrupt it returns without
                // waiting further.
                latch.await();
            } catch (InterruptedException ignored) {
                // no-op
            }
        }
    }
}
