/*
 * Carries one executor, fixed at construction, for whatever reads these options.
 */
package options;

import java.util.concurrent.Executor;

public final class Options {
    public final Executor executor;

    public Options(Executor executor) {
        this.executor = executor;
    }
}
