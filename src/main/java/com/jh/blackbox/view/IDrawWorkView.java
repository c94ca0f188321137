/*
 * Callbacks that report a draw-work result string or a failure message.
 */
package com.jh.blackbox.view;

/**
 * <p>Title:绘制工作的回调view</p>
 *  <br>
 */
public interface IDrawWorkView {

    void onDrawWorkCallBack(String result);

    void onDrawWorkFail(String msg);
}
