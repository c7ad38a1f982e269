/*
 * Describes one pulled push message as fastjson maps it from JSON. PopActivity shows its title and
 * big image and opens deeplink when tapped.
 */
package com.velvemex.autobots.module.push.pull;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class Message {
    @JSONField(name = "task")
    public String task;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "bigImage")
    public String bigImage;

    @JSONField(name = "smallImage")
    public String smallImage;

    /**
     * The JSON key is "link" even though the field is named deeplink.
     */
    @JSONField(name = "link")
    public String deeplink;

    /**
     * A number read from "expireTime"; its unit is not set here.
     */
    @JSONField(name = "expireTime")
    public long expireTime;

    /**
     * Read from "show_type".
     */
    @JSONField(name = "show_type")
    public int showType;

    @JSONField(name = "track")
    public String track;

    /**
     * packageName and showType are left out of this text.
     */
    @Override
    public String toString() {
        return "Message{" +
                "task='" + task + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", expireTime=" + expireTime +
                ", track='" + track + '\'' +
                '}';
    }
}
