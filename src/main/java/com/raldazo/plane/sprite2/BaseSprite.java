/*
 * Common state for every sprite: position, size, speed, alive flag, screen bounds and an animation
 * frame counter, with plain accessors. Each sprite gets its own Paint. reset does nothing here,
 * and subclasses override it to place and revive the sprite.
 */
package com.raldazo.plane.sprite2;

import android.content.res.Resources;
import android.graphics.Paint;

public abstract class BaseSprite
{
    protected Resources resources;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected int speed;
    protected boolean alive;
    protected Paint paint;


    /**
     * 屏幕尺寸
     */
    protected float screenWidth;
    protected float screenHeight;

    /**
     * 当前帧数
     */
    protected int frame;

	public BaseSprite(Resources resources)
	{
		this.resources = resources;
		this.paint = new Paint();
	}

    public float getHeight()
    {
        return height;
    }

    /**
     * Set screen size
     * */
    public void setScreenSize(float screenWidth, float screenHeight){
        this.screenWidth  = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * What times means is up to each subclass; WanderingSprite uses it to stack spawns above the
     * screen.
     */
    public void reset(int times, float x, float y)
    {
    }
    public void setAlive(boolean flag)
    {
        this.alive = flag;
    }

    public boolean isAlive()
    {
        return this.alive;
    }
    
    public float getWidth()
    {
        return this.width;
    }

    public abstract void recycle();
    public float getX(){
        return this.x;
    }
    public float getY(){
        return this.y;
    }
    public int getSpeed(){
        return this.speed;
    }

}
