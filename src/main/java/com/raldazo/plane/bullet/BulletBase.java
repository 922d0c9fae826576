/*
 * Base bullet with a layer value and a rectangle hit test that kills the bullet on a hit.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.raldazo.plane.sprite.SmallPlane;
import com.raldazo.plane.sprite2.BaseSprite;

public class BulletBase extends BaseSprite {
	protected int layer;

	public BulletBase(Resources resources){
		super(resources);
		// Runs before subclass fields initialise, so a subclass image field must have no
		// initialiser or it would clear the loaded bitmap.
		loadBitmap();
	}

	protected void loadBitmap(){

	}

	public void draw(Canvas canvas){

	}

	public boolean collides(BaseSprite s) {
		if( x <= s.getX() && x + width <= s.getX()){
			return false;
		}else if(s.getX() <= x && s.getX() + s.getWidth() <= x){
			return false;
		} else if(y <= s.getY() && y + height <= s.getY()){
			return false;
		} else if(s.getY() <= y && s.getY() + s.getHeight() <= y){
			// no overlap on the y axis: only a small plane passed within one step still counts
			if(s instanceof SmallPlane){
				// Sprite at 100, height 50, bullet at 170, speed 80: 90 < 100, so it counts as a
				// hit.
				if(y - speed < s.getY()){
					alive = false;
					return true;
				}
			}
			return false;
		}

		alive = false;
		return true;
	}

	@Override
	public void recycle(){

	}

	public int getLayer() {
		return layer;
	}
}
