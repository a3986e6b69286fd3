/*
 * Test double for event sinks, call results and font-load callbacks. It appends each notification
 * to calls in arrival order, so a test can compare the whole sequence at once.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/** Records what a caller's event sink, call result or load callback is told. */
class Recorder implements channel.EventOutput, methods.CallResult, util.LoadCallback {
    final List<Object> calls = new ArrayList<>();

    public void success(Object event) {
        calls.add(event);
    }

    /**
     * Only the code is kept, so assertions match codes such as MOBILE_SCANNER_BARCODE_ERROR
     * without their messages.
     */
    public void error(String code, String message) {
        calls.add(code);
    }

    public void endOfStream() {
        calls.add("end");
    }

    public void error(String code, String message, Object details) {
        calls.add(code);
    }

    public void onLoaded(messaging.Carrier repo) {
        calls.add(repo);
    }

    public void onFailed(Throwable error) {
        calls.add(error);
    }
}
