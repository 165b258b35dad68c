/*
 * A scene2d group that runs one battle: it holds the cannons in players, the launch HUD, the role
 * panel, the countdown, two side markers and a spark backdrop. It drives a phase machine kept in
 * the static state field. In phase 0 it waits for every cannon to settle. In phase 1 it shows the
 * role panel for two seconds and then waits for the countdown. In phase 2 it runs the cannons
 * until all are finished, then opens the rank panel. init must run before loadPlayers, and
 * loadPlayers must run before switchTurn or pickDirection, because the markers are created there.
 */
package com.my.rxjs.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.gamemenu.GameMenu;
import com.my.rxjs.ui.RecordPanel;
import com.my.rxjs.ui.SparkEmitter;
import com.my.rxjs.ui.StarRating;

import java.util.Vector;

public final class BattleStage extends Group implements Disposable {
	/**
	 * The constructor sets this to the most recently built stage, so other classes reach the
	 * active one through it.
	 */
	public static BattleStage instance;
	
	/**
	 * The battle phase: 0 settling, 1 ready and countdown, 2 battle loop, 3 rank panel shown. It
	 * is static, so every instance shares it, and resetState sets it back to 0.
	 */
	public static int state = 0;
	//射击功能面板
	private ThrowPanel hud;
	//角色名显示面板
	private RecordPanel rolePanel;
	//开火倒计时
	private StarRating countdownPanel;
    //射击方向：左 & 右
	private SideMarker leftButton, rightButton;

	/**
	 * Raw Vector holding one Cannon per entry of GameScreen.instance.playerIds, in the same order;
	 * every loop casts its elements to Cannon.
	 */
	public Vector players;
	//当前玩家角色
	int currentPlayerIndex = 0;
	//射击方向：-1左，1右
	public int spawnDirection;
	private int selectedIndex = 0;
	private float speedFactor = 1.0F;
	
	public SparkEmitter backdrop;
	//是否需要重新选择射击方向
	public boolean directionPending = true;
	//状态计时
	private float stateTimer = 1.0F;
	//计时器
	private int tickCounter = 0;
	
	public BattleStage() {
		instance = this;
	}
	
	/**
	 * hud survives repeated calls, but players, backdrop and both panels are rebuilt each time.
	 */
	public final void init() {
		if (this.hud == null) {
			this.hud = new ThrowPanel();
		}
		this.players = new Vector();
		this.backdrop = new SparkEmitter();
		this.backdrop.init();

		this.rolePanel = new RecordPanel();
		this.countdownPanel = new StarRating();
	}

	public final void updateScroll(float x, float y) {
		for (int i = 0; i < this.players.size(); i++) {
			((Cannon)this.players.get(i)).setBasePosition(x, y);
		}
		this.backdrop.setAlpha(x);
	}
	//切换角色
	public final void switchTurn(int dir) {
		if (dir == -1) this.leftButton.cancel();
		else this.rightButton.cancel();
		this.currentPlayer().decayCharge();
		this.directionPending = true;
	}
	
