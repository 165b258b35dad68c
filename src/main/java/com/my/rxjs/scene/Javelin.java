/*
 * Simulates one thrower in a javelin round. It holds power and swing parameters built from
 * Attributes, animates windup and release with a FrameAnimator, and computes a landing distance
 * that it writes to RankManager. While isPlayer is true, act() waits out startDelay, opens the
 * action panel, counts down holdTimer and then calls launch(), after which the release animation
 * runs and the state ends at 4. While isPlayer is false, the first update picks a random speed and
 * angle and launches at once. launch() clamps its inputs, splits the speed by angle and steps a
 * simple ballistic loop until the height drops below zero.
 */
package com.my.rxjs.scene;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.my.rxjs.score.RankManager;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.AngleMath;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.avatar.FrameAnimator;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.Schedule;
import com.my.rxjs.tutorial.MessageTable;
import com.my.rxjs.ui.Textures;

/**
 * 投掷物（标枪）角色类
 *
 * 【类简介】
 * 本类表示游戏中参与投掷的角色，负责管理其发射、飞行、着地、判定积分等行为，
 * 并根据角色属性和动画阶段控制其状态。
 *
 */
public final class Javelin extends Actor {

    /** 得分扣减值 */
    private float scoreOffset;

    /** 角色当前状态 */
    public int state = 1;

    /** 动画阶段 ID（如蓄力、发射、飞行） */
    private int animPhase = 0;

    /** 横向滑动速度（着陆阶段） */
    private float slideSpeed = 0.0f;

    /** 投掷力量与蓄力条的系数 */
    private float powerMax = 0.0f;

    /** 投掷速度值（在 0~180 之间摆动） */
    private float speed = 0.0f;

    /** 投掷动画额外距离 */
    private float extraDistance = 0.0f;

    /** 备用目标值（仅在重置时清零） */
    private float bonusTarget = 0.0f;

    /** 是否为玩家控制 */
    private boolean isPlayer = false;

    /** 准备阶段倒计时 */
    private float holdTimer = 0.0f;

    /** 动画播放控制器 */
    private FrameAnimator animation;

    /** 投掷高度偏移（抛飞模式） */
    private float heightOffset = 0.0f;

    /** 角度摆动方向标记 */
    private boolean descending = false;

    float pendingAngle = 0.0f;

    float extraPower = 0.0f;

    /** 投掷阶段每帧前进的距离 */
    private float travelLimit = 0.0f;

    /** 当前飞行的水平距离 */
    private float distance;

    /** 最终着地距离（用于积分） */
    float resultDistance = 0.0f;

    /** 开始行动前的延迟时间 */
    private float startDelay;

    /** 绘制图像资源 */
    public TextureRegion idleRegion = Textures.spear;

    /** 绘制图像资源 */
    public TextureRegion windupRegion = Textures.spear2;

    /** 绘制图像资源 */
    public TextureRegion runRegion = Textures.angleIndicator;

    /** 绘制图像资源 */
    public TextureRegion releaseRegion = Textures.scoreLeft;

    /** 绘制图像资源 */
    public TextureRegion flightRegion = Textures.scoreMiddle;

    /** 绘制图像资源 */
    public TextureRegion landRegion = Textures.scoreRight;

    /** 投掷角度 */
    private float angle = 0.0f;
    /** 速度摆动方向标记 */
    private boolean speedIncreasing = false;
    /** 玩家ID */
    public final int playerIndex;    // 玩家索引
    /** 投掷单位威力 */
    private float powerUnit;
    /** 总投掷威力（根据属性） */
    private float totalPower;
    /** 角色槽位ID */
    public final int slot;  // 布局槽位编号


