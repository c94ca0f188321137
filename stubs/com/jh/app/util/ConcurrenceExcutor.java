/* Stand-in for the platform's bounded task executor. */
package com.jh.app.util;

import com.jh.app.taskcontrol.JHTaskExecutor;

public class ConcurrenceExcutor extends JHTaskExecutor {
    public ConcurrenceExcutor(int threads) {
        super(threads);
    }
}
