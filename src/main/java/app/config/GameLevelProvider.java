/*
 * Reads the game-level config through the cache without forcing a refresh, so a result already
 * kept there is reused.
 */
package app.config;

import androidx.annotation.Nullable;

import com.velvemex.autobots.config.bean.GameLevelConfig;

public class GameLevelProvider {
    @Nullable
    public  static GameLevelConfig getLevelConfig() {
        return GameLevelCache.getLevelConfig(false);
    }
}
