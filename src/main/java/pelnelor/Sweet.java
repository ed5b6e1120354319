package pelnelor;

public class Sweet {
	// Position, clock on the strip (0 green, 1 red, 20 none) and touched flag
	public int x, y, gift;
	public boolean touched;

	public void setSweet(int x, int y, int gift, boolean touched) {
		this.x = x;
		this.y = y;
		this.gift = gift;
		this.touched = touched;
	}
}
