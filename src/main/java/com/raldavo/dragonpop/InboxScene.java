/*
 * Builds and runs the inbox screen. Pending requests and gifts from RequestManager become
 * RequestSlot rows in two sections, shown inside a clipped area 384 by 495 that can scroll. load
 * builds the fixed UI, then loadSlots, layoutSlots and updateCountTexts fill the rows and place
 * them. removeSlot and the two accept-all actions shrink the slot lists, so they must rerun layout
 * and counts. Touches go to the scroll detector only while contentHeight exceeds 495, and its
 * three callbacks shift scrollContainer and clamp it. Accepting everything hands the ids to
 * RequestManager and posts a Facebook requests dialog to the UI thread.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.ScissorSprite;
import com.raldavo.game.StatefulScene;

import java.util.Vector;

import org.andengine.c.a_2;
import org.andengine.c.f.i;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.json.JSONArray;

public class InboxScene extends StatefulScene implements org.andengine.input.a.b.k {
	a_2 background = new a_2();
	a_2 content = new a_2();
	LocalizedText strings;

	EnergyBar energyBar;
	CoinCounter coinCounter;
	MenuButton closeButton;

	ScissorSprite clipArea;
	/**
	 * The single node that the scroll callbacks and clampScroll adjust; slotContainer and
	 * sectionContainer both sit under it, so rows and section heads move together.
	 */
	a_2 scrollContainer = new a_2();
	
	a_2 slotContainer = new a_2();
	a_2 sectionContainer = new a_2();
	i requestSectionHead;
	MenuButton sendRequestsButton;
	/**
	 * Covers the same region as clipArea, x 46 to 430 and y 225 to 720. It is passed to
	 * setTouchBounds of both section buttons and of every slot's ignore button.
	 */
	Rect clipRect;
	
	i giftSectionHead;
	MenuButton acceptGiftsButton;
	
	b_2 requestCountText;
	b_2 giftCountText;

	float lastScrollY;
	/**
	 * Rows of each section in display order. layoutSlots stacks them in this order and
	 * updateCountTexts shows their sizes.
	 */
	Vector<RequestSlot> requestSlots = new Vector<RequestSlot>();
	Vector<RequestSlot> giftSlots = new Vector<RequestSlot>();
	/**
	 * Height of both sections as set by layoutSlots. It decides whether touches reach the scroll
	 * detector and sets the lower bound in clampScroll.
	 */
	float contentHeight;
	/**
	 * True from the first scroll callback until the finish callback.
	 */
	boolean scrolling = false;

	private org.andengine.input.a.b.j scrollDetector;

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
		// Sets both OnlinePlayer listeners to null on exit, whatever object had registered them.
		OnlinePlayer.getInstance().setCoinListener(null);
		OnlinePlayer.getInstance().setEnergyListener(null);
	}

	@Override
	public void onReady() {
	}

	@Override
	public void load() {
		strings = LocalizedText.getInstance();
		// The scene passes itself to the detector, so its three scroll methods below receive the
		// callbacks.
		this.scrollDetector = new org.andengine.input.a.b.j(this);

		c(background);
		c(content);

		i bgimage_ = activity.createSprite(0.0f, 0.0f, "gfx/mainmenu_background.png");
		background.c(bgimage_);
		
		i popupImage_ = activity.createSprite(28.3f, 74.5f, "gfx/dialog_background.png");
		background.c(popupImage_);

		b_2 title = LocalizedText.getInstance().createText("INBOX", 240.0f, 124.0f,
				1.0f, 1.0f, 1.0f);
		content.c(title);
		title.c(title.H() - title.g() / 2);

		energyBar = new EnergyBar(this);
		energyBar.b(255.0f, 9.0f);
		content.c(energyBar);
		
		coinCounter = new CoinCounter(this);
		coinCounter.b(29.0f, 9.0f);
		content.c(coinCounter);

		// Both values describe one region: its left edge is 46, its top is 225, and it is 384 wide
		// and 495 tall.
		clipRect = new Rect(46, 225, 46 + 384, 225 + 495);
		clipArea = new ScissorSprite(0.0f, 0.0f, 46.0f, 225.0f, 384, 495);
		c(clipArea);

		clipArea.c(scrollContainer);
		
		scrollContainer.c(slotContainer);
		
		scrollContainer.c(sectionContainer);

		// Both section heads start at y 227; layoutSlots later passes each head its computed
		// position through d.
		requestSectionHead = activity.createSprite(48.0f, 227.0f, "gfx/inbox_section_head.png");
		sectionContainer.c(requestSectionHead);

		requestCountText = LocalizedText.getInstance().createText("REQUEST_COUNT_STYLE", 12.0f, 11.0f,
				1.0f, 1.0f, 1.0f);
		requestSectionHead.c(requestCountText);
		
		sendRequestsButton = new MenuButton(240.0f, 2.0f,
				activity.loadTextureRegion("gfx/accept_and_send_button_background.png"), activity.J(),
				new SendRequestsClickListener(this));
		a(sendRequestsButton);
		requestSectionHead.c(sendRequestsButton);

		// A shadow copy of the label, in a different colour and offset one unit further on both
		// axes than the white label added after it.
		b_2 text2_shadow = LocalizedText.getInstance().createText("HELP_ALL", sendRequestsButton.g()/2,
				sendRequestsButton.j() / 2, 0.0f, 104 / 255.0f, 56 / 255.0f);
		sendRequestsButton.c(text2_shadow);
		text2_shadow.b(text2_shadow.H() - text2_shadow.g() / 2 + 1.0f, text2_shadow.I() - text2_shadow.j()/2 + 1.0f);
		
		b_2 text2 = LocalizedText.getInstance().createText("HELP_ALL", sendRequestsButton.g()/2,
				sendRequestsButton.j() / 2, 1.0f, 1.0f, 1.0f);
		sendRequestsButton.c(text2);
		text2.b(text2.H() - text2.g() / 2, text2.I() - text2.j()/2);

		// The button scrolls with the list and can sit outside the visible strip, so its touch
		// area is limited to clipRect.
		sendRequestsButton.setTouchBounds(clipRect);
		
		
		giftSectionHead = activity.createSprite(48.0f, 227.0f, "gfx/inbox_section_head.png");
		sectionContainer.c(giftSectionHead);

		giftCountText = LocalizedText.getInstance().createText("GIFT_COUNT_STYLE", 12.0f, 11.0f, 1.0f,
				1.0f, 1.0f);
		giftSectionHead.c(giftCountText);
		
		acceptGiftsButton = new MenuButton(240.0f, 2.0f,
				activity.loadTextureRegion("gfx/accept_and_send_button_background.png"), activity.J(),
				new AcceptGiftsClickListener(this));
		a(acceptGiftsButton);
		giftSectionHead.c(acceptGiftsButton);

		b_2 text1_shadow = LocalizedText.getInstance().createText("ACCEPT_ALL",
				acceptGiftsButton.g() / 2, acceptGiftsButton.j() / 2, 0.0f, 104 / 255.0f, 56 / 255.0f);
		acceptGiftsButton.c(text1_shadow);
		text1_shadow.b(text1_shadow.H() - text1_shadow.g() / 2 + 1.0f, text1_shadow.I() - text1_shadow.j() / 2 + 1.0f);

		b_2 text1 = LocalizedText.getInstance().createText("ACCEPT_ALL", acceptGiftsButton.g() / 2,
				acceptGiftsButton.j() / 2, 1.0f, 1.0f, 1.0f);
		acceptGiftsButton.c(text1);
		text1.b(text1.H() - text1.g() / 2, text1.I() - text1.j() / 2);

		acceptGiftsButton.setTouchBounds(clipRect);
		
		
		// The close button hangs under content, not under the scroll area, so it stays fixed and
		// gets no touch bounds.
		closeButton = new MenuButton(429.0f, 98.0f,
				activity.loadTextureRegion("gfx/dialog_close_button.png"), activity.J(),
				new CloseInboxClickListener(this));
		a(closeButton);
		content.c(closeButton);


		// Order matters: loadSlots fills the lists that layoutSlots then places and
		// updateCountTexts counts.
		loadSlots();
		layoutSlots();
		updateCountTexts();
	}

	/**
	 * Takes one row out of whichever list holds it, then redoes layout and counts so the rows
	 * below close the gap. A slot found in neither list is only detached from slotContainer.
	 */
	public void removeSlot(RequestSlot slot) {
		slotContainer.d(slot);
		if (requestSlots.contains(slot)) {
			requestSlots.remove(slot);
		}
		if (giftSlots.contains(slot)) {
			giftSlots.remove(slot);
		}
		layoutSlots();
		updateCountTexts();
	}
	
	@Override
	public void onDispose() {
	}


	@Override
	public boolean a_(org.andengine.input.a.a_2 pSceneTouchEvent) {
		// The base handler runs first so buttons still get the touch, and its result is returned
		// whether or not the detector also saw the event.
		boolean res = super.a_(pSceneTouchEvent);
		// scrolling is only needed when the slots are taller than the visible area
		if (contentHeight > 495.0f) {
			this.scrollDetector.b(pSceneTouchEvent);
		}
		return res;
	}

	@Override
	public void a(org.andengine.input.a.b.j pScrollDetector,
			int pPointerID, float pDistanceX,
			float pDistanceY) {
		a.c("SCROLL", "onScrollStarted: " + pDistanceY);
		// This first callback shifts the list like the other two, and it also calls reset on every
		// slot button and both section buttons, because a drag can begin on any of them.
		scrollContainer.d(scrollContainer.I() + pDistanceY);
		clampScroll();
		lastScrollY = pDistanceY;
		scrolling  = true;
		
		for (RequestSlot slot: requestSlots) {
			slot.resetButton();
		}
		for (RequestSlot slot: giftSlots) {
			slot.resetButton();
		}
		sendRequestsButton.reset();
		acceptGiftsButton.reset();
	}

	/**
	 * Keeps the offset between 495 - contentHeight - 5 and 0. For example, with contentHeight 800
	 * the floor is -310, so -400 becomes -310 and 20 becomes 0. When contentHeight is 490 or less
	 * the floor is positive, and the outer min forces the offset to 0.
	 */
	private void clampScroll() {
		float minY = Math.min(Math.max(scrollContainer.I(), 495.0f - contentHeight - 5.0f), 0.0f);
		scrollContainer.d(minY);
	}

	@Override
	public void b(org.andengine.input.a.b.j pScrollDetector,
			int pPointerID, float pDistanceX,
			float pDistanceY) {
		a.c("SCROLL", "onScroll: " + pDistanceY);
		scrollContainer.d(scrollContainer.I() + pDistanceY);
		clampScroll();
		lastScrollY = pDistanceY;
		scrolling = true;
	}

	/**
	 * The finish callback applies the last distance, clamps, and clears scrolling; it leaves
	 * lastScrollY unchanged.
	 */
	@Override
	public void c(org.andengine.input.a.b.j pScrollDetector,
			int pPointerID, float pDistanceX,
			float pDistanceY) {
		a.c("SCROLL", "onScrollFinished: " + pDistanceY);
		scrollContainer.d(scrollContainer.I() + pDistanceY);
		clampScroll();
		scrolling = false;
	}
	
	/**
	 * Each text is the list size, a space, then the localized word. For example, three request
	 * rows give "3 " followed by the REQUEST_COUNT text.
	 */
	void updateCountTexts() {
		requestCountText.a(String.valueOf(requestSlots.size()) + " " + strings.getText("REQUEST_COUNT"));
		giftCountText.a(String.valueOf(giftSlots.size()) + " " + strings.getText("GIFT_COUNT"));
	}

	/**
	 * Collects every request id and sender id, detaches the rows, and empties the list. It then
	 * tells RequestManager, relays out, and posts a requests dialog to every sender on the UI
	 * thread. With no rows it still posts an empty id array and shows a dialog with no recipients.
	 */
	void acceptAllRequests() {
		Vector<String> ids = new Vector<String>();
		JSONArray recipientIds = new JSONArray();
		for (RequestSlot slot : requestSlots) {
			ids.add(slot.requestId);
			slotContainer.d(slot);
			recipientIds.put(slot.senderId);
		}
		requestSlots.clear();
		
		RequestManager.getInstance().acceptRequests(ids);
		layoutSlots();
		
		FacebookGameActivity.getInstance().runOnUiThread(new SendRequestsDialogRunnable(this, recipientIds));
		// Passes false, the same value loadSlots uses when a section has fewer than two rows.
		sendRequestsButton.c(false);
		updateCountTexts();
	}
	
	/**
	 * Works like acceptAllRequests, except that only senders whose GiftScene reports
	 * isAcceptAndSendActive get a gift back. The dialog is skipped when no sender qualifies.
	 * RequestManager.acceptGifts also adds one energy for each accepted id.
	 */
	void acceptAllGifts() {
		Vector<String> ids = new Vector<String>();
		JSONArray recipientIds = new JSONArray();
		for (RequestSlot slot : giftSlots) {
			ids.add(slot.requestId);
			slotContainer.d(slot);
			// loadSlots adds only GiftScene objects to giftSlots, so this cast holds.
			if (((GiftScene)slot).isAcceptAndSendActive()) {
				recipientIds.put(slot.senderId);
			}
		}
		giftSlots.clear();
		
		RequestManager.getInstance().acceptGifts(ids);
		layoutSlots();
		
		if (recipientIds.length() > 0) {
			FacebookGameActivity.getInstance().runOnUiThread(new SendGiftsDialogRunnable(this, recipientIds));
		}
		
		acceptGiftsButton.c(false);
		updateCountTexts();
	}

	/**
	 * Builds one row for each pending item: requests become RequestPopup rows and gifts become
	 * GiftScene rows. An item that is neither gets no row. For hidden gifts, updateButtons is
	 * called once, right after the row is created.
	 */
	void loadSlots() {
		Vector<PopRequest> requests = RequestManager.getInstance().getPendingRequests();
		for (PopRequest req : requests) {
			if (req.isRequest()) {
				RequestSlot slot = new RequestPopup(this, clipRect, req.getRequestId(),
						req.getFriendId(), req.getFriendName());
				slotContainer.c(slot);
				slot.c(48.0f);
				requestSlots.add(slot);
			} else if (req.isGift()) {
				RequestSlot slot = new GiftScene(this, clipRect, req.getRequestId(),
						req.getFriendId(), req.getFriendName());
				slotContainer.c(slot);
				slot.c(48.0f);
				giftSlots.add(slot);
				if (!req.isVisible()) {
					((GiftScene)slot).updateButtons();
				}
			}
		}
		// Each section button gets true only when its section holds two or more rows; for example,
		// a single gift gives false.
		if (giftSlots.size() >= 2) {
			acceptGiftsButton.c(true);
		} else {
			acceptGiftsButton.c(false);
		}
		if (requestSlots.size() >= 2) {
			sendRequestsButton.c(true);
		} else {
			sendRequestsButton.c(false);
		}
	}

	/**
	 * Stacks the request head, its rows at 95 apart, then the gift head and its rows. With head
	 * height h, contentHeight = 2h + 1 + 95 × rows. For example, h = 30 with 2 requests and 3
	 * gifts gives 61 + 475 = 536, which is over 495, so the list scrolls.
	 */
	void layoutSlots() {
		float y = 227.0f;
		requestSectionHead.d(y);
		y += requestSectionHead.j() + 2.0f;
		for (RequestSlot slot : requestSlots) {
			slot.d(y);
			y += 95.0f;
		}
		
		// Pulls the gift head 3 units up from where the next row would have started.
		y -= 3.0f;
		
		giftSectionHead.d(y);
		y += giftSectionHead.j() + 2.0f;
		for (RequestSlot slot : giftSlots) {
			slot.d(y);
			y += 95.0f;
		}
		
		contentHeight = y - 227.0f;
		// When everything fits, the touch handler stops feeding the detector, so the offset is
		// reset to 0 here; otherwise a list scrolled earlier would stay shifted.
		if (contentHeight <= 495.0f) {
			scrollContainer.d(0.0f);
		}
	}

}
