/*
 * Notified by PendingRequestsHandler once fetched pending requests and sender names exist.
 */
package com.raldavo.dragonpop;

public interface PendingChangeListener {
	public void onPendingRequestsChanged();
}
