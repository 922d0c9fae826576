/*
 * Small enemy worth 100 points that dies from any hit of at least 1, drawn from a strip of three
 * frames stacked vertically. While alive it falls at a fixed speed and sways sideways by level.
 * Once dead, three explosion frames play and then it goes not alive until reset. Its spawn heights
 * are staggered by a counter shared by all SmallPlanes.
 */
package com.raldazo.plane.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;

import java.util.Random;

public class SmallPlane extends EnemyPlane {
	public static int spawnCycle = 10;
	private static int spawnCounter;
	private Bitmap image;
	
	public SmallPlane(Resources resources) {
		super(resources);
		this.limit = 100;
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
				// Shifts the strip up one row per draw. After three frames it clears both dead and
				// alive so reset can reuse it.
				int yOffset = (int) (frame * height);
				canvas.save();
				canvas.clipRect(x, y, x + width, y + height);
				canvas.drawBitmap(image, x, y - yOffset, paint);
				canvas.restore();
				frame += 1;
				if (frame >= 3) {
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
		image = BitmapFactory.decodeResource(resources, R.drawable.small);
		width = image.getWidth();
		height = image.getHeight() / 3;
	}
	
	public void moveDown() {
		// Leaving the bottom edge ends the plane without scoring.
		if (y < screenHeight) {
			y += speed;	
			// sway sideways while falling, stronger at higher levels
			x += 20 * level * Math.sin(y);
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
		this.alive = true;
		maxHp = 1;
		hp = maxHp;
		Random random = new Random();
		speed = random.nextInt(3) * 6 + 19;
		x = random.nextInt((int) (screenWidth - width));
		y = -height * (spawnCounter * 2 + 1);
		spawnCounter += 1;
		if (spawnCounter >= spawnCycle) {
			spawnCounter = 0;
		}
	}

}
