/*
 * Bullet that falls toward larger y at 50 px per frame with a sideways drift and dies once past
 * screenHeight; collision is MovingBullet's rectangle test.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;

/**
 *  大飞机的子弹
 */
public class BigPlaneBullet extends MovingBullet {
	private Bitmap image;

	public BigPlaneBullet(Resources resources) {
		super(resources);
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		speed = 50;
		// Centres the bullet on x with its bottom edge on y.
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
		image = BitmapFactory.decodeResource(resources, R.drawable.bigplane_bullet);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move() {
		if (y <= screenHeight) {
			y += speed;
			// The long division truncates to whole seconds, so this sideways step of up to 30 px
			// keeps one value for a whole second.
			x += 30 * Math.sin(System.currentTimeMillis() / 1000);
		} else {
			alive = false; // 越过屏幕，标识无效
		}
	}
}
