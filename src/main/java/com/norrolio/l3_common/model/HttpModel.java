package com.norrolio.l3_common.model;

/**
 * The server's envelope: {"code": 0, "msg": "ok", "data": ...}; code 0 is success, any other code
 * a failure whose msg is shown to the user.
 */
public class HttpModel<T> {

    /**
     * Gson fills the private fields by reflection; there are no setters.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
