/*
 * Checks RankCalculator.getRank at and just past its thresholds, among them 0, 10000 and 1800000.
 */
package com.raldavo.dragonpop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankCalculatorTest {

	@Test
	public void rankIsOnePastTheFirstThresholdAtOrAboveTheAverage() {
		RankCalculator ranks = new RankCalculator();
		assertEquals(1, ranks.getRank(0));
		assertEquals(2, ranks.getRank(1));
		assertEquals(2, ranks.getRank(10000));
		// 10000 itself still gives 2; anything above it gives 3.
		assertEquals(3, ranks.getRank(10000.5));
		assertEquals(20, ranks.getRank(1800000));
		assertEquals(21, ranks.getRank(1800001));
	}
}
