/*
 * A full-screen group for the bag and equipment view. It shows four bag tabs, a 5×3 grid of the
 * selected bag's items, four equipment slots, the focused item's description, total power, the
 * state icon, a dressed hero portrait and the six attribute bars. init loads all regions from
 * RestMenuScreen.instance, builds the hit rectangles and attaches the sort, close and whole-screen
 * touch listeners. show resets the selection and slides the group in from a random edge. The
 * selection, hover and drag fields are package-visible state that draw reads every frame.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.my.rxjs.MainGame;
import com.my.rxjs.data.HeroData;
import com.my.rxjs.engine.GameSettings;
import com.my.rxjs.engine.NumberRenderer;
import com.my.rxjs.schedule.Achievements;
import com.my.rxjs.schedule.Attributes;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.schedule.StatRoller;
import com.my.rxjs.ui.Fonts;
import com.my.rxjs.ui.Textures;

public final class InventoryScreen extends Group implements Disposable {
    /**
     * Centre point of the icon drawn while dragging. draw uses it directly, without adding the
     * group's position.
     */
    float dragX;
    float dragY;
    /**
     * Group-local 80×80 rectangles set in init.
     */
    Rectangle rightButtonBounds;
    Rectangle leftButtonBounds;
    private TextureRegion levelRegion;
    private TextureRegion levelBuffRegion;
    private TextureRegion levelHalfRegion;
    private TextureRegion expRegion;
    private TextureRegion background;
    private TextureRegion equipFrame;
    private TextureRegion[] lockedSlotRegions;
    private TextureRegion[] slotRegions;
    private TextureRegion[] selectedSlotRegions;
    private TextureRegion[] slotFrameRegions;
    Image sortButton;
    Image closeButton;
    /**
     * Group-local tab rectangles, 62×40, starting at x 36 and y 394.
     */
    Rectangle[] tabBounds;
    Rectangle[] itemSlotBounds;
    /**
     * Group-local equipment-slot rectangles; draw places the equipped icons at the group position
     * plus these.
     */
    Rectangle[] bagSlotBounds;
    private TextureRegion headRegion;
    private TextureRegion bodyRegion;
    private TextureRegion clothesRegion;
    private TextureRegion[] itemRegions;
    private TextureRegion[] iconRegions;
    /**
     * Row of BagData.bag that the grid shows; the tab at this index is highlighted if it is
     * unlocked.
     */
    int selectedBag = 0;
    /**
     * Grid slot 0–14 that gets the animated cursor while cursorOnItems is true.
     */
    int selectedItem = 0;
    String itemDescription = "当前物品文字说明";
    /**
     * Ping-pong sequence over the three cursor frames, so the cursor pulses 0→1→2→1 and back.
     */
    private final int[] iconFrames = {
            0,
            1,
            2,
            1
    };
    /**
     * True puts the cursor on the item grid at selectedItem; false puts it on the equipment slot
     * selectedEquip.
     */
    boolean cursorOnItems = true;
    boolean holdingItem = false;
    boolean busy = false;
    int selectedEquip = 0;
    boolean pressed = false;
    long lastTime = 0L;
    int stage = 0;
    boolean paused = false;
    long lastHoverTime = 0L;
    int hoverCount = 0;
    boolean draggingBag = false;
    boolean draggingEquip = false;
    /**
     * Item id (not slot index) under focus, or -1 for an empty slot. It feeds refreshDescription
     * and is the icon drawn while draggingBag, so it must be a valid id while that flag is set.
     */
    int hoveredItem = -1;
    /**
     * Item id drawn at the drag point while draggingEquip is set.
     */
    int draggedItem = -1;
    /**
     * Spark frames for the state icon, rising 0–4 and falling back, advanced every 3 counter
     * steps.
     */
    private int[] sparkFrames = { 0, 1, 2, 3, 4, 3, 2, 1 };

    public InventoryScreen() {
    }

    public static void noop() {
    }

    // Items 42, 43 and 44 set the player's state and roll a random duration
    static void applyStateItem(int itemId) {
        switch (itemId) {
            case 42:
                StatRoller.state[0] = 2;
                // MathUtils.random(1, 3) includes both ends, so state[1] becomes 1, 2 or 3. Item
                // 42 sets state 2, item 43 state 1 and item 44 state 0; any other id leaves the
                // state unchanged.
                StatRoller.state[1] = MathUtils.random(1, 3);
                break;
            case 43:
                StatRoller.state[0] = 1;
                StatRoller.state[1] = MathUtils.random(1, 3);
                break;
            case 44:
                StatRoller.state[0] = 0;
                StatRoller.state[1] = MathUtils.random(1, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the label for state[0] 0–4; any other value shows nothing. The same value selects the
     * row of Textures.statusIcons in draw.
     */
    static void showStateMessage() {
        switch (StatRoller.state[0]) {
            case 0:
                MainGame.showMessage("当前状态为<超水平>");
                break;
            case 1:
                MainGame.showMessage("当前状态为<积极>");
                break;
            case 2:
                MainGame.showMessage("当前状态为<正常>");
                break;
            case 3:
                MainGame.showMessage("当前状态为<失落>");
                break;
            case 4:
                MainGame.showMessage("当前状态为<差到底>");
                break;
            default:
                break;
        }
    }

    static void showTotalPower() {
        // Total power is rank 0 plus 18, the same figure draw renders with NumberRenderer.
        MainGame.showMessage("当前综合实力为:" + (Attributes.getRank(0) + 18));
    }

    final void refreshClothes() {
        // The worn clothes (equip slot 0) decide the look; female clothes ids start at 6, as in
        // RestMenuScreen's load.
        int clothes = BagData.getEquipped(0);
        // Traces: no clothes (-1) passes -1. With clothes id 8 and heroStats[0][0] == 1 it passes
        // 2. With any other first stat the id is passed unchanged.
        HeroData.setTableEntry(clothes == -1 ? -1 : (HeroData.heroStats[0][0] == 1 ? clothes - 6 : clothes));
        System.out.println("角色换装--" + HeroData.heroStats[0][3]);
        if (HeroData.heroStats[0][3] == -1) {
            clothesRegion = null;
        } else {
            // The region name joins the first stat and the table entry, so stats 1 and 2 give
            // "clothes12".
            clothesRegion = RestMenuScreen.instance.showClothesAtlas.findRegion("clothes" + HeroData.heroStats[0][0] + HeroData.heroStats[0][3]);
        }
        RestMenuScreen.instance.homeScene.loadHeroRegions();
    }

    /**
     * Description follows hoveredItem; an empty slot clears the text rather than keeping the
     * previous one.
     */
    final void refreshDescription() {
        if (hoveredItem != -1) {
            itemDescription = ItemData.getEffectDescription(hoveredItem);
        } else {
            itemDescription = "";
        }
    }

    /**
     * Same as refreshDescription, but for whatever is equipped in selectedEquip.
     */
    final void updateEquipDescription() {
        int item = BagData.getEquipped(selectedEquip);
        if (item != -1) {
            itemDescription = ItemData.getEffectDescription(item);
        } else {
            itemDescription = "";
        }
    }

@Override
    public final void act(float delta) {
        // The shared meteor effect is advanced here and drawn in draw over the background, so it
        // animates only while this group acts.
        MainGame.meteors.update();
        super.act(delta);
    }

    public final void init() {
        background = RestMenuScreen.instance.tableBgAtlas.findRegion("bj");
        equipFrame = RestMenuScreen.instance.zhuangbeiAtlas.findRegion("zbk");
        lockedSlotRegions = new TextureRegion[4];
        slotRegions = new TextureRegion[4];
        selectedSlotRegions = new TextureRegion[4];
        slotFrameRegions = new TextureRegion[4];
        for (int i = 0; i < 4; i++) {
            lockedSlotRegions[i] = RestMenuScreen.instance.zhuangbeiAtlas.findRegion("bagK" + i);
            slotRegions[i] = RestMenuScreen.instance.zhuangbeiAtlas.findRegion("bag" + i);
            selectedSlotRegions[i] = RestMenuScreen.instance.zhuangbeiAtlas.findRegion("bagXZ" + i);
            slotFrameRegions[i] = RestMenuScreen.instance.zhuangbeiAtlas.findRegion("zbl" + i);
        }
        sortButton = new Image(RestMenuScreen.instance.zhuangbeiAtlas.findRegion("zhengli"));
        sortButton.setPosition(338, 394);
        closeButton = new Image(Textures.backButton);
        closeButton.setPosition(800 - closeButton.getWidth(), 480 - closeButton.getHeight());
        tabBounds = new Rectangle[4];
        itemSlotBounds = new Rectangle[15];
        bagSlotBounds = new Rectangle[4];
        // Equipment slots step 96 px after the first and 92 px after the others, giving x 36, 132,
        // 224 and 316.
        int bagX = 0;
        for (int i = 0; i < 4; i++) {
            tabBounds[i] = new Rectangle();
            tabBounds[i].set((i * 62) + 36, 394, 62, 40);
            bagSlotBounds[i] = new Rectangle();
            bagSlotBounds[i].set(bagX + 36, 20, 73, 71);
            if (i == 0) {
                bagX += 96;
            } else {
                bagX += 92;
            }
        }
        rightButtonBounds = new Rectangle();
        rightButtonBounds.set(516, 14, 80, 80);
        leftButtonBounds = new Rectangle();
        leftButtonBounds.set(429, 14, 80, 80);
        for (int i = 0; i < 15; i++) {
            itemSlotBounds[i] = new Rectangle();
            // Column is i % 5 and row is i / 5; each lower row drops 74 px and shifts 3 px left.
            // For example, i = 7 gives x 164 and y 227.
            itemSlotBounds[i].set((((i % 5) * 75) + 17) - ((i / 5) * 3), 301 - ((i / 5) * 74), 75, 73);
        }
        // Item ids 0–45 index this array directly in draw, so any id stored in BagData must stay
        // in that range.
        itemRegions = new TextureRegion[46];
        for (int i = 0; i < 46; i++) {
            itemRegions[i] = RestMenuScreen.instance.shopIconAtlas.findRegion("s" + i);
        }
        iconRegions = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            // Atlas names are 1-based while the array is 0-based.
            iconRegions[i] = RestMenuScreen.instance.xzxgAtlas.findRegion("icon" + (i + 1));
        }
        holdingItem = false;
        // Head and body regions are chosen by concatenating hero stat digits, so
        // HeroData.heroStats must be loaded before init.
        headRegion = RestMenuScreen.instance.showHeadAtlas.findRegion("head" + HeroData.heroStats[0][0] + HeroData.heroStats[0][1] + HeroData.heroStats[0][2]);
        bodyRegion = RestMenuScreen.instance.showBodyAtlas.findRegion("body" + HeroData.heroStats[0][0] + HeroData.heroStats[0][1]);
        // Needs the hero stats already loaded; it also refreshes the home scene.
        refreshClothes();
        sortButton.addListener(new PlayButtonListener(this));
        closeButton.addListener(new HomeButtonListener(this));
        // Covering the whole 800×480 screen lets InventoryTouchListener receive touches anywhere
        // in the view.
        setBounds(0, 0, 800, 480);
        addListener(new InventoryTouchListener(this));
        addActor(sortButton);
        addActor(closeButton);
        levelRegion = RestMenuScreen.instance.expAtlas.findRegion("lv");
        levelBuffRegion = RestMenuScreen.instance.expAtlas.findRegion("lvbuff");
        levelHalfRegion = RestMenuScreen.instance.expAtlas.findRegion("lvhalf");
        expRegion = RestMenuScreen.instance.expAtlas.findRegion("exp");
    }

    public final void show() {
        selectedBag = 0;
        selectedItem = 0;
        // hoveredItem holds the item id in slot 0 of bag 0, or -1 if that slot is empty.
        hoveredItem = BagData.getSlot(selectedBag, selectedItem);
        refreshDescription();
        clearActions();
        // MathUtils.random(3) returns 0–3 inclusive. Each case starts the group one full screen
        // off an edge; for example, case 2 starts at x 800 and slides in from the right.
        switch (MathUtils.random(3)) {
            case 0:
                setPosition(0, 480);
                break;
            case 1:
                setPosition(0, -480);
                break;
            case 2:
                setPosition(800, 0);
                break;
            case 3:
                setPosition(-800, 0);
                break;
        }
        // Clearing actions first means calling show again restarts the slide instead of stacking
        // two moves.
        addAction(Actions.moveTo(0.0F, 0.0F, 1.0F, Interpolation.exp5Out));
    }

    /**
     * Same selection reset as show, without moving or animating the group.
     */
    public final void resetSelection() {
        selectedBag = 0;
        selectedItem = 0;
        hoveredItem = BagData.getSlot(selectedBag, selectedItem);
        refreshDescription();
    }

    @Override
    public final void dispose() {
        sortButton.clearActions();
        sortButton.remove();
        closeButton.clearActions();
        closeButton.remove();
        getListeners().clear();
        clearActions();
        remove();
    }

@Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        int statusIndex;
        float panelX;
        float panelY;
        float powerX;
        float powerY;

        // The background and meteors are drawn at a fixed position, so during the slide-in only
        // the panel contents move.
        batch.draw(background, 0, 0);
        MainGame.meteors.draw(batch);

        // Panel content is offset 20 px right and 10 px up from the group position.
        panelX = getX() + 20;
        panelY = getY() + 10;

        batch.draw(equipFrame, panelX, panelY);
        for (statusIndex = 0; statusIndex < 4; statusIndex++) {
            float slotX = panelX + 17 + (statusIndex * 61);
            float slotY = panelY + 384;
            // Tabs at or beyond the bag count are drawn locked; otherwise the one matching
            // selectedBag is highlighted.
            if (statusIndex < BagData.getBagCount()) {
                if (statusIndex == selectedBag) {
                    batch.draw(selectedSlotRegions[statusIndex], slotX, slotY);
                } else {
                    batch.draw(slotRegions[statusIndex], slotX, slotY);
                }
            } else {
                batch.draw(lockedSlotRegions[statusIndex], slotX, slotY);
            }
        }
        for (statusIndex = 0; statusIndex < 15; statusIndex++) {
            float itemX = panelX + itemSlotBounds[statusIndex].getX();
            float itemY = panelY + itemSlotBounds[statusIndex].getY();
            if (statusIndex == selectedItem && cursorOnItems) {
                // The frame advances once every 6 steps of GameSettings.frameCounter.
                batch.draw(iconRegions[iconFrames[GameSettings.frameCounter / 6 % iconFrames.length]], itemX, itemY);
            }
            // -1 marks an empty slot and draws nothing, leaving only the cursor if it is there.
            if (BagData.bag[selectedBag][statusIndex] != -1) {
                batch.draw(itemRegions[BagData.bag[selectedBag][statusIndex]], itemX, itemY);
            }
        }
        // The description wraps at 360 px, starting just above the equipment row.
        Fonts.drawWrapped(batch, Fonts.getLargeFont(), itemDescription, panelX + 18, panelY + 138, (float) 360, Color.WHITE);
        for (statusIndex = 0; statusIndex < 4; statusIndex++) {
            // Equipment slots use the group position without the panel's 20/10 offset, matching
            // bagSlotBounds.
            float slotX = getX() + bagSlotBounds[statusIndex].getX();
            float slotY = getY() + bagSlotBounds[statusIndex].getY();
            if (!cursorOnItems && statusIndex == selectedEquip) {
                batch.draw(iconRegions[iconFrames[GameSettings.frameCounter / 6 % iconFrames.length]], slotX, slotY);
            }
            if (BagData.getEquipped(statusIndex) != -1) {
                batch.draw(itemRegions[BagData.getEquipped(statusIndex)], slotX, slotY);
            }
            // The slot frame is drawn after the item, 5 px lower, so it overlays the icon.
            batch.draw(slotFrameRegions[statusIndex], slotX, slotY - 5);
        }
        // Dragged icons are drawn after every slot, so they float above the grid and equipment,
        // centred on dragX/dragY.
        if (draggingBag) {
            batch.draw(itemRegions[hoveredItem], dragX - (itemRegions[hoveredItem].getRegionWidth() / 2), dragY - (itemRegions[hoveredItem].getRegionHeight() / 2));
        }
        if (draggingEquip) {
            batch.draw(itemRegions[draggedItem], dragX - (itemRegions[draggedItem].getRegionWidth() / 2), dragY - (itemRegions[draggedItem].getRegionHeight() / 2));
        }
        powerX = panelX + 416;
        powerY = panelY + 39;
        // The same rank + 18 as showTotalPower, drawn 26 px below powerY.
        NumberRenderer.drawNumber(batch, NumberRenderer.getFiveRegions(), Attributes.getRank(0) + 18, powerX, (powerY - 17) - 4 - 5);
        // The state picks the icon row and the spark sequence picks the column. A full 8-frame
        // cycle spans 24 counter steps.
        batch.draw(Textures.statusIcons[StatRoller.state[0]][sparkFrames[GameSettings.frameCounter / 3 % sparkFrames.length]], panelX + 500, panelY + 12);

        float heroCardX = 620 + getX();
        float heroCardY = 10 + getY();
        // Body first, then clothes if any, then the head 28 px left and 143 px up, so the head
        // overlaps both.
        batch.draw(bodyRegion, 0 + heroCardX, 0 + heroCardY);
        if (clothesRegion != null) {
            batch.draw(clothesRegion, 0 + heroCardX, 0 + heroCardY);
        }
        batch.draw(headRegion, heroCardX - 28, heroCardY + 143);

        // Repeats AbilityPanel's layout with its origin at (426, 97) from the group, so the two
        // views show the same bars.
        float abilityX = 426 + getX();
        float abilityY = 97 + getY();
        Fonts.drawWrappedCentered(batch, Fonts.getLargeFont(), Achievements.titles[Achievements.selected], abilityX + 17, abilityY + 287, (float) 135, Color.WHITE);
        for (statusIndex = 0; statusIndex < 6; statusIndex++) {
            float barX = 45 + abilityX;
            float barY = 224 + abilityY - (statusIndex * 44);
            int baseCount = Attributes.getLevel(statusIndex);
            int bonusCount = Attributes.getBuffLevel(statusIndex);
            float rate = (float) Attributes.experience[0][statusIndex] / 1000.0F;

            // At most 20 ticks are drawn; bonus levels come before base levels
            for (int tick = 0; tick < baseCount + bonusCount; tick++) {
                float tickX = barX + (tick * 6);
                float tickY = 10.0F + barY;
                if (tick <= 19) {
                    if (tick < bonusCount) {
                        batch.draw(levelBuffRegion, tickX, tickY);
                    } else if (tick < bonusCount + baseCount) {
                        batch.draw(levelRegion, tickX, tickY);
                    }
                }
            }
            batch.draw(expRegion, barX, barY, 0, 0, (float) expRegion.getRegionWidth(), (float) expRegion.getRegionHeight(), rate, 1, 0);
        }
        // Children are drawn last, so the sort and close buttons render over everything else.
        super.draw(batch, parentAlpha);
    }
}
