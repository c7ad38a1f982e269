/*
 * Maps a JSON object with the keys game_one to game_four onto four nested holders, each carrying a
 * single config string. Fastjson fills each field by the name in its annotation, and toString
 * nests the text of each holder.
 */
package com.velvemex.autobots.config.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class GameLevelConfig {

    /**
     * Left null when the key is absent from the JSON.
     */
    @JSONField(name = "game_one")
    public GameOne gameOne;
    @JSONField(name = "game_two")
    public GameTwo gameTwo;
    @JSONField(name = "game_three")
    public GameThree gameThree;
    @JSONField(name = "game_four")
    public GameFour gameFour;

    @Keep
    public static class GameOne {
        @JSONField(name = "config")
        public String config;

        @Override
        public String toString() {
            return "GameOne{" +
                    ", config='" + config + '\'' +
                    '}';
        }
    }

    @Keep
    public static class GameTwo {
        @JSONField(name = "config")
        public String config;

        @Override
        public String toString() {
            return "GameTwo{" +
                    ", config='" + config + '\'' +
                    '}';
        }
    }

    @Keep
    public static class GameThree {
        @JSONField(name = "config")
        public String config;

        @Override
        public String toString() {
            return "GameThree{" +
                    ", config='" + config + '\'' +
                    '}';
        }
    }

    @Keep
    public static class GameFour {
        @JSONField(name = "config")
        public String config;

        @Override
        public String toString() {
            return "GameFour{" +
                    ", config='" + config + '\'' +
                    '}';
        }
    }

    /**
     * Concatenation calls the toString of each holder; a null holder prints as null, for example
     * gameOne=null.
     */
    @Override
    public String toString() {
        return "GameLevelConfig{" +
                "gameOne=" + gameOne +
                ", gameTwo=" + gameTwo +
                ", gameThree=" + gameThree +
                ", gameFour=" + gameFour +
                '}';
    }
}
