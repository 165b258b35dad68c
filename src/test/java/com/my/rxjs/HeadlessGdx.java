package com.my.rxjs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Test helper: libGDX without a window. GL calls return zero, graphics is 800x480 at 1/60 s a
 * frame with GL20 unavailable (SpriteBatch takes the GL10 path), audio and input are proxies, and
 * preferences are real LwjglPreferences files in a temp folder.
 */
public final class HeadlessGdx {

    /** Preferences by name, as the backend keeps them. */
    public static final Map<String, Preferences> prefs = new HashMap<String, Preferences>();

    /** How many times the program asked to quit. */
    public static int exitCalls;

    private static File prefsDir;

    private HeadlessGdx() {
    }

    /** Sets up Gdx once; later calls only wipe the preferences. */
    public static synchronized void init() {
        // Gdx.files doubles as the set-up marker, so natives, proxies and the backend files are
        // created only on the first call.
        if (Gdx.files == null) {
            GdxNativesLoader.load();
            Gdx.files = new LwjglFiles();
            // One GL10 proxy serves as gl, gl10 and the graphics' GL, so every GL call on any path
            // returns zero or false.
            GL10 gl = proxy(GL10.class);
            Gdx.gl = gl;
            Gdx.gl10 = gl;
            Gdx.graphics = (Graphics) Proxy.newProxyInstance(HeadlessGdx.class.getClassLoader(),
                    new Class<?>[] {Graphics.class}, (p, m, a) -> {
                        switch (m.getName()) {
                            case "getWidth": return 800;
                            case "getHeight": return 480;
                            // A fixed 1/60 s frame makes time-based logic exact in frames, e.g. a
                            // 2 s logo takes 120 renders.
                            case "getDeltaTime": case "getRawDeltaTime": return 1 / 60f;
                            case "getFramesPerSecond": return 60;
                            case "getGL10": case "getGLCommon": return gl;
                            default: return fallback(m.getReturnType());
                        }
                    });
            Gdx.audio = proxy(Audio.class);
            Gdx.input = proxy(Input.class);
            Gdx.app = (Application) Proxy.newProxyInstance(HeadlessGdx.class.getClassLoader(),
                    new Class<?>[] {Application.class}, (p, m, a) -> {
                        switch (m.getName()) {
                            // Preferences are cached by name, so repeated getPreferences calls
                            // return the same object and see each other's writes.
                            case "getPreferences": return preferences((String) a[0]);
                            case "getType": return Application.ApplicationType.Desktop;
                            case "exit": exitCalls++; return null;
                            // Posted work runs at once on the calling thread, so its effects are
                            // visible before postRunnable returns.
                            case "postRunnable": ((Runnable) a[0]).run(); return null;
                            case "log": case "error": case "debug": return null;
                            default: return fallback(m.getReturnType());
                        }
                    });
        }
        // Runs on every init, so each test starts with empty preferences even though the objects
        // and files are kept.
        wipePreferences();
    }

    /** Removes every saved preference, as on a new install. */
    public static synchronized void wipePreferences() {
        for (Preferences p : prefs.values()) {
            p.clear();
            p.flush();
        }
    }

    private static synchronized Preferences preferences(String name) {
        Preferences p = prefs.get(name);
        if (p == null) {
            try {
                if (prefsDir == null) {
                    // The temp folder is made on the first preferences request and then shared by
                    // every name for the whole run.
                    prefsDir = Files.createTempDirectory("prefs").toFile();
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            p = new LwjglPreferences(new FileHandle(new File(prefsDir, name)));
            prefs.put(name, p);
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        // Identity equals and hashCode let these proxies work as map keys; every other method gets
        // the fallback value.
        return (T) Proxy.newProxyInstance(HeadlessGdx.class.getClassLoader(), new Class<?>[] {type},
                (p, m, a) -> m.getName().equals("equals") ? p == a[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(p)
                        : fallback(m.getReturnType()));
    }

    /** Zero, false, "" or a proxy of the returned interface (a Sound from newSound, say). */
    private static Object fallback(Class<?> type) {
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == double.class) return 0d;
        if (type == boolean.class) return false;
        if (type == String.class) return "";
        // Returning interfaces as proxies lets chained calls go on without a null; other object
        // types still give null.
        if (type.isInterface()) return proxy(type);
        return null;
    }
}
