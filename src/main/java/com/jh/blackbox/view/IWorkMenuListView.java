/*
 * Callbacks that report a work-menu list result string or a failure message.
 */
package com.jh.blackbox.view;

/**
 * <p>Title:工作菜单列表的回调接口</p>
 *  <br>
 */
public interface IWorkMenuListView {

    void workMenuListCallBack(String result);

    public void onWorkMenuFail(String msg);
}
