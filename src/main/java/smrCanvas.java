/*
 * Runs the game screen as a state machine: a thread repaints about ten times a second, and paint
 * dispatches on gameState. Key and pointer events only store a code in keyPressedCode, and the
 * screen that handles it sets it back to 99. The menu builds all game objects through newGame
 * before entering state 20. drawGame moves the camera, cycles skills and casts them through Skill.
 * When isruning turns false the loop ends and the MIDlet exits.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * gameState: 1 sound question, 0 logo, 10 main menu, 20 game, 21 back-to-menu dialog, 30 exit
 * dialog.
 */
public class smrCanvas extends Canvas implements Runnable {
	smrMIDlet mid;
	yyaddyidong yy;
	/**
	 * Holds only the latest key, so a second press before the next frame overwrites the first.
	 */
	int keyPressedCode = 99; // 99: 无按键
	int gameState = 1;
	int sound;
	/**
	 * Clearing it ends the loop in run, which then calls mid.Exit.
	 */
	boolean isruning = true;
	/**
	 * Only slots 4 and 5 are loaded in the constructor.
	 */
	Image[] LogoImg = new Image[6];
	/**
	 * Counts logo frames; at 100 ms a frame, 55 frames is about 5.5 seconds.
	 */
	int logoCount;
	boolean isPointer;
	int fontH;
	int menuIndex; // 0 开始游戏, 1 退出游戏
	// 游戏
	Map map;
	npc[] npcs;
	Image npcImg;
	Officer own;
	Role myRole, otherRole;
	Skill skill;
	boolean noSP; // 上次施放时SP不足

