/*
 * Header widget that shows the online player's energy as five slot pairs plus one text label, next
 * to a more-games button. The constructor builds the container, slots and plus button, runs
 * refresh once, then registers itself with OnlinePlayer. Each later onPlayerInfoUpdated call
 * reruns refresh. refresh calls c(true) on the container and plus button and c(false) on the
 * more-games button when the load state is 1, and the reverse otherwise. It rebuilds the slots and
 * the energy label only when the energy differs from the cached value.
 */
package com.raldavo.dragonpop;

import java.util.Vector;

import org.andengine.c.g.b_2;
import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.dragonpop.player.PlayerInfoListener;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

public class EnergyBar extends org.andengine.c.a_2 implements PlayerInfoListener
{
	StatefulScene scene;
	
	private Vector<org.andengine.c.f.i> validSymbols = new Vector<org.andengine.c.f.i>();
	private Vector<org.andengine.c.f.i> invalidSymbols = new Vector<org.andengine.c.f.i>();
	
	/**
	 * Starts at -1, so the first refresh updates the slots for any non-negative energy.
	 */
	private long lastEnergy = -1;
	private int lastMinutes = -1;
	private int lastSeconds = -1;
	
	private org.andengine.c.a_2 container = new org.andengine.c.a_2();
	private b_2 label;
	private MenuButton plusButton;
	private MenuButton moreGamesButton;
	
	private String nextText;
	
	public EnergyBar (StatefulScene scene)
	{
		this.scene = scene;
		DragonPopActivity activity = (DragonPopActivity) DragonPopActivity.getInstance();
		
		nextText = com.raldavo.game.LocalizedText.getInstance().getText ("NEXT");
		
		c (container);
		{
			container.c (activity.createSprite (0.0f, 0.0f, "gfx/energy_ui_background.png"));
			label = com.raldavo.game.LocalizedText.getInstance().createText ("ENERGY_ADDITION_VAR", 110 - 14, 50, 1.0f, 1.0f, 1.0f);
			container.c (label);
	
			// Slot i sits at x = i*22 + 54 (slot 0 at 54, slot 4 at 142); the valid and invalid
			// sprites share each position, and refresh switches one of each pair on.
			for (int index = 0; index < 5; index ++)
			{
				org.andengine.c.f.i validSymbol = activity.createSprite ((index*22) + 54, 16, "gfx/energy_valid_symbol.png");
				container.c (validSymbol);
				validSymbols.add (validSymbol);			
	
				org.andengine.c.f.i invalidSymbol = activity.createSprite ((index*22) + 54, 16, "gfx/energy_invalid_symbol.png");
				container.c (invalidSymbol);
				invalidSymbols.add (invalidSymbol);
			}						
	
			// x = 164 places the plus button just past the last slot.
			plusButton = new MenuButton (142 + 22, 8, this.scene.activity.loadTextureRegion ("gfx/plus_button.png"), this.scene.activity.J(), new EnergyPlusListener (this));
			this.scene.a (plusButton);
			container.c (plusButton);
		}
		
		moreGamesButton = new MenuButton (94, 3, this.scene.activity.loadTextureRegion ("gfx/more_games_button.png"), this.scene.activity.J(), new MoreGamesListener (this));
		this.scene.a (moreGamesButton);
		c (moreGamesButton);
		
		refresh();
		
		OnlinePlayer.getInstance().setEnergyListener (this);
	}
	
	public void refresh()
	{
		// Load state 1 means the online player data is available
		if (OnlinePlayer.getInstance().getLoadState() == 1)
		{
			container.c (true);
			plusButton.c (true);
			moreGamesButton.c (false);
		}
		else
		{
			container.c (false);
			plusButton.c (false);
			moreGamesButton.c (true);
		}

		// The first loop covers slots below the energy (capped at 5) and the second covers the
		// rest. With energy 3, slots 0 to 2 get the valid sprite and slots 3 to 4 the invalid one;
		// with energy 5 or more the second loop does not run.
		if (lastEnergy != OnlinePlayer.getInstance().getEnergy())
		{			
			lastEnergy = OnlinePlayer.getInstance().getEnergy();
			int index = 0;
			for (index = 0; index < lastEnergy && index < 5; index ++)
			{
				validSymbols.get (index).c (true);
				invalidSymbols.get (index).c (false);			
			}

			for (index = (int)lastEnergy; index < 5; index ++)
			{
				validSymbols.get (index).c (false);
				invalidSymbols.get (index).c (true);			
			}
			
			// Energy 5 clears the label, 6 gives "+1" with the singular unit and 8 gives "+3" with
			// the plural unit; below 5 the countdown that follows overwrites the text.
			if (lastEnergy == 5)
			{
				label.a ("");
			}
			else if (lastEnergy == 6)
			{
				label.a ("+" + String.valueOf (lastEnergy - 5) + " " + com.raldavo.game.LocalizedText.getInstance().getText ("ENERGY_UNIT"));
			}
			else if (lastEnergy > 6)
			{
				label.a ("+" + String.valueOf (lastEnergy - 5) + " " + com.raldavo.game.LocalizedText.getInstance().getText ("ENERGIES_UNIT"));
			}
			
		}
		
		
		// A regen counter of 125.7 gives minutes 2 and seconds 5, shown as "2:05" after the NEXT
		// text; only the seconds are zero-padded.
		if (lastEnergy < 5)
		{
			double time = OnlinePlayer.getInstance().getEnergyRegenCounter();
			int minutes = (int) (time / 60);
			int seconds = (int) (time % 60);
			
			if (lastMinutes != minutes || lastSeconds != seconds)
			{
				String timeText = String.valueOf (seconds);
				
				if (seconds < 10)
				{
					timeText = "0" + seconds;
				}
				
				label.a (nextText + ": " + minutes + ":" + timeText);
			}												
			
		}
		
	}
	
	@Override
	public void onPlayerInfoUpdated()
	{
		refresh();
	}
}
