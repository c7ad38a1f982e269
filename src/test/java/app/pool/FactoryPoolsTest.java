/*
 * Tests FactoryPools. The synchronized pool has a fixed size, calls its factory when empty, and
 * marks objects released on release even when it drops them. It clears that mark when it hands an
 * object out again. The list pool empties lists on release.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;

import testsupport.AppTestCase;

/** Pools that create when empty, reset and mark on release, and hand released objects out again. */
public class FactoryPoolsTest extends AppTestCase {

  static class Item implements FactoryPools.Poolable {
    /**
     * Each item owns one Releaser, which throwIfReleased consults to reject use after release.
     */
    final Releaser releaser = Releaser.create();

    @NonNull
    @Override
    public Releaser getReleaser() {
      return releaser;
    }
  }

  @Test
  public void acquireCreatesWhenEmptyAndUseAfterReleaseThrows() {
    // A one-element array lets the factory lambda increment the count.
    int[] created = {0};
    Pools.Pool<Item> pool = FactoryPools.synchronizedPool(1, () -> {
      created[0]++;
      return new Item();
    });
    Item item = pool.acquire();
    Item other = pool.acquire();
    assertEquals(2, created[0]);
    // A freshly created item is not marked, so this does not throw.
    item.getReleaser().throwIfReleased();
    assertTrue(pool.release(item));
    assertThrows(IllegalStateException.class, () -> item.getReleaser().throwIfReleased());
    // The pool is full: the second is dropped, but still marked released.
    assertFalse(pool.release(other));
    assertThrows(IllegalStateException.class, () -> other.getReleaser().throwIfReleased());
    // Reused, usable again; then empty, so a new one is created.
    assertSame(item, pool.acquire());
    item.getReleaser().throwIfReleased();
    assertNotSame(item, pool.acquire());
    assertEquals(3, created[0]);
  }

  @Test
  public void listPoolHandsBackReleasedListsEmptied() {
    Pools.Pool<List<String>> pool = FactoryPools.listPool();
    List<String> list = pool.acquire();
    list.add("a");
    pool.release(list);
    assertTrue(list.isEmpty());
    // Released lists are cleared by the pool, not by the caller, and the next acquire reuses the
    // same instance.
    assertSame(list, pool.acquire());
  }
}
