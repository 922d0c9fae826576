package com.raldazo.plane.view;

import com.raldazo.plane.MainActivity;
import com.raldazo.plane.sound.SoundPlayer;

/**
 * Screen shown when a game ends: the final score, a play again button (what 7) and an exit button
 * (what 9).
 */
public class BattleView extends StartView {

	public BattleView(MainActivity activity, SoundPlayer sounds) {
		super(activity, sounds);
		// Only the first button's word and the title differ from StartView.
		startWord = "再玩一次";
	}

	public void setScore(int score) {
		// Replaces the start screen's title with the final score.
		title = "得分：" + score;
	}
}
