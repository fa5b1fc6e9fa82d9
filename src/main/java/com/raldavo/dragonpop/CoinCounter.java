/*
 * Shows the player's coin total beside a plus button and keeps it current: it renders once at
 * construction, then registers with OnlinePlayer so each coin update calls updateText again.
 */
package com.raldavo.dragonpop;

import java.text.DecimalFormat;

import com.raldavo.dragonpop.player.CoinInfoListener;
import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import org.andengine.c.g.b_2;

public class CoinCounter extends org.andengine.c.a_2 implements CoinInfoListener {
	StatefulScene host;
	private b_2 coinText;
	private MenuButton plusButton;
	/**
	 * Groups thousands and always prints at least one digit, so 1234567 becomes "1,234,567" and 0
	 * becomes "0".
	 */
	private DecimalFormat coinFormat = new DecimalFormat("###,###,###,##0");
	
	public CoinCounter(StatefulScene host) {
		super();
		
		this.host = host;
		
		c(DragonPopActivity.getInstance().createSprite(0, 0, "gfx/coin_ui_background.png"));
		
		coinText = LocalizedText.getInstance().createText("COIN_UI_VAR", 135, 16, 1, 1, 1);
		c(coinText);
		
		plusButton = new MenuButton(138, 9, this.host.activity.loadTextureRegion("gfx/plus_button.png"), this.host.activity.J(), new CoinCounterPlusListener(this));
		this.host.a(plusButton);
		c(plusButton);
		
		// Rendered before registering, so the first value shows even if no update ever arrives.
		updateText();
		
		OnlinePlayer.getInstance().setCoinListener(this);
	}
	
	public void updateText() {
		coinText.a(coinFormat.format(OnlinePlayer.getInstance().getCoin()));
		// Right-align the text at x = 135
		coinText.c(135 - coinText.g());
	}

	@Override
	public void onCoinInfoUpdated() {
		updateText();	
	}

}
