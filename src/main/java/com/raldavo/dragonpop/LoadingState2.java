/*
 * Steps that LoadingScene2 walks through once, in declared order.
 */
package com.raldavo.dragonpop;

enum LoadingState2 {
	INIT, 
	READY,
	LOADING,
};
