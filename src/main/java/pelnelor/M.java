/*
 * Shared static settings: the high score file name, codes for the current screen kept in
 * GameScreen, and mutable movement and jump values.
 */
package pelnelor;

public class M {
	// High Score file name
	public static final String score = "score.dat";
	// Diffrent game stages
	public static int GameScreen;
	public static final int GameStart = 0;
	public static final int GamePlay = 1;
	public static final int GameOver = 2;
	public static final int GameHighScore = 3;
	public static final int mGameRetry2Start = 4;
	public static final int splash = 5;
	public static final int mygame = 6;
	public static final int aboutus = 7;
	public static final int help = 8;
	// Game Setting
	public static int Diff = 200;
	public static int gapWidth = 20;
	public static final int Dc = 2;
	public static int SJump = -13;
	public static int decMy = 10;
	/**
	 * xInc holds the current horizontal step, and its starting 2 matches xIncNormal among the
	 * slow, normal and fast values below.
	 */
	public static int xInc = 2;
	public static final int xIncSlow = 1;
	public static final int xIncNormal = 2;
	public static final int xIncFast = 4;
	public static boolean setValue = true;

	public M() {
		super();
	}
}
