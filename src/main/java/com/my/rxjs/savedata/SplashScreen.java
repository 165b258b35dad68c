/*
 * Shows a full-screen logo for a little over two seconds, then calls LoadingScreen.startLoad(1,
 * 0). show builds a fresh stage and scales the logo to 800x480. render draws it and adds up the
 * elapsed time. hide disposes everything, so show must run again before this screen can render.
 */
package com.my.rxjs.savedata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.my.rxjs.loading.LoadingScreen;

/**
 * 启动logo画面
 */
public final class SplashScreen implements Screen
{
  /** 屏幕舞台 */
  private Stage stage;
  
  /** 纹理资源 */
  private Texture logoTexture;
  
  /** 纹理映像 */
  private Image logoImage;

  /** 时间 */
  private float elapsed = 0.0F;
  
  /**
   * Used only for the console trace in show.
   */
  private int imageIndex = 0;
  
  /**
   * Makes the first render add no time, so the delta of the first frame is not counted.
   */
  private boolean firstFrame = true;
  
  private boolean done = false;

  /** 销毁 */
  public final void dispose()
  {
    System.out.println("dispose() begin");
    logoImage.remove();
    logoTexture.dispose();
    stage.clear();
    stage.dispose();
    System.out.println("logo 释放");
    System.out.println("dispose() end");
  }

  /**
   * 隐藏
   */
  public final void hide()
  {
    dispose();
  }

  public final void pause() {}

  /**
   * 绘制
   */
  public final void render(float delta)
  {
    System.out.println("render(" + delta + ") begin");
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.act();
    stage.draw();
    System.out.println("time:" + elapsed);
       
    // Resetting elapsed to 0 means that, if this screen keeps rendering, the next hand-off comes
    // only after another two seconds.
    if (elapsed > 2.0F)
    {
      elapsed = 0.0F;
      System.out.println("GoToMainMenu() begin");
      LoadingScreen.startLoad(1, 0);
      System.out.println("GoToMainMenu() end");
    }
    else if (!firstFrame) { elapsed += delta; }
    else { firstFrame = false; }
    System.out.println("render(" + delta + ") end");
  }

  public final void resize(int width, int height) {}

  public final void resume() {}
  
  /**
   * 加载资源
   */
  public final void show()
  {
    System.out.println("show() begin");
    stage = new Stage(800.0F, 480.0F, false);
    logoTexture = new Texture(Gdx.files.internal("logo/mmlogo.png"));
    logoImage = new Image(logoTexture);
    // Stretches the logo to fill the stage; for example, a 400x240 image gets a scale of 2 on both
    // axes.
    logoImage.setScaleX(800.0F / logoImage.getWidth());
    logoImage.setScaleY(480.0F / logoImage.getHeight());
    imageIndex = 2;
    int index = imageIndex;
    System.out.println("nextImage(int index) begin");
    System.out.println("Next Image==" + index);
    // Clearing first leaves the logo as the only actor on the stage.
    stage.clear();
    System.out.println("nextImage(int index) end");
    stage.addActor(logoImage);
    System.out.println("show() end");
  }

}