	@Override
	public final void act(float delta) {
		//是否打开游戏菜单
		if (GameMenu.open) {
			return;
		}
		// The phase machine and the child actors advance only while ScoreBoard.rankIndex is 1.
		if (ScoreBoard.rankIndex == 1) {
			backdrop.update();
			int i;
			boolean done = false;
			switch (state) {
			case 0:
				// done starts true, and any cannon whose settle returns false clears it; the loop
				// does not break, so every cannon is still updated each frame.
				done = true;
				for (i = 0; i < players.size(); i++) {
					((Cannon)players.get(i)).updatePosition();
					if (((Cannon)players.get(i)).settle() == false){
						done = false;
					}
				}
				if (done == true) {
					System.out.println("执行跳转到ready");
					state = 1;
					for (i = 0; i < players.size(); i++) {
						((Cannon)players.get(i)).setAnimation(0);//刷新角色状态：正常
					}
					stateTimer = 2;//显示角色2秒
					rolePanel.slideIn();//出现角色面板
				}
				break;
			//ready
			case 1:
				//等待2秒时间
				if (stateTimer > 0) {
					stateTimer -= delta;
					// Clamping to 0 sends later frames into the else branch. Example: timer 0.01
					// with delta 0.016 gives -0.006, which becomes 0, and the countdown appears.
					if (stateTimer <= 0f) {
						stateTimer = 0f;
						rolePanel.slideOut();
						countdownPanel.setVisible(true);
						break;
					}
				} else {
					if (countdownPanel.isFinished() == true) {
						state = 2;
					}
				}
				break;
			// 战斗场景主循环
			case 2:
				done = true;
				for (i = 0; i < players.size(); i++) {
					((Cannon)players.get(i)).act(delta);
					if (((Cannon)players.get(i)).isFinished() == false){
						done = false;
					}
				}
				if (done == true) {
					//终止拖尾烟花
					if (tickCounter == 50) {
						for (i = 0; i < players.size(); i++) {
							((Cannon)players.elementAt(i)).refreshAnimation();
						}
					}
					//战斗结束 进去积分榜页显示
					if ((this.tickCounter++) > 200) {
						state = 3;
						GameScreen.instance.scoreBoard.showRankPanel();
						GameScreen.instance.gameMenu.setMenuButtonVisible(false);
					}
				}
				break;
			}

			super.act(delta);
		}
	}
	/**
	 * 装载角色玩家
	 */
	@SuppressWarnings("unchecked")
	public final void loadPlayers() {
		// Clearing first stops repeated loads from piling up cannons. If several ids are 0, the
		// last one becomes currentPlayerIndex; if none is, the previous index stays.
		players.removeAllElements();
		for (int i = 0; i < GameScreen.instance.playerIds.length; i++) {
			System.out.println("PlayerManage===载入角色" + GameScreen.instance.playerIds[i]);
			if (GameScreen.instance.playerIds[i] == 0) {//为玩家本身
				Cannon base = new Cannon(0, i);
				currentPlayerIndex = i;
				base.activate();
				players.addElement(base);
			} else { 
				Cannon base = new Cannon(GameScreen.instance.playerIds[i], i);
				players.addElement(base);
			}
		}
		this.hud.create();
		this.backdrop.reset();
		rolePanel.setValues(GameScreen.instance.playerIds);
		countdownPanel.start();
		// Fresh markers are made and added as children on every load, then the phase restarts at
		// 0.
		leftButton = new SideMarker(-1);
		rightButton = new SideMarker(1);
		addActor(leftButton);
		addActor(rightButton);
		addActor(hud);
		addActor(rolePanel);
		addActor(countdownPanel);
		this.resetState();
	}

	public final void resetState() {
		BattleStage.state = 0;
		this.stateTimer = 1.0F;
		this.tickCounter = 0;
	}

	public final void clearHud() {
		this.hud.show();
	}
	//收起发射器
	public final void finishRound() {
		this.hud.hide();
		// Clears the hud's shown flag as well as hiding it.
		this.hud.shown = false;
	}

	@Override
	public final void dispose() {
		players.removeAllElements();
		this.getChildren().clear();
		this.remove();
	}

	@Override
	public final void draw(SpriteBatch batch, final float alpha) {
		// Backdrop first, then each cannon's shadow and body, then a second pass so every distance
		// label sits above all cannons, and the child panels last.
		backdrop.draw(batch);
		for (int i = 0; i < players.size(); i++) {
			((Cannon)players.elementAt(i)).drawShadow(batch);
			((Cannon)players.get(i)).draw(batch, alpha);
		}
		for (int i = 0; i < players.size(); i++) {
			((Cannon)players.get(i)).drawDistanceLabel(batch);
		}
		super.draw(batch, alpha);
	}

	public final void endTurn() {
	    currentPlayer().chargeUp();
		directionPending = true;
	}
	
	public final void pickDirection() {
		if (this.directionPending == true) {
			// MathUtils.random(100) returns 0 to 100 inclusive, so left wins on 50 of 101 values.
			if (MathUtils.random(100) < 50) {
				this.spawnDirection = -1;
				this.leftButton.reset();
				this.leftButton.reposition(-1);
			} else {
				this.spawnDirection = 1;
				this.rightButton.reset();
				this.rightButton.reposition(1);
			}
			// The chosen side holds until switchTurn or endTurn sets the flag again.
			this.directionPending = false;
		}
	}

	public final Cannon currentPlayer() {
		return (Cannon)this.players.get(this.currentPlayerIndex);
	}

}
