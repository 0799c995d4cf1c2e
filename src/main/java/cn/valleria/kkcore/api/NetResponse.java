package cn.valleria.kkcore.api;

/**
 * The envelope of every server answer: a code (200 is success), a message and the data.
 */
public class NetResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
