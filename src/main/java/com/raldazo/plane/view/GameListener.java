package com.raldazo.plane.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.raldazo.plane.MainActivity;
import com.raldazo.plane.factory.SpriteFactory;
import com.raldazo.plane.sound.SoundPlayer;
import com.raldazo.plane.sprite.BigPlane;
import com.raldazo.plane.sprite.BossPlane;
import com.raldazo.plane.sprite.EnemyPlane;
import com.raldazo.plane.sprite.HeroPlane;
import com.raldazo.plane.sprite2.BaseSprite;
import com.raldazo.plane.sprite2.BulletGoods1;
import com.raldazo.plane.sprite2.BulletGoods2;
import com.raldazo.plane.sprite2.LifeGoods;
import com.raldazo.plane.sprite2.WanderingSprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The game screen. It creates the sprites, moves and joins them each frame, and is the hero's hit
 * listener, so the hero's kills come back here as score and sound.
 */
public class GameListener extends BaseView implements com.raldazo.plane.game.GameListener {
	private static final int SMALL_PLANES = 8;
	private static final int MIDDLE_PLANES = 3;
	private static final int BIG_PLANES = 2;
	// The boss comes once the score reaches the level times this.
	private static final int BOSS_SCORE = 5000;
	// A dead hero explodes for this many frames before the life is lost.
	private static final int EXPLODE_FRAMES = 10;
	/**
	 * Milliseconds a respawned hero blinks. While it blinks, touching an enemy does not kill it.
	 */
	private static final long BLINK_TIME = 3000;
	// A pickup comes every this many frames.
	private static final int PICKUP_FRAMES = 300;
	// Enough to kill a small, middle or big plane at full hp.
	private static final int MISSILE_POWER = 120;

	final HeroPlane hero;
	final BossPlane boss;
	// Small, middle and big planes, then the boss.
	final List enemies = new ArrayList();
	// BulletGoods1, BulletGoods2, LifeGoods and MissileGoods.
	final List pickups = new ArrayList();
	// The hero, the enemies and the pickups, for what is done to every sprite.
	private final List sprites = new ArrayList();
	int score;
	int lives = 3;
	int level = 1;
	/**
	 * True from the boss's reset until the first frame that finds it dead.
	 */
	private boolean bossOn;
	private int frames;
	private int explodeFrames;
	private float screenWidth;
	private float screenHeight;
	private final Random random = new Random();

	public GameListener(MainActivity activity, SoundPlayer sounds) {
		super(activity, sounds);
		Resources res = activity.getResources();
		SpriteFactory factory = new SpriteFactory();
		hero = (HeroPlane) factory.createHeroPlane(res);
		hero.setHitListener(this);
		hero.setAlive(true);
		for (int i = 0; i < SMALL_PLANES; i++) {
			enemies.add(factory.createSmallPlane(res));
		}
		for (int i = 0; i < MIDDLE_PLANES; i++) {
			enemies.add(factory.createMiddlePlane(res));
		}
		for (int i = 0; i < BIG_PLANES; i++) {
			BigPlane big = (BigPlane) factory.createBigPlane(res);
			big.setTarget(hero);
			enemies.add(big);
		}
		boss = (BossPlane) factory.createBossPlane(res);
		boss.setTarget(hero);
		enemies.add(boss);
		pickups.add(factory.createBulletGoods1(res));
		pickups.add(factory.createBulletGoods2(res));
		pickups.add(factory.createLifeGoods(res));
		pickups.add(factory.createMissileGoods(res));
		sprites.add(hero);
		sprites.addAll(enemies);
		sprites.addAll(pickups);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Sizes are read before the sprites are placed. super.surfaceCreated starts the drawing
		// thread, so it must come last.
		screenWidth = getWidth();
		screenHeight = getHeight();
		// The hero's screen size also puts it at the bottom centre.
		for (Iterator iter = sprites.iterator(); iter.hasNext(); ) {
			((BaseSprite) iter.next()).setScreenSize(screenWidth, screenHeight);
		}
		super.surfaceCreated(holder);
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		frames++;
		// Death is checked before the threshold, so the level rises first. Example: the boss dies
		// at level 1, level becomes 2 and the next boss needs 10000. If the score is already past
		// that, the boss comes back on the following frame.
		if (bossOn && !boss.isAlive()) {
			// The boss has been destroyed.
			bossOn = false;
			level++;
		} else if (!bossOn && score >= level * BOSS_SCORE) {
			boss.reset(level, screenWidth, screenHeight);
			bossOn = true;
		}
		drawEnemies(canvas);
		drawPickups(canvas);
		if (hero.isAlive()) {
			// A dead hero fires no new bullets, but bullets already flying keep moving and can
			// still score through onScore.
			hero.fireBullet();
		}
		hero.drawBullets(canvas, enemies);
		hero.draw(canvas);
		hero.checkUpgradeTimeout();
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setColor(Color.WHITE);
		paint.setTextSize(18);
		canvas.drawText("得分：" + score + "  生命：" + lives + "  关卡：" + level, 10, 24, paint);
		if (!hero.isAlive()) {
			if (!hero.isExploding()) {
				hero.setExploding(true);
				explodeFrames = 0;
			} else if (++explodeFrames >= EXPLODE_FRAMES) {
				loseLife();
			}
		}
	}

