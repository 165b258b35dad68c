/*
 * Builds and animates the main menu as a scene2d Group: a rotating backdrop and a meteor layer
 * behind, an intro icon panel, six image buttons and two banner images, plus a popup dialog shared
 * with the button listeners. The static state goes from 0 to 1 to 2. buildUi places the buttons
 * below the visible area, a tap in state 1 triggers advanceState through MenuClickListener and
 * slides them up, and enterMenu jumps straight to the finished layout. show must run before
 * buildUi so the panel exists. buildUi must run before act, draw and the other methods, which use
 * the sprites and buttons it creates.
 */
package com.my.rxjs.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.sound.SoundManager;
import com.my.rxjs.ui.PopupDialog;

public final class MenuScreen extends Group implements Disposable {
   /**
    * Static menu phase. draw shows the blinking touch prompt in state 1 and the sound icon in
    * state 2, MenuClickListener acts only in state 1, and advanceState moves 0 to 1 and 1 to 2.
    * Because it is static, every instance shares it, and building a new MenuScreen does not reset
    * it.
    */
   public static int state = 0;
   private IntroIcons panel;
   private Sprite touchKeySprite;
   private Sprite backgroundSprite;
   /**
    * startButton, continueButton and topLeftImage are package-private so the listeners in this
    * package can scale or animate them.
    */
   ImageButton startButton;
   ImageButton continueButton;
   private ImageButton aboutButton;
   private ImageButton helpButton;
   private ImageButton exitButton;
   private ImageButton soundButton;
   private Image topRightImage;
   Image topLeftImage;
   private TextureRegion soundOnRegion;
   private TextureRegion soundOffRegion;
   /**
    * Created once by show and reused. The listeners pass it their yes/no images and hide it again.
    */
   PopupDialog dialog;
   /**
    * The panel and dialog are created only on the first call, so repeated calls keep the same
    * objects, but the dialog is re-initialized on every call.
    */
   public final void show() {

      if (this.panel == null) {
         this.panel = new IntroIcons();
      }

      if (this.dialog == null) {
         this.dialog = new PopupDialog();
      }

      this.dialog.initialize();
   }

   @Override
   public final void act(float delta) {
      // Rotates one degree per act call, not scaled by delta, so the spin speed follows the frame
      // rate.
      this.backgroundSprite.rotate(1.0F);
      super.act(delta);
      MainGame.meteors.update();
   }

