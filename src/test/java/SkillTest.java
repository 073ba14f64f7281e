/*
 * Checks Skill against fixed numbers, with set resetting one Officer and two Roles before each
 * case. A cast at strength 40 with 10 SP strikes by the table value, spends the genre's cost and
 * leaves money alone. When fightStr is below the strike it drops to 0 and a fine is taken. The
 * four-argument call with 0 is the preview: it returns 0 when SP cannot pay, 1 for a wipe and 2
 * when fightStr covers the strike.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The rules that a cast rests on: strike values, costs, fines, the genre 8 and 9 SP paths and the
 * preview.
 */
public class SkillTest {
	Officer own = new Officer();
	Role mine = new Role(), other = new Role();

	void set(int strength, int sp, int fightStr) {
		own.strength = strength;
		own.SP = sp;
		other.fightStr = fightStr;
		other.money = 1000;
		// Starts at 5, so that genre 8 clearing it to 0 can be seen.
		mine.stopCount = 5;
	}

	@Test
	public void strikeValuesCostsAndHits() {
		int[] strike = { 40, 40, 30, 30, 32, 32, 55, 70, 40, 40 };
		// Genre 8 ends at 6: 1 SP for the reset plus 3 for the strike. Genre 9 still ends at 7
		// because its gain is capped at 10.
		int[] spAfter = { 7, 7, 8, 8, 8, 8, 7, 6, 6, 7 };
		for (int genre = 0; genre < 10; genre++) {
			Skill s = new Skill(genre);
			set(40, 10, 100);
			assertEquals(strike[genre], s.skill(own));
			s.skill(own, mine, other);
			assertEquals("SP of genre " + genre, spAfter[genre], own.SP);
			assertEquals("fightStr of genre " + genre, 100 - strike[genre], other.fightStr);
			assertEquals(1000, other.money);
		}
	}

	@Test
	public void shortFightStrIsWipedAndFined() {
		// Every genre fines 600 except genre 7, which fines 840.
		int[] fine = { 600, 600, 600, 600, 600, 600, 600, 840, 600, 600 };
		for (int genre = 0; genre < 10; genre++) {
			set(30, 10, 5);
			new Skill(genre).skill(own, mine, other);
			assertEquals(0, other.fightStr);
			assertEquals("money of genre " + genre, 1000 - fine[genre], other.money);
		}
	}

	@Test
	public void tooLittleSpCastsNothingAndExactSpIsEnough() {
		// Costs for genres 0 to 7 only; genres 8 and 9 take their own SP paths below.
		int[] cost = { 3, 3, 2, 2, 2, 2, 3, 4 };
		for (int genre = 0; genre < 8; genre++) {
			Skill s = new Skill(genre);
			set(30, cost[genre] - 1, 100);
			assertEquals(0, s.skill(own, mine, other, 0));
			s.skill(own, mine, other);
			assertEquals(cost[genre] - 1, own.SP);
			assertEquals(100, other.fightStr);
			set(30, cost[genre], 100);
			s.skill(own, mine, other);
			assertTrue(other.fightStr < 100);
		}
	}

	@Test
	public void genre8PaysForTheResetBeforeTheStrike() {
		Skill s = new Skill(8);
		set(30, 4, 100);
		s.skill(own, mine, other);
		assertEquals(0, own.SP);
		assertEquals(0, mine.stopCount);
		assertEquals(70, other.fightStr);
		set(30, 3, 100);
		s.skill(own, mine, other);
		assertEquals(2, own.SP);
		assertEquals(0, mine.stopCount);
		assertEquals(100, other.fightStr);
	}

	@Test
	public void genre9GainsSpCappedAtTen() {
		Skill s = new Skill(9);
		set(30, 9, 100);
		s.skill(own, mine, other);
		assertEquals(7, own.SP);
		set(30, 0, 100);
		s.skill(own, mine, other);
		assertEquals(0, own.SP);
		assertEquals(100, other.fightStr);
	}

	@Test
	public void previewTellsCoverWipeOrLowSp() {
		Skill s = new Skill(6);
		set(30, 3, 45);
		assertEquals(2, s.skill(own, mine, other, 0));
		set(30, 3, 44);
		assertEquals(1, s.skill(own, mine, other, 0));
		assertEquals(3, own.SP);
		Skill reset = new Skill(8);
		set(30, 4, 100);
		// Even the preview of genre 8 spends 1 SP and clears stopCount, which is why drawGame
		// previews on a copy of own.
		assertEquals(2, reset.skill(own, mine, other, 0));
		assertEquals(3, own.SP);
		assertEquals(0, mine.stopCount);
		set(30, 3, 100);
		assertEquals(0, reset.skill(own, mine, other, 0));
	}
}
