/*
 * Checks PrefsWriter and PrefsReader against a Robolectric context. Typed values are found only
 * under the same trailing id they were written with. A value replaced by setEmpty reads back as
 * the caller's default.
 */
package hc.sdl.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void typedValuesReadBackUnderTheSameIdOnly() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsWriter.setInt(context, "prefs", "count", 42, 3);
        PrefsWriter.setBoolean(context, "prefs", "flag", true, 3);
        PrefsWriter.setString(context, "prefs", "name", "ec", 3);

        assertEquals(42, PrefsReader.getInt(context, "prefs", "count", -1, 3));
        assertTrue(PrefsReader.getBoolean(context, "prefs", "flag", false, 3));
        assertEquals("ec", PrefsReader.getString(context, "prefs", "name", null, 3));

        // Ids 4 and 0 do not match id 3, which the values were written under, so the defaults come
        // back.
        assertEquals(-1, PrefsReader.getInt(context, "prefs", "count", -1, 4));
        assertEquals("def", PrefsReader.getString(context, "prefs", "name", "def", 0));
    }

    @Test
    public void emptyMarkerReadsAsAbsent() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsWriter.setString(context, "prefs", "name", "ec", 1);
        // The empty marker yields the default for both string and int reads.
        PrefsWriter.setEmpty(context, "prefs", "name", 1);
        assertNull(PrefsReader.getString(context, "prefs", "name", null, 1));
        assertEquals(7, PrefsReader.getInt(context, "prefs", "name", 7, 1));
    }
}
