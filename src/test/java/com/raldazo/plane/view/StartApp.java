/*
 * Runs the whole app in one long test. It saves the start screen and taps the start button, then
 * plays the game screen frame by frame with the hero swinging left and right near the bottom. The
 * game ends either at game over or after 2999 frames, and then whatever screen the content holds
 * is saved as score.png. Each saved image is one frame drawn directly by the test into a bitmap.
 */
package com.raldazo.plane.view;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.raldazo.plane.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app: MainActivity launched in Robolectric, its host here (mvn test -Dtest=StartApp).
 * Robolectric gives the drawing threads no canvas, so this plays the host's part: it draws the
 * screens, taps their buttons, moves the hero to and fro, and saves what a player would see as
 * target/screens/*.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private MainActivity activity;

	private BaseView content() {
		shadowOf(getMainLooper()).idle();
		return (BaseView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void show(BaseView view, String name) throws Exception {
		// Draws one frame into a bitmap of the view's size and writes it as a PNG under
		// target/screens, creating the folder if needed. The quality value of 100 has no effect on
		// PNG output.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.drawSelf(new Canvas(screen));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + name + ": target/screens/" + name + ".png");
	}

	private void touch(BaseView view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void play() throws Exception {
		activity = Robolectric.setupActivity(MainActivity.class);
		StartView start = (StartView) content();
		show(start, "start");
		touch(start, MotionEvent.ACTION_DOWN, start.startButton.centerX(), start.startButton.centerY());

		GameListener game = (GameListener) content();
		game.surfaceCreated(shadowOf(game).getFakeSurfaceHolder());
		Canvas canvas = new Canvas(Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 1; frame < 3000 && !game.hero.isGameOver(); frame++) {
			// x = width/2 × (1 + sin(frame/20)) swings between 0 and the full width, with one full
			// swing about every 126 frames (2π × 20). y stays 40 px above the bottom.
			touch(game, MotionEvent.ACTION_MOVE, game.getWidth() / 2f * (1 + (float) Math.sin(frame / 20.0)), game.getHeight() - 40);
			game.drawSelf(canvas);
			// Every 20th frame logs score, lives and level and overwrites game.png, so the file
			// holds the latest of these frames.
			if (frame % 20 == 0 && !game.hero.isGameOver()) {
				System.out.println("frame " + frame + ": score " + game.score + ", lives " + game.lives + ", level " + game.level);
				show(game, "game");
			}
		}
		// Ending the surface clears the thread flag before the last screen is saved.
		game.surfaceDestroyed(shadowOf(game).getFakeSurfaceHolder());
		show(content(), "score");
	}
}
