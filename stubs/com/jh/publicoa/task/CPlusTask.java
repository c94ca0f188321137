/* Stand-in for the CPlus platform's task base: a JHBaseTask that is told when the session is no longer valid. */
package com.jh.publicoa.task;

import com.jh.app.taskcontrol.JHBaseTask;

public abstract class CPlusTask extends JHBaseTask {
    /** The session ran out: the user has to sign in again. */
    public void sessionInvalid() {
        fail("session invalid");
    }
}