   /**
    * Every region is loaded from MenuScreen2.instance's atlases, so those must already be loaded.
    * The panel is entered only if show created it, yet it is added as a child either way.
    */
   public final void buildUi() {
      touchKeySprite = new Sprite(MenuScreen2.instance.mainAtlas.findRegion("touchkey"));
      touchKeySprite.setPosition(14.0F, 11.0F);
      backgroundSprite = new Sprite(MenuScreen2.instance.backdropAtlas.findRegion("bj3"));
      // Centres the sprite on (400, 190) using integer halves of its region size. A 300x200
      // region, for example, lands at (250, 90).
      backgroundSprite.setPosition((float)(400 - backgroundSprite.getRegionWidth() / 2), (float)(190 - backgroundSprite.getRegionHeight() / 2));
      backgroundSprite.setOrigin((float)(backgroundSprite.getRegionWidth() / 2), (float)(backgroundSprite.getRegionHeight() / 2));
      // With the origin at the region centre, both the 2.4 scale and the rotation in act pivot
      // around that point.
      backgroundSprite.setScale(2.4F);
      if (panel != null) {
         panel.enter();
      }

      this.addActor(panel);
      startButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("startkey")));
      // Negative y values hide the buttons below the group's bottom edge. advanceState later
      // raises the large buttons by 130 to y=0 and the small ones by 60 to y=5, the same positions
      // enterMenu sets directly.
      startButton.setPosition(650.0F, -130.0F);
      continueButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("continuekey")));
      continueButton.setPosition(500.0F, -130.0F);
      exitButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("exitkey")));
      exitButton.setPosition(10.0F, -55.0F);
      helpButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("helpkey")));
      helpButton.setPosition(70.0F, -55.0F);
      aboutButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("aboutkey")));
      aboutButton.setPosition(130.0F, -55.0F);
      soundButton = new ImageButton(new TextureRegionDrawable(MenuScreen2.instance.mainAtlas.findRegion("soundkey")));
      soundButton.setPosition(190.0F, -55.0F);
      topRightImage = new Image(MenuScreen2.instance.mainAtlas.findRegion("top"));
      // Both banners start at y=480, the group's top edge, so they stay out of view until moved
      // down.
      topRightImage.setPosition(437.0F, 480.0F);
      topLeftImage = new Image(MenuScreen2.instance.mainAtlas.findRegion("top"));
      topLeftImage.setPosition(0.0F, 480.0F);
      soundOnRegion = MenuScreen2.instance.mainAtlas.findRegion("soundon");
      soundOffRegion = MenuScreen2.instance.mainAtlas.findRegion("soundoff");
      startButton.addListener(new StartButtonListener(this));
      continueButton.addListener(new ContinueButtonListener(this));
      soundButton.addListener(new SoundButtonListener(this));
      helpButton.addListener(new HelpButtonListener(this));
      aboutButton.addListener(new AboutButtonListener(this));
      exitButton.addListener(new ExitButtonListener(this));
      this.addActor(startButton);
      this.addActor(continueButton);
      this.addActor(aboutButton);
      this.addActor(helpButton);
      this.addActor(exitButton);
      this.addActor(soundButton);
      this.addActor(topRightImage);
      this.addActor(topLeftImage);
      topLeftImage.clearActions();
      // After 2 seconds the left banner drops 212 to rest at y=268. MenuClickListener clears this
      // action if a tap in state 1 comes first.
      topLeftImage.addAction(Actions.delay(2.0F, Actions.moveBy(0.0F, -212.0F, 1.0F, Interpolation.swingOut)));
      // The bounds cover the full 800x480 area, so touches that land between children still hit
      // the group and reach MenuClickListener.
      this.setBounds(0.0F, 0.0F, 800.0F, 480.0F);
      this.addListener(new MenuClickListener(this));
   }

   /**
    * Skips the intro. It cancels every running action, snaps all buttons to their final spots and
    * the left banner back to y=480, resets the panel and sets state 2. Only the right banner
    * animates, dropping to y=268 after half a second. buildUi and show must have run first, since
    * panel is used without a null check.
    */
   public final void enterMenu() {
      startButton.clearActions();
      continueButton.clearActions();
      soundButton.clearActions();
      helpButton.clearActions();
      aboutButton.clearActions();
      exitButton.clearActions();
      topRightImage.clearActions();
      topLeftImage.clearActions();
      startButton.setPosition(650.0F, 0.0F);
      continueButton.setPosition(500.0F, 0.0F);
      exitButton.setPosition(10.0F, 5.0F);
      helpButton.setPosition(70.0F, 5.0F);
      aboutButton.setPosition(130.0F, 5.0F);
      soundButton.setPosition(190.0F, 5.0F);
      topRightImage.setPosition(437.0F, 480.0F);
      topLeftImage.setPosition(0.0F, 480.0F);
      topRightImage.addAction(Actions.delay(0.5F, Actions.moveBy(0.0F, -212.0F, 1.0F, Interpolation.swingOut)));
      panel.reset();
      state = 2;
   }

   /**
    * Each call moves the phase one step. 0 becomes 1 with no other effect, and 1 becomes 2 and
    * starts the button entrance. In state 2 the call does nothing.
    */
   public final void advanceState() {
      if (state == 0) {
         ++state;
      } else if (state == 1) {
         state = 2;
         panel.exit();
         // moveBy is relative, so a leftover move would stack with the new one and overshoot the
         // final positions; clearing first prevents that.
         startButton.clearActions();
         continueButton.clearActions();
         soundButton.clearActions();
         helpButton.clearActions();
         aboutButton.clearActions();
         exitButton.clearActions();
         topRightImage.clearActions();
         // Start and continue rise 130 after 1.5 s. The small row is staggered: exit at 1.5 s,
         // help at 1.7, about at 1.9 and sound at 2.1, each rising 60 over one second.
         startButton.addAction(Actions.delay(1.5F, Actions.moveBy(0.0F, 130.0F, 1.0F, Interpolation.pow5Out)));
         continueButton.addAction(Actions.delay(1.5F, Actions.moveBy(0.0F, 130.0F, 1.0F, Interpolation.pow5Out)));
         exitButton.addAction(Actions.delay(1.5F, Actions.moveBy(0.0F, 60.0F, 1.0F, Interpolation.pow5Out)));
         helpButton.addAction(Actions.delay(1.7F, Actions.moveBy(0.0F, 60.0F, 1.0F, Interpolation.pow5Out)));
         aboutButton.addAction(Actions.delay(1.9F, Actions.moveBy(0.0F, 60.0F, 1.0F, Interpolation.pow5Out)));
         soundButton.addAction(Actions.delay(2.1F, Actions.moveBy(0.0F, 60.0F, 1.0F, Interpolation.pow5Out)));
         topRightImage.addAction(Actions.delay(1.5F, Actions.moveBy(0.0F, -212.0F, 1.0F, Interpolation.swingOut)));
      }

   }

   @Override
   public final void dispose() {
      if (panel != null) {
         panel.dispose();
      }

      // Disposes the panel, drops the touch-key sprite and detaches the group from its parent.
      touchKeySprite = null;
      remove();
   }

   @Override
   public final void draw(SpriteBatch batch, float parentAlpha) {
      // The draw order sets the layering: backdrop, then meteors, then the child actors, then the
      // state-specific overlays on top.
      backgroundSprite.draw(batch);
      MainGame.meteors.draw(batch);
      super.draw(batch, parentAlpha);
      switch(state) {
         case 1:
            // the touch prompt blinks on and off every 30 ticks
            if (GameSettings.frameCounter % 60 < 30) {
               touchKeySprite.draw(batch);
            }
            break;
         case 2:
            // In state 2 the on or off icon is drawn at the sound button's position, over the
            // button, to reflect SoundManager.enabled, which SoundButtonListener flips.
            if (SoundManager.enabled) {
               batch.draw(soundOnRegion, soundButton.getX(), soundButton.getY());
            } else {
               batch.draw(soundOffRegion, soundButton.getX(), soundButton.getY());
            }
            break;
         default:
            break;
      }
   }
}