    /**
     * 构造函数
     * @param playerIndex 玩家编号
     * @param positionIndex 角色槽位
     */
    public Javelin(int playerIndex, int positionIndex)
    {
        // 设置玩家编号与槽位位置
        this.playerIndex = playerIndex;

        // 判断是否为玩家控制（第0号角色）
        if (this.playerIndex == 0)
        {
            // Index 0 starts as the human-controlled thrower; activate() can switch any other
            // instance to player control later.
            isPlayer = true;
        }
        else
        {
            isPlayer = false;
        }

        // 设置角色所在的屏幕槽位
        this.slot = positionIndex;

        // 初始化动画资源
        this.animation = new FrameAnimator(
                HeroData.heroStats[this.playerIndex][0],
                HeroData.heroStats[this.playerIndex][1],
                HeroData.heroStats[this.playerIndex][2],
                HeroData.heroStats[this.playerIndex][3]
        );

        // 设置初始动画阶段为待机
        setPhase(0);

        // 重置位移距离
        this.distance = 0;

        // 设置初始停留时间为 0
        this.holdTimer = 0;

        // 初始延迟行动时间（概率性设为 0）
        if (MathUtils.random(100) < 30)
        {
            // MathUtils.random(100) returns 0 to 100 inclusive, so 30 of its 101 values give no
            // delay.
            this.startDelay = 0;  // 30% 概率立即投掷
        }
        else
        {
            this.startDelay = MathUtils.random(0.0F, 1.0F);  // 随机延迟 0~1 秒
        }

        // 根据玩家身份设定属性参数
        if (this.isPlayer)
        {
            // 玩家自身计算属性：基础值 + 奖励 + 技能加成
            this.totalPower = Attributes.getBase(this.playerIndex, 4)
                    + Attributes.getBonus(4)
                    + Attributes.getExtra(4);

            // Attribute 1 lowers the 3.6 step used by oscillateAngle() and oscillateSpeed(); for
            // example, 0.6 makes each step 3.0. Player values also add Attributes.getExtra.
            this.fallRate = Attributes.getBase(this.playerIndex, 1)
                    + Attributes.getBonus(1)
                    + Attributes.getExtra(1);

            // Attribute 3 becomes powerMax, which launch() multiplies by 20 to get its base throw
            // power.
            this.powerMax = Attributes.getBase(this.playerIndex, 3)
                    + Attributes.getBonus(3)
                    + Attributes.getExtra(3);
        }
        else
        {
            // 非玩家计算属性：基础值 + 奖励（无技能加成）
            this.totalPower = Attributes.getBase(this.playerIndex, 4)
                    + Attributes.getBonus(4);

            this.fallRate = Attributes.getBase(this.playerIndex, 1)
                    + Attributes.getBonus(1);

            // Non-player values leave out the getExtra term. totalPower from attribute 4 is then
            // split into thirds as powerUnit; for example, 9 gives 3.
            this.powerMax = Attributes.getBase(this.playerIndex, 3)
                    + Attributes.getBonus(3);
        }

        // 拆分蓄力条长度为 3 段
        this.powerUnit = this.totalPower / 3;
    }


    /**
     * 设置动画阶段并更新动画帧序列
     * @param v 动画阶段 ID
     */
    private void setPhase(int v) {
        // Only phases 0, 14 and 15 change the animation sequence; any other value is stored but
        // leaves the current sequence playing.
        this.animPhase = v;

        switch (this.animPhase) {
            case 0:
                this.animation.setSequence(this.animPhase);
                break;

            case 14:
                this.animation.setSequence(this.animPhase);
                break;

            case 15:
                this.animation.setSequence(this.animPhase);
                break;

            default:
                break;
        }
    }

    /**
     * 标记当前投掷物为玩家操作
     */
    public final void activate() {
        this.isPlayer = true;
        // The new player waits one second before its state machine starts.
        this.startDelay = 1.0F;
    }

    /** 摆动步长的扣减值（属性 1） */
    private float fallRate = 0.0F;

    /**
     * 绘制释放阶段纹理
     * @param batch 绘制批次
     * @param region 纹理区域
     */
    public final void drawRelease(SpriteBatch batch, TextureRegion region) {
        // Draws only during release phase 15. The region is centred on (434, 204), turned 80
        // degrees, and lifted by heightOffset, which grows 5 per travel update.
        if (this.animPhase == 15) {

            // Integer division applies; for example, a 40-wide region gives startX 400 - 20 + 34 =
            // 414.
            final int startX = 400 - region.getRegionWidth() / 2 + 34;
            final int startY = 60 - region.getRegionHeight() / 2 + 144;

           // 高度偏移量
            final float translateY = 0.0F + this.heightOffset;
            final int originX = region.getRegionWidth() / 2;
            final int originY = region.getRegionHeight() / 2;
            final int width = region.getRegionWidth();
            final int height = region.getRegionHeight();

            final float scaleX = 1.0F;
            final float scaleY = 1.0F;
            final float rotation = 80.0F;

            batch.draw(region,
                    startX,// X 坐标
                    startY+translateY,// Y 坐标
                    originX, // 旋转中心 X 坐标（相对于左下角）
                    originY, // 旋转中心 Y 坐标（相对于左下角）
                    width,  // 绘制宽度
                    height,// 绘制高度
                    scaleX, // 水平缩放因子
                    scaleY, // 垂直缩放因子
                    rotation); // 逆时针旋转角度
        }
    }

