/*
 * Plays the game screen frame by frame under Robolectric. Setup sends the start message to a fresh
 * MainActivity, takes the GameListener it shows, creates its surface with a fake holder and draws
 * frames itself onto an off-screen bitmap. Tests steer the hero with move events and read the
 * view's package-level state: hero, enemies, pickups, score, lives and level. They count
 * explosions through the shadowed SoundPool. Enemies come at random, so most tests loop under a
 * frame cap and first give the hero many lives.
 */
package com.raldazo.plane.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.pr.scuritycenter.R;
import com.raldazo.plane.MainActivity;
import com.raldazo.plane.bullet.BulletBase;
import com.raldazo.plane.factory.SpriteFactory;
import com.raldazo.plane.sprite.BossPlane;
import com.raldazo.plane.sprite.EnemyPlane;
import com.raldazo.plane.sprite.MiddlePlane;
import com.raldazo.plane.sprite.SmallPlane;
import com.raldazo.plane.sprite2.BaseSprite;
import com.raldazo.plane.sprite2.LifeGoods;
import com.raldazo.plane.sprite2.WanderingSprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

// Robolectric's legacy canvas fails on bitmaps drawn partly off the screen; the native one draws them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private MainActivity activity;
	private GameListener game;
	private SurfaceHolder holder;
	private Bitmap screen;
	private Canvas canvas;

	@Before
	public void startGame() {
		activity = Robolectric.setupActivity(MainActivity.class);
		activity.getHandler().sendEmptyMessage(7);
		game = (GameListener) content();
		// Robolectric gives no canvas to the drawing thread: the test plays the host and draws the frames.
		holder = shadowOf(game).getFakeSurfaceHolder();
		// surfaceCreated hands the view's size to every sprite, which places the hero at the
		// bottom centre. It also sets the thread flag, which stopGame clears so that the drawing
		// thread's loop ends.
		game.surfaceCreated(holder);
		screen = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** Enemies come at random: enough lives that no stray hit ends the game within a test. */
	private void manyLives() {
		game.lives = 99;
	}

	@After
	public void stopGame() {
		game.surfaceDestroyed(holder);
	}

	private ViewGroup root() {
		// Idling the main looper first lets messages sent to the activity's handler, such as a
		// screen change, take effect before the content view is read.
		shadowOf(getMainLooper()).idle();
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	private Object content() {
		return root().getChildAt(0);
	}

	private void drag(float x, float y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
	}

	private void frame() {
		game.drawSelf(canvas);
	}

	private int kills(int sound) {
		// Reads the SoundPlayer's private soundPool field and counts how many times the shadowed
		// pool played the given raw resource.
		SoundPool pool = ReflectionHelpers.getField(game.sounds, "soundPool");
		return shadowOf(pool).getResourcePlaybacks(sound).size();
	}

	/** Stands the hero under where a visible plane of the type moves next, so the bullet fired this frame meets it. */
	private void standUnder(Class type) {
		for (Object enemy : game.enemies) {
			if (type.isInstance(enemy) && ((EnemyPlane) enemy).isVisible()) {
				EnemyPlane target = (EnemyPlane) enemy;
				// The plane's next y is its current y plus its speed. The hero's centre goes to
				// the plane's centre x and 100 px below that y.
				float y = target.getY() + target.getSpeed();
				// small planes sway as they fall
				double sway = target instanceof SmallPlane ? 20 * target.level * Math.sin(y) : 0;
				drag((float) (target.getX() + sway) + target.getWidth() / 2, y + 100);
				return;
			}
		}
	}

	@Test
	public void heroFollowsTheDragAndItsBulletKillsASmallPlaneForScoreAndSound() {
		manyLives();
		drag(100, 300);
		assertEquals(100, game.hero.getCenterX(), 0.01);
		assertEquals(300, game.hero.getCenterY(), 0.01);
		// Repositions the hero before every frame until the first score, for at most 100 frames.
		// The score must then be 100 per small-explosion sound, for example 200 after 2 sounds.
		for (int i = 0; i < 100 && game.score == 0; i++) {
			standUnder(SmallPlane.class);
			frame();
		}
		int kills = kills(R.raw.explosion_small);
		assertTrue(kills > 0);
		assertEquals(100 * kills, game.score);
	}

	@Test
	public void heroBulletBelowASmallPlaneHitsItOnlyIfItPassesTheWholePlaneInOneStep() {
		SpriteFactory factory = new SpriteFactory();
		EnemyPlane plane = (EnemyPlane) factory.createSmallPlane(activity.getResources());
		BulletBase bullet = (BulletBase) factory.createMyBlueBullet(activity.getResources());
		float x = plane.getX() + plane.getWidth() / 2;
		float bottom = plane.getY() + plane.getHeight();
		// 200 px below the plane's bottom the bullet misses and stays alive; only 10 px below does
		// its step reach the plane.
		bullet.reset(0, x, bottom + bullet.getHeight() + 200);
		assertFalse(bullet.collides(plane));
		assertTrue(bullet.isAlive());
		bullet.reset(0, x, bottom + bullet.getHeight() + 10);
		assertTrue(bullet.collides(plane));
	}

	@Test
	public void heroFiresEveryFrameSoItsBulletsShootDownAMiddlePlaneForScoreAndSound() {
		// One middle plane flies and only the life pickup comes, so nothing else takes the bullets or
		// makes them stronger.
		game.enemies.removeIf(enemy -> !(enemy instanceof MiddlePlane));
		// removeIf keeps only the middle planes, then clearing subList(1, size) leaves just the
		// first of them. With the pickups cut down to LifeGoods, no bullet pickup strengthens the
		// bullets and no missile kills the plane.
		game.enemies.subList(1, game.enemies.size()).clear();
		game.pickups.removeIf(pickup -> !(pickup instanceof LifeGoods));
		// It takes 40 blue bullets, one a frame from just below it: fired every third frame, it flies off first.
		for (int i = 0; i < 1000 && game.score == 0; i++) {
			standUnder(MiddlePlane.class);
			frame();
		}
		// The loop stops at the first score, so exactly one middle plane has died: 300 points and
		// one middle-explosion sound.
		assertEquals(300, game.score);
		assertEquals(1, kills(R.raw.explosion_middle));
	}

	@Test
	public void deadHeroExplodesThenRespawnsUntilTheLastLifeShowsTheScoreScreen() {
		// Each pass kills the hero with lives counting down 2, 1, 0. The first frame turns the
		// death into an explosion, and the next frames run until EXPLODE_FRAMES have passed and
		// loseLife clears the exploding flag. The 20-frame cap leaves room for that.
		for (int lives = 2; lives >= 0; lives--) {
			drag(50, 200);
			game.hero.setAlive(false);
			frame();
			assertTrue(game.hero.isExploding());
			for (int i = 0; i < 20 && game.hero.isExploding(); i++) {
				frame();
			}
			assertEquals(lives, game.lives);
			if (lives == 0) {
				break;
			}
			assertTrue(game.hero.isAlive());
			// back at the bottom centre
			assertEquals(game.getWidth() / 2f, game.hero.getCenterX(), 0.01);
			assertEquals(game.getHeight() - game.hero.getHeight() / 2, game.hero.getCenterY(), 0.01);
		}
		assertTrue(game.hero.isGameOver());
		// content() idles the looper, so message 8 from the last loseLife has already replaced the
		// game with the score screen.
		assertEquals("得分：" + game.score, ((BattleView) content()).title);
	}

	/** Drags the hero onto the pickup until it is caught; gives the lives just before the catch. */
	private int catchPickup(int index) {
		WanderingSprite pickup = (WanderingSprite) game.pickups.get(index);
		// reset(0, 0, 0) brings the pickup back, and a catch takes it away. Each frame drags the
		// hero onto the pickup's centre, for at most 100 frames. lives is read before every frame,
		// so it holds the count from just before the catching frame.
		pickup.reset(0, 0, 0);
		int lives = game.lives;
		for (int i = 0; i < 100 && pickup.isAlive(); i++) {
			drag(pickup.getX() + pickup.getWidth() / 2, pickup.getY() + pickup.getHeight() / 2);
			lives = game.lives;
			frame();
		}
		assertFalse(pickup.isAlive());
		drag(game.getWidth() / 2f, game.getHeight() - 40);
		return lives;
	}

	/** Draws frames until one shows the colour; false if none of 100 does. */
	private boolean shows(int color) {
		// getPixels copies the whole bitmap row by row into this array. Only an exact match of the
		// opaque colour counts.
		int[] pixels = new int[screen.getWidth() * screen.getHeight()];
		for (int i = 0; i < 100; i++) {
			frame();
			screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
			for (int pixel : pixels) {
				if (pixel == color) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void bulletPickupsChangeTheHeroBullets() {
		int blue = Color.rgb(0x3d, 0x7b, 0xff);
		int purple = Color.rgb(0xb0, 0x40, 0xff);
		int red = Color.rgb(0xff, 0x20, 0x20);
		manyLives();
		// Blue bullets show first. After the first bullet pickup purple shows and no blue appears
		// in 100 frames; after the second pickup red shows.
		assertTrue(shows(blue));
		catchPickup(0);
		assertTrue(shows(purple));
		assertFalse(shows(blue));
		catchPickup(1);
		assertTrue(shows(red));
	}

	@Test
	public void lifePickupAddsALifeAndMissileKillsEveryPlaneOnScreen() {
		manyLives();
		// Index 2 is the LifeGoods the constructor adds third. catchPickup gives the lives from
		// just before the catch, so there must be exactly one more now.
		assertEquals(catchPickup(2) + 1, game.lives);

		boolean onScreen = false;
		// Draws up to 50 frames until some enemy is visible, so the missile at index 3 has a
		// target. After the catch no enemy may be visible and at least one must be dead.
		for (int i = 0; i < 50 && !onScreen; i++) {
			frame();
			for (Object enemy : game.enemies) {
				onScreen |= ((EnemyPlane) enemy).isVisible();
			}
		}
		catchPickup(3);
		int dead = 0;
		for (Object enemy : game.enemies) {
			assertFalse(((EnemyPlane) enemy).isVisible());
			dead += ((EnemyPlane) enemy).isDead() ? 1 : 0;
		}
		assertTrue(dead > 0);
	}

	@Test
	public void bossBulletsStartBelowTheHeightTheyAreFiredFromWhateverTheX() {
		SpriteFactory factory = new SpriteFactory();
		Resources res = activity.getResources();
		BaseSprite twin = factory.createBossBullet(res);
		BaseSprite[] bullets = {twin, factory.createTriangleBullet(res), factory.createHellfireRedBullet(res),
				factory.createHellfireYellowBullet(res)};
		for (BaseSprite bullet : bullets) {
			// Fired from (100, 300), each of the four boss bullet kinds must start at 300 plus
			// twice its own height; a 20 px bullet, for example, starts at 340. The twin bullet's
			// private second y must equal its first.
			bullet.reset(0, 100, 300);
			assertEquals(300 + 2 * bullet.getHeight(), bullet.getY(), 0.01);
		}
		float secondY = ReflectionHelpers.getField(twin, "secondY");
		assertEquals(twin.getY(), secondY, 0.01);
	}

	@Test
	public void bossComesAtTheScoreThresholdChangesStageByHpAndItsDeathRaisesTheLevel() {
		BossPlane boss = game.boss;
		manyLives();
		// At level 1 the threshold is 5000 (level times BOSS_SCORE). 4900 brings no boss, and 100
		// more reaches the threshold, so the next frame resets the boss.
		game.onScore(4900);
		frame();
		assertFalse(boss.isAlive());
		game.onScore(100);
		frame();
		assertTrue(boss.isAlive());
		// The boss enters from above. Once its y is no longer negative it must hold still for a
		// frame.
		for (int i = 0; i < 30 && boss.getY() < 0; i++) {
			frame();
		}
		float top = boss.getY();
		frame();
		assertEquals(top, boss.getY(), 0.01);

		// Hits of 350, 200 and 300 take it through its hp stages: after the first it moves down,
		// then its speed becomes 23 and then 35.
		boss.hit(350);
		frame();
		assertTrue(boss.getY() > top);
		boss.hit(200);
		frame();
		assertEquals(23, boss.getSpeed());
		boss.hit(300);
		frame();
		assertEquals(35, boss.getSpeed());

		// A 1000 hit kills it. After its dying frames, the next drawSelf finds bossOn with a dead
		// boss and raises the level to 2.
		boss.hit(1000);
		for (int i = 0; i < 10 && boss.isAlive(); i++) {
			frame();
		}
		assertFalse(boss.isAlive());
		frame();
		assertEquals(2, game.level);
	}
}
