/*
 * Robolectric tests for event streams and scanner replies, all reporting into one Recorder. They
 * cover value forwarding, connectivity types from a shadow ConnectivityManager, transport naming,
 * barcode events with and without a listener, one-shot pending replies, start info maps and start
 * failure codes. Error entries hold only the code, because Recorder drops messages.
 */
package app.tasks;

import static android.net.NetworkCapabilities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.*;
import java.util.*;
import methods.ChannelEvent;
import netinfo.NetworkTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import scanner.*;


@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    private final Recorder sink = new Recorder();

    @Test
    public void forwardsValueThenEndOfStream() {
        StreamForwarder forwarder = new StreamForwarder(sink);
        new TaskRunner(forwarder, "value", 0).run();
        // The deferred form ends the stream, which is recorded as "end" after the value.
        new DeferredTask(forwarder, 0).run();
        assertEquals(List.of("value", "end"), sink.calls);
    }

    @Test
    public void sendsActiveNetworkTypes() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        connectivity.ConnectivityStream stream = new connectivity.ConnectivityStream(new connectivity.ConnectivitySource(manager));
        stream.events = sink;
        new DeferredTask(stream, 1).run();
        // With the active network info cleared, the stream reports [none].
        shadowOf(manager).setActiveNetworkInfo(null);
        new DeferredTask(stream, 1).run();
        ArrayList<String> given = new ArrayList<>(List.of("vpn"));
        // A list handed in is sent on unchanged.
        new TaskRunner(stream, given, 1).run();
        assertEquals(List.of(List.of("wifi"), List.of("none"), given), sink.calls);
    }

    @Test
    public void namesTransportsInOrderOrOther() {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // With no transport at all, the name is [other].
        assertEquals(List.of("other"), NetworkTypes.fromCapabilities(caps));
        // Although bluetooth is added first, the names come out in a fixed order with wifi first,
        // and cellular is named mobile.
        for (int transport : new int[]{TRANSPORT_BLUETOOTH, TRANSPORT_CELLULAR, TRANSPORT_VPN, TRANSPORT_ETHERNET, TRANSPORT_WIFI}) {
            shadowOf(caps).addTransportType(transport);
        }
        assertEquals(List.of("wifi", "ethernet", "vpn", "mobile", "bluetooth"), NetworkTypes.fromCapabilities(caps));
    }

    @Test
    public void barcodeEventsReachOnlyAListener() {
        barcode.BarcodeStream stream = new barcode.BarcodeStream();
        // With no events sink set, both the barcode and the error are dropped, so the recorded
        // list starts at "123".
        new TaskRunner(stream, "dropped", 2).run();
        new TaskRunner(stream, "dropped", 3).run();
        stream.events = sink;
        new TaskRunner(stream, "123", 2).run();
        new TaskRunner(stream, "failed", 3).run();
        // A holder with a sink sends a channel event as a name/data map, the shape that
        // EventMaps.toMap builds.
        new TaskRunner(new Holder(null, sink, null, null), new ChannelEvent("torch", 1), 4).run();
        ScanState state = new ScanState();
        state.busy = true;
        // This step clears the busy flag.
        new DeferredTask(state, 4).run();
        assertFalse(state.busy);
        assertEquals(List.of("123", "MOBILE_SCANNER_BARCODE_ERROR", Map.of("name", "torch", "data", 1)), sink.calls);
    }

    @Test
    public void answersPendingCallOnce() {
        ScannerHandler handler = new ScannerHandler();
        handler.pendingResult = sink;
        List<String> barcodes = List.of("123");
        new TaskRunner(handler, barcodes, 5).run();
        // The first reply clears pendingResult, so the repeated call records nothing. The error
        // path behaves the same once the result is set again.
        new TaskRunner(handler, barcodes, 5).run();
        handler.pendingResult = sink;
        new TaskRunner(handler, "failed", 6).run();
        new TaskRunner(handler, "failed", 6).run();
        assertNull(handler.pendingResult);
        assertEquals(List.of(Map.of("name", "barcode", "data", barcodes), "MOBILE_SCANNER_BARCODE_ERROR"), sink.calls);
    }

    @Test
    public void repliesStartInfo() {
        startup.StartResult info = new startup.StartResult();
        info.textureId = 7;
        info.width = 640;
        info.height = 480;
        new TaskRunner(sink, info, 7).run();
        Map reply = (Map) sink.calls.get(0);
        // The reply's keys come out in this order. The texture id comes back as a long and the
        // size as width and height doubles.
        assertEquals(List.of("textureId", "size", "naturalDeviceOrientation", "handlesCropAndRotation", "sensorOrientation",
                "currentTorchState", "numberOfCameras", "cameraDirection"), new ArrayList<>(reply.keySet()));
        assertEquals(7L, reply.get("textureId"));
        assertEquals(Map.of("width", 640.0, "height", 480.0), reply.get("size"));
    }

    @Test
    public void mapsStartFailuresToCodes() {
        for (Exception e : new Exception[]{new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new Exception()}) {
            // Each known exception maps to its own code, and a plain Exception falls back to
            // MOBILE_SCANNER_GENERIC_ERROR.
            new TaskRunner(e, sink, 8).run();
        }
        assertEquals(List.of("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "MOBILE_SCANNER_CAMERA_ERROR", "MOBILE_SCANNER_NO_CAMERA_ERROR",
                "MOBILE_SCANNER_GENERIC_ERROR"), sink.calls);
    }
}
