/*
 * Keeps one colour's bubbles in insertion order with the last added on top; popBubblesAbove
 * removes from the top down.
 */
package com.raldavo.dragonpop;

import java.util.Vector;

public class BubbleStack extends org.andengine.c.a_2 {
	public EggColor color;
	public Vector<Bubble> bubbles = new Vector<Bubble>();
	
	public BubbleStack(EggColor color) {
		super();
		this.color = color;
	}
	
	public int size() {
		return bubbles.size();
	}
	
	/**
	 * Returns the index of the first bubble at the cell, or -1; y is a float compared with the int
	 * gridY.
	 */
	public int indexOfBubble(int x, float y) {
		int bubbleCount = bubbles.size();
		for (int i = 0; i < bubbleCount; i++) {
			Bubble found = bubbles.get(i);
			if (found.gridX == x && found.gridY == y) {
				return i;
			}
		}
		return -1;
	}
	
	public Bubble getBubble(int index) {
		return bubbles.get(index);
	}
	
	public void addBubble(Bubble b) {
		bubbles.add(b);
	}
	
	/**
	 * Pops from index upward, top first: [A, B, C, D] with index 1 returns [D, C, B] and keeps
	 * [A].
	 */
	public Vector<Bubble> popBubblesAbove(final int index) {
		Vector<Bubble> result = new Vector<Bubble>();
		while (bubbles.size() > index) {
			Bubble found = bubbles.lastElement();
			bubbles.remove(bubbles.size() - 1);
			result.add(found);
		}
		return result;
	}
	
	public Bubble peekLast() {
		return bubbles.lastElement();
	}
}
