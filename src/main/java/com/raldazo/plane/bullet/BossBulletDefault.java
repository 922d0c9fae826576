/*
 * Bullet that falls toward larger y at a speed drawn on each reset and dies once past
 * screenHeight; collision is MovingBullet's rectangle test.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;

import java.util.Random;

public class BossBulletDefault extends MovingBullet {
	private Bitmap image;

	public BossBulletDefault(Resources resources) {
		super(resources);
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		// nextInt(20) returns 0 to 19, so speed lies between 20 and 39 px per frame.
		speed = 20 + new Random().nextInt(20);
		// Centres on x with the bottom edge on y.
		this.x = x - width / 2;
		this.y = y - height;
	}

	@Override
	public void draw(Canvas canvas) {
		if (alive) {
			canvas.save();
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(image, x, y, paint);
			canvas.restore();

			// Moving after drawing shows the new position next frame; a dead bullet neither draws
			// nor moves.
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
		image = BitmapFactory.decodeResource(resources, R.drawable.boss_bullet_default);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move() {
		if (y <= screenHeight) {
			y += speed;
		} else {
			alive = false; // 越过屏幕，标识无效
		}
	}
}
