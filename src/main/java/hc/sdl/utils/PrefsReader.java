/*
 * Typed getters over PrefsStore's string values. Each one fetches raw text through getRawValue and
 * converts it. It falls back to the caller's default when the value is absent, its file id doesn't
 * match, or conversion throws. Values are stored only as text, so their type is decided here at
 * read time.
 */
package hc.sdl.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Provide safe, system guarded access to Preferences
 **/
public class PrefsReader {   
    
    // Type char
    public static char getChar(final Context context, final String fileName, final String key, final char defaultValue, final int id) {
        char finalValue = defaultValue;

        try {
            final String cValue = getRawValue(context, fileName, key, id);            
            // An empty stored string makes charAt(0) throw, which yields the default; a longer
            // string yields only its first character.
            if(cValue != null) finalValue = cValue.charAt(0);
        }
        // Silently fail
        catch(final Exception e) {

        }

        return finalValue;
    }
    
    // Type double
    public static double getDouble(final Context context, final String fileName, final String key, final double defaultValue, final int id) {
        double finalValue = defaultValue;

        try {
            final String dValue = getRawValue(context, fileName, key, id);
            // Double.parseDouble accepts the text String.valueOf writes, such as "2.5" or "NaN";
            // anything unparsable keeps the default.
            if(dValue != null) finalValue = Double.parseDouble(dValue);
        }
        // Silently fail
        catch(final NumberFormatException e) {
         } catch(final Exception e) {

        }

        return finalValue;
    }
    
    // Type float
    public static float getFloat(final Context context, final String fileName, final String key, final float defaultValue, final int id) {
        float finalValue = defaultValue;

        try {
            final String fValue = getRawValue(context, fileName, key, id);
            if(fValue != null) finalValue = Float.parseFloat(fValue);
        }
        // Silently fail
        catch(final NumberFormatException e) {
         } catch(final Exception e) {

        }

        return finalValue;
    }

    // Type integer
    public static int getInt(final Context context, final String fileName, final String key, final int defaultValue, final int id) {
        int finalValue = defaultValue;

        try {
            final String intValue = getRawValue(context, fileName, key, id);
            // Text written as a long or a decimal, such as "3.0", fails parseInt and yields the
            // default.
            if(intValue != null) finalValue = Integer.parseInt(intValue);
        }
        // Silently fail
        catch(final Exception e) {

        }

        return finalValue;
    }

    // Type long
    public static long getLong(final Context context, final String fileName, final String key, final long defaultValue, final int id) {
        long finalValue = defaultValue;

        try {
            final String lValue = getRawValue(context, fileName, key, id);
            // Out-of-range text such as "9223372036854775808" throws NumberFormatException and
            // yields the default.
            if(lValue != null) finalValue = Long.parseLong(lValue);
        }
        // Silently fail
        catch(final NumberFormatException e) {
         } catch(final Exception e) {

        }

        return finalValue;
    }
    
    // Raw string value
    private static synchronized String getRawValue(final Context context, final String fileName, final String key, final int id) {
        String finalValue = null;
        
        // The method is synchronized on the PrefsReader class, so reads through this class run one
        // at a time. A null context or an empty file name or key gives null, which every getter
        // turns into its default.
        if(context != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key))
            finalValue = PrefsStore.readValue(context, fileName, key, id);
                
        return finalValue;
    }
    
    // Type string
    public static String getString(final Context context, final String fileName, final String key, final String defaultValue, final int id) {
        String finalValue = defaultValue;

        try {
            final String sValue = getRawValue(context, fileName, key, id);
            // An empty stored string is returned as it is; only null falls back to the default.
            if(sValue != null) finalValue = sValue;
        }
        // Silently fail
        catch(final Exception e) {

        }

        return finalValue;
    }
        
    // Only "true" or "1" are read as true
    public static boolean getBoolean(final Context context, final String fileName, final String key, final boolean defaultValue, final int id) {
        boolean finalValue = defaultValue;

        try {
            final String bValue = getRawValue(context, fileName, key, id);
            // Any other text, including "TRUE" or "yes", reads as false rather than as the
            // default.
            if(bValue != null)
                finalValue = "true".equals(bValue) || "1".equals(bValue);
        }
        // Silently fail
        catch(final Exception e) {

        }

        return finalValue;
    }
}
