import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class npc {
	int x,y,w,h,j;
	Image img;
	int count;
	int framePair;
	int frame;
	int roll;
	Random random;
	int imgX=100;
	
	npc(int x,int y,int w,int h,Image img){
		this.x=x;
		this.y=y;
		this.h=h;
		this.w=w;
		this.img=img;
		random=new Random();
	}
	/**
	 * Every 61 frames framePair picks pair i*2 or i*2+1. On every 5th frame there is a 1-in-2
	 * chance of the odd frame.
	 */
	public void drawNpc(Graphics g,Map map,int i){
		count++;
		if(count>60){
			count=0;
			framePair=Math.abs(random.nextInt()%2)+i*2;
		}
		if(count%5==0){
			roll=Math.abs(random.nextInt()%4);
			if(roll<2){
				frame=framePair*2+1;
			}
		}else{
			frame=framePair*2;
		}
        g.setClip(x-map.mapX,y-map.mapY ,w,h); //不可视区裁剪
        // The clip shows one w×h cell. Shifting the strip left by frame*w brings that frame into
        // it.
        g.drawImage(img,x-map.mapX-(frame*w),y-map.mapY,0);
        g.setClip(0,0, 240, 320);
	}
}
