package completion;

import java.util.concurrent.CompletableFuture;

/** Completes a task once, with a result or an exception. */
public final class TaskCompleter extends CompletableFuture<Object> {
    public void setResult(Object result) {
        // complete returns false once the task is done, so a second result or exception throws
        // here.
        if (!complete(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        // This also throws after an earlier result, not only after another exception.
        if (!completeExceptionally(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    // Unlike setResult, a task that is already complete is left as it is.
    public void finish(Object result) {
        complete(result);
    }
}
