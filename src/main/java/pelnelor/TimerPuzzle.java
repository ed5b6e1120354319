package pelnelor;

public class TimerPuzzle {
	long startTime;

	public void restartTime() {
		startTime = System.currentTimeMillis();
	}

	// Whole seconds since the last restartTime
	public int elapsedSeconds() {
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}
}
