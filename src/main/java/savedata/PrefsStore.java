/*
 * Wraps one libGDX Preferences store, opened under a fixed name, and passes typed reads and writes
 * straight through; writes persist only after flush.
 */
package savedata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * libGDX {@link Preferences} 封装。
 */
public final class PrefsStore {

    /**
     * Initialised when the class is first used, so Gdx.app must already exist by then.
     */
    private static Preferences preferences = Gdx.app.getPreferences("sport");

    public static void flush() {
        preferences.flush();
    }

    public static void putInt(String key, int value) {
        preferences.putInteger(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public static int getInt(String key, int def) {
        return preferences.getInteger(key, def);
    }

    public static void clear() {
        // Clears and flushes at once, so the wipe persists without a separate flush call.
        Preferences prefs = Gdx.app.getPreferences("sport");
        prefs.clear();
        prefs.flush();
    }

    public static boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

}
