package com.raldazo.plane.game;

/**
 * Told by the HeroPlane when its bullets destroy an enemy.
 */
public interface GameListener {
	/** Adds the destroyed enemy's score. */
	void onScore(int score);

	/** Reports the kill: 2 small, 3 middle, 4 big, 5 any other plane. */
	void onKill(int code);
}
