/*
 * Base scene that counts its first draws: the first moves INIT to PRE_READY, and the second moves
 * to READY and calls onReady once; after that, draws change nothing.
 */
package com.raldavo.game;

public abstract class StatefulScene extends org.andengine.c.d.f 
{
	public FacebookGameActivity activity = FacebookGameActivity.getInstance();
	LoadState loadState = LoadState.INIT;

	public abstract void load();
	
	@Override
  protected void a_( final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera ) 
  {
		// The state check runs after super.a_, so onReady is called only once the second draw call
		// has returned.
		super.a_( pGLState, pCamera );
		if ( loadState == LoadState.INIT )
		{
			loadState = LoadState.PRE_READY;
		}
		else if ( loadState == LoadState.PRE_READY )
		{
			loadState = LoadState.READY;
			onReady();
		}
  }
	
	abstract public void onEnter();
	
	abstract public void onReady();
	
	abstract public void onExit();
  
  abstract public void onDispose();

}
