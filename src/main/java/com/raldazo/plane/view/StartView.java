/*
 * Draws a title and two rounded buttons on a dark blue background, and turns a press inside a
 * button into an empty message to the activity's handler: 7 for the start button, 9 for the exit
 * button. The button rectangles are only laid out in onSizeChanged, so before the view has a size
 * they are empty and contain no touch point. A subclass changes what the screen shows only through
 * the title and startWord fields.
 */
package com.raldazo.plane.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.raldazo.plane.MainActivity;
import com.raldazo.plane.sound.SoundPlayer;

/**
 * First screen: the game's title, a button that starts the game (what 7) and one that exits
 * (what 9), both sent to the activity's handler.
 */
public class StartView extends BaseView {
	protected String title = "飞机射击";
	protected String startWord = "开始游戏";
	final RectF startButton = new RectF();
	final RectF exitButton = new RectF();

	public StartView(MainActivity activity, SoundPlayer sounds) {
		super(activity, sounds);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Both buttons span the middle half of the width, are 50 px tall and have a 30 px gap
		// between them. On a 480 by 800 view the start button runs 120 to 360 across and 400 to
		// 450 down, and the exit button runs 480 to 530 down.
		startButton.set(w / 4f, h / 2f, w * 3 / 4f, h / 2f + 50);
		exitButton.set(w / 4f, h / 2f + 80, w * 3 / 4f, h / 2f + 130);
	}

	@Override
	protected void drawSelf(Canvas canvas) {
		canvas.drawColor(Color.rgb(0, 0, 64));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTextSize(36);
		canvas.drawText(title, getWidth() / 2f, getHeight() / 3f, paint);
		drawButton(canvas, startButton, startWord);
		drawButton(canvas, exitButton, "退出游戏");
	}

	private void drawButton(Canvas canvas, RectF button, String word) {
		paint.setColor(Color.rgb(255, 160, 0));
		canvas.drawRoundRect(button, 10, 10, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(24);
		// The centre alignment set in drawSelf still holds here, so the word is centred across the
		// button. Because drawText places text on its baseline, adding 8 to the centre y roughly
		// centres the 24 px text vertically.
		canvas.drawText(word, button.centerX(), button.centerY() + 8, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a press acts, so a drag or a release inside a button sends nothing. A press outside
		// both buttons is still consumed by the true returned below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (startButton.contains(event.getX(), event.getY())) {
				activity.getHandler().sendEmptyMessage(7);
			} else if (exitButton.contains(event.getX(), event.getY())) {
				activity.getHandler().sendEmptyMessage(9);
			}
		}
		return true;
	}
}
