/*
 * Posts each task to its Handler, so tasks run later on that handler's thread.
 */
package glexec;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class GlExecutor implements Executor {
    private final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable r) {
        handler.post(r);
    }
}
