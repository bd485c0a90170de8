package hc.sdl.utils;

/**
 * Store internal defaults.
 * 
 * Specifically, EMPTY_MARKER represents a value
 * indicating the Preference does not exist, or is empty,
 * ZERO is the mode and default id,
 * whereas KEY_ID represents the tag inside Preferences file
 * that marks entry's id
 * 
 * 
 * @see PrefsStore
 * @see PrefsReader
 * @see PrefsWriter
 **/
class PrefKeys {    
    final static String KEY_ID      = "id";
    
    /**
     * A stored value equal to this marker reads back as absent.
     */
    final static String EMPTY_MARKER = "--";    
    
    /**
     * Also the id assumed when none is stored.
     */
    final static int ZERO = 0;
}
