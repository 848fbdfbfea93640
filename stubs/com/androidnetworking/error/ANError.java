package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's ANError (not served): why a request gave no answer.
 */
public class ANError extends Exception {

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
    }
}
