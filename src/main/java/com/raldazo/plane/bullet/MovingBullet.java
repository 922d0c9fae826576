/*
 * Rectangle hit test with no jump-past case: any overlap kills the bullet and returns true, while
 * edges that only touch do not count. Sets layer to 1.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;

import com.raldazo.plane.sprite2.BaseSprite;

public class MovingBullet extends BulletBase {
	public MovingBullet(Resources resources) {
		super(resources);
		layer = 1;
	}

	@Override
	public boolean collides(BaseSprite s) {
		if (x <= s.getX() && x + width <= s.getX()) {
			return false;
		} else if (s.getX() <= x && s.getX() + s.getWidth() <= x) {
			return false;
		} else if (y <= s.getY() && y + height <= s.getY()) {
			return false;
		} else if (s.getY() <= y && s.getY() + s.getHeight() <= y) {
			return false;
		}
		alive = false;
		return true;
	}
}
