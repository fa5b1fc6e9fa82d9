/*
 * Rebuilds a LeaderBoardLayer's list: clears old rows, creates new ones, then positions them.
 */
package com.raldavo.dragonpop;

class RefreshTask implements Runnable
{
	final LeaderBoardLayer owner;
	
	RefreshTask(LeaderBoardLayer owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() 
	{
		owner.clearAll();
		owner.populateRows();
		owner.layoutRows();
	}
};
