/* Stand-in for the platform tool library's HTTP callback: the UI kit's request callback under the tool library's name. */
package com.jh.jhtool.netwok.callbacks;

public interface ICallBack<T> extends com.jh.publicintelligentsupersion.task.callbacks.ICallBack<T> {
}
