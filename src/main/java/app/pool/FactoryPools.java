/*
 * Wraps androidx Pools with a factory and a resetter, so acquire falls back to creating an object
 * instead of returning null and released objects are cleaned before reuse. FactoryPool.acquire
 * takes from the backing pool or, when it is empty, calls the factory; release resets the object
 * and hands it back. Objects implementing Poolable also have their Releaser flag cleared on
 * acquire and set on release. listPool builds such a pool of ArrayLists that are cleared on
 * release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Shared no-op resetter; one instance serves every type because reset ignores its argument.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };

    @NonNull
    public static <T extends app.pool.FactoryPools.Poolable> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull app.pool.FactoryPools.Factory<T> factory) {
        return buildWithResetter(pool, factory, app.pool.FactoryPools.<T>emptyResetter());
    }

    @NonNull
    public static <T> Pools.Pool<T> buildWithResetter(
            @NonNull Pools.Pool<T> pool,
            @NonNull app.pool.FactoryPools.Factory<T> factory,
            @NonNull app.pool.FactoryPools.Resetter<T> resetter) {
        return new app.pool.FactoryPools.FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> app.pool.FactoryPools.Resetter<T> emptyResetter() {
        // The unchecked cast holds because this resetter never touches its argument, whatever its
        // type.
        return (app.pool.FactoryPools.Resetter<T>) EMPTY_RESETTER;
    }

    @NonNull
    public static <T extends app.pool.FactoryPools.Poolable> Pools.Pool<T> synchronizedPool(int size, @NonNull app.pool.FactoryPools.Factory<T> factory) {
        // The backing SynchronizedPool locks its own acquire and release; the factory and resetter
        // run outside that lock, inside FactoryPool.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPool(int size) {
        // Lists are cleared on release, so a caller gets an empty list whether it was newly made
        // or reused.
        return buildWithResetter(
                new Pools.SynchronizedPool<List<T>>(size),
                new app.pool.FactoryPools.Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new app.pool.FactoryPools.Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> list) {
                        list.clear();
                    }
                });
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> listPool() {
        // Default capacity of 20: up to 20 released lists are kept, and a release while 20 are
        // already held returns false and that list is not kept.
        return listPool(20);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        Releaser getReleaser();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final app.pool.FactoryPools.Factory<T> factory;
        public final app.pool.FactoryPools.Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull app.pool.FactoryPools.Factory<T> factory, @NonNull app.pool.FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty backing pool returns null, which triggers creation; for example, the first
            // acquire on a new listPool always creates an ArrayList.
            T result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                // Creation is traced only when verbose logging is on for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            // Clearing the flag marks the object live again, whether it came from the pool or from
            // the factory.
            if (result instanceof app.pool.FactoryPools.Poolable) {
                ((app.pool.FactoryPools.Poolable) result).getReleaser().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof app.pool.FactoryPools.Poolable) {
                ((app.pool.FactoryPools.Poolable) instance).getReleaser().setReleased(true);
            }
            // The flag is set and the object reset before the backing pool decides; if the pool is
            // full and returns false, the object is still reset and marked released but not kept.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }
}
