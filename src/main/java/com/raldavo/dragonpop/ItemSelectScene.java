/*
 * Builds an item picker with five pages of two items each, plus a row of five equip slots, and
 * keeps the player's choice in the static equippedSlots list exposed through getEquippedSlots. The
 * page listeners change pageIndex and call updatePageButtons, which rebuilds the two big item
 * buttons and their texts through updateItemDetails. Touching a big item calls equipItem, which
 * writes the item number into the first free unlocked slot and swaps that slot's button. Touching
 * a slot calls unequipSlot, which clears the slot, or opens the unlock dialog with this as
 * listener if the slot is locked. slotSprites and equippedSlots share indices 0 to 4, so every
 * slot swap replaces the button at the same index.
 */
package com.raldavo.dragonpop;

import com.raldavo.dragonpop.player.GameDataListener;
import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;

import java.text.DecimalFormat;
import java.util.Vector;

import org.andengine.c.a_2;
import org.andengine.c.f.i;
import org.andengine.c.g.b_2;

public class ItemSelectScene extends a_2 implements GameDataListener {
	/**
	 * Holds one entry per slot, five after resetEquippedSlots: -1 marks an empty slot and any
	 * other value is the item number equipped there. Being static, it is shared by every instance
	 * and outlives them. It stays null until resetEquippedSlots runs.
	 */
	private static Vector<Integer> equippedSlots = null;
	
	public static Vector<Integer> getEquippedSlots()
	{
		return equippedSlots;
	}

	/**
	 * Replaces the list rather than clearing it, so a reference taken earlier from
	 * getEquippedSlots keeps the old entries.
	 */
	public static void resetEquippedSlots() {
		equippedSlots = new Vector<Integer>();
		for (int i = 0; i < 5; i++)
		{
			equippedSlots.add(-1);
		}
	}
	
	i leftCoinIcon;
	i rightCoinIcon;
	
	b_2 leftNameTop;
	b_2 leftNameMid;
	b_2 leftNameBottom;
	b_2 rightNameTop;
	b_2 rightNameMid;
	b_2 rightNameBottom;
	/**
	 * The per-game price texts and labels are shown only for owned items; the objective labels
	 * take their place for unowned ones.
	 */
	b_2 leftPerGameLabel;
	b_2 rightPerGameLabel;
	b_2 leftCoinPerGame;
	b_2 rightCoinPerGame;
	b_2 leftObjectiveLabel;
	b_2 rightObjectiveLabel;
	
	MenuButton leftItemButton;
	MenuButton rightItemButton;
	
	/**
	 * Four detail lines per side, indexed 0 to 3 to match the _0 to _3 suffixes of the detail text
	 * keys.
	 */
	Vector<b_2> leftDetailTexts = new Vector<b_2>();
	Vector<b_2> rightDetailTexts = new Vector<b_2>();
	
	/**
	 * Slot buttons in slot order: index i here is slot i in equippedSlots, which unequipSlot
	 * relies on when it maps a touched button back to its slot with indexOf.
	 */
	Vector<MenuButton> slotSprites = new Vector<MenuButton>();
	
	MenuButton prevButton;
	MenuButton nextButton;
	
	/**
	 * Current page, 0 to 4; page p shows item 2p+1 on the left and 2p+2 on the right.
	 */
	int pageIndex;
	
	PlayMenuScene scene;
	
