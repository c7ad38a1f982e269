/*
 * Wraps the cached game-level lookup so callers always get a config object, falling back to a
 * freshly constructed GameLevelConfig when the lookup yields null.
 */
package app.config;

import androidx.annotation.NonNull;

import com.velvemex.autobots.config.bean.GameLevelConfig;

public class DefaultGameLevelProvider {

    @NonNull
    public static GameLevelConfig getLevelConfigOrDefault() {
        GameLevelConfig config = GameLevelProvider.getLevelConfig();
        if (config == null) {
            return new GameLevelConfig();
        }
        return config;
    }
}
