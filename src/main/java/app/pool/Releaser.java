/*
 * Tracks whether a pooled object has been returned to its pool: FactoryPool sets the flag on
 * release and clears it on acquire, and throwIfReleased throws IllegalStateException while it is
 * set.
 */
package app.pool;

import androidx.annotation.NonNull;

public abstract class Releaser {

    public Releaser() {
    }

    @NonNull
    public static Releaser create() {
        return new app.pool.Releaser.FlagReleaser();
    }

    public abstract void setReleased(boolean isReleased);

    public abstract void throwIfReleased();

    public static class FlagReleaser extends app.pool.Releaser {

        /**
         * Volatile so a flag written on one thread is seen by throwIfReleased on another.
         */
        public volatile boolean isReleased;

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfReleased() {
            if (this.isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
