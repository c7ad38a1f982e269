/*
 * Wraps the list of pulled messages under the JSON key "messages"; the list stays null when that
 * key is missing.
 */
package com.velvemex.autobots.module.push.pull;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class ServerData {

    @JSONField(name = "messages")
    public List<Message> messages;


    @Override
    public String toString() {
        return "ServerData{" +
                "messages=" + messages +
                '}';
    }
}
