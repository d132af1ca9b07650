package com.norrolio.arad.error;

/**
 * A request the server answered with a failure; the message is the server's text for the user.
 */
public class AradException extends Exception {

    /**
     * The message is HttpModel.getMsg(). Network failures are not wrapped in this type.
     */
    public AradException(String message) {
        super(message);
    }
}
