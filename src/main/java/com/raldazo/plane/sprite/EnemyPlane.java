/*
 * Base type for falling enemy planes: it holds hit points, the score value in limit, and the dead
 * and onScreen flags, while subclasses load the image, draw, move and respawn. hit takes damage,
 * and collidesWith is a plain rectangle-overlap test.
 */
package com.raldazo.plane.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.raldazo.plane.sprite2.BaseSprite;

public class EnemyPlane extends BaseSprite {
	protected int maxHp;		
	protected int hp;			
	protected int limit;		
	protected boolean dead;		
	public int level;				
	protected boolean onScreen;	

	public EnemyPlane(Resources resources) {
		super(resources);
		loadImage();
	}

	public void draw(Canvas canvas){
		
	}
	
	/**
	 * A plane that is exploding (dead) or still above the top edge counts as not visible, so
	 * HeroPlane.checkHits skips it.
	 */
	public boolean isVisible() {
		return alive && !dead && onScreen;
	}

	@Override
	public void reset(int level, float screenWidth, float screenHeight) {
		this.level = level;
	}

	public int getLimit() {
		return limit;
	}

	public boolean isDead() {
		return dead;
	}

	/**
	 * Damage adds up over calls, so a 40-hp MiddlePlane goes dead once 40 or more has been taken
	 * in total.
	 */
	public void hit(int power) {
		hp -= power;
		if (hp <= 0) {
			dead = true;
		}
	}

	public boolean collidesWith(BaseSprite sprite) {
		// Returns false when the boxes are apart on either axis, and touching edges count as
		// apart: with x 0, width 10 and the other x 10, 0+10 <= 10 holds.
		if ((((this.x <= sprite.getX()) && (this.x + this.width <= sprite.getX())) ||
				((sprite.getX() <= this.x) && (sprite.getX() + sprite.getWidth() <= this.x))) 
				||
				(((this.y <= sprite.getY()) && (this.y + this.height <= sprite.getY())) ||
						((sprite.getY() <= this.y) && (sprite.getY() + sprite.getHeight() <= this.y)))) 
		{
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void recycle(){
		
	}
	
	public void loadImage(){
		
	}
}
