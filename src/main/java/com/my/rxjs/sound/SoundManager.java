/*
 * Lazily created single audio holder. Construction loads every sound effect from the music folder
 * and prepares looping track 0; after that, effects and tracks are picked by index into the two
 * file tables. The static enabled flag gates playback and track loading. Switching tracks while
 * disabled only records the index, so turning sound back on loads and plays the track last asked
 * for.
 */
package com.my.rxjs.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public final class SoundManager {
    private static SoundManager instance;
    public static boolean enabled = true;

    public Music music;
    private Sound[] sounds;
    private int currentMusic = -1;

    private String[] musicFiles = new String[] {
        "music_0.ogg",
        "music_1.ogg",
        "map_0.ogg",
        "map_0.ogg",
        "map_0.ogg",
        "map_0.ogg",
        "restmenu.ogg",
    };

    /**
     * The order here sets the indices passed to playSound; for example, ConfirmListener plays 2
     * and the Play and Exit buttons play 1.
     */
    private String[] soundFiles = new String[] {
            "touchkey.ogg",
            "choose.ogg",
            "jiangli.ogg",
            "b.ogg",
            "p.ogg",
            "warning.ogg",
            "startgame.ogg",

            "back.ogg",
            "throw.ogg",
            "throw.ogg",
            "lvup.ogg",
            "buy.ogg",
            "cannot.ogg",

            "light1.ogg",
            "light2.ogg",
            "twojump.ogg",
            "jiasu.ogg",
            "join.ogg",
            "fire.ogg",

            "mvp.ogg",
            "startRun.ogg",
            "startJump.ogg",
            "dianji.ogg",
            "lingjiangtai.ogg",
            "win.ogg",
            "lose.ogg",
            "xuli.ogg",

            //教学
            "jiaoxue/01.ogg",
            "jiaoxue/02.ogg",
            "jiaoxue/03.ogg",
            "jiaoxue/04.ogg",
            "jiaoxue/05.ogg",
            "jiaoxue/06.ogg",
            "jiaoxue/07.ogg",
            "jiaoxue/08.ogg",
            "jiaoxue/09.ogg",
            "jiaoxue/10.ogg",
            "jiaoxue/11.ogg",
            "jiaoxue/12.ogg",
            "jiaoxue/13.ogg",
    };

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public SoundManager() {
        loadSounds();
        loadMusic(0);
    }

    private void playMusic() {
        if (enabled) {
            // Stopping first makes every call restart the track from the beginning.
            if (music.isPlaying()) music.stop();
            music.play();
        }
    }

    private void loadSounds() {
        sounds = new Sound[soundFiles.length];
        FileHandle f;
        for (int i=0; i<sounds.length; i++) {
            f = Gdx.files.internal("music/"+soundFiles[i]);
            sounds[i] = Gdx.audio.newSound(f);
        }
    }

    private void loadMusic(int index) {
        currentMusic = index;
        // The old track is stopped even when sound is disabled, but it is replaced only when sound
        // is enabled.
        if (music != null) music.stop();
        //load new
        if (enabled) {
            if (music != null) music.dispose();
            music = Gdx.audio.newMusic(Gdx.files.internal("music/"+musicFiles[index]));
            music.setLooping(true);
            music.setVolume(15.0f);
        }
    }

    public final void switchMusic(int index) {
        loadMusic(index);
        playMusic();
    }

    public final void setEnabled(boolean e) {
        enabled = e;
        if (enabled) {
            // Reloads the remembered track, since switchMusic may have changed it while sound was
            // disabled.
            loadMusic(currentMusic);
            playMusic();
        }
        else {
            music.stop();
        }
    }

    public final void playSound(int index) {
        if (enabled) {
            // Stopping before playing cuts off any earlier playback of the same effect instead of
            // overlapping it.
            sounds[index].stop();
            sounds[index].play();
        }
    }

    public final void stopSound(int index) {
        sounds[index].stop();
    }

}
