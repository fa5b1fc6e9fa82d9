/*
 * An inbox slot for one incoming request, built on RequestSlot. It adds a request icon, a
 * REQUEST_DESC label and an accept button whose touches go to AcceptRequestListener, and that
 * listener removes this slot from its InboxScene. The button shares the slot's touch bounds, and
 * resetButton resets it after the base reset.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;

import org.andengine.c.g.b_2;

public class RequestPopup extends RequestSlot {
	
	MenuButton acceptButton;
	
	public RequestPopup(InboxScene screen, Rect bounds, String requestId, String senderId, String senderName) {
		super(screen, bounds, requestId, senderId, senderName);
		org.andengine.c.f.i icon = FacebookGameActivity.getInstance().createSprite(56, 6, "gfx/request_icon.png");
		this.c(icon);
		// The channels are written as 0 to 255 values divided by 255, which gives the same 0 to 1
		// range the other createText calls use.
		b_2 textLabel = LocalizedText.getInstance().createText("REQUEST_DESC", 105, 30, 0x15 / 255.0f, 0x1F / 255.0f, 0x38 / 255.0f);
		this.c(textLabel);
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		acceptButton = new MenuButton(45, 52, activity.loadTextureRegion("gfx/accept_button_background.png"), activity.J(), new AcceptRequestListener(this));
		screen.a(acceptButton);
		this.c(acceptButton);
		// Shadow label offset by one pixel, then the white label on top
		textLabel = LocalizedText.getInstance().createText("HELP", acceptButton.g() / 2, acceptButton.j() / 2, 0.0f, 0x68 / 255.0f, 0x38 / 255.0f);
		acceptButton.c(textLabel);
		textLabel.b(textLabel.H() - textLabel.g() / 2 + 1, textLabel.I() - textLabel.j() / 2 + 1);
		textLabel = LocalizedText.getInstance().createText("HELP", acceptButton.g() / 2, acceptButton.j() / 2, 1.0f, 1.0f, 1.0f);
		acceptButton.c(textLabel);
		textLabel.b(textLabel.H() - textLabel.g() / 2, textLabel.I() - textLabel.j() / 2);
		acceptButton.setTouchBounds(bounds);
	}
	
	@Override
	void resetButton() {
		// The base reset runs first, then the accept button is reset.
		super.resetButton();
		acceptButton.reset();
	}

}
