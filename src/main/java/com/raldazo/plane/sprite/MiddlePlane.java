/*
 * Medium enemy worth 300 points with 40 hp, drawn from a strip of four frames stacked vertically:
 * row 0 is the plane and the rows are stepped through as it explodes. Each draw either moves it
 * with a slowing, re-rolled speed or plays the explosion, then marks it not alive.
 */
package com.raldazo.plane.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;

import java.util.Random;

public class MiddlePlane extends EnemyPlane {
	private Bitmap image;
	public static int spawnCycle = 8;		
	/**
	 * Shared by every MiddlePlane; it staggers spawn heights and wraps at spawnCycle.
	 */
	private static int spawnCounter;

	public MiddlePlane(Resources resources) {
		super(resources);
		this.limit = 300;	
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.alive) {	
			if (!this.dead) {
				if (onScreen) {
					canvas.save();
					canvas.clipRect(x, y, x + width, y + height);
					canvas.drawBitmap(image, x, y, paint);
					canvas.restore();
				}
				moveDown();
			} else {
				// Over four draws the strip shifts up one row at a time. Clearing dead along with
				// alive lets reset reuse the object.
				int yOffset = (int) (frame * height);
				canvas.save();
				canvas.clipRect(x, y, x + width, y + height);
				canvas.drawBitmap(image, x, y - yOffset, paint);
				canvas.restore();
				frame += 1;
				if (frame >= 4) {
					frame = 0;
					dead = false;
					alive = false;
				}
			}
		}
	}
	
	@Override
	public void recycle(){
		if (!image.isRecycled()){
			image.recycle();
		}
	}

	@Override
	public void loadImage(){
		image = BitmapFactory.decodeResource(resources, R.drawable.middle);
		width = image.getWidth();
		height = image.getHeight() / 4;
	}
	
	/**
	 * Speed drops by 1 each step: starting from 19, it reaches 0 on the nineteenth step and is
	 * then re-rolled to 20 * level from level 3 up (60 at level 3), or to 0–39 below that.
	 */
	public void moveDown() {
		if (y < screenHeight) {
			speed -= 1;
			y += speed;
			if (speed <= 0) {
				Random random = new Random();
				if (level >= 3) {
					speed = 20 * level;
				} else {
					speed = random.nextInt(40);
				}
			}
		} else {
			alive = false;
		}
		
		// Counts as on screen once its bottom edge is below the top of the screen.
		if (y + height > 0) {
			onScreen = true;
		} else {
			onScreen = false;
		}
	}

	@Override
	public void reset(int level, float screenWidth, float screenHeight) {
		super.reset(level, screenWidth, screenHeight);
		alive = true;
		maxHp = 40;
		hp = maxHp;
		Random random = new Random();
		speed = 19;
		x = random.nextInt((int) (screenWidth - width));
		y = -height * (spawnCounter * 2 + 1);
		spawnCounter += 1;
		if (spawnCounter >= spawnCycle) {
			spawnCounter = 0;
		}
		
	}
}
