/*
 * Shot of two copies that move toward smaller y at 100 px per frame with mirrored sine wobble,
 * each with its own live flag. collides tests both against one sprite and retires any copy that
 * hits; isAlive stays true while either copy remains, and a call in which both hit sets layer from
 * 4 to 2.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite.SmallPlane;
import com.raldazo.plane.sprite2.BaseSprite;

public class MyPurpleBullet extends BulletBase {
	private Bitmap image;

	private float secondX;
	private float secondY;
	private boolean secondActive;
	private boolean firstHit;
	private boolean secondHit;

	public MyPurpleBullet(Resources resources) {
		super(resources);
		layer = 4;
	}

	@Override
	public void reset(int times, float x, float y) {
		alive = true;
		secondActive = true;
		speed = 100;
		// With width 20 and x 100 the copies start at 60 and 120, centres 70 and 130, 30 px either
		// side of x.
		this.x = x - 2*width;
		this.y = y - height;
		secondX = x + width;
		secondY = this.y;
	}

	@Override
	public void draw(Canvas canvas){
		if(alive){
			canvas.save();
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(image, x, y, paint);
			canvas.restore();
		}

		if(secondActive){
			canvas.save();
			canvas.clipRect(secondX, secondY, secondX + width, secondY + height);
			canvas.drawBitmap(image, secondX, secondY, paint);
			canvas.restore();
		}

		// Both copies move every frame, live or not; past the top a flag only stays false.
		move();
	}

	@Override
	public boolean collides(BaseSprite s) {
		firstHit = false;
		secondHit = false;

		// Uses BulletBase's margins plus 30 px on both y tests, so a copy within 30 px above or
		// below the sprite still counts.
		if(alive
				&& !(x <= s.getX() && x + width <= s.getX())
				&& !(s.getX() <= x && s.getX() + s.getWidth() <= x)
				&& !(y <= s.getY() && y + height + 30 <= s.getY())){
			if(s.getY() <= y && s.getY() + s.getHeight() + 30 <= y){
				if(s instanceof SmallPlane){
					if(y - speed < s.getY()){
						alive = false;
						firstHit = true;
					}
				}
			} else{
				alive = false;
				firstHit = true;
			}
		}

		if(secondActive
				&& !(secondX <= s.getX() && secondX + width <= s.getX())
				&& !(s.getX() <= secondX && s.getX() + s.getWidth() <= secondX)
				&& !(secondY <= s.getY() && secondY + height + 30 <= s.getY())){
			if(s.getY() <= secondY && s.getY() + s.getHeight() + 30 <= secondY){
				if(s instanceof SmallPlane){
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

		if(firstHit && secondHit){
			// reset does not set layer back, so it stays 2 after such a call.
			layer = 2;
		}

		return firstHit || secondHit;
	}

	@Override
	public boolean isAlive(){
		return alive || secondActive;
	}

	@Override
	public void recycle(){
		if(!image.isRecycled())
			image.recycle();
	}

	@Override
	public void loadBitmap(){
		image = BitmapFactory.decodeResource(resources,  R.drawable.my_bullet_purple);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move(){
		if(y >= 0){
			y-=speed;
			x+= 30*Math.sin(y);
		}else{
			alive=false; // 越过屏幕，标识无效
		}

		if(secondY >= 0){
			secondY -= speed;
			secondX += -30 * Math.sin(secondY);
		}else{
			secondActive = false;
		}
	}
}
