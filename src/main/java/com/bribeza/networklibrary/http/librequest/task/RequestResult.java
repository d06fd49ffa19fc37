package com.bribeza.networklibrary.http.librequest.task;

/**
 * What a request (or a local task) hands its callback: success, the backend's code and message,
 * and the parsed data.
 */
public class RequestResult<T> {
    private boolean success;
    private int code = -1;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    /**
     * Code 0 is the backend's success code, so setting it also marks the result successful.
     */
    public void setCode(int code) {
        this.code = code;
        this.success = code == 0;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
