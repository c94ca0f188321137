/* Stand-in for the platform's task base: doTask() runs on a background thread, then success() or fail() on the main thread. */
package com.jh.app.taskcontrol;

import com.jh.exception.JHException;

public abstract class JHBaseTask {
    public abstract void doTask() throws JHException;

    public void success() {
    }

    public void fail(String message) {
    }

    protected int getPriority() {
        return 0;
    }
}
