/*
 * Draws the start-up logo animation, the sound on/off prompt and the exit confirmation screens,
 * and reacts to soft keys by writing fields on the shared smrCanvas. The constructor loads and
 * scales every image up front, and the canvas then calls one Draw method per frame. DrawTitle and
 * DrawOutGame act on c.keyPressedCode -6 (left soft key) or -7 (right), then set it to 99 so the
 * same press is not handled on the next frame. Choosing sound starts a MIDI player, and
 * freeLogoImg drops the images and closes that player.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class yyaddyidong {
	private smrCanvas c;
	private Image[] LOGOIMG = null; // LOGO图片
	private Image last = null;
	/**
	 * Static, so each new instance overwrites the sizes that every instance draws with.
	 */
	private static int ScreenW, ScreenH; // ScreenW屏宽度,ScreenH屏高度
	/**
	 * Frame counter for DrawLogo. It is held at 55 once the animation ends, so the final screen
	 * stays up.
	 */
	private int count = 0; // FLogo的计数器
	/**
	 * Selects the exit screen DrawOutGame shows: 0 is the yes/no question and 1 is the follow-up
	 * screen. Only LogicOutGame changes it.
	 */
	private int OutScreen = 0;
	// 音乐
	protected Player mP;
	private final int G_BL = Graphics.BOTTOM | Graphics.LEFT;
	private final int G_BR = Graphics.BOTTOM | Graphics.RIGHT;
	private final int G_BH = Graphics.BOTTOM | Graphics.HCENTER;
	private final int G_TH = Graphics.TOP | Graphics.HCENTER;
	private final int G_TR = Graphics.TOP | Graphics.RIGHT;
	private final int G_TL = Graphics.TOP | Graphics.LEFT;

	public yyaddyidong(int w, int h, smrCanvas c) {
		yyaddyidong.ScreenW = w;
		yyaddyidong.ScreenH = h;
		this.c = c;
		try {
			// Slots 0–8 hold logo frames, slot 9 the sound prompt and slot 10 the title picture.
			// An IOException is only printed, so a missing file leaves that slot and all later
			// ones null, and drawing a null image throws NullPointerException.
			LOGOIMG = new Image[11];
			LOGOIMG[0] = Image.createImage("/logoadd/000.png");
			LOGOIMG[1] = Image.createImage("/logoadd/001.png");
			LOGOIMG[2] = Image.createImage("/logoadd/002.png");
			LOGOIMG[3] = Image.createImage("/logoadd/003.png");
			LOGOIMG[4] = Image.createImage("/logoadd/004.png");
			LOGOIMG[5] = Image.createImage("/logoadd/005.png");
			LOGOIMG[6] = Image.createImage("/logoadd/006.png");
			LOGOIMG[7] = Image.createImage("/logoadd/007.png");
			LOGOIMG[8] = Image.createImage("/logoadd/008.png");
			LOGOIMG[9] = Image.createImage("/logoadd/soundAsk.png");
			LOGOIMG[10] = Image.createImage("/shouping.png");
			LOGOIMG[10] = scaleImg(LOGOIMG[10], 200, 180);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 将图片缩放到指定宽高
	private Image scaleImg(Image image, int width, int height) {
		// Nearest-neighbour resize in two passes. First each destination column x is clipped to a
		// 1-pixel strip and the source is offset so that source column x*srcW/width lands there,
		// giving a width × srcH image. The same is then done row by row into width × height.
		// Example: a 400-wide source scaled to 200 is drawn at -x, so column x shows source column
		// 2x. Mutable images start white, so transparent pixels come out white.
		Image rowImage = Image.createImage(width, image.getHeight());
		Graphics tmpGraphics = rowImage.getGraphics();
		int x;
		for (x = 0; x < width; x++) {
			tmpGraphics.setClip(x, 0, 1, image.getHeight());
			tmpGraphics.drawImage(image, x - x * image.getWidth() / width, 0, 0);
		}
		Image result = Image.createImage(width, height);
		Graphics resultGraphics = result.getGraphics();
		for (int y = 0; y < height; y++) {
			resultGraphics.setClip(0, y, width, 1);
			resultGraphics.drawImage(rowImage, 0, y - y * image.getHeight()
					/ height, 0);
		}
		return result;
	}

	/**
	 * Draws a black screen, the sound prompt at the bottom centre, the scaled title 20 pixels from
	 * the top, and logo frame 6 just above the prompt. The left key sets c.sound to 3 and starts
	 * the music, the right key sets it to 0, and both set c.gameState to 0.
	 */
	public void DrawTitle(Graphics g) { // 绘制标题
		g.setClip(0, 0, ScreenW, ScreenH);
		g.setColor(0);
		g.fillRect(0, 0, ScreenW, ScreenH);
		g.drawImage(LOGOIMG[9], ScreenW >> 1, ScreenH, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawImage(LOGOIMG[10], ScreenW >> 1, 20, Graphics.TOP
				| Graphics.HCENTER); // 名字
		g.drawImage(LOGOIMG[6], ScreenW >> 1, ScreenH - LOGOIMG[9].getHeight(),
				Graphics.BOTTOM | Graphics.HCENTER);
		if (c.keyPressedCode == -6) { // 左软键
			c.sound=3;
			Playmusic();
			c.keyPressedCode = 99;
			c.gameState = 0;
		} else if (c.keyPressedCode == -7) { // 右软键
			c.sound=0;
			c.keyPressedCode = 99;
			c.gameState = 0;
		}
	}

	public void DrawLogo(Graphics g) { // 加入广告
		// Draws three frames: one 53 pixels left of centre, one 1 left and one 51 right. Until
		// count passes 10 they show frames 6, 1 and 2. After that the left frame cycles 3, 4, 5
		// with count, and after 13 and 15 the middle and right take the next frame in that cycle,
		// giving a staggered wave. From counts 33, 41 and 46 the middle, left and right lock to
		// frames 6, 7 and 8. Example: count 20 gives left 5, middle wraps to 3, right 4.
		count++; // 计时器相加
		g.setColor(0);
		g.fillRect(0, 0, ScreenW, ScreenH); // 黑色遮罩
		g.clipRect(0, 0, ScreenW + 1, ScreenH + 1);
		g.drawImage(LOGOIMG[0], ScreenW >> 1, ScreenH >> 1,
				Graphics.VCENTER | Graphics.HCENTER);
		int img_i = 6, img_i2 = 1, img_i3 = 2; // 加载底部图片
		int g_y1 = 0, g_y2 = 0, g_y3 = 0;
		if (count > 10) { // 第一张
			img_i = 3 + (count % 3);
		}
		if (count > 13) { // 第二张
			if (img_i == 5)
				img_i2 = 3;
			else
				img_i2 = img_i + 1;
		}
		if (count > 15) { // 第三张
			if (img_i2 == 5)
				img_i3 = 3;
			else
				img_i3 = img_i2 + 1;
		}
		if (count > 32)
			img_i2 = 6;
		if (count > 40)
			img_i = 7;
		if (count > 45)
			img_i3 = 8;
		// Once count is pinned at 55, every call draws the canvas's LogoImg[4] instead of the
		// animation. The continue prompt appears only on calls where c.logoCount % 3 is 0, as text
		// on pointer devices and as LogoImg[5] otherwise.
		if (count > 55) { // 终界
			count = 55;
			g.drawImage(c.LogoImg[4], 0, 0, 0);
			if (c.logoCount % 3 == 0) {
				if (c.isPointer)
					c.drawMiao(g, 0, -1, "点击 继续", ScreenW >> 1, ScreenH - c.fontH
							- 5, Graphics.TOP | Graphics.HCENTER);
				else
					g.drawImage(c.LogoImg[5], ScreenW >> 1, ScreenH - 20,
							Graphics.TOP | Graphics.HCENTER); // 按任意键

			}

		} else {
			g.drawImage(LOGOIMG[img_i], (ScreenW >> 1) - 53,
					(ScreenH >> 1) + g_y1, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(LOGOIMG[img_i2], (ScreenW >> 1) - 1, (ScreenH >> 1)
					+ g_y2, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(LOGOIMG[img_i3], (ScreenW >> 1) + 51,
					(ScreenH >> 1) + g_y3, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	// 转向网页使用功能
	public void LogicMore() {
		// isruning is cleared first and stays false even when platformRequest throws
		// ConnectionNotFoundException, which is only printed.
		c.isruning=false;
		try {
			c.mid.platformRequest("http://games.portal.example/gamecms/go/jpgd");
		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();
			System.out.println("连接网络失败");
		}
	}

	// 主菜单的返回
	public void DrawBackMenu(Graphics g) {
		// Reads no keys itself, unlike DrawOutGame.
		g.setClip(0, 0, ScreenW, ScreenH);
		g.setColor(0);
		g.fillRect(0, 0, ScreenW, ScreenH);
		g.setColor(0xFFFFFF);
		// Shift binds looser than minus, so the y value is (ScreenH - 10) / 2. The first line's
		// bottom sits 5 pixels above centre, while the second line's top sits at centre.
		g.drawString("退出游戏", ScreenW >> 1, ScreenH - 10 >> 1, Graphics.BOTTOM
				| Graphics.HCENTER);
		g.drawString("并返回主菜单?", ScreenW >> 1, ScreenH >> 1, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("是", 4, ScreenH - 4, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("否", ScreenW - 4, ScreenH - 4, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	// 游戏结束的返回
	public void DrawOutGame(Graphics g) {
		g.setClip(0, 0, ScreenW, ScreenH);
		g.setColor(0);
		g.fillRect(0, 0, ScreenW, ScreenH);
		g.setColor(0xFFFFFF);
		switch (OutScreen) {
		case 0:
			g.drawString("确认退出游戏？", ScreenW >> 1, ScreenH >> 1, Graphics.TOP
					| Graphics.HCENTER);
			g.drawString("是", 4, ScreenH - 4, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("否", ScreenW - 4, ScreenH - 4, Graphics.BOTTOM
					| Graphics.RIGHT);
			break;
		case 1:
			// The image is loaded on the first call with OutScreen 1, and that call draws only the
			// black background. From the next call on, the image and text appear. If loading
			// fails, last stays null and each call retries.
			if (last == null) {
				try {
					last = Image.createImage("/logoadd/last.png");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				g.drawImage(last, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.drawString("更多精彩游戏", ScreenW >> 1, (ScreenH >> 1) - 60,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("尽在游戏频道", ScreenW >> 1, (ScreenH >> 1) - 30,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("wap.portal.example", ScreenW >> 1, ScreenH >> 1,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("确认", 4, ScreenH - 4, Graphics.BOTTOM
						| Graphics.LEFT);
				g.drawString("退出", ScreenW - 4, ScreenH - 4, Graphics.BOTTOM
						| Graphics.RIGHT);
			}
			break;
		}
		// Key handling runs after drawing, so a press changes what the next call draws.
		LogicOutGame();
	}

	private void LogicOutGame() {

		// On screen 0, left advances to screen 1 and right sets c.gameState to 10. On screen 1,
		// left opens the page through LogicMore and right clears c.isruning.
		switch (OutScreen) {
		case 0:
			if (c.keyPressedCode == -6) { // 左软键
				OutScreen = 1;
				c.keyPressedCode = 99;
			} else if (c.keyPressedCode == -7) { // 右软键
				c.gameState = 10;
				c.keyPressedCode = 99;
			}
			break;
		case 1:
			if (c.keyPressedCode == -6) {
				LogicMore();
				c.keyPressedCode = 99;
			} else if (c.keyPressedCode == -7) {
				c.isruning=false;
				c.keyPressedCode = 99;
			}
			break;
		}
	}

	/**
	 * 加入音乐
	 */
	public void Playmusic() {
		InputStream is = getClass().getResourceAsStream("/logoadd/9.mid");
		try {
			// realize and prefetch run before start, so the MIDI data is loaded first. Any failure
			// is swallowed and leaves the game silent. The nested try keeps a failing close,
			// including one on a null stream, from escaping.
			mP = Manager.createPlayer(is, "audio/midi"); // 建立播放器
			mP.realize();
			mP.prefetch();
			mP.start();
			is.close();
		} catch (Exception e) {
			e.toString();
			try {
				is.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * 释放logo图片
	 */
	public void freeLogoImg() {
		// After this, DrawLogo and DrawTitle index a null LOGOIMG and throw. It therefore has to
		// run only after the logo and title screens are finished.
		if (LOGOIMG != null)
			this.LOGOIMG = null;
		if (mP != null)
			this.mP.close();
		System.gc();
	}

}
