/*
 * Callbacks that deliver a PagePermissionResult from a permission check, or a failure message.
 */
package com.jh.blackbox.view;

import com.jh.blackbox.resp.PagePermissionResult;

/**
 * <p>Title:判断有没有权限</p>
 *  <br>
 */
public interface IWorkMenuPermissonView {

    public void pagePermissionCallBack(PagePermissionResult permissionResult);

    void onWorkMenuPerFail(String msg);

}
