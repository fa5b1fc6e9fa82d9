/*
 * Scene shown while gameplay loads. load adds a background and two overlapping LOADING labels.
 * Each call to the a_ override advances LoadingState one step; the second call requests the
 * GAME_PLAY scene. Once the state is LOADING, later calls do nothing, so the switch is requested
 * only once.
 */
package com.raldavo.dragonpop;

import org.andengine.c.g.b_2;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.StatefulScene;

public class LoadingScene extends StatefulScene
{
	LoadingState state = LoadingState.INIT;
	
	@Override
	public void onEnter()
	{
	}
	
	@Override
	public void load()
	{
		c (activity.createSprite (0.0f, 0.0f, "gfx/first_time_background.png"));
		{
			b_2 label = LocalizedText.getInstance().createText ("LOADING", 240, 500, 59.0f/255.0f, 35.0f/255.0f, 24.0f/255.0f);			
			c (label);
			// The dark copy ends up one unit further in x and y than the white copy added after
			// it.
			label.b (label.H() - label.g() / 2 + 1, label.I() - label.j() / 2 + 1);			
		}
		{
			b_2 label = LocalizedText.getInstance().createText ("LOADING", 240, 500, 1.0f, 1.0f, 1.0f);			
			c (label);
			label.b (label.H() - label.g() / 2, label.I() - label.j() / 2);			
		}		
	}
	
	@Override
	protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera)
	{
		super.a_ (glState, camera);
		
		// Waits one frame after the first one so the loading screen is shown before switching
		if (state == LoadingState.INIT)
		{
			state = LoadingState.READY;
		}
		else if (state == LoadingState.READY)
		{
			state = LoadingState.LOADING;
			SceneManager.getInstance().showScene (SceneType.GAME_PLAY);
		}
	}
	
	@Override
	public void onReady()
	{
		
	}
	
	@Override
	public void onExit()
	{
		
	}
	
	@Override
	public void onDispose()
	{
		
	}
}
