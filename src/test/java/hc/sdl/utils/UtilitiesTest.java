/*
 * Checks the hc.sdl.utils helpers and several com.ec.ke.shen utilities under Robolectric. It
 * covers AnimatedMenu tap handling and StringEncoder MD5 of strings and files, compared with the
 * JDK digest. It also covers ReflectUtil on the nested Target class, JsonUtil bean and list
 * parsing, ScreenGeometry offsets and deltas, FeatureChecker and FullScreenHelper. The tests share
 * no state; each builds its own activity or data.
 */
package hc.sdl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.ec.ke.shen.JsonUtil;
import com.ec.ke.shen.ReflectUtil;
import com.ec.ke.shen.SdkBlock;
import com.ec.ke.shen.StringEncoder;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /** A target for the reflection helpers. */
    public static class Target {
        /**
         * Static field read through getStaticField; the test expects its initial 3.
         */
        public static int count = 3;
        /**
         * Instance field that setField overwrites and greet reads.
         */
        public String name = "a";

        /**
         * Private static method reached through ReflectUtil.invokeStaticMethod; 4 gives 8.
         */
        private static int twice(int value) {
            return value * 2;
        }

        /**
         * Private instance method: with name set to b and argument c, it returns b+c.
         */
        private String greet(String other) {
            return name + "+" + other;
        }
    }

    private static String jdkMd5(byte[] bytes) throws Exception {
        // Signum 1 keeps the digest positive, and %032x pads it to 32 hex digits so leading zero
        // bytes are not lost.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void animatedMenuReportsTheTappedItemAfterItsAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimatedMenu menu = new AnimatedMenu(activity);
        // Built with an extra argument, unlike the other two items; only its title and position
        // reach the listener.
        FloatItem second = new FloatItem("Gift", 0xff000000, 0xffffffff, null, "2");
        menu.setItems(Arrays.asList(new FloatItem("Home", 0xff000000, 0xffffffff, null), second,
                new FloatItem("Exit", 0xff000000, 0xffffffff, null)));
        final List<String> clicked = new ArrayList<>();
        menu.setOnItemClickListener(new AnimatedMenu.OnItemClickListener() {
            @Override
            public void onItemClick(FloatItem item, int position) {
                clicked.add(item.getTitle() + position);
            }
        });
        // One 48 dp item height in pixels. A y of 1.5 times this lands in the middle of the second
        // row, position 1, when rows stack from the top.
        float itemHeight = 48 * activity.getResources().getDisplayMetrics().density;
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, itemHeight * 1.5F, 0));
        // The tap is not reported at once; the listener fires only after the item's animation.
        assertTrue(clicked.isEmpty());
        // Advancing the main looper by 500 ms lets the animation end and the click callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[Gift1]", clicked.toString());
    }

    @Test
    public void md5OfStringAndFileMatchTheJdkAndVerifyIgnoresCase() throws Exception {
        byte[] bytes = "ec union sdk".getBytes(StandardCharsets.UTF_8);
        File file = File.createTempFile("md5", ".bin");
        Files.write(file.toPath(), bytes);
        assertEquals(jdkMd5(bytes), StringEncoder.md5("ec union sdk"));
        assertEquals(jdkMd5(bytes), StringEncoder.md5OfFile(file));
        // verifyFilePath compares the hash without regard to case.
        assertTrue(StringEncoder.verifyFilePath(jdkMd5(bytes).toUpperCase(), file.getPath()));
        assertFalse(StringEncoder.verifyFilePath(jdkMd5(new byte[0]), file.getPath()));
        // A missing file gives false rather than an exception.
        assertFalse(StringEncoder.verifyFilePath(jdkMd5(bytes), file.getPath() + ".missing"));
        // No entry under /proc/self/fd may still point at the temp file, which shows that
        // md5OfFile and verifyFilePath closed their streams. This check needs a Linux-style /proc.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(file.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    @Test
    public void md5GivesEachOfTwoThreadsItsOwnHash() throws Exception {
        String expected = jdkMd5("ec union sdk".getBytes(StandardCharsets.UTF_8));
        // Hashes another string in parallel; if md5 shared digest state between threads, the main
        // loop would see wrong hashes.
        Thread other = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                StringEncoder.md5("other");
            }
        });
        other.start();
        for (int i = 0; i < 20000; i++) {
            assertEquals(expected, StringEncoder.md5("ec union sdk"));
        }
        other.join();
    }

    @Test
    public void reflectionLoadsCallsAndSetsAndMissingClassesGiveNull() {
        String name = Target.class.getName();
        // A null class loader is passed to every call here.
        assertEquals(Target.class, ReflectUtil.loadClass(null, name));
        assertEquals(8, ReflectUtil.invokeStaticMethod(null, name, "twice", new Class[]{int.class}, 4));
        assertEquals(3, ReflectUtil.getStaticField(null, name, "count"));
        Target target = (Target) ReflectUtil.newInstance(null, name, new Class[0], new Object[0]);
        ReflectUtil.setField(null, target, name, "name", "b");
        assertEquals("b", ReflectUtil.getField(null, target, name, "name"));
        assertEquals("b+c", ReflectUtil.invokeInstanceMethod(null, target, name, "greet", new Class[]{String.class}, "c"));
        // A class that cannot be found yields null from loading, construction and invocation
        // alike, instead of an exception.
        assertNull(ReflectUtil.loadClass(null, "no.such.Type"));
        assertNull(ReflectUtil.newInstance(null, "no.such.Type", new Class[0], new Object[0]));
        assertNull(ReflectUtil.invokeStaticMethod(null, "no.such.Type", "twice", new Class[0]));
    }

    @Test
    public void jsonRoundTripsBeansAndParsesLists() {
        SdkBlock block = new SdkBlock();
        block.setSdk("toutiaoad");
        block.setPosId("p<1>");
        String json = JsonUtil.toJson(block);
        // The angle brackets must appear raw in the JSON text, not escaped.
        assertTrue(json, json.contains("p<1>"));
        assertEquals("p<1>", JsonUtil.fromJson(json, SdkBlock.class).getPosId());
        List<SdkBlock> blocks = JsonUtil.parseList("[" + json + "," + json + "]", SdkBlock.class);
        assertEquals("toutiaoad", blocks.get(1).getSdk());
        // parseTypedList takes an empty string as its second argument and yields plain strings.
        assertEquals(Arrays.asList("a", "b"), JsonUtil.parseTypedList("[\"a\",\"b\"]", ""));
    }

    @Test
    public void screenGeometryForHorizontalVerticalAndSlopedPairs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Horizontal pair: the expected 200 is the 300 px gap minus 40 and 60. Reversing the
        // points flips the sign, and the delta is 0.
        assertEquals(200, ScreenGeometry.computeOffset(activity, new Point(100, 50), new Point(400, 50), 40, 60), 0);
        assertEquals(-200, ScreenGeometry.computeOffset(activity, new Point(400, 50), new Point(100, 50), 40, 60), 0);
        assertEquals(0, ScreenGeometry.computeDelta(activity, new Point(100, 50), new Point(400, 50), 40, 60), 0);
        // Vertical pair: the offset is 0 and the delta equals the signed 200 px vertical gap.
        assertEquals(0, ScreenGeometry.computeOffset(activity, new Point(100, 50), new Point(100, 250), 40, 60), 0);
        assertEquals(200, ScreenGeometry.computeDelta(activity, new Point(100, 50), new Point(100, 250), 40, 60), 0);
        assertEquals(-200, ScreenGeometry.computeDelta(activity, new Point(100, 250), new Point(100, 50), 40, 60), 0);
        // Sloped pair: the offset depends on the screen width. The reverse direction gives -260,
        // with a delta of -200.
        assertEquals(Math.abs(width - 200), ScreenGeometry.computeOffset(activity, new Point(100, 50), new Point(300, 250), 40, 60), 0);
        assertEquals(-260, ScreenGeometry.computeOffset(activity, new Point(300, 250), new Point(100, 50), 40, 60), 0);
        assertEquals(-200, ScreenGeometry.computeDelta(activity, new Point(300, 250), new Point(100, 50), 40, 60), 0);
    }

    @Test
    public void featureCheckAndFullScreenFlags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Robolectric activity does not count as supported.
        assertFalse(FeatureChecker.isFeatureSupported(activity));
        View decor = activity.getWindow().getDecorView();
        // Set first to show that enableFullScreen adds its flags and keeps any flags already
        // present.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        FullScreenHelper.enableFullScreen(activity);
        int expected = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        assertEquals(expected, decor.getSystemUiVisibility());
    }
}
