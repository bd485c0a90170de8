/*
 * Keeps every value as a string in a named SharedPreferences file, together with one "id" entry
 * shared by the whole file. writeValue overwrites that id on each write. readValue returns a value
 * only when the file's id equals the caller's. A write under a new id therefore hides every older
 * key in the same file from readers that use the old id.
 */
package hc.sdl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Reads and writes the actual preference files
 **/
public class PrefsStore {

    // Returns the value only if the stored id matches the given id
    static String readValue(final Context context, final String fileName, final String key, final int id) {
        String finalValue = null;
        
        if(context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key))
            return null;
        
        // Mode 0 is Context.MODE_PRIVATE.
        final SharedPreferences preferences = context.getSharedPreferences(fileName, PrefKeys.ZERO);

        // Reading the stored id can throw ClassCastException or NumberFormatException;
        // in both cases no value is returned
        try {
            // When no id is stored, the default "0" makes the file match id 0; an id stored in
            // another type, or as non-numeric text, yields null.
            final int prevId = Integer.parseInt(preferences.getString(PrefKeys.KEY_ID, PrefKeys.ZERO + ""));
            if(prevId == id) {
                final String value = preferences.getString(key, PrefKeys.EMPTY_MARKER);
                // The "--" marker written by setEmpty is reported as absent, so a stored string
                // "--" reads as no value.
                if(!PrefKeys.EMPTY_MARKER.equals(value)) finalValue = value;
            }
        } catch(final NumberFormatException e) {

        } catch(final ClassCastException e) {
        
        }
        
        return finalValue;
    }
    
    /**
     * Deletes only this key and leaves the file's id unchanged; commit writes synchronously.
     */
    public static void removeValue(final Context context, final String fileName, final String key) {
        if(context != null && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
            final SharedPreferences preferences = context.getSharedPreferences(fileName, PrefKeys.ZERO);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }
    

    // Stores the id alongside the value
    static void writeValue(final Context context, final String fileName, final String key, final String value, final String id) {
        if(context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(key) || value == null) return;
            
        final SharedPreferences preferences = context.getSharedPreferences(fileName, PrefKeys.ZERO);
        SharedPreferences.Editor editor = preferences.edit();
        // The id and the value go into one commit, so both are saved together.
        editor.putString(PrefKeys.KEY_ID, id);
        editor.putString(key, value);
        editor.commit();
    }
}
