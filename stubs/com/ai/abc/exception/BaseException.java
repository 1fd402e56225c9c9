package com.ai.abc.exception;

/**
 * Stand-in for the shared infrastructure library, which no registry serves: an unchecked
 * exception that carries a message for the caller.
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
