/* Stand-in for the platform tool library's HTTP callback. */
package com.jh.jhtool.netwok.callbacks;

public interface ICallBack<T> {
    void success(T result);

    void fail(String errMsg, boolean isNoNetWork);
}
