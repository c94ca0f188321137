/* Stand-in for the platform's task executor: runs JHBaseTask.doTask() on a worker thread and reports on the main thread. */
package com.jh.app.taskcontrol;

import android.os.Handler;
import android.os.Looper;

import com.jh.exception.JHException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JHTaskExecutor {
    private static final JHTaskExecutor INSTANCE = new JHTaskExecutor(4);
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected JHTaskExecutor(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public static JHTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void addTask(final JHBaseTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    task.doTask();
                } catch (JHException e) {
                    error = e.getMessage();
                } catch (RuntimeException e) {
                    error = String.valueOf(e.getMessage());
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            task.success();
                        } else {
                            task.fail(message);
                        }
                    }
                });
            }
        });
    }
}
