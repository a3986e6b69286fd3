/*
 * Robolectric tests for four areas: loading a font file into a typeface and its table tags,
 * pausing and then stopping an idle process lifecycle, and one-shot signals to a UI handler, a
 * platform object and an engine starter. Fonts are written to temp files whose table directory can
 * claim more tables than the bytes hold.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.lifecycle.*;
import emoji.FontLoader;
import engine.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import messaging.Carrier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;


@RunWith(RobolectricTestRunner.class)
public class FontsSignalsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test, so every test starts with an empty recorder
     * and the indexes below count only that test's calls.
     */
    private final Recorder callback = new Recorder();

    // A font file whose table directory says it has `count` tables, of which two are written.
    private Uri fontFile(int count) throws Exception {
        // The 44 bytes are the 12-byte header plus two 16-byte records. After putInt, the short
        // lands at byte 4, where MetadataReader reads the count.
        ByteBuffer font = ByteBuffer.allocate(44).putInt(0x00010000).putShort((short) count);
        // The tags sit at the starts of the first two records, 12 and 12 + 16 = 28.
        font.put(12, "cmap".getBytes()).put(28, "head".getBytes());
        File file = File.createTempFile("font", ".ttf");
        Files.write(file.toPath(), font.array());
        return Uri.fromFile(file);
    }

    private void load(Uri font) {
        new DeferredTask(new FontLoader(context, new fontprovider.FontHelper(), font, callback), 29).run();
    }

    @Test
    public void loadsEmojiFontAndSetsTypeface() throws Exception {
        FontLoader loader = new FontLoader(context, new fontprovider.FontHelper(), fontFile(2), callback);
        new DeferredTask(loader, 29).run();
        Carrier repo = (Carrier) callback.calls.get(0);
        assertEquals(List.of("cmap", "head"), repo.second);
        // After reporting, the loader no longer holds its callback.
        assertNull(loader.callback);
        TextView view = new TextView(context);
        widget.FontTarget target = new widget.FontTarget(view);
        new DeferredTask(target, 19).run();
        // repo.first is the loaded Typeface, and this step sets it on the view.
        new TaskRunner(target, repo.first, 26).run();
        assertSame(repo.first, view.getTypeface());
    }

    @Test
    public void fontLoadFailsOnMissingOrShortFile() throws Exception {
        load(Uri.fromFile(new File("missing.ttf")));
        // Three tables need 12 + 16 * 3 = 60 bytes, but the file has only 44, so MetadataReader
        // rejects it with IllegalArgumentException.
        load(fontFile(3));
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) callback.calls.get(0)).getMessage());
        assertTrue(callback.calls.get(1) instanceof IllegalArgumentException);
        // A 200-character label is cut to the 127-character limit.
        assertEquals(127, util.TraceLabels.label("x".repeat(200)).length());
    }

    @Test
    public void pausesThenStopsAnIdleProcess() {
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner(), resumed = new ProcessLifecycleOwner();
        resumed.resumedCounter = 1;
        // With resumedCounter at 0, the owner dispatches ON_PAUSE then ON_STOP and sets both
        // flags. At 1, it sends neither.
        new DeferredTask(idle, 20).run();
        new DeferredTask(resumed, 20).run();
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), idle.registry.handled);
        assertTrue(idle.pauseSent && idle.stopSent);
        assertTrue(resumed.registry.handled.isEmpty());
        assertFalse(resumed.pauseSent || resumed.stopSent);
    }

    @Test
    public void sendsUiPlatformAndEngineSignals() {
        List<Integer> messages = new ArrayList<>();
        // The handler step posts a single message with what 1, which is seen only after the looper
        // idles.
        new DeferredTask(new ui.UiHandler(Looper.getMainLooper(), m -> messages.add(m.what)), 21).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), messages);
        io.flutter.plugin.platform.q_2 platform = new io.flutter.plugin.platform.q_2();
        new DeferredTask(platform, 22).run();
        assertEquals(false, platform.given);
        io.flutter.embedding.engine.FlutterJNI jni = new io.flutter.embedding.engine.FlutterJNI();
        EngineStarter starter = new EngineStarter();
        starter.loader = new EngineLoader(jni);
        new DeferredTask(starter, 10).run();
        assertTrue(jni.fontManagerPrefetched);
    }
}
