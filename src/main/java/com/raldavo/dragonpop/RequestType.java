/*
 * Enum of three request kinds, REQUEST, GIFT and UNKNOWN, with no fields or methods.
 */
package com.raldavo.dragonpop;

enum RequestType
{
	REQUEST,
	GIFT,
	UNKNOWN
}
