/*
 * Bullet that rises 120 px per frame with a large sideways jitter and dies once y drops below
 * zero; it uses BulletBase's hit test with the SmallPlane jump-past case.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;

public class MyRedBullet extends BulletBase {
	private Bitmap image;

	public MyRedBullet(Resources resources) {
		super(resources);
		layer = 5;
	}

	@Override
	public void reset(int times, float x, float y){
		alive = true;
		speed = 120;
		// Centres on x with the bottom edge on y.
		this.x = x - width / 2;
		this.y = y - height;
	}

	@Override
	public void draw(Canvas canvas){
		if(alive){
			canvas.save();
			canvas.clipRect(x, y, x + width, y + height);
			canvas.drawBitmap(image, x, y, paint);
			canvas.restore();
		}

		// Runs even after death; past the top it only keeps alive false.
		move();

	}

	@Override
	public boolean collides(BaseSprite s) {
		return super.collides(s);
	}

	@Override
	public boolean isAlive(){
		return alive;
	}

	@Override
	public void recycle(){
		if(!image.isRecycled())
			image.recycle();
	}

	@Override
	public void loadBitmap(){
		image = BitmapFactory.decodeResource(resources,  R.drawable.my_bullet_red);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move(){
		if(y >= 0){
			y-=speed;
			// The argument is raw milliseconds, so x can shift up to 100 px either way on each
			// frame.
			x+= 100*Math.sin(System.currentTimeMillis());
		}else{
			alive=false; // 越过屏幕，标识无效
		}
	}
}
