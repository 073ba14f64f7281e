/*
 * Drives the game headless in MicroEmulator through each screen in turn. All tests share one
 * MIDlet and canvas, so the name-sorted steps depend on the state each earlier step leaves. Input
 * goes in through keyPressed or pointerPressed, and the helpers wait for the paint thread to
 * consume it before asserting. On this device -2 acts as DOWN, -4 as RIGHT and -5 as FIRE, as the
 * assertions show.
 */
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the game headless in MicroEmulator, one screen after another, as a player meets them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
	static smrMIDlet mid;
	static smrCanvas c;

	@BeforeClass
	public static void start() {
		// A 240x320 screen, which the tap coordinates below rely on.
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "smrMIDlet" });
		mid = (smrMIDlet) MIDletBridge.getCurrentMIDlet();
		c = mid.canvas;
	}

	static void until(Callable<Boolean> done) throws Exception {
		// Polls every 50 ms for up to 300 tries, about 15 seconds.
		for (int i = 0; i < 300 && !done.call(); i++)
			Thread.sleep(50);
		// Checks once more, so a timeout fails with the condition false.
		assertTrue(done.call());
	}

	/** Presses a key and waits until a frame has read it. */
	static void press(int key) throws Exception {
		c.keyPressed(key);
		// The paint thread writes 99 after it has read the key, which is why this wait works.
		until(() -> c.keyPressedCode == 99);
	}

	@Test
	public void step1StartShowsSoundQuestion() throws Exception {
		until(() -> c.isShown());
		assertEquals(1, c.gameState);
	}

	@Test
	public void step2SoundOnPlaysMusic() throws Exception {
		c.pointerPressed(5, 315); // bottom-left tap: left soft key
		until(() -> c.gameState == 0);
		assertEquals(3, c.sound);
		assertEquals(Player.STARTED, c.yy.mP.getState());
	}

	@Test
	public void step3LogoDropsEarlyKeyThenOpensMenu() throws Exception {
		// Pressed at once, logoCount is still below 56, so the key is dropped and the state stays
		// 0.
		press(Canvas.KEY_NUM5);
		assertEquals(0, c.gameState);
		until(() -> c.logoCount > 55);
		c.pointerPressed(120, 160);
		until(() -> c.gameState == 10);
		assertEquals(Player.CLOSED, c.yy.mP.getState());
	}

	@Test
	public void step4MenuMovesAndStarts() throws Exception {
		// -2 and then -1 toggle menuIndex 0 to 1 and back, and -6 then starts the game from index
		// 0.
		press(-2);
		assertEquals(1, c.menuIndex);
		press(-1);
		assertEquals(0, c.menuIndex);
		press(-6);
		assertEquals(20, c.gameState);
	}

	@Test
	public void step5GameScrollsAndCasts() throws Exception {
		press(-4);
		press(-2);
		Image screen = Image.createImage(240, 320);
		c.paint(screen.getGraphics());
		int[] px = new int[1];
		// Right and down move the camera by +8 each, so the npc at (60,100) is sampled 2 px inside
		// its shifted corner, at (54,94).
		screen.getRGB(px, 0, 1, 60 - 8 + 2, 100 - 8 + 2, 1, 1); // first npc, moved up-left
		assertEquals(0xE0A0A0, px[0] & 0xFFFFFF);

		// FIRE moves from genre 0 to 1; the cast then takes SP from 10 to 7 and fightStr from 100
		// to 70.
		press(-5);
		assertEquals("凝神", c.skill.name);
		press(-6);
		assertEquals(7, c.own.SP);
		assertEquals(70, c.otherRole.fightStr);
		// 2 SP is below genre 1's cost of 3, so the preview gives 0 and nothing changes.
		c.own.SP = 2;
		press(-6);
		assertTrue(c.noSP);
		assertEquals(2, c.own.SP);
		assertEquals(70, c.otherRole.fightStr);
		c.skill = new Skill(8);
		c.own.SP = 4;
		press(-6); // 圣印: 1 SP for the reset, 3 for the strike
		assertFalse(c.noSP);
		assertEquals(0, c.own.SP);
		assertEquals(40, c.otherRole.fightStr);
	}

	@Test
	public void step6BackMenuDialog() throws Exception {
		press(-7);
		assertEquals(21, c.gameState);
		c.pointerPressed(235, 315); // bottom-right tap: 否
		until(() -> c.gameState == 20);
		// The dialog keeps the game, so genre 8 from step 5 and mapX 8 are still there.
		assertEquals(8, c.skill.genre);
		assertEquals(8, c.map.mapX);
		// Pausing in state 20 must lead to state 21, the same change that hideNotify makes.
		mid.pauseApp();
		assertEquals(21, c.gameState);
		press(-6);
		assertEquals(10, c.gameState);
	}

	@Test
	public void step7ExitDialogAndMoreGames() throws Exception {
		// -2 selects the second item and -5 picks it, entering state 30.
		press(-2);
		press(-5);
		assertEquals(30, c.gameState);
		press(-7);
		assertEquals(10, c.gameState);
		press(-5);
		press(-6); // 是: more games page
		assertEquals(30, c.gameState);
		press(-6); // 确认
		assertFalse(c.isruning);
		// The emulator switching MIDlets shows that the loop ended and mid.Exit ran.
		until(() -> MIDletBridge.getCurrentMIDlet() != mid);
	}
}
