/*
 * Typed setters that turn each value into its String.valueOf text. They hand it, with the id as a
 * decimal string, to PrefsStore.writeValue through the synchronized putValue. The text forms match
 * what PrefsReader parses: for example, setBoolean writes "true" or "false" and setDouble writes
 * "2.5".
 */
package hc.sdl.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Provide safe interface to writing back to Preferences
 *
 * @see PrefsReader
 * @see PrefsStore
 **/
public class PrefsWriter {
    
    // Type char
    public static void setChar(final Context context, final String fileName, final String key, final char value, final int id) {
        // A char is stored as a one-character string, which getChar reads back with charAt(0).
        putValue(context, fileName, key, String.valueOf(value), id);
    }

    // Type double
    public static void setDouble(final Context context, final String fileName, final String key, final double value, final int id) {
        putValue(context, fileName, key, String.valueOf(value), id);
    }
    
    // Type float
    public static void setFloat(final Context context, final String fileName, final String key, final float value, final int id) {
        putValue(context, fileName, key, String.valueOf(value), id);
    }
    
    // Put the empty marker, which readers treat as no value
    public static void setEmpty(final Context context, final String fileName, final String key, final int id) {
        // Writing the marker also resets the file's id to this id, which changes which other keys
        // readers can see.
        putValue(context, fileName, key, PrefKeys.EMPTY_MARKER, id);        
    }
    
    // Type int
    public static void setInt(final Context context, final String fileName, final String key, final int value, final int id) {
        putValue(context, fileName, key, String.valueOf(value), id);
    }

    // Type long
    public static void setLong(final Context context, final String fileName, final String key, final long value, final int id) {
        putValue(context, fileName, key, String.valueOf(value), id);
    }

    // Type string
    public static void setString(final Context context, final String fileName, final String key, final String value, final int id) {
        // putValue drops a null string, leaving any stored value unchanged.
        putValue(context, fileName, key, value, id);
    }
    
    // Type boolean
    public static void setBoolean(final Context context, final String fileName, final String key, final boolean value, final int id) {
        putValue(context, fileName, key, String.valueOf(value), id);
    }
    
    
    
    /**
     * Put a value
     **/
    private static synchronized void putValue(final Context context, final String fileName, final String key, final String value, final int id) {
        // Quit preemptively
        if(context == null || TextUtils.isEmpty(fileName)
           || TextUtils.isEmpty(key) || value == null) return;
        
        try {
            // The int id becomes decimal text, so 7 becomes "7", which readValue parses back with
            // Integer.parseInt. The lock covers only PrefsWriter, not PrefsReader, and any
            // exception from the store is swallowed.
            PrefsStore.writeValue(context, fileName, key, value, id + "");
        }
        // Silently fail
        catch(final Exception e) {

        }
    }
}
