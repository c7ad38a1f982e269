/*
 * Memoizes the parsed "game_config" remote value, refetching through RemoteConfigManager on every
 * call until the result is flagged true, which getConfig does only after an activated fetch and a
 * successful parse; clearCache forces the next call to refetch.
 */
package app.config;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.velvemex.autobots.config.bean.GameLevelConfig;

public class GameLevelCache {

    private static Pair<Boolean, GameLevelConfig> cachedLevel ;

    public static void clearCache() {
        cachedLevel = null;
    }

    @Nullable
    public static GameLevelConfig getLevelConfig(boolean forceRefresh) {
        if (forceRefresh || cachedLevel == null || cachedLevel.first == null || !cachedLevel.first) {
            cachedLevel = RemoteConfigManager.getInstance().getConfig("game_config", GameLevelConfig.class);
        }
        return cachedLevel.second;
    }
}