	private void drawEnemies(Canvas canvas) {
		for (Iterator iter = enemies.iterator(); iter.hasNext(); ) {
			EnemyPlane enemy = (EnemyPlane) iter.next();
			// The boss is never reset here. It returns only through the score threshold in
			// drawSelf.
			if (enemy != boss && !enemy.isAlive()) {
				// The waves keep coming: a plane that is gone comes back from the top.
				enemy.reset(level, screenWidth, screenHeight);
			}
			enemy.draw(canvas);
			if (enemy instanceof BigPlane) {
				((BigPlane) enemy).fire();
			} else if (enemy == boss) {
				boss.fire();
			}
			// Only visible enemies kill, and only a living hero that is not blinking.
			if (hero.isAlive() && !hero.isBlinking() && enemy.isVisible() && enemy.collidesWith(hero)) {
				hero.setAlive(false);
			}
		}
	}

	private void drawPickups(Canvas canvas) {
		// frames is 1 on the first draw, so the first chance comes at frame 300. One of the four
		// is picked at random, and if it is still alive nothing new comes that time.
		if (frames % PICKUP_FRAMES == 0) {
			WanderingSprite pickup = (WanderingSprite) pickups.get(random.nextInt(pickups.size()));
			if (!pickup.isAlive()) {
				pickup.reset(0, 0, 0);
			}
		}
		for (Iterator iter = pickups.iterator(); iter.hasNext(); ) {
			WanderingSprite pickup = (WanderingSprite) iter.next();
			pickup.draw(canvas);
			if (pickup.isAlive() && hero.isAlive() && pickup.collidesWith(hero)) {
				catchPickup(pickup);
			}
		}
	}

	private void catchPickup(WanderingSprite pickup) {
		if (pickup instanceof BulletGoods1 || pickup instanceof BulletGoods2) {
			// Purple or red bullets for the 15 s that checkUpgradeTimeout allows.
			hero.setUpgraded(true);
			hero.setUpgradeStart(System.currentTimeMillis());
			hero.reloadBullets(pickup instanceof BulletGoods1 ? 101 : 102);
		} else if (pickup instanceof LifeGoods) {
			lives++;
		} else {
			// A missile hits every enemy on screen.
			for (Iterator iter = enemies.iterator(); iter.hasNext(); ) {
				EnemyPlane enemy = (EnemyPlane) iter.next();
				if (enemy.isVisible()) {
					enemy.hit(MISSILE_POWER);
				}
			}
		}
	}

	private void loseLife() {
		lives--;
		hero.setExploding(false);
		if (lives > 0) {
			// Setting the screen size again puts the hero back at the bottom centre.
			hero.setScreenSize(screenWidth, screenHeight);
			hero.setAlive(true);
			// blink sleeps the thread that calls it.
			new Thread() {
				@Override
				public void run() {
					hero.blink(BLINK_TIME);
				}
			}.start();
			return;
		}
		hero.setGameOver(true);
		// This is the last life. The loop ends after this frame, the sprites are recycled, then
		// message 8 carries the score as arg1 to the handler, which shows the score screen.
		setThreadFlag(false);
		for (Iterator iter = sprites.iterator(); iter.hasNext(); ) {
			((BaseSprite) iter.next()).recycle();
		}
		activity.getHandler().obtainMessage(8, score, 0).sendToTarget();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// A dead hero ignores touches. Returning true keeps the MOVE events of the gesture coming.
		if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && hero.isAlive()) {
			hero.setCenterX(event.getX());
			hero.setCenterY(event.getY());
		}
		return true;
	}

	@Override
	public void onScore(int score) {
		// The parameter shadows the field and is added to it.
		this.score += score;
	}

	@Override
	public void onKill(int code) {
		// A loop count of 0 plays the sound once.
		sounds.playSound(code, 0);
	}
}
