/*
 * Holds a name and a running score; addScore adds in place and returns the new total, so 10 plus
 * 2.5 gives 12.5.
 */
package com.raldavo.dragonpop;

public class ScoreRecord {
	String name;
	double score;
	
	public ScoreRecord(String name, double score) {
		this.name = name;
		this.score = score;
	}
	
	public double addScore(double increment) {
		this.score += increment;
		return this.score;
	}
	
	public String getName() {
		return this.name;
	}
	
	public double getScore() {
		return this.score;
	}
}
