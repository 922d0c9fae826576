/*
 * Checks MainActivity's screen flow under Robolectric: which view fills the content frame after
 * each handler message or button tap, that the window is full screen, and how the back key acts. A
 * tap is a single press event at a button's centre. content() idles the main looper first, so any
 * screen change caused by a message is in place before the child view is read.
 */
package com.raldazo.plane.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.raldazo.plane.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private View content() {
		shadowOf(getMainLooper()).idle();
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void tap(View view, RectF button) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
	}

	@Test
	public void startsFullScreenOnTheStartScreen() {
		View start = content();
		assertTrue(start instanceof StartView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The start view must be as tall as the display in pixels.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, start.getHeight());
	}

	@Test
	public void startButtonShowsTheGameScreen() {
		StartView start = (StartView) content();
		tap(start, start.startButton);
		assertTrue(content() instanceof GameListener);
	}

	@Test
	public void exitButtonFinishesTheActivity() {
		StartView start = (StartView) content();
		tap(start, start.exitButton);
		// Idling the looper lets the exit message (9) be handled before isFinishing is checked.
		content();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scoreScreenShowsTheScoreAndItsButtonsPlayAgainOrExit() {
		// Message 8 carries the score in its first argument, as loseLife sends it, and the score
		// screen's title shows that score.
		activity.getHandler().obtainMessage(8, 4200, 0).sendToTarget();
		BattleView battle = (BattleView) content();
		assertEquals("得分：4200", battle.title);

		tap(battle, battle.startButton);
		GameListener game = (GameListener) content();
		// Playing again must bring a game screen whose score starts at 0.
		assertEquals(0, game.score);

		activity.getHandler().obtainMessage(8, 100, 0).sendToTarget();
		battle = (BattleView) content();
		assertEquals("得分：100", battle.title);
		tap(battle, battle.exitButton);
		content();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstBackPressShowsTheToastAndKeepsTheActivity() {
		// The first back press is consumed, shows the toast and leaves the activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
