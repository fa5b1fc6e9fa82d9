/*
 * Holds one incoming Facebook request or gift: its request id, type, the friend's id and name, and
 * a visibility flag that can be changed.
 */
package com.raldavo.dragonpop;

public class PopRequest {
	private String friendId;
	private RequestType type;
	private String friendName;
	/**
	 * Each request starts visible until setVisible(false) is called.
	 */
	private boolean visible = true;
	private String message;
	
	private String requestId;
	
	public PopRequest(String requestId, RequestType type, String id, String name) {
		this.requestId = requestId;
		this.friendId = id;
		this.type = type;
		this.friendName = name;
	}
	
	public String getRequestId() {
		return requestId;
	}
	
	public String getFriendName() {
		return friendName;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getFriendId() {
		return friendId;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	/**
	 * The type is compared by identity with the enum constants. A type that is neither GIFT nor
	 * REQUEST, or null, makes both isGift and isRequest return false.
	 */
	public boolean isGift() {
		return type == RequestType.GIFT;
	}
	
	public boolean isRequest() {
		return type == RequestType.REQUEST;
	}
	
	public boolean isVisible() {
		return visible;
	}
}
