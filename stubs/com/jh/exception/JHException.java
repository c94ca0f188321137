/* Stand-in for the platform's checked task exception. */
package com.jh.exception;

public class JHException extends Exception {
    public JHException(String message) {
        super(message);
    }
}