	/**
	 * Groups thousands with commas and prints at least one digit, e.g. 1234567 becomes 1,234,567
	 * and 0 becomes 0.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0");
	
	/**
	 * If the player has any unlocked slot, equippedSlots must already be set by
	 * resetEquippedSlots, because refreshSlots reads it for each unlocked slot.
	 */
	public ItemSelectScene(PlayMenuScene pPlayMenuScene)
	{
		super();
		scene = pPlayMenuScene;
		pageIndex = 0;
		
		c(DragonPopActivity.getInstance().createSprite(0, 0, "gfx/dialog_background.png"));
				
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		
		// Each button here is passed to scene.a as well as c; the replacements in
		// refreshEmptySlot, refreshSlotWithItem and updateItemDetails hand the old button to
		// scene.b, keeping the two calls paired.
		prevButton = new MenuButton(23, 274,
				activity.loadTextureRegion("gfx/select_item_left_button.png"), 
				activity.J(), new PrevPageClickListener(this));
		scene.a(prevButton);
		c(prevButton);
		nextButton = new MenuButton(365, 274,
				activity.loadTextureRegion("gfx/select_item_left_button.png"), 
				activity.J(), new NextPageClickListener(this));
		scene.a(nextButton);
		c(nextButton);
		nextButton.i(true);
		
		leftCoinIcon = activity.createSprite(115, 375, "gfx/medium_coin.png");
		c(leftCoinIcon);
		rightCoinIcon = activity.createSprite(275, 375, "gfx/medium_coin.png");
		c(rightCoinIcon);
		
		leftNameTop = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 67, 165, 59.0f/255, 35.0f/255, 20.0f/255);
		leftNameMid = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 67, 180, 59.0f/255, 35.0f/255, 20.0f/255);
		leftNameBottom = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 67, 195, 59.0f/255, 35.0f/255, 20.0f/255);
		rightNameTop = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 227, 165, 59.0f/255, 35.0f/255, 20.0f/255);
		rightNameMid = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 227, 180, 59.0f/255, 35.0f/255, 20.0f/255);
		rightNameBottom = LocalizedText.getInstance().createText("ITEM_NAME_VAR", 227, 195, 59.0f/255, 35.0f/255, 20.0f/255);
		
		
		c(leftNameTop);
		c(leftNameMid);
		c(leftNameBottom);
		c(rightNameTop);
		c(rightNameMid);
		c(rightNameBottom);
		
		leftDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 60, 410, 59.0f/255, 35.0f/255, 20.0f/255));
		c(leftDetailTexts.lastElement());
		leftDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 60, 430, 59.0f/255, 35.0f/255, 20.0f/255));
		c(leftDetailTexts.lastElement());
		leftDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 60, 450, 59.0f/255, 35.0f/255, 20.0f/255));
		c(leftDetailTexts.lastElement());
		leftDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 60, 470, 59.0f/255, 35.0f/255, 20.0f/255));
		c(leftDetailTexts.lastElement());
		
		rightDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 220, 410, 59.0f/255, 35.0f/255, 20.0f/255));
		c(rightDetailTexts.lastElement());
		rightDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 220, 430, 59.0f/255, 35.0f/255, 20.0f/255));
		c(rightDetailTexts.lastElement());
		rightDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 220, 450, 59.0f/255, 35.0f/255, 20.0f/255));
		c(rightDetailTexts.lastElement());
		rightDetailTexts.add(LocalizedText.getInstance().createText("ITEM_USE_DETAIL_VAR", 220, 470, 59.0f/255, 35.0f/255, 20.0f/255));
		c(rightDetailTexts.lastElement());
		
		leftPerGameLabel = LocalizedText.getInstance().createText("PER_GAME", 135, 372, 0, 104.0f/255, 56.0f/255);
		c(leftPerGameLabel);
		rightPerGameLabel = LocalizedText.getInstance().createText("PER_GAME", 295, 372, 0, 104.0f/255, 56.0f/255);
		c(rightPerGameLabel);
		
		leftCoinPerGame = LocalizedText.getInstance().createText("COIN_PER_GAME_VAR", 55, 372, 0, 104.0f/255, 56.0f/255);
		c(leftCoinPerGame);
		rightCoinPerGame = LocalizedText.getInstance().createText("COIN_PER_GAME_VAR", 215, 372, 0, 104.0f/255, 56.0f/255);
		c(rightCoinPerGame);
		
		leftObjectiveLabel = LocalizedText.getInstance().createText("OBJECTIVE", 90, 372, 0, 104.0f/255, 56.0f/255);
		c(leftObjectiveLabel);
		rightObjectiveLabel = LocalizedText.getInstance().createText("OBJECTIVE", 250, 372, 0, 104.0f/255, 56.0f/255);
		c(rightObjectiveLabel);
		
		// Must follow the text creation above, since updateItemDetails writes into those texts and
		// into indices 0 to 3 of both detail lists.
		updatePageButtons();
		
		// Runs once, here: refreshSlots appends to slotSprites, so a second call would push the
		// list past five entries.
		refreshSlots();
	}
	/**
	 * Puts a fresh empty-slot button with an ItemSlotClickListener at the old button's x (23 +
	 * 75*i, e.g. 173 for i = 2). It stores the button at the same index, so slotSprites stays
	 * aligned with equippedSlots.
	 */
	void refreshEmptySlot(int i)
	{
		MenuButton oldSlot = slotSprites.get(i);
		scene.b(oldSlot);
		d(oldSlot);
		MenuButton slot = new MenuButton(23 + 75 * i, 510,
				FacebookGameActivity.getInstance().loadTextureRegion("gfx/item_slot.png"), 
				FacebookGameActivity.getInstance().J(), new ItemSlotClickListener(this));
		scene.a(slot);
		c(slot);
		slotSprites.set(i, slot);
	}
	
	/**
	 * Does the same swap as refreshEmptySlot, but with the item's small texture (item 6 loads
	 * gfx/item_06_small.png) and a SmallItemSlotClickListener. Index i must already exist in
	 * slotSprites.
	 */
	void refreshSlotWithItem(int i, int item)
	{
		MenuButton oldSlot = slotSprites.get(i);
		scene.b(oldSlot);
		d(oldSlot);
		MenuButton slot = new MenuButton(23 + 75 * i, 508.5f,
				FacebookGameActivity.getInstance().loadTextureRegion("gfx/item_0" + item + "_small.png"), 
				FacebookGameActivity.getInstance().J(), new SmallItemSlotClickListener(this));
		scene.a(slot);
		c(slot);
		slotSprites.set(i, slot);
	}
	
	/**
	 * Finds the slot from the button's position in slotSprites. An unlocked slot that holds an
	 * item is set back to -1 and redrawn empty, and an unlocked empty slot is left alone. A slot
	 * at or above the player's slot count opens the unlock dialog instead, passing this as the
	 * GameDataListener.
	 */
	void unequipSlot(MenuButton pView) {
		int slot = slotSprites.indexOf(pView);
		if (slot < OnlinePlayer.getInstance().getSlots())
		{
			if (equippedSlots.get(slot) != -1)
			{
				equippedSlots.set(slot, -1);
				refreshEmptySlot(slot);
			}
		}
		else
		{
			// open window for unlocking slot
			OnlinePlayer.getInstance().showUnlockSlotDialog(this);
		}
	}
	
	/**
	 * slot is 1 for the left item and 2 for the right, so item = pageIndex*2 + slot; on page 2,
	 * the right item is 6. For an owned item, showTutorialStepTwo runs first, whatever follows.
	 */
	void equipItem(int slot)
	{
		int item = pageIndex * 2 + slot;
		if (OnlinePlayer.getInstance().hasItem(item))
		{
			scene.showTutorialStepTwo();
			// An item already present in any of the five entries, locked slots included, is not
			// equipped twice; the method returns here with no message.
			for (int i = 0; i < 5; i++)
			{
				if (equippedSlots.get(i) == item)
				{
					return;
				}
			}
			// Searches only unlocked slots, lowest index first. With 3 slots and entries [4, -1,
			// -1, -1, -1], item 6 lands in slot 1.
			int slots = OnlinePlayer.getInstance().getSlots();
			for (int i = 0; i < slots; i++)
			{
				if (equippedSlots.get(i) == -1)
				{
					equippedSlots.set(i, item);
					refreshSlotWithItem(i, item);
					return;
				}
			}
			// Reached only when every unlocked slot holds another item.
			FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), 
					LocalizedText.getInstance().getText("INSUFFICIENT_SLOTS"),
					LocalizedText.getInstance().getText("OKK"));
		}
		else
		{
			FacebookGameActivity.getInstance().showMessage(LocalizedText.getInstance().getText("ERROR"), 
					LocalizedText.getInstance().getText("INCOMPLETED_OBJECTIVE"),
					LocalizedText.getInstance().getText("OKK"));
		}		
	}
	
	/**
	 * Builds all five slot buttons with an EquippedSlotClickListener and appends them, so
	 * slotSprites must start empty.
	 */
	void refreshSlots()
	{
		int slots = OnlinePlayer.getInstance().getSlots();
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		for (int i = 0; i < 5; i++)
		{
			MenuButton slot = new MenuButton(23 + 75 * i, 510,
					activity.loadTextureRegion("gfx/item_slot.png"), 
					activity.J(), new EquippedSlotClickListener(this));
			scene.a(slot);
			c(slot);
			slotSprites.add(slot);
			
			// A locked slot gets a lock, a coin and its price instead of an item. The price comes
			// from config key slot_<i+1>_price, so i = 3 reads slot_4_price. Integer.parseInt
			// throws NumberFormatException on non-numeric text, and a value of 25000 shows as
			// 25,000.
			if (i >= slots)
			{
				slot.c(activity.createSprite(11.5f, 11, "gfx/lock.png"));
				slot.c(activity.createSprite(54, 39, "gfx/little_coin.png"));
				b_2 slotPrice = LocalizedText.getInstance().createText("SLOT_PRICE_VAR", 3, 39, 0, 104.0f/255, 56.0f/255);
				slotPrice.a(priceFormat.format(
						Integer.parseInt(GameConfig.instance.getString("slot_" + (i+1) + "_price"))
						));
				slotPrice.c(53 - slotPrice.g());
				slot.c(slotPrice);
			}
			else
			{
				// The button was appended to slotSprites just above, so refreshSlotWithItem can
				// replace it at index i. Only values of 1 or more count as items here; -1 keeps
				// the empty button.
				int item = equippedSlots.get(i);
				if (item >= 1)
				{
					refreshSlotWithItem(i, item);
				}
			}
		}
		
	}
	
	/**
	 * The page listeners change pageIndex without a bounds check, so the cases here that pass
	 * false to c on the prev or next button at pages 0 and 4 are the only handling of the page
	 * ends.
	 */
	void updatePageButtons()
	{
		if (pageIndex == 0)
		{
			prevButton.c(false);			
		}
		else
		{
			prevButton.c(true);
		}
		
		if (pageIndex == 4)
		{
			nextButton.c(false);
		}
		else
		{
			nextButton.c(true);
		}
		
		// Every page change also rebuilds both item panels.
		updateItemDetails();
	}
	
	/**
	 * Discards the previous page's item buttons first, through scene.b and ag, so each call leaves
	 * at most one button per side.
	 */
	void updateItemDetails()
	{
		if (leftItemButton != null)
		{
			scene.b(leftItemButton);
			leftItemButton.ag();
			leftItemButton = null;
		}
		
		if (rightItemButton != null)
		{
			scene.b(rightItemButton);
			rightItemButton.ag();
			rightItemButton = null;
		}
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		// The left item number is 2*pageIndex + 1, so pages 0 to 4 give items 1, 3, 5, 7 and 9,
		// all within the limit of 9.
		int item = pageIndex * 2 + 1;
		if (item <= 9)
		{
			leftItemButton = new MenuButton(62, 235,
					activity.loadTextureRegion("gfx/item_0" + item + "_big.png"), 
					activity.J(), new LeftItemClickListener(this));
			scene.a(leftItemButton);
			c(leftItemButton);
			
			// The name spans three text keys ending in _T, _M and _B; for item 3 the middle key is
			// ITEM_NAME_03_M.
			leftNameTop.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_T"));
			leftNameTop.c(129 - leftNameTop.g()/2);
			leftNameTop.c(true);
			leftNameMid.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_M"));
			leftNameMid.c(129 - leftNameMid.g()/2);
			leftNameMid.c(true);
			leftNameBottom.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_B"));
			leftNameBottom.c(129 - leftNameBottom.g()/2);
			leftNameBottom.c(true);
			
			// A non-empty middle line spreads the top and bottom lines to 155 and 205. Without one
			// they go back to 165 and 195, the values they were created with; this reset is needed
			// because the fields are reused across pages.
			if (leftNameMid.t().length() > 0)
			{
				leftNameTop.d(155);
				leftNameBottom.d(205);
			}
			else
			{
				leftNameTop.d(165);
				leftNameBottom.d(195);
			}
			
			leftDetailTexts.get(0).c(true);
			leftDetailTexts.get(1).c(true);
			leftDetailTexts.get(2).c(true);
			leftDetailTexts.get(3).c(true);
			
			if (OnlinePlayer.getInstance().hasItem(item))
			{
				leftCoinIcon.c(true);
				leftPerGameLabel.c(true);
				leftCoinPerGame.c(true);
				leftCoinPerGame.a(priceFormat.format(ItemCatalog.instance.getPrice(item)));
				// The amount's c value is the coin icon's H() minus the amount's own g() minus 1,
				// so it depends on the price text set just above.
				leftCoinPerGame.c(leftCoinIcon.H() - leftCoinPerGame.g() - 1);
				leftObjectiveLabel.c(false);
				
				leftDetailTexts.get(0).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_0"));
				leftDetailTexts.get(0).c(129 - leftDetailTexts.get(0).g()/2);
				leftDetailTexts.get(1).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_1"));
				leftDetailTexts.get(1).c(129 - leftDetailTexts.get(1).g()/2);
				leftDetailTexts.get(2).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_2"));
				leftDetailTexts.get(2).c(129 - leftDetailTexts.get(2).g()/2);
				leftDetailTexts.get(3).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_3"));
				leftDetailTexts.get(3).c(129 - leftDetailTexts.get(3).g()/2);
			}
			else
			{
				leftItemButton.c(activity.createSprite(11, 15.75f, "gfx/item_slot_lock.png"));
				
				leftCoinIcon.c(false);
				leftPerGameLabel.c(false);
				leftCoinPerGame.c(false);
				leftObjectiveLabel.c(true);
				
				leftDetailTexts.get(0).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_0"));
				leftDetailTexts.get(0).c(129 - leftDetailTexts.get(0).g()/2);
				leftDetailTexts.get(1).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_1"));
				leftDetailTexts.get(1).c(129 - leftDetailTexts.get(1).g()/2);
				leftDetailTexts.get(2).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_2"));
				leftDetailTexts.get(2).c(129 - leftDetailTexts.get(2).g()/2);
				leftDetailTexts.get(3).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_3"));
				leftDetailTexts.get(3).c(129 - leftDetailTexts.get(3).g()/2);
			}
		}
		else
		{
			// Passes false to c on every left-side text when the left item number is past 9.
			leftNameTop.c(false);
			leftNameMid.c(false);
			leftNameBottom.c(false);
			leftCoinIcon.c(false);
			leftPerGameLabel.c(false);
			leftCoinPerGame.c(false);
			
			leftObjectiveLabel.c(false);
			
			leftDetailTexts.get(0).c(false);
			leftDetailTexts.get(1).c(false);
			leftDetailTexts.get(2).c(false);
			leftDetailTexts.get(3).c(false);
		}
		// The right item is 2*pageIndex + 2, so page 4 asks for item 10. That exceeds 9, so the
		// else branch runs and rightItemButton stays null.
		item = pageIndex * 2 + 2;
		if (item <= 9)
		{
			rightItemButton = new MenuButton(220, 235,
					FacebookGameActivity.getInstance().loadTextureRegion("gfx/item_0" + item + "_big.png"), 
					FacebookGameActivity.getInstance().J(), new RightItemClickListener(this));
			scene.a(rightItemButton);
			c(rightItemButton);

			rightNameTop.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_T"));
			rightNameTop.c(290 - rightNameTop.g()/2);
			rightNameTop.c(true);
			rightNameMid.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_M"));
			rightNameMid.c(290 - rightNameMid.g()/2);
			rightNameMid.c(true);
			rightNameBottom.a(LocalizedText.getInstance().getText("ITEM_NAME_0" + (item) + "_B"));
			rightNameBottom.c(290 - rightNameBottom.g()/2);
			rightNameBottom.c(true);
			
			if (rightNameMid.t().length() > 0)
			{
				rightNameTop.d(155);
				rightNameBottom.d(205);
			}
			else
			{
				rightNameTop.d(165);
				rightNameBottom.d(195);
			}
			
			rightDetailTexts.get(0).c(true);
			rightDetailTexts.get(1).c(true);
			rightDetailTexts.get(2).c(true);
			rightDetailTexts.get(3).c(true);
			
			if (OnlinePlayer.getInstance().hasItem(item))
			{
				rightCoinIcon.c(true);
				rightPerGameLabel.c(true);
				rightCoinPerGame.c(true);
				rightCoinPerGame.a(priceFormat.format(ItemCatalog.instance.getPrice(item)));
				rightCoinPerGame.c(rightCoinIcon.H() - rightCoinPerGame.g() - 1);
				rightObjectiveLabel.c(false);
				
				rightDetailTexts.get(0).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_0"));
				rightDetailTexts.get(0).c(290 - rightDetailTexts.get(0).g()/2);
				rightDetailTexts.get(1).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_1"));
				rightDetailTexts.get(1).c(290 - rightDetailTexts.get(1).g()/2);
				rightDetailTexts.get(2).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_2"));
				rightDetailTexts.get(2).c(290 - rightDetailTexts.get(2).g()/2);
				rightDetailTexts.get(3).a(LocalizedText.getInstance().getText("ITEM_USE_DETAIL_0" + (item) + "_3"));
				rightDetailTexts.get(3).c(290 - rightDetailTexts.get(3).g()/2);
			}
			else
			{
				rightItemButton.c(activity.createSprite(11, 15.75f, "gfx/item_slot_lock.png"));
				
				rightCoinIcon.c(false);
				rightPerGameLabel.c(false);
				rightCoinPerGame.c(false);
				rightObjectiveLabel.c(true);
				
				rightDetailTexts.get(0).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_0"));
				rightDetailTexts.get(0).c(290 - rightDetailTexts.get(0).g()/2);
				rightDetailTexts.get(1).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_1"));
				rightDetailTexts.get(1).c(290 - rightDetailTexts.get(1).g()/2);
				rightDetailTexts.get(2).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_2"));
				rightDetailTexts.get(2).c(290 - rightDetailTexts.get(2).g()/2);
				rightDetailTexts.get(3).a(LocalizedText.getInstance().getText("ITEM_UNLOCK_DETAIL_0" + (item) + "_3"));
				rightDetailTexts.get(3).c(290 - rightDetailTexts.get(3).g()/2);
			}
		}
		else
		{
			rightNameTop.c(false);
			rightNameMid.c(false);
			rightNameBottom.c(false);
			rightCoinIcon.c(false);
			rightPerGameLabel.c(false);
			rightCoinPerGame.c(false);
			rightObjectiveLabel.c(false);
			rightDetailTexts.get(0).c(false);
			rightDetailTexts.get(1).c(false);
			rightDetailTexts.get(2).c(false);
			rightDetailTexts.get(3).c(false);
		}
		
	}

	/**
	 * Does not touch the slot buttons directly; it posts a LastSlotUpdateRunnable through
	 * runOnUiThread, which then works on slotSprites.
	 */
	@Override
	public void onGameDataUpdated() {
		FacebookGameActivity.getInstance().runOnUiThread(new LastSlotUpdateRunnable(this));
	}
}