	public smrCanvas(smrMIDlet mid) {
		this.mid = mid;
		setFullScreenMode(true);
		isPointer = hasPointerEvents();
		fontH = Font.getDefaultFont().getHeight();
		// A missing image only prints a trace and leaves its field null.
		try {
			LogoImg[4] = Image.createImage("/cover.png"); // 封面
			LogoImg[5] = Image.createImage("/press.png"); // 按任意键
			npcImg = Image.createImage("/npc.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Built before the thread starts, because the first paint already calls it.
		yy = new yyaddyidong(getWidth(), getHeight(), this);
		new Thread(this).start();
	}

	/**
	 * serviceRepaints blocks until paint has run, so each frame handles its input before the 100
	 * ms sleep.
	 */
	public void run() {
		while (isruning) {
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		mid.Exit();
	}

	protected void keyPressed(int keyCode) {
		keyPressedCode = keyCode;
	}

	protected void pointerPressed(int x, int y) {
		// Maps taps to key codes: the bottom 40 px within 60 px of the left edge give -6, the same
		// strip at the right gives -7, and anything else gives FIRE. On 240x320, (5,315) gives -6
		// and (120,160) gives FIRE.
		if (y > getHeight() - 40 && x < 60)
			keyPressedCode = -6;
		else if (y > getHeight() - 40 && x > getWidth() - 60)
			keyPressedCode = -7;
		else
			keyPressedCode = getKeyCode(FIRE);
	}

	protected void hideNotify() {
		// Leaving the screen mid-game opens the back-to-menu dialog, so the game does not run on
		// unseen.
		if (gameState == 20)
			gameState = 21;
	}

	// 描边文字
	public void drawMiao(Graphics g, int outline, int colour, String s, int x, int y, int anchor) {
		// Four copies shifted one pixel in each direction form the outline, and the last copy is
		// drawn on top in the fill colour.
		g.setColor(outline);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);
		g.setColor(colour);
		g.drawString(s, x, y, anchor);
	}

	private int action() {
		// 0 stands for no key, so getGameAction is never asked about the 99 sentinel.
		return keyPressedCode == 99 ? 0 : getGameAction(keyPressedCode);
	}

	protected void paint(Graphics g) {
		switch (gameState) {
		case 1:
			yy.DrawTitle(g);
			break;
		case 0:
			logoCount++;
			yy.DrawLogo(g);
			// A key before frame 56 is dropped and the cover stays up; either way the code is
			// cleared.
			if (keyPressedCode != 99) {
				if (logoCount > 55) { // 终界已显示
					yy.freeLogoImg();
					gameState = 10;
				}
				keyPressedCode = 99;
			}
			break;
		case 10:
			drawMenu(g);
			break;
		case 20:
			drawGame(g);
			break;
		case 21:
			yy.DrawBackMenu(g);
			// Any other key is dropped; "no" resumes with the map and skill unchanged.
			if (keyPressedCode == -6) // 是
				gameState = 10;
			else if (keyPressedCode == -7) // 否
				gameState = 20;
			keyPressedCode = 99;
			break;
		case 30:
			yy.DrawOutGame(g);
			break;
		}
	}

	private void drawMenu(Graphics g) {
		int w = getWidth(), h = getHeight();
		// Resets the clip to the whole screen before clearing it.
		g.setClip(0, 0, w, h);
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		String[] items = { "开始游戏", "退出游戏" };
		// Items are stacked from one line above the centre, fontH+10 apart; the selected one is
		// yellow and the other grey.
		for (int i = 0; i < 2; i++)
			drawMiao(g, 0, i == menuIndex ? 0xFFFF00 : 0x808080, items[i], w >> 1,
					(h >> 1) - fontH + i * (fontH + 10), Graphics.TOP | Graphics.HCENTER);
		int a = action();
		// With two items, UP and DOWN both toggle between 0 and 1.
		if (a == UP || a == DOWN) {
			menuIndex = 1 - menuIndex;
		} else if (a == FIRE || keyPressedCode == -6) {
			if (menuIndex == 0) {
				newGame();
				gameState = 20;
			} else {
				gameState = 30;
			}
		}
		// Cleared even when no action matched, so a stray key cannot act on a later frame.
		keyPressedCode = 99;
	}

	/**
	 * Replaces every game object, so a game started after going back to the menu begins fresh at
	 * genre 0, SP 10, and an opponent with fightStr 100 and money 1000.
	 */
	private void newGame() {
		map = new Map();
		npcs = new npc[] { new npc(60, 100, 24, 32, npcImg), new npc(150, 190, 24, 32, npcImg) };
		own = new Officer();
		own.strength = 30;
		own.SP = 10;
		myRole = new Role();
		otherRole = new Role();
		otherRole.fightStr = 100;
		otherRole.money = 1000;
		skill = new Skill(0);
		noSP = false;
	}

	private void drawGame(Graphics g) {
		int w = getWidth(), h = getHeight();
		int a = action();
		// Input is handled before drawing, so this frame already shows its result.
		if (a == LEFT)
			map.mapX -= 8;
		else if (a == RIGHT)
			map.mapX += 8;
		else if (a == UP)
			map.mapY -= 8;
		else if (a == DOWN)
			map.mapY += 8;
		else if (a == FIRE)
			skill = new Skill((skill.genre + 1) % 10); // 下一个技能
		else if (keyPressedCode == -6) { // 施放
			Officer o = new Officer(); // 预判用副本: 圣印和回春的预判也花SP
			o.strength = own.strength;
			o.SP = own.SP;
			// noSP comes only from the preview's result of 0; the next call, on own, is the one
			// that really spends SP and changes the roles.
			noSP = skill.skill(o, myRole, otherRole, 0) == 0;
			skill.skill(own, myRole, otherRole);
		} else if (keyPressedCode == -7) {
			gameState = 21;
		}
		keyPressedCode = 99;
		g.setClip(0, 0, w, h);
		g.setColor(0x406080);
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < npcs.length; i++)
			npcs[i].drawNpc(g, map, i);
		drawMiao(g, 0, -1, "技能:" + skill.name + " 效果:" + skill.skill(own), 4, 4, Graphics.TOP | Graphics.LEFT);
		drawMiao(g, 0, -1, "SP:" + own.SP + (noSP ? " SP不足" : ""), 4, 6 + fontH, Graphics.TOP | Graphics.LEFT);
		drawMiao(g, 0, -1, "对手 战力:" + otherRole.fightStr + " 金钱:" + otherRole.money, 4, 8 + 2 * fontH,
				Graphics.TOP | Graphics.LEFT);
		// The corner labels sit over the tap strips that pointerPressed maps to -6 and -7.
		drawMiao(g, 0, -1, "施放", 4, h - 4, Graphics.BOTTOM | Graphics.LEFT);
		drawMiao(g, 0, -1, "菜单", w - 4, h - 4, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
