/*
 * Stand-in for the platform's abc library (com.ai.abc.exception), which no registry serves:
 * the unchecked exception that the services throw with a message for the caller.
 */
package com.ai.abc.exception;

public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }

}
