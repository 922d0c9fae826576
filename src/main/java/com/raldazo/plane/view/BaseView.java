package com.raldazo.plane.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raldazo.plane.MainActivity;
import com.raldazo.plane.sound.SoundPlayer;

/**
 * A screen of the game: a SurfaceView drawn by a thread of its own, which runs while the thread
 * flag is set. The thread starts when the surface is created and stops when it is destroyed.
 */
public abstract class BaseView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	// Milliseconds the drawing thread waits between two frames.
	private static final long FRAME_TIME = 30;

	protected MainActivity activity;
	protected SoundPlayer sounds;
	protected Paint paint;
	/**
	 * Cleared by surfaceDestroyed or setThreadFlag. The loop checks it once per frame, so drawing
	 * stops only after the current frame and its sleep.
	 */
	private boolean threadFlag;

	public BaseView(MainActivity activity, SoundPlayer sounds) {
		super(activity);
		this.activity = activity;
		this.sounds = sounds;
		this.paint = new Paint();
		paint.setAntiAlias(true);
		getHolder().addCallback(this);
	}

	public void setThreadFlag(boolean threadFlag) {
		this.threadFlag = threadFlag;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		threadFlag = true;
		// Each surface creation starts a new drawing thread with the flag set again.
		new Thread(this).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		threadFlag = false;
	}

	@Override
	public void run() {
		while (threadFlag) {
			// lockCanvas gives null while no surface is ready, so that frame is skipped but the
			// loop keeps sleeping.
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				try {
					drawSelf(canvas);
				} finally {
					// This sits in finally so a throwing drawSelf still posts and releases the
					// canvas.
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			try {
				Thread.sleep(FRAME_TIME);
			} catch (InterruptedException e) {
				// An interrupt ends the drawing thread even while the flag is set.
				return;
			}
		}
	}

	/**
	 * Draws one frame.
	 */
	protected abstract void drawSelf(Canvas canvas);
}
