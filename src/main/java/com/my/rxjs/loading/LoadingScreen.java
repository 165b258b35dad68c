/*
 * Runs a loading screen between game screens, keeping its state static so startLoad can be called
 * from anywhere once an instance has been constructed. startLoad records a target type and
 * parameter, asks MainGame to prepare that target, then switches to screen id 3. Each render pumps
 * the shared AssetManager, advances a displayed progress value, and once assets are done and
 * progress reaches 1 it refreshes the target and switches to it.
 */
package com.my.rxjs.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.my.rxjs.MainGame;

public final class LoadingScreen implements Screen {

    public static AssetManager assetManager; // содержит все необходимые ресурсы

    private static LoadingActor loadingActor;

    /**
     * Starts true so isLoaded reports done before any load is requested.
     */
    private static boolean loaded = true;

    /**
     * Type 1 is main menu, 2 level, 5 rest menu, 6 create-player; the initial -1 or any other
     * value skips the prepare and refresh calls but is still passed to switchScreen.
     */
    private static int loadType = -1;
    private static int loadParam = 0;

    private static float timer = 0;
    private static float progress = 0;

    private Stage stage;

    public LoadingScreen() {
        assetManager = new AssetManager();
        loadingActor = new LoadingActor();

        stage = new Stage(800, 480, false);
        stage.addActor(loadingActor);
    }

    public static void startLoad(int type, int param) {
        // Requires the constructor to have run first, since loadingActor is only created there.
        loadingActor.randomizeRegions();
        loaded = false;
        loadType = type;
        loadParam = param;
        timer = 3;
        progress = 0;

        switch (loadType) {
            case 1:
                MainGame.instance.showMainMenu(loadParam);
                break;
            case 2:
                MainGame.instance.showLevel(loadParam);
                break;
            case 5:
                MainGame.instance.showRestMenu(loadParam);
                break;
            case 6:
                MainGame.instance.showCreatePlayerScreen();
                break;
        }

        // Passes id 3 with the caller's param here, while render later switches using the stored
        // loadType.
        MainGame.instance.switchScreen(3, param);
    }

    /**
     * return if loading complete
     *
     * @return true if loading is completed
     */
    public static boolean isLoaded() {
        return loaded;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // keep the asset manager loading until everything queued is in memory
        if (!loaded) {
            // update loads part of the queue per call and returns true once everything queued is
            // loaded, so loaded flips on that frame.
            if (assetManager.update()) {
                loaded = true;
            }
        }

        // the displayed progress advances on its own and only passes 0.81 once loading is done
        if (progress < 0.81) {
            // From 0, about 27 frames at 0.03 reach 0.81; the slower 0.02 steps then take roughly
            // ten frames and end clamped to exactly 1.
            progress += 0.03;
        } else if (loaded && progress < 1) {
            progress += 0.02;
            if (progress > 1) {
                progress = 1;
            }
        }

        loadingActor.setProgress(progress);

        stage.act();
        stage.draw();

        // Exact equality works because the clamp sets progress to precisely 1.
        if (progress == 1 && loaded) {

            switch (loadType) {
                case 1:
                    MainGame.instance.resetMainMenu();
                    break;
                case 2:
                    MainGame.instance.updateLevel(loadParam);
                    break;
                case 5:
                    MainGame.instance.refreshRestMenu();
                    break;
                case 6:
                    MainGame.instance.refreshCreatePlayerScreen();
                    break;
            }

            // Hands control to the target with the same type and parameter startLoad recorded.
            MainGame.instance.switchScreen(loadType, loadParam);
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
