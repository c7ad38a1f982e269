/*
 * Named entry points for RxJava schedulers: io, getIoScheduler, background and work all return the
 * same shared io pool, so work put on any of them competes for one set of threads. mainThread
 * targets the Android main looper.
 */
package lib.base.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Background work of every kind runs on RxJava's io pool.
 */
public class SchedulerProvider {

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler work() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
