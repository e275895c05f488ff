/*
 * Wraps a Single so its source runs once and the success value is replayed to later subscribers
 * until the CachePolicy reports it expired, after which the next subscriber starts a fresh source
 * subscription. Waiting subscribers sit in a copy-on-write array swapped by compare-and-set, and
 * the TERMINATED_DISPOSABLES sentinel marks a cached value. The instance is itself the source's
 * observer, so onSuccess and onError fan the result out to every queued, non-disposed subscriber.
 * Errors are not cached: onError returns to the empty state so the next subscriber retries.
 */
package ru.dalvoza.core.rx;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleCacheSuccess<T> extends Single<T> implements SingleObserver<T> {

    public final Single<T> source;
    public final CachePolicy policy;
    /**
     * Set while a source subscription is running or has succeeded, and cleared on error or expiry
     * so that the next subscriber resubscribes.
     */
    public final AtomicBoolean subscribed;
    public final AtomicReference<CacheDisposable<T>[]> disposables;

    /**
     * Last success value, handed directly to subscribers while the array is
     * TERMINATED_DISPOSABLES.
     */
    public T value;

    @SuppressWarnings("unchecked")
    public static final CacheDisposable[] EMPTY_DISPOSABLES = new CacheDisposable[0];

    /**
     * Both sentinels are empty arrays told apart only by identity, so every check uses == and
     * neither may be replaced by an equal new array.
     */
    @SuppressWarnings("unchecked")
    public static final CacheDisposable[] TERMINATED_DISPOSABLES = new CacheDisposable[0];

    public SingleCacheSuccess(Single<T> source, CachePolicy policy) {
        this.subscribed = new AtomicBoolean();
        this.source = source;
        this.policy = policy;
        this.disposables = new AtomicReference<>(EMPTY_DISPOSABLES);
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        CacheDisposable<T> cd = new CacheDisposable<>(
                observer,
                this
        );
        observer.onSubscribe(cd);

        // A cached value that the policy considers expired is dropped and the source is subscribed again
        if (disposables.get() == TERMINATED_DISPOSABLES && policy.isExpired()) {
            disposables.set(EMPTY_DISPOSABLES);
            subscribed.set(false);
        }

        while (true) {
            CacheDisposable<T>[] as = disposables.get();
            if (as == TERMINATED_DISPOSABLES) {
                observer.onSuccess(value);
                return;
            }

            int n = as.length;
            @SuppressWarnings("unchecked")
            CacheDisposable<T>[] bs = new CacheDisposable[n + 1];
            System.arraycopy(as, 0, bs, 0, n);
            bs[n] = cd;

            if (disposables.compareAndSet(as, bs)) {
                // The observer may have disposed during onSubscribe, before it was in the array,
                // so it is taken out again to avoid notifying it.
                if (cd.get()) {
                    removeDisposable(cd);
                }

                // Only the first queued subscriber of a cycle subscribes the source; later ones
                // just wait in the array for onSuccess or onError.
                if (!subscribed.getAndSet(true)) {
                    source.subscribe(this);
                }

                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        subscribed.set(false);
        // Swapping in EMPTY_DISPOSABLES detaches all current observers in one step, so each is
        // notified at most once here.
        for (CacheDisposable<T> cd : disposables.getAndSet(EMPTY_DISPOSABLES)) {
            if (!cd.get()) {
                cd.actual.onError(e);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable cd) {
        // unused
    }

    @Override
    public final void onSuccess(T t) {
        value = t;
        policy.markValid();
        // After this swap, new subscribers find TERMINATED_DISPOSABLES and receive value at once
        // instead of being queued.
        for (CacheDisposable<T> cd : disposables.getAndSet(TERMINATED_DISPOSABLES)) {
            if (!cd.get()) {
                cd.actual.onSuccess(t);
            }
        }
    }

    public final void removeDisposable(CacheDisposable<T> toRemove) {
        while (true) {
            CacheDisposable<T>[] as = disposables.get();
            int n = as.length;
            // Covers both the empty and the terminated sentinel, so a dispose after success leaves
            // the cached state intact.
            if (n == 0) {
                return;
            }

            int k = -1;
            for (int i = 0; i < n; i++) {
                if (as[i] == toRemove) {
                    k = i;
                    break;
                }
            }

            if (k < 0) {
                return;
            }
            CacheDisposable<T>[] bs;
            if (n == 1) {
                bs = EMPTY_DISPOSABLES;
            } else {
                // For n = 3 and k = 1, elements 0 and 2 are copied into a two-element array.
                bs = new CacheDisposable[n - 1];
                System.arraycopy(as, 0, bs, 0, k);
                System.arraycopy(as, k + 1, bs, k, n - k - 1);
            }

            if (disposables.compareAndSet(as, bs)) {
                return;
            }
        }
    }

    /**
     * Per-subscriber handle whose AtomicBoolean state is the disposed flag; the parent skips
     * handles that are set when delivering.
     */
    public static final class CacheDisposable<T> extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 4746876330948546833L;

        final SingleObserver<? super T> actual;

        private final SingleCacheSuccess<T> parent;

        public CacheDisposable(SingleObserver<? super T> actual, SingleCacheSuccess<T> parent) {
            super();
            this.actual = actual;
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            // compareAndSet makes removal run once even if dispose is called repeatedly or from
            // several threads.
            if (compareAndSet(false, true)) {
                parent.removeDisposable(this);
            }
        }

        @Override
        public final boolean isDisposed() {
            return get();
        }
    }

    public interface CachePolicy {
        void markValid();
        boolean isExpired();
    }

    public static final class TimeoutCachePolicy implements CachePolicy {
        public final AtomicLong lastValidTime = new AtomicLong();
        public final long timeoutMillis;

        public TimeoutCachePolicy(TimeUnit timeoutUnit) {
            // The timeout is one unit of timeoutUnit in milliseconds, so TimeUnit.MINUTES gives
            // 60000.
            long asMillis = timeoutUnit.toMillis(1);
            this.timeoutMillis = asMillis;
        }

        @Override
        public final void markValid() {
            lastValidTime.set(System.currentTimeMillis());
        }

        @Override
        public final boolean isExpired() {
            // Expired when more than timeoutMillis passed since markValid; the abs also treats a
            // clock set back by that much as expired.
            return Math.abs(
                    System.currentTimeMillis() - lastValidTime.get()
            ) > timeoutMillis;
        }
    }

    public static final class FlagCachePolicy implements CachePolicy {

        /**
         * Starts expired; markValid clears it, and because the field is public, setting it back to
         * true makes the next subscriber after a success refetch.
         */
        public final AtomicBoolean expired = new AtomicBoolean(true);

        @Override
        public final void markValid() {
            expired.set(false);
        }

        @Override
        public final boolean isExpired() {
            return expired.get();
        }

    }

}
