/*
 * Hosts the game in one full-screen activity and swaps its content view between the start, menu
 * and battle views. Game code posts message codes to the handler from getHandler, and MainHandler
 * turns them into showMenu, showBattle and stopAndExit. One SoundPlayer, made in onCreate, is
 * shared by every view and released in onDestroy.
 */
package com.raldazo.plane;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.raldazo.plane.sound.SoundPlayer;
import com.raldazo.plane.view.BattleView;
import com.raldazo.plane.view.GameListener;
import com.raldazo.plane.view.StartView;

public class MainActivity extends Activity {
	private BattleView battleView;
	private GameListener menuView;
	private StartView startView;
	private SoundPlayer sounds;
	@SuppressLint("HandlerLeak")
	private Handler handler = new MainHandler(this);

	private long lastBackPressTime = 0;


	public void stopAndExit() {
		// only the first view that exists gets its thread stopped
		if (startView != null) {
			startView.setThreadFlag(false);
		}else if (menuView != null) {
			menuView.setThreadFlag(false);
		}else if (battleView != null) {
			battleView.setThreadFlag(false);
		}
		finish();
	}

	/**
	 * Reuses an existing battle view, so the score is set only when the view is first created.
	 */
	public void showBattle(int score) {
		if (battleView == null) {
			battleView = new BattleView(this, sounds);
			battleView.setScore(score);
		}
		setContentView(battleView);

		menuView = null;
	}

	public Handler getHandler() {
		return handler;
	}

	public void showMenu() {
		if (menuView == null) {
			menuView = new GameListener(this, sounds);
		}
		setContentView(menuView);
		// Dropping these means the next showBattle builds a fresh BattleView and applies its
		// score.
		startView = null;
		battleView = null;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sounds = new SoundPlayer(this);
		startView = new StartView(this, sounds);
		setContentView(startView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sounds.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// lastBackPressTime starts at 0, so the first press only shows the toast. Presses at
			// 10000 and 11500 ms differ by 1500 and exit; a press 2500 ms later only shows the
			// toast again and resets the time.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				this.finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
