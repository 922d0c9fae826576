/*
 * Player plane: it draws itself from a three-column sprite sheet or an explosion strip, picking
 * the column by weapon level, and keeps a fixed pool of reusable bullets. fireBullet relaunches
 * the first idle bullet from the plane's center. drawBullets draws each live bullet and lets it
 * damage one visible enemy, reporting score and a kill code to hitListener. An upgrade is set with
 * setUpgraded and setUpgradeStart and then reloadBullets, and checkUpgradeTimeout falls back to
 * blue bullets after 15 seconds.
 */
package com.raldazo.plane.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.pr.scuritycenter.R;
import com.raldazo.plane.sprite2.BaseSprite;
import com.raldazo.plane.bullet.BulletBase;
import com.raldazo.plane.factory.SpriteFactory;
import com.raldazo.plane.game.GameListener;
import com.raldazo.plane.marker.Marker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeroPlane extends BaseSprite implements Marker{
    private Bitmap normalImage;		
    private Bitmap explosionImage;	
    /**
     * Bullet pool; its size caps the shots in flight: 4 blue, 6 purple or 4 red.
     */
    private List bullets;			
    private boolean blinking;		
    private boolean upgraded;		
    private boolean gameOver;		
    private boolean exploding;	
    /**
     * Launch point for fireBullet, kept in step with x and y by the center setters and
     * setScreenSize.
     */
    private float centerX;			
    private float centerY;			
    private long upgradeStart;		
    private long currentTime;		
    private SpriteFactory bulletFactory;
    /**
     * Must be set before drawBullets runs, since hitEnemy calls it with no null check.
     */
    private GameListener hitListener;
	// 100 = blue bullets, 101 = purple bullets, 102 = red bullets
	private int weaponLevel;	

    public HeroPlane(Resources resources) {
		super(resources);
		loadImages();
		speed = 30;
		blinking = false;
		upgraded = false;
		exploding = false;
		gameOver = false;
		// The factory and list must exist before reloadBullets fills the pool.
		bulletFactory = new SpriteFactory();
		bullets = new ArrayList();
		reloadBullets(100);
		weaponLevel = 100;
		
	}

    /**
     * Damage equals bullet.getLayer(). On a kill the score goes first, then a code picked by
     * subclass; any enemy that is not Small, Middle or Big reports 5.
     */
    private void hitEnemy(BulletBase bullet, EnemyPlane enemy) {
        enemy.hit(bullet.getLayer());
        if (enemy.isDead()) {
            hitListener.onScore(enemy.getLimit());
            if (enemy instanceof SmallPlane) {
                hitListener.onKill(2);
            } else if (enemy instanceof MiddlePlane) {
                hitListener.onKill(3);
            } else if (enemy instanceof BigPlane) {
                hitListener.onKill(4);
            } else {
                hitListener.onKill(5);
            }
        }
    }

    /**
     * The break means one bullet damages at most one enemy per frame, the first visible one it
     * overlaps.
     */
    private void checkHits(List enemyPlanes, BulletBase bullet) {
        for (Iterator iterator = enemyPlanes.iterator(); iterator.hasNext();) {
			EnemyPlane enemyPlane = (EnemyPlane) iterator.next();
			if (enemyPlane.isVisible() && bullet.collides(enemyPlane)) {
				hitEnemy(bullet, enemyPlane);
				break;
			}
		}
    }

    /**
     * The frame picks a column of the strip by shifting the bitmap left: frame 1 at width 60 draws
     * at x - 60. Each weapon level loops its own pair of columns: 100 uses 0–1, 101 uses 2–3 and
     * 102 uses 4–5.
     */
    private void drawExplosion(Canvas canvas) {
        int currentX = (int) (frame * width);
        canvas.save();
        canvas.clipRect(x, y, x + width, y + height);
        canvas.drawBitmap(explosionImage, x - currentX, y, paint);
        canvas.restore();
        if (weaponLevel == 100) {
			frame++;
			if (frame >= 2) {
				frame = 0;
			}
		} else if (weaponLevel == 101) {
			frame++;
			if (frame >= 4) {
				frame = 2;
			}
		} else if (weaponLevel == 102) {
			frame++;
			if (frame >= 6) {
				frame = 4;
			}
		}
    }
    

	/**
	 * While blinking, the frame steps each draw and wraps from 3 to 0. While not alive it stays
	 * frozen. Otherwise it is pinned to column 0, 1 or 2 by weapon level.
	 */
	private void drawPlane(Canvas canvas) {
		int currentX = (int) (frame * width);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		canvas.drawBitmap(normalImage, x - currentX, y, paint);
		canvas.restore();
		if (blinking) {
			frame++;
			if (frame < 3) {
				return;
			}
		} else if (!alive) {
			return;
		} else {
			if (weaponLevel == 100) {
				frame = 0;
			} else if (weaponLevel == 101) {
				frame = 1;
			} else if (weaponLevel == 102) {
				frame = 2;
			}
			return;
		}
		frame = 0;
	}
	
	public void setUpgradeStart(long upgradeStart) {
		this.upgradeStart = upgradeStart;
	}
	
	public void setHitListener(GameListener hitListener) {
		this.hitListener = hitListener;
	}

	public void setUpgraded(boolean upgraded) {
		this.upgraded = upgraded;
	}
	
	/**
	 * Moves the top-left corner so the plane stays centered on the given point.
	 */
	public void setCenterY(float centerY) {
		this.centerY = centerY;
		y = centerY - height / 2.0f;
	}

	public void setExploding(boolean exploding) {
		this.exploding = exploding;
	}
	
	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}
	
	public void setCenterX(float centerX) {
		this.centerX = centerX;
		x = centerX - width / 2.0f;
	}
	
	@Override
	public void setScreenSize(float screenWidth, float screenHeight) {
		super.setScreenSize(screenWidth, screenHeight);
		x = screenWidth / 2 - width / 2;
		y = screenHeight - height;
		centerX = x + width / 2.0f;
		centerY = y + height / 2.0f;
	}

	@Override
	public void recycle() {
		Iterator iterator = bullets.iterator();
		while (iterator.hasNext()) {
			BulletBase bullet = (BulletBase) iterator.next();
			bullet.recycle();
		}
		if (!normalImage.isRecycled()) {
			normalImage.recycle();
		}
		if (!explosionImage.isRecycled()) {
			explosionImage.recycle();
		}
	}
	/**
	 * The normal sheet holds three frames side by side, so one frame is a third of its width.
	 */
	public void loadImages() {
		normalImage = BitmapFactory.decodeResource(resources,
				R.drawable.myplane);
		explosionImage = BitmapFactory.decodeResource(resources,
				R.drawable.myplaneexplosion);
		width = normalImage.getWidth() / 3;
		height = normalImage.getHeight();
	}
	
	public void drawBullets(Canvas canvas, List enemyPlanes) {
		for (Iterator iterator = bullets.iterator(); iterator.hasNext();) {
			BulletBase bullet = (BulletBase) iterator.next();
			if (bullet.isAlive()) {
				bullet.draw(canvas);
				checkHits(enemyPlanes, bullet);
			}
		}
	}
	
	/**
	 * If every bullet is still alive, nothing is fired.
	 */
	public void fireBullet() {
		for (Iterator iterator = bullets.iterator(); iterator.hasNext();) {
			BulletBase bullet = (BulletBase) iterator.next();
			if (bullet.isAlive()) {
				continue;
			} else {
				bullet.reset(0, centerX, centerY);
				break;
			}
		}
	}

	public void draw(Canvas canvas) {
		if (exploding) {
			drawExplosion(canvas);
		} else {
			drawPlane(canvas);
		}
	}

	public boolean isExploding() {
		return exploding;
	}
	public float getCenterX() {
		return centerX;
	}
	
	public float getCenterY() {
		return centerY;
	}

	public boolean isGameOver() {
		return gameOver;
	}
	
	/**
	 * The purple or red pool appears only if upgraded is already true; when not upgraded, four
	 * blue bullets are loaded whatever level is passed, though weaponLevel still records it.
	 */
	public void reloadBullets(int weaponLevel) {
		this.weaponLevel = weaponLevel;
		bullets.clear();
		if (upgraded) {
			if (weaponLevel == 101) {
				for (int i = 0; i < 6; i++) {
					bullets.add(bulletFactory.createMyPurpleBullet(resources));
				}
			} else if (weaponLevel == 102) {
				for (int i = 0; i < 4; i++) {
					bullets.add(bulletFactory.createMyRedBullet(resources));
				}
			}
		} else {
			for (int i = 0; i < 4; i++) {
				bullets.add(bulletFactory.createMyBlueBullet(resources));
			}
		}
	}
	
	/**
	 * Compares against System.currentTimeMillis, so upgradeStart must come from the same clock:
	 * with a start of 1000, the reset happens on the first check after 16000.
	 */
	public void checkUpgradeTimeout() {
		if (upgraded) {
			currentTime = System.currentTimeMillis();
			if (currentTime - upgradeStart > 15000L) {
				upgraded = false;
				upgradeStart = 0;
				currentTime = 0;
				reloadBullets(100);
			}
		}
	}

	public boolean isBlinking() {
		return blinking;
	}
	
	/**
	 * Blocks the calling thread for sleep milliseconds; blinking is true only during that sleep,
	 * so drawPlane sees it only if it runs on another thread meanwhile.
	 */
	public void blink(long sleep) {
		blinking = true;
		SystemClock.sleep(sleep);
		blinking = false;
	}
	

}
