/*
 * Generic envelope that every API call returns; callers check isSuccess before reading data, which
 * can be null even on success.
 */
package com.hm.iou.sharedata.model;

/** The server's answer: errorCode "0" = success, else message says why; data is the payload. */
public class BaseResponse<T> {

    private String errorCode;
    private String message;
    private T data;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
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

    /**
     * Exact text match: a null errorCode, "00" or " 0" all count as failure.
     */
    public boolean isSuccess() {
        return "0".equals(errorCode);
    }
}
