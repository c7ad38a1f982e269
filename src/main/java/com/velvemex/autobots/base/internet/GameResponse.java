/*
 * Fastjson fills the public fields by name. @Keep stops code shrinking from renaming them, which
 * would break that mapping.
 */
package com.velvemex.autobots.base.internet;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The backend's envelope around every answer. Code 1000 means success.
 */
@Keep
public class GameResponse<T> {

    public static final int CODE_SUCCESS = 1000;

    @JSONField(name = "code")
    public int code;

    /**
     * Either key fills message, so answers that send msg parse the same way.
     */
    @JSONField(name = "message", alternateNames = {"msg"})
    public String message;

    @JSONField(name = "data")
    public T data;

    public boolean isSuccessful() {
        return code == CODE_SUCCESS;
    }

    public T getData() {
        return data;
    }
}
