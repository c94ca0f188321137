/*
 * The field name param becomes the JSON key, so renaming it changes the request every service
 * receives.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Wraps a request body as {"param": body}, the form the task-manager services take.
 */
public class BaseOutParam<T> {

    private T param;

    public BaseOutParam(T param) {
        this.param = param;
    }
}
