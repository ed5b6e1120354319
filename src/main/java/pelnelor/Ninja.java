package pelnelor;

public class Ninja {
	// Position, speed, animation frame and whether it rides a strip
	public int x, y, vx, vy, pos;
	public boolean touched;

	public void setNinja(int x, int y, int vx, int vy, boolean touched) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.touched = touched;
	}
}
