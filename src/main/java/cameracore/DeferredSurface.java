/*
 * Counts each surface built in the shared totalCount and holds a per-instance lock, closed flag,
 * use count and termination future. logCounts logs the counts passed to it, not the counters,
 * along with this object.
 */
package cameracore;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/** A surface that is counted from creation to termination. */
public final class DeferredSurface {
    public static final AtomicInteger totalCount = new AtomicInteger(), usedCount = new AtomicInteger();
    public final futures.ResultFuture terminationFuture = new futures.ResultFuture();
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;

    public DeferredSurface() {
        totalCount.incrementAndGet();
    }

    public void logCounts(int total, int used, String message) {
        Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + ")");
    }
}
