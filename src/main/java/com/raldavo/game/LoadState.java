/*
 * Stages StatefulScene moves through on its first two draws before calling onReady.
 */
package com.raldavo.game;

enum LoadState
{
	INIT,
	PRE_READY,
	READY
}
