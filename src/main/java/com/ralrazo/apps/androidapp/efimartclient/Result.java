/*
 * A closed sum type: the private constructor limits subclasses to Success and Error, so callers
 * test with instanceof and then read data or exception.
 */
package com.ralrazo.apps.androidapp.efimartclient;

/**
 * The outcome of a call: Success with its data or Error with its exception.
 */
public abstract class Result<T> {
    private Result() {
    }

    public static final class Success<T> extends Result<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends Result<T> {
        public final Exception exception;

        public Error(Exception exception) {
            this.exception = exception;
        }
    }
}
