/*
 * Generic over the answer type T handed to success; fail receives only a message.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

/**
 * The answer of a patrol task, on the main thread.
 */
public interface IInspectPatrolCallBack<T> {
    void success(T t);

    void fail(String errMsg);
}
