package options;

import java.util.concurrent.Executor;

/** Options with their executor. */
public final class Options {
    public final Executor executor;

    public Options(Executor executor) {
        this.executor = executor;
    }
}
