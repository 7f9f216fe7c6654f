/*
 * Payload for EventBus posts: an integer code fixed at construction plus an optional typed
 * message.
 */
package com.ixvarix.titaidashi.util.eventbus;

/**
 * EventBus消息, code见EventBusUtil
 */
public class MessageEvent<T> {

    private int code;
    /**
     * Null until setMessage is called.
     */
    private T message;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
