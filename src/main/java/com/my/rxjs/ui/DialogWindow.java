/*
 * Shows a modal warning window that holds a close button and wrapped message text, sliding it down
 * from above the 800x480 stage. buildWindow and initText must both run before show, because show
 * adds the close button and the text actor they create. The close button's DialogCloseListener
 * calls hide, which removes the window and sets CalendarView.running to true.
 */
package com.my.rxjs.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.ui2.CalendarView;

/**
 * dialog window
 */
final public class DialogWindow extends Actor implements Disposable {

    private Window window;

    private DialogText textActor;

    private Image closeButton;

    String message;

    public final void initText() {
        textActor = new DialogText(this);
    }


    final public void show(Stage stage, String message) {
        this.message = message;
        // Removing the children and listeners first means repeated show calls never stack
        // duplicate buttons, text or handlers.
        window.clear();
        window.getListeners().clear();
        window.addActor(closeButton);
        window.addActor(textActor);
        // Starts at y 480, the top edge of the stage, then slides down with exp5Out easing over
        // one second; clearing old actions first stops an unfinished slide from adding to the new
        // one.
        window.setPosition(400.0F - window.getWidth() / 2.0F, 480.0F);
        window.getActions().clear();
        window.addAction(Actions.moveBy(0.0F, -(240.0F - window.getHeight() / 2.0F), 1.0F, Interpolation.exp5Out));
        stage.addActor(window);
    }

    final public void buildWindow() {

        TextureRegionDrawable warningBackground = new TextureRegionDrawable(Textures.warningIcon);

        WindowStyle windowStyle = new WindowStyle(Fonts.getLargeFont(), Color.RED, warningBackground);

        window = new Window("", windowStyle);

        // The window takes the warning texture's own size, and the close button below is placed
        // from that size.
        window.setWidth(warningBackground.getMinWidth());
        window.setHeight(warningBackground.getMinHeight());
        window.setPosition(400.0F - window.getWidth() / 2.0F, 240.0F - window.getHeight() / 2.0F);
        // Modal, so touches outside the window do not reach actors beneath it.
        window.setModal(true);

        closeButton = new Image(Textures.closeButton);
        // Puts the close button flush with the window's top-right corner.
        closeButton.setPosition(window.getWidth() - closeButton.getWidth(), window.getHeight() - closeButton.getHeight());
        closeButton.addListener(new DialogCloseListener(this));
    }

    final public void hide() {
        window.remove();
        CalendarView.running = true;
    }

    @Override
    public void dispose() {

    }
}
