/*
 * Covers the two remote config managers, the one in app.config for game levels and the one in
 * app.config2 for push and URLs. Each answers a Pair of whether a fetch has activated and the
 * parsed value. Before activation the value comes from the defaults. After activation
 * GameLevelProvider caches the game-level config until the next activation clears it. A value that
 * does not parse into the requested class gives false and null.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pair;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.velvemex.autobots.config.bean.GameLevelConfig;
import com.velvemex.autobots.module.push.config.PushConfig;
import testsupport.AppTestCase;

/**
 * Remote config answers the in-app defaults (res/xml/remote_config_defaults.xml) until a
 * fetch activates. The stand-in's fetch activates those same defaults, so the activated value
 * equals the default and activation shows in the pair's first element.
 */
public class RemoteConfigTest extends AppTestCase {

  @Before
  public void freshManagers() throws Exception {
    // Both managers are process singletons; the app keeps app.config's private.
    Field instance = RemoteConfigManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    // Setting the static to null makes the next getInstance build a fresh manager, which starts
    // its own fetch.
    instance.set(null, null);
    app.config2.RemoteConfigManager.sInstance = null;
    GameLevelCache.clearCache();
  }

  @Test
  public void gameConfigFromDefaultsThenCachedAfterActivationAndClearedOnNext() {
    // Built and fetching, nothing completed yet: the defaults, not kept.
    Pair<Boolean, GameLevelConfig> config =
        RemoteConfigManager.getInstance().getConfig("game_config", GameLevelConfig.class);
    assertFalse(config.first);
    assertEquals("{\"level\":1}", config.second.gameOne.config);
    assertEquals("{\"level\":1}", config.second.gameFour.config);
    // Before activation nothing is cached, so two reads give two objects.
    assertNotSame(GameLevelProvider.getLevelConfig(), GameLevelProvider.getLevelConfig());
    // After idle, the fetch started when the manager was built has activated.
    idle();
    // Activated: the activated value, kept until the next activation.
    config = RemoteConfigManager.getInstance().getConfig("game_config", GameLevelConfig.class);
    assertTrue(config.first);
    assertEquals("{\"level\":1}", config.second.gameTwo.config);
    GameLevelConfig kept = DefaultGameLevelProvider.getLevelConfigOrDefault();
    assertSame(kept, GameLevelProvider.getLevelConfig());
    RemoteConfigManager.getInstance().fetch();
    idle();
    // The new activation drops the kept object, so the next read builds another.
    assertNotSame(kept, GameLevelProvider.getLevelConfig());
  }

  @Test
  public void pushAndMainUrlFromDefaultsThenActivatedAndFalseNullOnBadJson() {
    app.config2.RemoteConfigManager manager = app.config2.RemoteConfigManager.getInstance();
    Pair<Boolean, PushConfig> push = manager.getValue("push", PushConfig.class);
    assertFalse(push.first);
    assertEquals(3600000L, push.second.pullDuration);
    idle();
    push = manager.getValue("push", PushConfig.class);
    assertTrue(push.first);
    assertEquals(3600000L, push.second.pullDuration);
    // A String target gets the raw JSON text of the value, unparsed.
    assertEquals(new Pair<>(true, "{\"url\":\"https://games.example/fish/FruitBubble.html?web=true\"}"),
        manager.getValue("main_url", String.class));
    // A value that does not parse into the bean: (false, null) from either manager, though activated.
    assertEquals(new Pair<Boolean, Integer>(false, null), manager.getValue("push", Integer.class));
    // A fresh game manager is created here, so the idle below lets its own fetch activate before
    // the checks.
    RemoteConfigManager games = RemoteConfigManager.getInstance();
    idle();
    assertTrue(games.getConfig("game_config", GameLevelConfig.class).first);
    assertEquals(new Pair<Boolean, Integer>(false, null), games.getConfig("game_config", Integer.class));
  }
}
