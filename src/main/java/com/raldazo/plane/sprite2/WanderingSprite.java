/*
 * Pickup that bounces around the screen. reset places it centred above the top edge and heading
 * down, and each draw paints the bitmap and then takes one diagonal step. At an edge it clamps to
 * that edge, then picks a different direction from 1 to 4 and a new speed of 10 to 14.
 * collidesWith is a bounding-box test that also removes the pickup on contact.
 */
package com.raldazo.plane.sprite2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Random;

public abstract class WanderingSprite extends BaseSprite
{
	protected Bitmap bitmap;
	/**
	 * 1 is up-left, 2 up-right, 3 down-left and 4 down-right.
	 */
	private int direction;




    public WanderingSprite(Resources res){
        super(res);
        speed    = 10;
        Random r = new Random();
        direction = r.nextInt(2)+3;
		// This runs inside this constructor, before a subclass's own field initialisers, so an
		// override cannot rely on fields of its own class.
		loadBitmap();
	}
    @Override
	public void reset(int times, float x, float y)
	{
		this.alive = true;
		// screenWidth must be set first, or it is still 0 and x becomes -width/2. Example: times 2
		// puts the top of the sprite 5 heights above the screen.
		this.x = screenWidth/2 - width/2;
		this.y = -height * (times * 2 + 1);
		// A reused sprite may have been bouncing upward: it heads down again, as when it was made.
		direction = new Random().nextInt(2)+3;
	}

	public void draw(Canvas canvas)
	{
		// Only draw if the sprite is alive
		if (this.alive)
		{
			// Clip to the sprite's bounds
			canvas.save();
			canvas.clipRect(this.x, this.y, this.x + this.width, this.y + this.height);
			canvas.drawBitmap(bitmap, x, y, paint);
			canvas.restore();
			move();
		}
	}
	
	/**
	 * On overlap this sets the pickup's own alive flag to false, consuming it; the other sprite is
	 * left unchanged.
	 */
	public boolean collidesWith(BaseSprite sprite)
	{
        // Edges that only touch do not count as a hit, because each test uses <=. For example,
        // this sprite at x 0 with width 50 and the other at x 50 do not collide.
        if (this.x <= sprite.getX() && (this.x + this.width) <= sprite.getX())
        {
            return false;
        }
        else if (sprite.getX() <= this.x && (sprite.getX() + sprite.getWidth()) <= this.x)
        {
            return false;
        }
        else if (this.y <= sprite.getY() && (this.y + this.height) <= sprite.getY())
        {
            return false;
        }
        else if (sprite.getY() <= this.y && (sprite.getY() + sprite.getHeight()) <= this.y)
        {
            return false;
        }


        // Bounds overlap, collision detected
        this.alive = false;
        return true;
	}


	@Override
	public void recycle()
	{
		if (!bitmap.isRecycled())
		{
			bitmap.recycle();
		}
	}



	protected abstract void loadBitmap() ;
	
	public void move()
	{
        Random r = new Random();
        int temp;
        // Each step adds speed plus 0 to 2 on both axes. An upward direction above the screen
        // would trip the top-edge test at once and snap y to 0, so reset's choice of 3 or 4 lets
        // the pickup drift in from above.
        if(direction == 1){
            // 向左上角移动
            x -= r.nextInt(3) + this.speed;
            y -= r.nextInt(3) + this.speed;

            if (this.x <=0|| this.y <=0 ){
                // 触碰边缘
                if(this.x <=0 ){
                    this.x = 0;
                }else{
                    this.y = 0;
                }
                // The new direction always differs from the old one but can still point into the
                // same wall; the next step then clamps and picks again.
                do{
                    temp = r.nextInt(4)+1;
                }while (temp == this.direction);
                this.direction = temp;
                this.speed     = r.nextInt(5)+10;
            }

        }else if(direction == 2){
            // 右上角
            x += r.nextInt(3) + this.speed;
            y -= r.nextInt(3) + this.speed;
            if(this.x >= screenWidth - this.width  || this.y <=0){
                // 触碰边缘
                if(this.x >= screenWidth - this.width){
                    this.x = screenWidth - this.width ;
                }else{
                    this.y = 0;
                }
                do{
                    temp = r.nextInt(4)+1;
                }while (temp == this.direction);
                this.direction = temp;
                this.speed     = r.nextInt(5)+10;
            }

        }else if(direction == 3){
            x -= r.nextInt(3) + this.speed;
            y += r.nextInt(3) + this.speed;
            // 左下角
            if(this.x <= 0 || this.y >= screenHeight - this.height){
                // 触碰边缘
                if(this.x <=0 ){
                    this.x = 0;
                }else{
                    this.y = screenHeight - this.height;
                }

                do{
                    temp = r.nextInt(4)+1;
                }while (temp == this.direction);
                this.direction = temp;
                this.speed     = r.nextInt(5)+10;
            }
        }else if(direction == 4){
            // 右下角
            x += r.nextInt(3) + this.speed;
            y += r.nextInt(3) + this.speed;
            if(this.x >= screenWidth - this.width || this.y >= screenHeight - this.height){
                // 触碰边缘
                if(this.x >= screenWidth - this.width){
                    this.x = screenWidth - this.width;
                }else{
                    this.y = screenHeight - this.height;
                }
                do{
                    temp = r.nextInt(4)+1;
                }while (temp == this.direction);

                this.direction = temp;
                this.speed     = r.nextInt(5)+10;
            }
        }

	}
	

}
