/*
 * Steps of LoadingScene's scene switch: INIT, then READY, then LOADING once gameplay has been
 * requested.
 */
package com.raldavo.dragonpop;

enum LoadingState
{
	INIT,
	READY,
	LOADING,
}
