/*
 * A read-only reply with no setters. Until its fields are filled from the reply, IsSuccess is
 * false and Message is null.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

import java.io.Serializable;

/**
 * The common answer of the patrol services: whether the call succeeded, and its message.
 * The fields are named as the JSON keys.
 */
public class PatrolCreateReformDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean IsSuccess;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
