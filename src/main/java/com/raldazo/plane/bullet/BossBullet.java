/*
 * Moves two copies of one bullet image toward smaller y at 10 px per frame, wobbling sideways in
 * mirror image. Each copy has its own live flag, alive and secondActive; collides tests both
 * against one sprite, retires any copy that hits, and reports true if either did.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite.HeroPlane;
import com.raldazo.plane.sprite.SmallPlane;
import com.raldazo.plane.sprite2.BaseSprite;

public class BossBullet extends MovingBullet {
	private Bitmap image;
	private float secondX;
	private float secondY;
	private boolean secondActive;
	private boolean firstHit;
	private boolean secondHit;

	public BossBullet(Resources resources) {
		super(resources);
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		secondActive = true;
		speed = 10;
		// With width 10 and x 100 the copies start at 70 and 130, both two heights below y.
		this.x = x - 3 * width;
		this.y = y + 2 * height;
		secondX = x + 3 * width;
		secondY = y + 2 * height;
	}

	@Override
	public void draw(Canvas canvas) {
		if (alive) {
			canvas.save();
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(image, x, y, paint);
			canvas.restore();
		}

		if (secondActive) {
			canvas.save();
			canvas.clipRect(secondX, secondY, secondX + width, secondY + height);
			canvas.drawBitmap(image, secondX, secondY, paint);
			canvas.restore();
		}

		// Runs even when both copies are dead; past the top it only keeps their flags false.
		move();

	}

	@Override
	public boolean collides(BaseSprite s) {
		firstHit = false;
		secondHit = false;

		// Besides plain overlap, a copy whose bottom is less than 30 px above the sprite also
		// counts, since the last test adds 30 to the height.
		if (alive
				&& !(x <= s.getX() && x + width <= s.getX())
				&& !(s.getX() <= x && s.getX() + s.getWidth() <= x)
				&& !(y <= s.getY() && y + height + 30 <= s.getY())) {
			// Sprite wholly above with at least a 30 px gap: only a SmallPlane that the next step
			// would jump past is a hit.
			if (s.getY() <= y && s.getY() + s.getHeight() + 30 <= y) {
				if (s instanceof SmallPlane) {
					if (y - speed < s.getY()) {
						alive = false;
						firstHit = true;
					}
				}
			} else {
				alive = false;
				firstHit = true;
			}
		}

		if(secondActive
				&& !(secondX <= s.getX() && secondX + width <= s.getX())
				&& !(s.getX() <= secondX && s.getX() + s.getWidth() <= secondX)
				&& !(secondY <= s.getY() && secondY + height + 30 <= s.getY())){
			if(s.getY() <= secondY && s.getY() + s.getHeight() + 30 <= secondY){
				// For this copy the jump-past case applies to a HeroPlane instead.
				if(s instanceof HeroPlane){
					if(secondY - speed < s.getY()){
						secondActive = false;
						secondHit = true;
					}
				}
			}else{
				secondActive = false;
				secondHit = true;
			}
		}

		return firstHit || secondHit;
	}

	@Override
	public void recycle() {
		if (!image.isRecycled())
			image.recycle();
	}

	@Override
	public void loadBitmap() {
		image = BitmapFactory.decodeResource(resources, R.drawable.bossbullet_default);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move() {
		if (y >= 0) {
			y -= speed;
			x += 10 * Math.sin(y);
		} else {
			alive = false; // 越过屏幕，标识无效
		}

		if (secondY >= 0) {
			secondY -= speed;
			secondX += -10 * Math.sin(secondY);
		} else {
			secondActive = false; // 越过屏幕，标识无效
		}
	}
}
