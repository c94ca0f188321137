/*
 * Fixes BaseOutParam's type to PatrolCheckGetOptionListParam, so only that request can be wrapped.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Wraps the check-item request as {"param": body}, as BaseOutParam does.
 */
public class PatrolBaseOutParam extends BaseOutParam<PatrolCheckGetOptionListParam> {

    public PatrolBaseOutParam(PatrolCheckGetOptionListParam param) {
        super(param);
    }
}
