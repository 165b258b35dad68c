/*
 * Animates five intro images from the MenuScreen2 main atlas into a resting layout and back out.
 * enter must run first: it creates the images, places them and queues five-second eased moves to
 * their resting spots. act counts delay down and, once delay falls below zero, cancels the moves,
 * snaps each image to its final place and sets MenuScreen.state to 1. exit slides the images left
 * with starts staggered 0.1 s apart, and reset jumps straight to that exited layout.
 */
package com.my.rxjs.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

public final class IntroIcons extends Group implements Disposable
{
	private Image[] 	images;
	/**
	 * Once this is true, act stops counting down. reset also sets it, so after a reset the images
	 * are never snapped back to the resting layout.
	 */
	private boolean atRest = false;
	/**
	 * Seconds left before act snaps the images into place. enter does not restore this value.
	 */
	float delay = 3.5f;

	public void enter()
	{	
		images = new Image[5];

		for (int i = 0; i < 5; i++)
		     images[i] = new Image(MenuScreen2.instance.mainAtlas.findRegion("p", i));
	
		images[0].setPosition(287, -30);
		images[1].setPosition(353, 14);
		images[2].setPosition(307, 14);
		images[3].setPosition(430, 14);
		images[4].setPosition(447, 14);		

		images[0].addAction(moveTo(287, 0, 5f, Interpolation.pow5Out));
		images[1].addAction(moveTo(479, 51, 5f, Interpolation.pow5Out));
		images[2].addAction(moveTo(220, 63, 5f, Interpolation.pow5Out));
		images[3].addAction(moveTo(240, 79, 5f, Interpolation.pow5Out));
		images[4].addAction(moveTo(190, 24, 5f, Interpolation.pow5Out));
		
		// The images are added in reverse index order, so images[0] is drawn last and appears on
		// top.
		addActor(images[4]);
		addActor(images[3]);
		addActor(images[2]);
		addActor(images[1]);
		addActor(images[0]);
		
		atRest = false;
	}
	
	@Override
	public void act(float delta) {
		if(!atRest)
		{
			if(delay < 0)
			{
				atRest = true;
			    images[0].clearActions();
			    images[1].clearActions();
			    images[2].clearActions();
			    images[3].clearActions();
			    images[4].clearActions();
			    images[0].setPosition(287, 0);
				images[1].setPosition(479, 51);
				images[2].setPosition(220, 63);
				images[3].setPosition(240, 79);
				images[4].setPosition(190, 24);
				MenuScreen.state = 1;
			}
			else
			{
				delay -= delta;
			}
		}
		super.act(delta);
	}
	
	public void exit()
	{                                    
		images[4].addAction(delay(0.1f, moveTo(-247, 24, 2f, Interpolation.pow5)));
		images[3].addAction(delay(0.2f, moveTo(-197, 79, 2f, Interpolation.pow5)));
		images[2].addAction(delay(0.3f, moveTo(-67, 63, 2f, Interpolation.pow5)));
		images[1].addAction(delay(0.4f, moveTo(192, 51, 2f, Interpolation.pow5)));
		images[0].addAction(delay(0.5f, moveTo(0, 0, 2f, Interpolation.pow5)));
	}
	
	public void reset()
	{
		images[0].clearActions();
		images[1].clearActions();
		images[2].clearActions();
		images[3].clearActions();
		images[4].clearActions();
		images[4].setPosition(-247, 24);
		images[3].setPosition(-197, 79);
		images[2].setPosition(-67, 63);
		images[1].setPosition(192, 51);		
		images[0].setPosition(0, 0);
		atRest = true;
	}
	
	@Override
	public void dispose()
	{
		this.clear();
		getActions().clear();
		this.remove();
		for(int i=0; i<5; i++)
		{
			images[i].remove();
		}
		images = null;
	}
}
