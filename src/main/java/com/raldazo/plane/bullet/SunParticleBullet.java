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

public class SunParticleBullet extends MovingBullet {
	private Bitmap image;

	public SunParticleBullet(Resources resources) {
		super(resources);
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		// Speed lies between 5 and 9 px per frame.
		speed = 5 + new Random().nextInt(5);
		this.x = x - width / 2;
		// Centres on x with the bottom edge on y.
		this.y = y - height;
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
		image = BitmapFactory.decodeResource(resources, R.drawable.boss_bullet_sun_particle);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move() {
		if (y >= 0) {
			y -= speed;
			// Whole seconds from the long division keep this step of up to 80 px fixed for a full
			// second.
			x += 80 * Math.sin(System.currentTimeMillis() / 1000);
		} else {
			alive = false; // 越过屏幕，标识无效
		}
	}
}
