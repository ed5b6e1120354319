/*
 * Builds the Main game only on the first start, shows it and runs it on its own thread; later
 * resumes and pauses only set its pause flags.
 */
package pelnelor;

import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class BallBalance extends MIDlet {
	protected boolean started;

	Main game;

	public BallBalance() {
	}

	public void startApp() {
		// Guards against building a second game and thread when startApp runs again after a pause.
		if (!started) {
			game = new Main(this);

			Display.getDisplay(this).setCurrent(game);
			new Thread(game).start();
			started = true;
		} else {
			game.gamepausecheck = 1;
		}
	}

	public void pauseApp() {
		try {
			Main.gameplaysound.stop();
			Main.soundplay1.stop();
			game.checkpause = true;
			game.gamepausecheck = 1;
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void destroyApp(boolean paramBoolean) {
	}
}
