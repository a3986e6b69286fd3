package messaging;

import android.content.Intent;

/** The messaging service, handed in by the caller. */
public interface IntentHandler {
    /**
     * Handles one intent per call; threading is up to the implementation.
     */
    void handle(Intent intent);
}
