/*
 * Robolectric tests that call small library classes directly, using input each test builds itself:
 * byte buffers, odd-sized collections, coroutines, varint bytes, cue layouts, views and a shadow
 * media player. Native graphics mode is on, so the drawing checks read real pixels from bitmaps.
 * The tests share only the application context and need no order among themselves.
 */
package com.obdemex.video.converter.all.format.video.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobInfo;
import android.content.*;
import android.graphics.*;
import android.media.MediaPlayer;
import android.text.*;
import android.view.*;
import android.widget.AutoCompleteTextView;

import androidx.activity.m_2;

import com.airbnb.lottie.utils.*;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.internal.ads.*;
import com.obdemex.video.converter.all.format.video.player.vidcrop.view.ProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;

import contexts.*;
import coroutines.*;
import gifs.FrameDrawable;
import media.varint.*;
import options.Options;
import ui.render.*;

/** The library pieces' public calls, on input made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    /**
     * The application Robolectric builds for each test. The views and renderers below are made on
     * it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a collection whose size() returns the given number while its iterator walks the
     * items. A copy that trusts size() then differs from one that follows the iterator: sized(2,
     * 1, 2, 3, 4) reports 2 but yields four items.
     */
    private static Collection<Object> sized(int size, Object... items) {
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return Arrays.asList(items).iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void transcodeCopiesTheFirstLimitBytes() {
        byte[] data = new byte[8000];
        // Each byte holds its index cut to a byte, so the pattern repeats every 256 and an offset
        // copy would not match.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // With limit 5000 and position 1234, the expected array is bytes 0 to 4999. The copy
        // therefore starts at index 0 rather than at the position, and the last assert checks that
        // the buffer's position is still 1234 afterwards.
        buffer.limit(5000).position(1234);
        FrameDrawable drawable = new FrameDrawable(buffer);
        byte[] bytes = (byte[]) new m_2().transcode(() -> drawable, new Options()).get();
        assertArrayEquals(Arrays.copyOf(data, 5000), bytes);
        assertEquals(1234, buffer.position());
    }

    @Test
    public void collectionsFollowTheIteratorNotTheSize() {
        // Size 2 with four items and size 3 with one item both give arrays as long as the
        // iteration. An empty iteration gives the shared EMPTY_ARRAY instance itself, checked with
        // assertSame.
        assertArrayEquals(new Object[]{1, 2, 3, 4}, m_2.collectionToArray(sized(2, 1, 2, 3, 4)));
        assertArrayEquals(new Object[]{1}, m_2.collectionToArray(sized(3, 1)));
        assertSame(m_2.EMPTY_ARRAY, m_2.collectionToArray(sized(3)));

        // The given array has room for both items, so the same instance comes back. The slot right
        // after the last item is set to null and the fourth slot keeps "x".
        String[] given = {"x", "x", "x", "x"};
        assertSame(given, m_2.collectionToTypedArray(sized(2, "a", "b"), given));
        assertArrayEquals(new String[]{"a", "b", null, "x"}, given);
        // A one-slot String[] is too small for two items, so a new array is made. Its runtime type
        // is still String[], not Object[].
        Object[] made = m_2.collectionToTypedArray(sized(3, "a", "b"), new String[1]);
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new String[]{"a", "b"}, made);
    }

    @Test
    public void sourceFlagAndSingleton() {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // The touchscreen source shares the pointer class bit but lacks the mouse's own bit, so
        // the first check is true and the second false.
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        assertTrue(m_2.isFromSource(event, InputDevice.SOURCE_CLASS_POINTER));
        assertFalse(m_2.isFromSource(event, InputDevice.SOURCE_MOUSE));

        qt0 component = new qt0();
        assertTrue(m_2.flaggedSingletonSet(component, new x30()).isEmpty());
        // The static flag is set only for the second call. The finally block puts it back so that
        // later tests in the same JVM see false again.
        bm.a.value = Boolean.TRUE;
        try {
            assertSame(component, m_2.flaggedSingletonSet(component, new x30()).iterator().next().a);
        } finally {
            bm.a.value = Boolean.FALSE;
        }
    }

    @Test
    public void deferredCompletesItsFuture() throws Exception {
        // This coroutine is built by hand rather than launched, so its future stays pending until
        // resumeWith completes it.
        AsyncCoroutine<Object> deferred = new AsyncCoroutine<>(EmptyExecutionContext.INSTANCE, true);
        Future<Object> future = m_2.deferredToFuture(deferred);
        assertFalse(future.isDone());
        deferred.resumeWith("done");
        assertEquals("done", future.get());

        // Runnable::run as the executor runs each task at once on the thread that hands it over.
        // The started coroutine's context must hold this same interceptor.
        Interceptor direct = new Interceptor(Runnable::run);
        AsyncCoroutine<Object> started = m_2.launchAsync(() -> direct, (scope, c) -> "value");
        assertSame(direct, started.getContext().get(Interceptor.Key.INSTANCE));
        assertEquals("value", m_2.deferredToFuture(started).get());

        // The context given here has no interceptor, so the coroutine's context gets
        // DispatcherDefaults.DEFAULT. The thrown exception then reaches get as the cause of an
        // ExecutionException, and the 5 s bound keeps a hung run from blocking the suite.
        AsyncCoroutine<Object> failing = m_2.launchAsync(() -> EmptyExecutionContext.INSTANCE, (scope, c) -> {
            throw new IllegalStateException("boom");
        });
        assertSame(DispatcherDefaults.DEFAULT, failing.getContext().get(Interceptor.Key.INSTANCE));
        try {
            m_2.deferredToFuture(failing).get(5, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }
    }

    @Test
    public void varintsDecode() throws Exception {
        EbmlVarintReader reader = new EbmlVarintReader();
        // 0x41 is 0100 0001, so its first set bit marks a two-byte length. Masking that bit leaves
        // 0x01, and with 0x23 appended the value is 0x0123, which is 291.
        assertEquals(291, reader.readVarint(new ExtractorInput(new byte[]{0x41, 0x23})));
        // A zero first byte has no length marker, and the test expects Long.MIN_VALUE for it.
        assertEquals(Long.MIN_VALUE, reader.readVarint(new ExtractorInput(new byte[1])));
        // 0x0F is 0000 1111, which marks a five-byte length. Masking leaves 0x07, then four more
        // bytes follow, giving 0x0712345678.
        assertEquals(0x0712345678L, reader.readVarint(new ExtractorInput(new byte[]{0x0F, 0x12, 0x34, 0x56, 0x78})));

        VarintDecoder decoder = new VarintDecoder();
        // The third argument chooses between 291 with the marker removed and 0x4123 with it kept.
        // The second argument true makes empty input give -1. A fourth argument of 1 against a
        // two-byte value gives -2. Two zero bytes with no marker throw.
        assertEquals(291, decoder.readVarint(new ExtractorInput(new byte[]{0x41, 0x23}), false, true, 8));
        assertEquals(0x4123, decoder.readVarint(new ExtractorInput(new byte[]{0x41, 0x23}), false, false, 8));
        assertEquals(-1, decoder.readVarint(new ExtractorInput(new byte[0]), true, true, 8));
        assertEquals(-2, decoder.readVarint(new ExtractorInput(new byte[]{0x41, 0x23}), false, true, 1));
        try {
            decoder.readVarint(new ExtractorInput(new byte[2]), false, true, 8);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void cuesDraw() {
        CueRenderer renderer = new CueRenderer(context);
        renderer.textPaint.setTextSize(20);
        renderer.textColor = Color.WHITE;
        renderer.edgeColor = Color.RED;
        renderer.layout = new StaticLayout("Cue", renderer.textPaint, 80, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Edge types 0 to 4 are each drawn on a fresh blank bitmap. Every style must change some
        // pixel and leave the paint's shadow layer radius at 0 afterwards.
        for (int edge = 0; edge <= 4; edge++) {
            Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            renderer.edgeType = edge;
            renderer.draw(new Canvas(bitmap), true);
            assertFalse(bitmap.sameAs(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)));
            assertEquals(0, renderer.textPaint.getShadowLayerRadius(), 0);
        }
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A 1x1 blue bitmap drawn into the rect from 5 to 15 must cover the pixel at (10, 10) in
        // the middle.
        renderer.bitmap = Bitmap.createBitmap(new int[]{Color.BLUE}, 1, 1, Bitmap.Config.ARGB_8888);
        renderer.bitmapRect = new Rect(5, 5, 15, 15);
        renderer.draw(new Canvas(bitmap), false);
        assertEquals(Color.BLUE, bitmap.getPixel(10, 10));
    }

    @Test
    public void runnablesCallTheirViews() {
        PlayerControlView controls = new PlayerControlView(context);
        // Each runnable acts on the view it was given. The checks read the visibility, or the
        // presenter's two flags, right after run.
        new PlayerViewRunnable(controls).run();
        assertEquals(View.GONE, controls.getVisibility());
        new DeferredActionRunnable(0, controls).run();
        assertEquals(View.VISIBLE, controls.getVisibility());
        DefaultTimeBar timeBar = new DefaultTimeBar(context);
        new TimeBarHideRunnable(timeBar).run();
        assertEquals(View.INVISIBLE, timeBar.getVisibility());
        p8.p presenter = new p8.p(new AutoCompleteTextView(context));
        presenter.m = presenter.checked = true;
        new DeferredActionRunnable(1, presenter).run();
        assertFalse(presenter.m || presenter.checked);
    }

    @Test
    public void utilsAndProgressRing() throws Exception {
        // The shadow player needs media info registered for the source before prepare. The 10000
        // ms clip makes a seek to 4200 in range, and the check reads the shadow's pending seek.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip");
        player.prepare();
        a_2.f(player, 4200);
        assertEquals(4200, shadowOf(player).getPendingSeek());

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // With no channel yet the result is null. After the channel with that id is created, the
        // same call returns it.
        assertNull(a_2.b(manager));
        manager.createNotificationChannel(new NotificationChannel("offline_notification_channel", "Offline", NotificationManager.IMPORTANCE_LOW));
        assertEquals("offline_notification_channel", a_2.b(manager).getId());

        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, "Job"));
        b_2.e(builder, true);
        assertTrue(builder.build().isRequireBatteryNotLow());

        // Laid out at 100x100 and set to 25, the ring is black at the upper-right point (82, 17)
        // and white at the upper-left point (17, 17).
        ProgressView ring = new ProgressView(context, null);
        ring.layout(0, 0, 100, 100);
        ring.setProgress(25);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        assertEquals(Color.BLACK, bitmap.getPixel(82, 17));
        assertEquals(Color.WHITE, bitmap.getPixel(17, 17));
    }
}
