/*
 * Turns every touch on the inventory screen into taps, double taps or drags that change BagData's
 * bag slots and equipped slots. touchDown hit-tests two info buttons, the selected bag's 15 item
 * slots, 4 equipment slots and 4 bag tabs. It records the selection and arms drag flags. A second
 * tap on the same slot within 200 ms equips, uses or unequips the item at once. touchDragged only
 * tracks the pointer, and touchUp drops a held item on the slot under it. All state is kept in
 * InventoryScreen fields that the three methods share.
 */
package com.my.rxjs.ui2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.rxjs.MainGame;
import com.my.rxjs.schedule.BagData;
import com.my.rxjs.schedule.Events;
import com.my.rxjs.schedule.ItemData;
import com.my.rxjs.sound.SoundManager;

final class InventoryTouchListener extends ClickListener {
    final InventoryScreen screen;

    InventoryTouchListener(InventoryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        int slot;
        // The info buttons don't return early, so the slot loops below still test the same point.
        if(this.screen.rightButtonBounds.contains(x, y)) {
            InventoryScreen.showStateMessage();
            SoundManager.getInstance().playSound(0);
        } else if(this.screen.leftButtonBounds.contains(x, y)) {
            InventoryScreen.showTotalPower();
            SoundManager.getInstance().playSound(0);
        }

        // For a touched item slot, the item id goes into hoveredItem, where -1 means empty. A
        // non-empty slot sets holdingItem so a drag can follow. The stage field holds the last
        // tapped slot: tapping a different slot only stores it with the time, while tapping the
        // same slot measures the gap.
        for(slot = 0; slot < 15; ++slot) {
            if(this.screen.itemSlotBounds[slot].contains(x, y)) {
                SoundManager.getInstance().playSound(1);
                this.screen.cursorOnItems = true;
                this.screen.selectedItem = slot;
                this.screen.hoveredItem = BagData.getSlot(this.screen.selectedBag, this.screen.selectedItem);
                if(this.screen.hoveredItem != -1) {
                    this.screen.holdingItem = true;
                    if(this.screen.stage == slot) {
                        // pressed blocks a second action until touchUp clears it. The inequality
                        // skips a reading taken in the same millisecond as lastTime.
                        if(!this.screen.pressed && System.currentTimeMillis() != this.screen.lastTime) {
                            // Example: taps at 1000 and 1150 ms give 150, a double tap. Taps at
                            // 1000 and 1300 give 300, which only restarts the timer from 1300.
                            long elapsed = System.currentTimeMillis() - this.screen.lastTime;
                            this.screen.lastTime = System.currentTimeMillis();
                            // a second tap on the same slot within 200 ms counts as a double tap
                            if(elapsed < 200L) {
                                this.screen.pressed = true;
                                System.out.println("time=" + elapsed);
                                int previous;
                                // Group 0 items only go to equipped slot 0. They fill it if empty;
                                // otherwise the old item is swapped into the tapped bag slot.
                                if(ItemData.getGroup(this.screen.hoveredItem) == 0) {
                                    if(BagData.getEquipped(0) == -1) {
                                        BagData.setEquipped(0, this.screen.hoveredItem);
                                        BagData.clearSlot(this.screen.selectedBag, this.screen.selectedItem);
                                        this.screen.refreshClothes();
                                    } else {
                                        previous = BagData.getEquipped(0);
                                        BagData.setEquipped(0, this.screen.hoveredItem);
                                        BagData.setSlot(this.screen.selectedBag, this.screen.selectedItem, previous);
                                        this.screen.refreshClothes();
                                    }
                                } else if(ItemData.getGroup(this.screen.hoveredItem) == 1) {
                                    // Group 1 items go to the first empty slot from findEmptySlot.
                                    // If there is none, a message says the accessory bar is full
                                    // and nothing moves.
                                    if(BagData.findEmptySlot() != -1) {
                                        BagData.setEquipped(BagData.findEmptySlot(), this.screen.hoveredItem);
                                        BagData.clearSlot(this.screen.selectedBag, this.screen.selectedItem);
                                    } else {
                                        MainGame.showMessage("配件栏已满");
                                    }
                                } else if(ItemData.getGroup(this.screen.hoveredItem) == 2 && ItemData.getCategory(this.screen.hoveredItem) == 1) {
                                    InventoryScreen.applyStateItem(this.screen.hoveredItem);
                                    BagData.clearSlot(this.screen.selectedBag, this.screen.selectedItem);
                                    MainGame.showMessage("使用成功！状态已更变！");
                                    Events.trigger(14);
                                }
                                // Leaves the item loop once a double tap has been acted on.
                                break;
                            }
                        }
                    } else {
                        // On the first tap of a new slot, the slot and time are kept so the next
                        // tap can be compared.
                        this.screen.stage = slot;
                        this.screen.lastTime = System.currentTimeMillis();
                    }
                }
            }
        }

        // The 4 equipped slots follow the same scheme. hoverCount and lastHoverTime hold the last
        // tap, and paused marks a handled double tap. busy arms a drag of draggedItem, but only if
        // the slot holds an item.
        for(slot = 0; slot < 4; ++slot) {
            if(this.screen.bagSlotBounds[slot].contains(x, y)) {
                SoundManager.getInstance().playSound(1);
                this.screen.selectedEquip = slot;
                this.screen.cursorOnItems = false;
                this.screen.draggedItem = BagData.getEquipped(this.screen.selectedEquip);
                if(this.screen.draggedItem != -1) {
                    this.screen.busy = true;
                }

                if(this.screen.hoverCount == slot) {
                    if(!this.screen.paused && System.currentTimeMillis() != this.screen.lastHoverTime) {
                        long elapsed = System.currentTimeMillis() - this.screen.lastHoverTime;
                        this.screen.lastHoverTime = System.currentTimeMillis();
                        if(elapsed < 200L) {
                            this.screen.paused = true;
                            System.out.println("time=" + elapsed);
                            // A double tap on an equipped slot adds its item to the bag and clears
                            // the slot, but only if hasSpace is true. Otherwise a bag-full message
                            // is shown and the item stays equipped.
                            if(BagData.hasSpace()) {
                                BagData.addItem(this.screen.draggedItem);
                                System.out.println("添加成功");
                                BagData.setEquipped(this.screen.hoverCount, -1);
                                this.screen.refreshClothes();
                            } else {
                                System.out.println("背包已满,添加失败");
                                MainGame.showMessage("背包已满");
                            }
                            break;
                        }
                    }
                } else {
                    this.screen.hoverCount = slot;
                    this.screen.lastHoverTime = System.currentTimeMillis();
                }
            }
        }

        // Only tabs below getBagCount are open. For example, with 2 bags, tabs 2 and 3 show a
        // message to buy more bags. Opening a tab clears every hold and drag flag and selects slot
        // 0 of the new bag.
        for(slot = 0; slot < 4; ++slot) {
            if(this.screen.tabBounds[slot].contains(x, y)) {
                SoundManager.getInstance().playSound(1);
                if(slot < BagData.getBagCount()) {
                    this.screen.selectedBag = slot;
                    this.screen.busy = false;
                    this.screen.holdingItem = false;
                    this.screen.draggingBag = false;
                    this.screen.draggingEquip = false;
                    this.screen.selectedItem = 0;
                    this.screen.hoveredItem = BagData.getSlot(this.screen.selectedBag, this.screen.selectedItem);
                    this.screen.refreshDescription();
                } else {
                    MainGame.showMessage("背包未开启,请在商店购买更多背包!");
                }
            }
        }

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        // The drag position is recorded only when no double-tap action is pending. holdingItem
        // marks a bag item being dragged, and busy marks an equipped item.
        if(!this.screen.pressed && !this.screen.paused) {
            if(this.screen.holdingItem) {
                this.screen.draggingBag = true;
                this.screen.dragX = x;
                this.screen.dragY = y;
            }

            if(this.screen.busy) {
                this.screen.draggingEquip = true;
                this.screen.dragX = x;
                this.screen.dragY = y;
            }
        }

        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        int slot;
        // Drops run only when the press wasn't a handled double tap. Otherwise the else branch
        // clears every flag that press left behind.
        if(!this.screen.pressed && !this.screen.paused) {
            if(this.screen.draggingBag) {
                this.screen.draggingBag = false;
            }

            if(this.screen.draggingEquip) {
                this.screen.draggingEquip = false;
            }

            if(this.screen.holdingItem) {
                // Dropping a held bag item on an item slot moves it there with moveItem and makes
                // that slot the selection.
                for(slot = 0; slot < 15; ++slot) {
                    if(this.screen.itemSlotBounds[slot].contains(x, y)) {
                        BagData.moveItem(this.screen.selectedBag, this.screen.selectedItem, slot);
                        this.screen.selectedItem = slot;
                        this.screen.hoveredItem = BagData.getSlot(this.screen.selectedBag, this.screen.selectedItem);
                        this.screen.refreshDescription();
                    }
                }

                // On an equipment slot, group 0 is accepted only on slot 0 and group 1 only on
                // slots 1 to 3. An occupied target's item is swapped back into the source bag
                // slot. Any other drop changes nothing.
                for(slot = 0; slot < 4; ++slot) {
                    if(this.screen.bagSlotBounds[slot].contains(x, y)) {
                        int previous;
                        if(ItemData.getGroup(this.screen.hoveredItem) == 0) {
                            if(slot == 0) {
                                if(BagData.getEquipped(0) == -1) {
                                    BagData.setEquipped(0, this.screen.hoveredItem);
                                    BagData.clearSlot(this.screen.selectedBag, this.screen.selectedItem);
                                    this.screen.refreshClothes();
                                } else {
                                    previous = BagData.getEquipped(0);
                                    BagData.setEquipped(0, this.screen.hoveredItem);
                                    BagData.setSlot(this.screen.selectedBag, this.screen.selectedItem, previous);
                                    this.screen.refreshClothes();
                                }
                            }
                        } else if(ItemData.getGroup(this.screen.hoveredItem) == 1 && slot != 0) {
                            if(BagData.getEquipped(slot) == -1) {
                                BagData.setEquipped(slot, this.screen.hoveredItem);
                                BagData.clearSlot(this.screen.selectedBag, this.screen.selectedItem);
                            } else {
                                previous = BagData.getEquipped(slot);
                                BagData.setEquipped(slot, this.screen.hoveredItem);
                                BagData.setSlot(this.screen.selectedBag, this.screen.selectedItem, previous);
                            }
                        }

                        // Re-reads the source slot, which is now empty, holds the swapped-out
                        // item, or is unchanged.
                        this.screen.hoveredItem = BagData.getSlot(this.screen.selectedBag, this.screen.selectedItem);
                        this.screen.refreshDescription();
                    }
                }

                this.screen.holdingItem = false;
            }

            // Dropping an equipped item on an empty bag slot unequips it into that slot. An
            // occupied slot only becomes the selection, and the item stays equipped.
            if(this.screen.busy) {
                for(slot = 0; slot < 15; ++slot) {
                    if(this.screen.itemSlotBounds[slot].contains(x, y)) {
                        if(BagData.getSlot(this.screen.selectedBag, slot) == -1) {
                            BagData.setSlot(this.screen.selectedBag, slot, this.screen.draggedItem);
                            BagData.setEquipped(this.screen.selectedEquip, -1);
                            this.screen.refreshClothes();
                        }

                        this.screen.selectedItem = slot;
                        this.screen.hoveredItem = BagData.getSlot(this.screen.selectedBag, this.screen.selectedItem);
                        this.screen.refreshDescription();
                    }
                }

                this.screen.busy = false;
            }
        } else {
            this.screen.pressed = false;
            this.screen.paused = false;
            this.screen.holdingItem = false;
            this.screen.busy = false;
            this.screen.draggingBag = false;
            this.screen.draggingEquip = false;
        }

        // The description shown follows the last area tapped: item-slot taps set cursorOnItems and
        // equipment taps clear it.
        if(this.screen.cursorOnItems) {
            this.screen.refreshDescription();
        } else {
            this.screen.updateEquipDescription();
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
