/*
 * Bullet that moves toward smaller y at a speed drawn on each reset, drifting sideways, and dies
 * once y drops below zero; collision is MovingBullet's rectangle test.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;

import java.util.Random;

public class HellfireYellowBullet extends MovingBullet {
	private Bitmap image;

	public HellfireYellowBullet(Resources resources) {
		super(resources);
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		// Speed lies between 5 and 9 px per frame.
		speed = 5 + new Random().nextInt(5);
		this.x = x - width / 2;
		// Starts centred on x and two heights below y.
		this.y = y + 2 * height;
	}

	@Override
	public void draw(Canvas canvas) {
		if (alive) {
			canvas.save();
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(image, x, y, paint);
			canvas.restore();

			move();

		}
	}

	@Override
	public boolean collides(BaseSprite s) {
		return super.collides(s);
	}

	@Override
	public void recycle() {
		if (!image.isRecycled())
			image.recycle();
	}

	@Override
	public void loadBitmap() {
		image = BitmapFactory.decodeResource(resources, R.drawable.boss_bullet_hellfire_yellow);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move() {
		if (y >= 0) {
			y -= speed;
			// The long division yields whole seconds, so every frame within one second adds the
			// same tan value to x.
			x += Math.tan(System.currentTimeMillis() / 1000);
		} else {
			alive = false; // 越过屏幕，标识无效
		}
	}
}
