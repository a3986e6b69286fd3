/*
 * Drives three callers of the task classes and prints what each one receives. A deque is saved to
 * shared preferences and read back. Two values and then the end marker pass through a stream
 * forwarder. A one-item barcode list answers a pending scanner call.
 */
package example;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.tasks.DeferredTask;
import app.tasks.StreamForwarder;
import app.tasks.TaskRunner;

/** A caller's use of the task classes, run by README's example command. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("example", Context.MODE_PRIVATE);
        // Each item is followed by the separator, so the stored string reads "first;second;".
        new DeferredTask(new scanner.Holder(prefs, "queue", ";", new ArrayDeque<>(List.of("first", "second"))), 16).run();
        System.out.println("stored queue: " + prefs.getString("queue", null));

        StreamForwarder forwarder = new StreamForwarder(new channel.EventOutput() {
            public void success(Object event) {
                System.out.println("event: " + event);
            }

            public void error(String code, String message) {
                System.out.println("error: " + code);
            }

            public void endOfStream() {
                System.out.println("end of stream");
            }
        });
        new TaskRunner(forwarder, 1, 0).run();
        new TaskRunner(forwarder, 2, 0).run();
        // The deferred step ends the stream, so "end of stream" prints after both events.
        new DeferredTask(forwarder, 0).run();

        scanner.ScannerHandler handler = new scanner.ScannerHandler();
        handler.pendingResult = new methods.CallResult() {
            public void success(Object result) {
                System.out.println("scanner reply: " + result);
            }

            public void error(String code, String message, Object details) {
                System.out.println("scanner error: " + code);
            }
        };
        // The reply is a map with name "barcode" and the list as its data, and the handler then
        // clears its pending result.
        new TaskRunner(handler, List.of("4006381333931"), 5).run();
    }
}
