package app.measurement.task;

import com.google.android.gms.measurement.internal.zzbu;
import com.google.android.gms.measurement.internal.zzcx;

/** This task hands the worker task to the thread and starts it. */
public final class ThreadStartTask implements Runnable {
    public final zzbu thread;
    public final zzcx workerTask;

    public ThreadStartTask(zzbu thread, zzcx workerTask) {
        this.thread = thread;
        this.workerTask = workerTask;
    }

    @Override
    public final void run() {
        // The worker task is handed over before start(), so it is already in place when the thread
        // begins.
        zzbu.zza(thread, workerTask);
        thread.start();
    }
}
