package com.ralredor.lovebirds.ui.play;

/**
 * Moves a point inside a rectangle by 2 units per step on each axis. It starts at the centre,
 * heading toward right and toward top (dirY -1).
 */
public class Bouncer {
	public float posX;
	public float posY;

	private int dirX = 1;
	private int dirY = -1;

	private float left;
	private float top;
	private float right;
	private float bottom;

	public Bouncer(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		posX = (left + right)/2;
		posY = (top + bottom)/2;
	}

	public void centre() {
		posX = (left + right) / 2;
		posY = (top + bottom) / 2;
	}

	/**
	 * Moves the position right/left and bounces off of the bounds
	 */
	public void stepX() {
		posX += 2 * dirX;
		// Clamps to the edge and reverses direction, so posX stays within left..right.
		if (posX < left) {
			dirX = 1;
			posX = left;
		}
		if (posX > right) {
			dirX = -1;
			posX = right;
		}
	}

	/**
	 * Moves the position up/down and bounces off of the bounds
	 */
	public void stepY() {
		posY += 2 * dirY;
		if (posY < top) {
			dirY = 1;
			posY = top;
		}
		if (posY > bottom) {
			dirY = -1;
			posY = bottom;
		}
	}
}