    /**
     * 每帧更新角色动作和行为逻辑
     * @param delta 时间增量
     */
    @Override
    public final void act(float delta) {
        if (this.isPlayer) {
            // 冷却延迟处理逻辑
            if (this.startDelay > 0.0F) {
                // Counted with real delta; the state machine below does not run until this reaches
                // 0 or less.
                this.startDelay -= delta;
            } else {
                // 根据投掷状态更新行为
                switch (this.state) {
                    case 1: // 等待操作
                        // Sets five seconds of hold time, which state 5 then counts down.
                        this.holdTimer = 5.0F;
                        this.state = 5;
                        if (this.isPlayer) {
                            PlayerManager.instance.startActionPanel();
                        }
                        this.setPhase(14); // 进入准备动作
                        break;

                    case 5:// 准备中
                        // While MessageTable.dialogEnabled is true, the countdown is frozen, so
                        // the hold time does not run out behind a dialog.
                        if (!MessageTable.dialogEnabled) {
                            this.holdTimer -= delta;
                        }
                        // When the hold time runs out, launch() uses whatever angle and speed the
                        // button presses and oscillation left.
                        if (this.holdTimer < 0.0F) {
                            if (this.isPlayer) {
                                this.launch();
                                PlayerManager.instance.stopActionPanel();
                            } else {
                                this.state = 6;
                                this.setPhase(15); // 进入投掷
                                this.travelLimit = this.powerUnit + this.extraDistance;
                            }
                        }
                        break;

                    case 6: // 投掷中
                        // travelLimit is added on each update here, while the frame-counter branch
                        // below divides it by 1.2 every third frame. Travel therefore slows
                        // geometrically: 3 becomes 2.5, then about 2.08.
                        this.distance += this.travelLimit;

                        this.heightOffset += 5.0F;
                        break;

                    case 7: // 着陆中
                        this.distance += this.slideSpeed;
                        break;

                    default:
                        break;
                }
            }

            // GameSettings.frameCounter 为 3 的倍数时推进动画帧
            if (GameSettings.frameCounter % 3 == 0) {
                // The animation advances only on updates where GameSettings.frameCounter is a multiple of
                // 3.
                this.animation.nextFrame();

                // 玩家动画结束后，切换游戏阶段
                if (this.animPhase == 15) {
                    this.travelLimit /= 1.2F;
                    // When the release sequence reaches its last frame, the thrower leaves phase
                    // 15. For the player, MapScene.stage becomes 1, which stops draw() from
                    // drawing the animation, and the state ends at 4 rather than 7.
                    if (this.animation.getFrame() == this.animation.getSequenceLength() - 1) {
                        this.state = 7;
                        this.setPhase(0);
                        if (this.isPlayer) {
                            MapScene.stage = 1;
                            this.state = 4;
                        }
                    }
                }
            }

        } else {// 非玩家投掷物逻辑
            // Non-players launch once. State 4 marks the throw as done, so later updates skip this
            // block until reset() sets the state back to 1.
            if (this.state != 4) {
                // MathUtils.random(int, int) is inclusive, so speed is 110 to 170 and angle 20 to
                // 80, both inside launch()'s limits.
                this.speed = MathUtils.random(110, 170);
                this.angle = MathUtils.random(20, 80);
                this.launch();
                this.state = 4; // 自动发射
            }
        }
        super.act(delta);
    }

    /**
     * 投掷物重置逻辑
     */
    public final void reset() {
        // Returns to state 1 and phase 0 with a one-second start delay. descending,
        // speedIncreasing, travelLimit, holdTimer and resultDistance keep their values.
        this.state = 1;
        this.animPhase = 0;
        this.setPhase(this.animPhase);
        this.distance = 0F;
        this.slideSpeed = 0F;
        this.extraDistance = 0F;
        this.bonusTarget = 0F;
        this.startDelay = 0F;
        this.startDelay = 1.0F;
        this.heightOffset = 0.0F;
        this.angle = 0.0F;
        this.speed = 0.0F;
    }

    public final float getScore() {
        // The travelled distance is scaled by mapWidth / 200 and reduced by scoreOffset, which
        // starts at 0. For example, mapWidth 800 and distance 50 give 200.
        return MapScene.mapWidth * this.distance / 200.0F - this.scoreOffset;
    }

