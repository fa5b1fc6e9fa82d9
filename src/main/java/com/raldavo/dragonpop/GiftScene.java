/*
 * Builds one gift row in the inbox on top of RequestSlot. It adds an icon, a description and two
 * buttons: AcceptAndSendListener handles accept-and-send, and AcceptListener handles plain accept.
 * The two buttons share the slot's rect as their touch bounds. resetButton resets both buttons
 * after the base slot, and the listeners call back into the owning InboxScene through the
 * inherited screen field to remove this slot.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;

import org.andengine.c.g.b_2;

public class GiftScene extends RequestSlot {
	MenuButton acceptButton;
	MenuButton acceptAndSendButton;
	/**
	 * Each button is passed to screen.a as well as to this.c, so the inbox scene and the slot both
	 * hold a reference to it.
	 */
	public GiftScene(InboxScene screen, Rect rect, String requestId, String senderId, String senderName) {
		super(screen, rect, requestId, senderId, senderName);
		
		org.andengine.c.f.i giftIcon = FacebookGameActivity.getInstance().createSprite(56f, 6f, "gfx/gift_icon.png");
		this.c(giftIcon);
		
		// Colour components are written as n/255, so each falls between 0 and 1. For example,
		// 56/255 is about 0.22.
		b_2 description = LocalizedText.getInstance().createText("GIFT_DESC",
				105f,
				30f,
				21f / 255f, 31f / 255f, 56f / 255f);
		this.c(description);
		
		//Accept and send
		FacebookGameActivity game = FacebookGameActivity.getInstance();
		// Each listener receives this slot, which lets it read requestId, senderId and screen when
		// the button is touched.
		acceptAndSendButton = new MenuButton(45f,
				52f,
				game.loadTextureRegion("gfx/accept_and_send_button_background.png"),
				game.J(), new AcceptAndSendListener(this));
		screen.a(acceptAndSendButton);
		this.c(acceptAndSendButton);
		
		b_2 acceptAndSendShadow = LocalizedText.getInstance().createText("ACCEPT_AND_SEND",
				acceptAndSendButton.g() / 2,
				acceptAndSendButton.j() /2,
				0f, 104f / 255f, 56f / 255f);
		acceptAndSendButton.c(acceptAndSendShadow);
		// The shadow and the white label are built from the same key and placed the same way. They
		// differ only in colour and in the +1 added to both arguments here. The shadow is attached
		// to the button first.
		acceptAndSendShadow.b(
				acceptAndSendShadow.H() - acceptAndSendShadow.g() / 2 + 1,
				acceptAndSendShadow.I() - acceptAndSendShadow.j() / 2 + 1);
		
		b_2 acceptAndSendText = LocalizedText.getInstance().createText("ACCEPT_AND_SEND",
				acceptAndSendButton.g() / 2,
				acceptAndSendButton.j()/2,
				1f,1f,1f);
		acceptAndSendButton.c(acceptAndSendText);
		acceptAndSendText.b(acceptAndSendText.H() - acceptAndSendText.g() / 2,
				acceptAndSendText.I() - acceptAndSendText.j() / 2);
		
		// Both buttons receive the whole slot rect, not a rect of their own.
		acceptAndSendButton.setTouchBounds(rect);
		
		
		//Accept
		acceptButton = new MenuButton(220f,
				52f,
				game.loadTextureRegion("gfx/accept_button_background.png"),
				game.J(), new AcceptListener(this));
		screen.a(acceptButton);
		this.c(acceptButton);
		
		b_2 acceptShadow = LocalizedText.getInstance().createText("ACCEPT",
				acceptButton.g() / 2,
				acceptButton.j() /2,
				0f, 104f / 255f, 56f / 255f);
		acceptButton.c(acceptShadow);
		acceptShadow.b(
				acceptShadow.H() - acceptShadow.g() / 2 + 1,
				acceptShadow.I() - acceptShadow.j() / 2 + 1);
		
		b_2 acceptText = LocalizedText.getInstance().createText("ACCEPT",
				acceptButton.g() / 2,
				acceptButton.j()/2,
				1f,1f,1f);
		acceptButton.c(acceptText);
		acceptText.b(acceptText.H() - acceptText.g() / 2,
				acceptText.I() - acceptText.j() / 2);
		
		acceptButton.setTouchBounds(rect);
	}
	
	/**
	 * The base slot is reset first, then both buttons owned by this subclass.
	 */
	@Override 
	void resetButton() {
		super.resetButton();
		
		this.acceptAndSendButton.reset();
		this.acceptButton.reset();
	}
	
	/**
	 * Hides accept-and-send and moves plain accept to its x position, so accept alone is shown.
	 */
	public void updateButtons() {
		acceptAndSendButton.c(false);
		acceptButton.c(acceptAndSendButton.H());
	}
	
	/**
	 * Returns the button's y() result, and the caller decides what that means.
	 */
	public boolean isAcceptAndSendActive() {
		return acceptAndSendButton.y();
	}

}
