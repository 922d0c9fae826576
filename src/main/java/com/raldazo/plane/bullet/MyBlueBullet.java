/*
 * Bullet that rises straight toward smaller y at 80 px per frame and dies once y drops below zero;
 * it uses BulletBase's hit test, so a SmallPlane it would skip past in one step still counts.
 */
package com.raldazo.plane.bullet;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;

public class MyBlueBullet extends BulletBase {
	private Bitmap image;

	public MyBlueBullet(Resources resources) {
		super(resources);
		layer = 1;
	}

	@Override
	public void reset(int times, float x, float y){
		alive = true;
		speed = 80;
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

			// Drawn before moving, so the next frame shows the new spot; a dead bullet neither
			// draws nor moves.
			move();

		}
	}

	@Override
	public boolean collides(BaseSprite s) {
		return super.collides(s);
	}

	@Override
	public void recycle(){
		if(!image.isRecycled())
			image.recycle();
	}

	@Override
	public void loadBitmap(){
		image = BitmapFactory.decodeResource(resources,  R.drawable.my_bullet_blue);
		width = image.getWidth();
		height = image.getHeight();
	}

	//子弹移动时候的方法
	public void move(){
		if(y >= 0){
			y-=speed;
		}else{
			alive=false; // 越过屏幕，标识无效
		}
	}


}
