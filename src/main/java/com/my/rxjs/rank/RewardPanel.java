/*
 * Podium screen shown after a race. loadAssets queues the atlas and creates the offer panel and
 * the seat list. init must run after that atlas has loaded, to build the sprites and the confirm
 * button. show fills one RankSeat per final winner and starts the countdown. act then reveals the
 * seats one every 1.5 seconds, runs the countdown and pulses the hint, while ConfirmListener and
 * the Play and Exit listeners read and set the package-level countdown, hasResult, resultCode and
 * slotPanel.
 */
package com.my.rxjs.rank;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.loading.LoadingScreen;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.ui.Textures;

import java.util.Vector;

public final class RewardPanel extends Group implements Disposable {
    private TextureAtlas atlas;
    private TextureRegion arrowRegion;
    private TextureRegion winRegion;
    private Sprite background, rotatingBackground;
    private Image actionButton;
    private Sprite glowSprite;

    /**
     * Sponsor offer panel, attached by ConfirmListener when an event is rolled.
     */
    LunarDateCard slotPanel;

    private Vector rewardItems; //RankSeat

    /**
     * Alpha of the tap hint, moved 0.02 per frame back and forth between 0 and 1.
     */
    private float pulseAlpha = 0;
    private boolean pulseReversed = false;
    /**
     * True while a sponsor offer is open; it blocks the confirm button and hides the hint.
     */
    boolean hasResult = false;

    private float spawnTimer = 0;
    private int spawnIndex = 0;

    /**
     * The huge start value lies outside the range act counts down in, so nothing counts until show
     * sets the real time.
     */
    float countdown = 1E11f;//播放之前要隐藏按钮的
    int resultCode = -1; //事件code

    public final void loadAssets() { //loading
        LoadingScreen.assetManager.load("mainmenu/menubj.pack", TextureAtlas.class);

        slotPanel = new LunarDateCard();

        rewardItems = new Vector();
    }

    @Override
    public final void act(float delta) {
        if (isVisible()==false) return;

        //转圈圈
        rotatingBackground.rotate(1);

        //颁发奖品
        if (spawnIndex < rewardItems.size()) {
            spawnTimer -= delta;
            if (spawnTimer < 0) {
                spawnTimer = 1.5f;
                // Seats are shown from the end of the list, lowest place first. With three
                // winners, index 2 appears on the first frame, index 1 after 1.5 s and index 0
                // after 3 s.
                RankSeat s = (RankSeat) rewardItems.elementAt(rewardItems.size()-1-spawnIndex);
                s.show();
                spawnIndex++;
            }
        }

        // Only values between 0 and 9999 count down. Once the value drops below 0, counting stops,
        // and the confirm button and the hint become active.
        if (countdown>0 && countdown<9999) countdown -= delta; //减去后第一次是负数...

        if (pulseReversed) {
            // Steps are per frame, not scaled by delta, so a full fade takes 50 frames.
            pulseAlpha -= 0.02;
            if (pulseAlpha < 0) {
                pulseAlpha = 0;
                pulseReversed = false;
            }
        }
        else {
            pulseAlpha += 0.02;
            if (pulseAlpha > 1) {
                pulseAlpha = 1;
                pulseReversed = true;
            }
        }

        super.act(delta);
    }

    public final void init() {
        hasResult = false;

        slotPanel.reset();

        rewardItems.removeAllElements();

        atlas = LoadingScreen.assetManager.get("mainmenu/menubj.pack", TextureAtlas.class);
        arrowRegion = atlas.findRegion("ljt");
        background = new Sprite(atlas.findRegion("bj"));
        rotatingBackground = new Sprite(atlas.findRegion("bj2"));

        background.setPosition(0, 0);
        background.setOrigin(0, 0);
        background.setScale(1.6f, 1);

        // Centered on (400, 190) with a central origin, so the one-degree-per-frame rotation in
        // act spins it in place.
        rotatingBackground.setPosition(400 - rotatingBackground.getRegionWidth()/2, 190 - rotatingBackground.getRegionHeight()/2);
        rotatingBackground.setOrigin(rotatingBackground.getWidth()/2, rotatingBackground.getHeight()/2);
        rotatingBackground.setScale(2.4f);

        actionButton = new Image(Textures.touchKey);
        actionButton.setPosition(400 - actionButton.getWidth()/2, 50);
        glowSprite = new Sprite(Textures.touchThis);
        // Placed using the button's width so that the hint sits over the button.
        glowSprite.setPosition(400 - actionButton.getWidth()/2, 50);

        winRegion = atlas.findRegion("getwin");

        addActor(actionButton);
        actionButton.addListener(new ConfirmListener(this));

        // Kept hidden, with act idle, until show is called.
        setVisible(false);
    }

    /**
     * Countdown equals the total reveal time, e.g. 3 winners give 4.5 seconds before the button
     * accepts input. A null result is treated as no winners.
     */
    public final void show() {
        setVisible(true);

        int[] finalWinners = Schedule.getFinalWinners();
        int winnerCount = finalWinners == null ? 0 : finalWinners.length;
        if (finalWinners != null) {
            for (int i=0;i<finalWinners.length; i++) {
                System.out.println("添加ID="+finalWinners[i]+" 名次="+i);
                RankSeat s = new RankSeat(finalWinners[i], i);
                rewardItems.addElement(s);
            }
        }

        //准备
        spawnTimer = 0;
        spawnIndex = 0;
        // All seats join the group at once; act then calls show on them one at a time.
        for (int i = 0; i< winnerCount; i++) {
            addActor( (RankSeat)rewardItems.elementAt(i) );
        }
        countdown = 1.5f *winnerCount;
    }

    @Override
    public final void dispose() {
        System.out.println("DrawLingJiangTai.dispose()领奖台 销毁----------------------");
        rewardItems.removeAllElements();
        slotPanel.dispose();

        actionButton.setVisible(false);
        actionButton.remove();
        getListeners().clear();
        getChildren().clear();
        remove();
    }

    @Override
    public final void draw(SpriteBatch batch, float delta) {
        // Drawn first so that the static background and the podium art lie over it.
        rotatingBackground.draw(batch);

        background.draw(batch);
        batch.draw(arrowRegion, 400 - arrowRegion.getRegionWidth()/2, 0);

        batch.draw(winRegion, 400 - winRegion.getRegionWidth()/2, 320);

        super.draw(batch, delta);

        // The hint appears only while the confirm button would act.
        if (countdown<0 && hasResult==false)
            glowSprite.draw(batch, pulseAlpha);
    }
}
