/* Stand-in for the web-view component's interface that opens an attachment online. */
package com.jh.webviewinterface.interfaces;

import android.app.Activity;

import com.jh.webviewinterface.dto.AttachmentDownLoadDto;

public interface IGetJHWebViewActName {
    void openFileOnLine(Activity activity, AttachmentDownLoadDto attachment);
}
