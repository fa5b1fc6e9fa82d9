/*
 * One inbox row for a single request or gift, owned by an InboxScene that reads requestId and
 * senderId when it accepts in bulk. The constructor adds a separator, the sender name shortened to
 * fit, and an ignore button limited to the shared clip rectangle. It then starts an asynchronous
 * fetch of the sender's square profile picture.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;

import org.andengine.c.a_2;
import org.andengine.c.g.b_2;
import org.andengine.f.m_2;

public class RequestSlot extends a_2 {
	InboxScene screen;
	
	String requestId;
	String senderId;
	
	a_2 content;
	MenuButton ignoreButton;
	
	public RequestSlot(InboxScene screen_, Rect bounds, String requestId_,
			String senderId_, String senderName) {
		screen = screen_;
		requestId = requestId_;
		senderId = senderId_;

		content = new a_2();
		c(content);
		content.b(10.0f, 6.0f);
		content.j(0.8f);
		
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		
		c(activity.createSprite(6.0f, 92.0f, "gfx/request_slot_seperator.png"));
		
		b_2 name = new b_2(105.0f, 2.0f, ((DragonPopActivity)activity).getTitleFont(), senderName, 
				new org.andengine.c.g.c(m_2.CENTER), activity.J());
		// Each pass drops the last two characters and checks again, so a long name ends just below
		// the 240 limit.
		while (name.g() >= 240.0f) {
			name.a((name.t().subSequence(0, name.t().length() - 2)));
		}
		c(name);

		ignoreButton = new MenuButton(348.0f, 2.0f,
				activity.loadTextureRegion("gfx/ignore_button.png"), activity.J(),
				new OkButtonListener2(this));
		// Registers the button with the scene so it receives touches; setTouchBounds then limits it to
		// the visible clip area.
		screen.a(ignoreButton);
		c(ignoreButton);
		ignoreButton.setTouchBounds(bounds);
		
		loadSenderPicture();
	}
	
	void resetButton() {
		ignoreButton.reset();
	}
	
	void loadSenderPicture() {
		// Only these content types are handed to PortraitLoadCallback, along with this row.
		String[] allowedTypes = new String[] { "image/png", "image/jpeg", "image/jpg" };
		FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/" + senderId + "/picture?type=square",
				new PortraitLoadCallback(this, allowedTypes));
	}
	
}
