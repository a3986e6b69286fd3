package messaging;

import android.content.Intent;

/** An intent being worked on, and the completion of that work. */
public final class IntentWork {
    public final Intent intent;
    /**
     * setResult and setException throw on a second completion, so complete it only once.
     */
    public final completion.TaskCompleter completion;

    public IntentWork(Intent intent, completion.TaskCompleter completion) {
        this.intent = intent;
        this.completion = completion;
    }
}