    /**
     * 飞行角度发生摆动效果
     */
    public final void oscillateAngle() {
        // Swings the angle between 20 and 60 by 3.6 - fallRate per call. With fallRate 0.6 the
        // step is 3 degrees, so going from 60 to the 20 floor takes 14 calls.
        if (this.descending) {
            this.angle = (float) (this.angle + (3.6 - this.fallRate));
            if (this.angle > 60.0F) {
                this.angle = 60.0F;
                this.descending = false;
            }
        } else {
            this.angle = (float) (this.angle - (3.6 - this.fallRate));
            if (this.angle < 20.0F) {
                this.angle = 20.0F;
                this.descending = true;
            }
        }
    }

    @Override
    public final void draw(SpriteBatch batch, float delta) {
        // Only MapScene.stage 0 draws the animation at (400, 60); case 0 falls through to default,
        // which does nothing.
        switch (MapScene.stage) {
            case 0: {
                this.animation.draw(batch, 400.0F, 60.0F);
            }
            default:
                break;
        }

        super.draw(batch, delta);
    }

    public final float getAngle() {
        return this.angle;
    }

    /**
     * 随时间扰动当前投掷速度（来回摆动）
     */
    public final void oscillateSpeed() {
        // Uses the same step as oscillateAngle(), but sweeps speed between 0 and 180.
        if (this.speedIncreasing) {
            this.speed = (float) (this.speed + (3.6 - this.fallRate));
            if (this.speed > 180.0F) {
                this.speed = 180.0F;
                this.speedIncreasing = false;
            }
        } else {
            this.speed = (float) (this.speed - (3.6 - this.fallRate));
            if (this.speed < 0.0F) {
                this.speed = 0.0F;
                this.speedIncreasing = true;
            }
        }
    }

    public final float getSpeed() {
        return this.speed;
    }

    /**
     * 根据当前参数发射角色
     */

    public final void launch() {
        // Starts the release phase and computes the final distance in the same call. The per-frame
        // distance in act() is separate from the resultDistance recorded here.
        this.state = 6;
        this.setPhase(15);
        // Travel per update starts at a third of totalPower plus extraDistance, which reset()
        // clears.
        this.travelLimit = this.powerUnit + this.extraDistance;

         //投掷威力
        float speedPower = powerMax * 10 * 2 ;
        //角度限制
        if (angle >80){
            angle = 80;
        }else if (angle < 10){
            angle = 10;
        }
        // Angle is held to 10 to 80 and speed raised to at least 90, so a thrower still at angle 0
        // and speed 0 throws at 10 degrees with speed 90.
        if (this.speed <90) {
            this.speed = 90;
        }
        // 计算实际速度
        float sq = (float) Math.sqrt(this.speed);
        // Power grows with the square root of speed. Speed 90 gives 9.49 / 3 = 3.16 and speed 180
        // gives 4.47. With powerMax 1, speedPower is 20, powerSpeed is about 63.2 at speed 90, and
        // vel is about 20.1 after dividing by pi.
        float p  = sq/3.0f;// 速度系数
        float powerSpeed = speedPower * p ;// 最终功率

        // 换算为初速度
        float vel = powerSpeed / (float) Math.PI;
        // 将角度转换为水平和垂直速度
        float HSpeed = AngleMath.offsetX(angle,vel);
        float VSpeed =  AngleMath.offsetY(angle,vel);

        System.out.println("rangle_QQ==" + angle + "   Speed_QQ==" +speed + "  powerMax=="+ powerMax + "  powerSpeed=="+vel+ "   HSpeed="+HSpeed +"  VSpeed=="+ VSpeed);

        // 模拟抛物线运动直到落地
        int t = 0;// 重置时间
        // This local shadows the distance field, so the value getScore() reads is not changed
        // here.
        float distance = 0;// 重置飞行距离
        float currentY = 0f;// 重置当前高度

        // 落地时停止模拟
        while (!(currentY < 0))
        {
            // The loop body runs at least once and stops the first time the height goes below
            // zero. Each step adds HSpeed to the distance and subtracts 0.015 × t from VSpeed, so
            // the pulls are 0, 0.015, 0.03 and so on. Because the pull keeps growing, the loop
            // ends even for a large starting VSpeed.
            currentY += VSpeed;// 更新高度
            VSpeed -= 0.015F * t;// 垂直速度受重力影响
            t++;// 时间递增
            distance += HSpeed;// 水平距离累积
        }


        // resultDistance keeps the unrounded value; the ranking gets it rounded to two decimals,
        // so 123.456 becomes 123.46.
        this.resultDistance = distance;// 保存最终结果
        //排行榜数据更新
        RankManager.getInstance().updateScore(Schedule.attempts, this.playerIndex, Math.round(this.resultDistance * 100.0F) / 100.0F);

        // The ranking is re-sorted after every score update, as each thrower launches.
        RankManager.getInstance().sortByBest();
    }
}
