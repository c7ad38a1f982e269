/*
 * Runs the work class named by the AliveConfig under WorkManager, once per start call or every 15
 * minutes after startPeriodic, with the trigger flag carried in the input data. doWork builds the
 * work by reflection, blocks for its first result, and hands flag, name and result to the config's
 * action under EVENT_NAME.
 */
package com.scooper.alive.work.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.alive.work.AbstractWork;
import lib.base.alive.core.AliveConfig;
import lib.base.alive.core.AppComponents;

import java.util.concurrent.TimeUnit;

/**
 * Runs the configured work through WorkManager. The flag tells what triggered the run and is
 * passed on in the report.
 */
public class DispatchFlagWorker extends Worker {

    public static final String KEY_FLAG = "flag";
    public static final int FLAG_PERIODIC = 0x1;
    public static final int FLAG_AUTO_RUN = 0x2;
    public static final String PERIODIC_WORK_NAME = "alive_periodic_work";
    public static final String EVENT_NAME = "alive_work";

    public DispatchFlagWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void start(Context context, int flag) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DispatchFlagWorker.class)
                .setInputData(new Data.Builder().putInt(KEY_FLAG, flag).build())
                .build();
        // A plain enqueue, not unique work, so every call adds another run even while one is
        // pending.
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * Schedules a run every 15 minutes; an already scheduled one is kept.
     */
    public static void startPeriodic(Context context) {
        // 15 minutes is the shortest period WorkManager allows.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DispatchFlagWorker.class, 15, TimeUnit.MINUTES)
                .setInputData(new Data.Builder().putInt(KEY_FLAG, FLAG_PERIODIC).build())
                .build();
        // KEEP leaves an existing schedule as it is, so calling this at every start does not push
        // the next run back.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(PERIODIC_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Creates the configured work, waits for its first result (false on error) and reports flag,
     * work name and result through the config's action.
     */
    @NonNull
    @Override
    public Result doWork() {
        // Input without a flag reads as 0, which is neither FLAG_PERIODIC nor FLAG_AUTO_RUN.
        int flag = getInputData().getInt(KEY_FLAG, 0);
        AliveConfig config = AppComponents.getInstance().getConfig(getApplicationContext());
        // Failing here ends the run with no report, because the action is never reached.
        if (config == null || config.workerClass == null) {
            return Result.failure();
        }
        AbstractWork work;
        try {
            work = config.workerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return Result.failure();
        }
        boolean result;
        try {
            // doWork runs on a WorkManager background thread, so blocking is allowed. An
            // Observable that completes empty gives false, and an error rethrown by blockingFirst
            // falls to the catch.
            result = work.execute().blockingFirst(false);
        } catch (RuntimeException e) {
            result = false;
        }
        if (config.action != null) {
            Bundle data = new Bundle();
            data.putInt("flag", flag);
            data.putString("worker", work.getName());
            data.putBoolean("result", result);
            config.action.onAction(new AliveConfig.Params(EVENT_NAME, data));
        }
        // Returns success even when the work gave false, so WorkManager does not retry. The
        // outcome lives only in the report.
        return Result.success();
    }
}
