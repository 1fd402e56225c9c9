package com.ai.bss.infrastructure.protocol;

/**
 * Stand-in for the shared infrastructure library, which no registry serves: the JSON answer of
 * every endpoint. success tells a success from an error; an error carries its message, and a
 * page carries the total count over all pages.
 */
public class ResponseResult {

    private final boolean success;
    private final String message;
    private final Long total;
    private final Object data;

    private ResponseResult(boolean success, String message, Long total, Object data) {
        this.success = success;
        this.message = message;
        this.total = total;
        this.data = data;
    }

    public static ResponseResult sucess() {
        return new ResponseResult(true, null, null, null);
    }

    public static ResponseResult sucess(Object data) {
        return new ResponseResult(true, null, null, data);
    }

    public static ResponseResult sucess(long total, Object data) {
        return new ResponseResult(true, null, total, data);
    }

    public static ResponseResult error(String message) {
        return new ResponseResult(false, message, null, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Long getTotal() {
        return total;
    }

    public Object getData() {
        return data;
    }
}
