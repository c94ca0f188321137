/*
 * Reports a location request's outcome only by which no-argument method is called.
 */
package com.jh.amapcomponent.mapgroup.impl;

/**
 * How a location request ends: a fix, no fix in time, or a failure.
 */
public interface ILocationResultCallBack {
    void timeOut();

    void success();

    void fail();
}
