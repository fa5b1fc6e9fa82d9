/*
 * Builds one coloured bubble at a grid cell: its colour picks an animated frame set and a radius
 * image from the shared static textures. addSaber adds a saber image whose texture, offset and
 * flips follow the direction from this cell to another.
 */
package com.raldavo.dragonpop;

import java.util.Vector;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.TextureFrames;

import org.andengine.f.g.a;

public class Bubble extends org.andengine.c.a_2 {
	public int gridX;
	public int gridY;
	/**
	 * Shared by all bubbles and read in the constructor and in addSaber, so it must be assigned
	 * before the first Bubble is built.
	 */
	public static org.andengine.d.a.a.a.a.a.j textures;
	
	public Bubble(final int x, final int y, final EggColor type) {
		gridX = x;
		gridY = y;
		String bubbleTextureName = ""; 
		String bubbleRadiusTextureName = "";
		switch (type) {
		case BLUE:
			bubbleTextureName = "bubble_blue";
			bubbleRadiusTextureName = "bubble_radius_blue.png"; 
			break;
		case GREEN:
			bubbleTextureName = "bubble_green";
			bubbleRadiusTextureName = "bubble_radius_green.png"; 
			break;
		case PINK:
			bubbleTextureName = "bubble_pink";
			bubbleRadiusTextureName = "bubble_radius_pink.png"; 
			break;
		case RED:
			bubbleTextureName = "bubble_red";
			bubbleRadiusTextureName = "bubble_radius_red.png"; 
			break;
		case YELLOW:
			bubbleTextureName = "bubble_yellow";
			bubbleRadiusTextureName = "bubble_radius_yellow.png"; 
			break;
		default:
			a.d("Unknow color");
		}
		org.andengine.d.a.a.a.a.a.k radiusRegion = textures.a(bubbleRadiusTextureName);
		org.andengine.c.f.i radiusSprite = new org.andengine.c.f.i(-10, -10, radiusRegion, DragonPopActivity.getInstance().J());
		this.c(radiusSprite);
		radiusSprite.a(new org.andengine.c.a.t(new org.andengine.c.a.ai(2, 0, 359)));
		
		// Frames are looked up by the colour's base name, unlike the radius image, which is
		// fetched by a full file name.
		Vector<org.andengine.opengl.d.d.d> bubbleTextures = TextureFrames.loadFramesFrom(bubbleTextureName, 1, 15, textures);
		FrameSequenceSprite action = new FrameSequenceSprite(0, 0, -1, bubbleTextures);
		this.c(action);
		action.start();
	}
	
	/**
	 * Same gridX picks the horizontal texture and same gridY the vertical one; the four diagonal
	 * quadrants share one texture and differ only by flips and offset. Values a branch leaves
	 * alone keep the defaults of flipX true and (20, 20), so going from (2, 2) to (3, 3) gives
	 * flips true, true at (20, -47). A target equal to this cell takes the first branch and gets
	 * (25, 15).
	 */
	public void addSaber(int toX, int toY) {
		boolean flipX = true;
		boolean flipY = false;
		String textureName = "";
		float posX = 20;
		float posY = 20;
		if (gridX == toX) {
			textureName = "saber_horizontal.png";
			flipX = false;
			if (gridY > toY) {
				posX = -30;
				posY = 15;
			}
			else {
				posX = 25;
				posY = 15;
			}
		}
		else if (gridY == toY) {
			textureName = "saber_vertical.png";
			flipX = false;
			if (gridX > toX) {
				posX = 16;
				posY = 20;
			}
			else {
				posX = 16;
				posY = -45;
			}
		}
		else if (gridX > toX && gridY > toY) {
			flipX = false;
			flipY = false;
			textureName = "saber_diagonal.png";
			posX = -37;
			posY = 20;
		}
		else if (gridX < toX && gridY > toY) {
			flipX = false;
			flipY = true;
			textureName = "saber_diagonal.png"; 
			posX = -39;
			posY = -47;
		}
		else if (gridX < toX && gridY < toY) {
			flipY = true;
			textureName = "saber_diagonal.png"; 
			posY = -47;
		}
		else {
			flipY = false;
			textureName = "saber_diagonal.png"; 
			posX = 19;
			posY = 19;
		}
		org.andengine.d.a.a.a.a.a.k saberRegion = textures.a(textureName);
		org.andengine.c.f.i saber = new org.andengine.c.f.i(posX, posY, saberRegion, DragonPopActivity.getInstance().J());
		saber.a(flipX,flipY);
		this.c(saber);
	}
}
