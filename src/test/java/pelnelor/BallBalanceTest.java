/*
 * Drives the BallBalance game end to end inside MicroEmulator's headless runner and checks its
 * screens, input handling, score store and sound calls. The helpers share the midlet, game, screen
 * and g fields: clock rewinds the splash timer, frames paints, key and touch feed input, and pixel
 * reads the painted image back. attach must follow every start or restart so that game points at
 * the live Main before any helper runs. Sensor tests swap standard input for a pipe before
 * restarting, because the accelerometer reader reads System.in.
 */
package pelnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts BallBalance in MicroEmulator's headless set-up (record stores in memory, a 240x320 touch
 * screen), stops the game's own repaint loop, then drives Main as the phone would: keys, touches,
 * sensor readings and paint onto an off-screen image, one frame a paint.
 */
public class BallBalanceTest {
    /**
     * This is compared without alpha, because pixel masks its result to 24 bits.
     */
    static final int WHITE = 0xFFFFFF;
    BallBalance midlet;
    Main game;
    Image screen;
    Graphics g;

    @Before
    public void start() throws Exception {
        // An empty standard input makes any accelerometer reader hit end of stream at once, so no
        // stray readings reach the game.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        // The system class loader lets attach cast the running MIDlet to this test's BallBalance,
        // and the device size matches the 240x320 image painted below.
        Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "pelnelor.BallBalance" });
        attach();
        // The image is the device's size, so the coordinates used in assertions are screen
        // coordinates.
        screen = Image.createImage(240, 320);
        g = screen.getGraphics();
    }

    /**
     * Re-initialising replaces the MIDlet, so the fields and the new repaint thread have to be
     * picked up again.
     */
    void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        attach();
    }

    // Takes the started MIDlet and ends its repaint loop (it leaves run on an interrupt), so that
    // only the test paints.
    void attach() throws Exception {
        midlet = (BallBalance) MIDletBridge.getCurrentMIDlet();
        game = midlet.game;
        // Every live thread's stack is scanned for a frame in Main.run, and join waits until that
        // loop has returned so that it cannot paint between test steps.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals("pelnelor.Main") && e.getMethodName().equals("run")) {
                    t.interrupt();
                    t.join();
                }
            }
        }
    }

    // Sets the splash clock as if that many seconds had passed since Main was created.
    void clock(int seconds) {
        // Moving startTime back instead of sleeping makes elapsedSeconds report seconds at once,
        // and the long literal keeps the product from overflowing int.
        game.time.startTime = System.currentTimeMillis() - seconds * 1000L;
    }

    /**
     * One paint at second 2 followed by two at second 3 is the sequence the first test shows
     * reaching the menu with Player created.
     */
    void skipSplash() {
        clock(2);
        game.paint(g);
        clock(3);
        frames(2);
    }

    void startGame() {
        skipSplash();
        key(Canvas.FIRE);
        // Entry 1 is highlighted after the splash, so FIRE opens play.
        assertEquals(M.GamePlay, M.GameScreen);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.paint(g);
        }
    }

    void key(int gameAction) {
        // keyPressed takes raw device codes, like the -6 and -7 soft keys used below, so each game
        // action is mapped to its code first.
        game.keyPressed(game.getKeyCode(gameAction));
    }

    void touch(int x, int y) {
        // The press highlights an entry and the release opens it (see
        // menuKeysAndTouchesHighlightAndOpen), so both are sent.
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Dropping the alpha byte lets results match plain 0xRRGGBB constants.
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * The proxy records the name of each method called, so tests can check start and stop calls
     * without real audio.
     */
    static Player recorder(final List<String> calls) {
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class },
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    static String best() throws Exception {
        // Opening with create set to false makes the call throw if no score was ever saved.
        RecordStore rs = RecordStore.openRecordStore(Main.WIN_REC_STORE, false);
        // Record ids start at 1, so with no deletions the count is also the newest id; one save of
        // 12 gives "1:12".
        return rs.getNumRecords() + ":" + new String(rs.getRecord(rs.getNumRecords()));
    }

    // The splash ends in the menu only once gameInit has run.
    @Test
    public void startShowsTheSplashForThreeSecondsThenTheMenuWithTheBouncingBall() throws Exception {
        game.paint(g);
        assertEquals(WHITE, pixel(0, 319));
        assertNull(game.Player);
        clock(2);
        game.paint(g);
        assertEquals(WHITE, pixel(0, 319));
        assertNotNull(game.Player);
        clock(3);
        frames(2);
        assertEquals(M.GameStart, M.GameScreen);
        assertTrue(pixel(0, 319) != WHITE);
        // The menu keeps the ball moving, so one more paint changes Player.y.
        int y = game.Player.y;
        game.paint(g);
        assertTrue(game.Player.y != y);

        // No repaint lands in second 2: the first one at 3 still runs gameInit before the menu.
        restart();
        game.paint(g);
        clock(3);
        game.paint(g);
        assertNotNull(game.Player);
        game.paint(g);
    }

    @Test
    public void menuKeysAndTouchesHighlightAndOpen() {
        skipSplash();
        key(Canvas.DOWN);
        assertEquals(2, game.selselect);
        key(Canvas.FIRE);
        assertEquals(M.GameHighScore, M.GameScreen);
        key(Canvas.FIRE);
        // helpY + 20 lies inside the help entry, which is entry 3; the press alone highlights it.
        game.pointerPressed(190, game.helpY + 20);
        assertEquals(3, game.selselect);
        game.pointerReleased(190, game.helpY + 20);
        assertEquals(M.help, M.GameScreen);
    }

    @Test
    public void playRaisesTheStripsDropsTheBallAndCountsTheScore() {
        startGame();
        // These starting positions of the first strip and the ball are what the seven frames are
        // compared against.
        int strip = game.mSweet[0].y, y = game.Player.y, x = game.Player.x;
        key(Canvas.LEFT);
        frames(7);
        assertTrue(game.mSweet[0].y < strip);
        assertTrue(game.Player.y > y);
        assertTrue(game.Player.x < x);
        assertTrue(game.score > 0);
    }

    // Readings reach Main through the accelerometer it registered with.
    @Test(timeout = 10000)
    public void tiltSteersByTheSignOfXUntilAKeyDoes() throws Exception {
        // restart comes after the pipe is installed, so the reader the game starts reads this
        // pipe.
        PipedOutputStream terminal = new PipedOutputStream();
        System.setIn(new PipedInputStream(terminal));
        restart();
        startGame();
        game.Player.x = 8;
        terminal.write("0.8 0 9.8\n".getBytes());
        // Readings arrive on the reader thread, so the test waits until Main has stored this x;
        // 0.8 parsed from text equals the literal exactly.
        while (game.sx != 0.8) {
            Thread.sleep(5);
        }
        frames(3);
        // A positive x is expected to steer left, from 8 to 0 within three frames.
        assertEquals(0, game.Player.x);
        terminal.write("-0.8 0 9.8\n".getBytes());
        while (game.sx != -0.8) {
            Thread.sleep(5);
        }
        frames(2);
        // A negative x steers right, taking two frames to go from 0 to 8.
        assertEquals(8, game.Player.x);
        key(Canvas.LEFT);
        frames(1);
        // Once LEFT is pressed the key wins over the negative reading: one frame moves the ball 4
        // to the left.
        assertEquals(4, game.Player.x);
    }

    @Test
    public void gameOverShowsTheScoreSavesABetterOneAndScrollsBackToTheMenu() throws Exception {
        startGame();
        // Below the 320-pixel screen the ball ends the game on the next frame.
        game.Player.y = 400;
        frames(1);
        assertEquals(M.GameOver, M.GameScreen);
        // The score is set after game over, so the next frame draws and saves 12.
        game.score = 12;
        frames(1);
        assertEquals(0xF5DEB3, pixel(45, 265));
        assertEquals("1:12", best());
        key(Canvas.FIRE);
        assertEquals(M.mGameRetry2Start, M.GameScreen);
        // The return to the menu takes several frames, and 40 is enough for it to finish.
        frames(40);
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void scoreShowsTheStoredBestAfterARestart() throws Exception {
        // The store is seeded before restart, so the page has to read the stored best.
        RecordStore rs = RecordStore.openRecordStore(Main.WIN_REC_STORE, true);
        rs.addRecord("7".getBytes(), 0, 1);
        restart();
        skipSplash();
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        frames(1);
        assertEquals(7, game.score1);
        assertEquals(0x000080, pixel(105, 235));
        // -7 acts as the right soft key and leaves the page.
        game.keyPressed(-7);
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void helpAndAboutShowTheirPagesAndGoBack() {
        skipSplash();
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        frames(1);
        // The background colour at the screen centre shows which page was drawn.
        assertEquals(0xF0FFF0, pixel(120, 160));
        touch(220, 305);
        assertEquals(M.GameStart, M.GameScreen);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.FIRE);
        frames(1);
        assertEquals(0xFFF8DC, pixel(120, 160));
        key(Canvas.FIRE);
        assertEquals(M.GameStart, M.GameScreen);
    }

    @Test
    public void starAndTheIconToggleSoundAndOnlySoundOnPlaysTheBounce() {
        skipSplash();
        List<String> calls = new ArrayList<String>();
        Main.soundplay1 = recorder(calls);
        game.Player.y = 300;
        frames(1);
        assertTrue(calls.contains("start"));
        // Star turns sound off, and the icon at the top right turns grey.
        game.keyPressed(Canvas.KEY_STAR);
        calls.clear();
        game.Player.y = 300;
        frames(1);
        assertFalse(calls.contains("start"));
        assertEquals(0x808080, pixel(235, 5));
        // Touching that icon turns sound back on, and the icon shows green.
        touch(230, 10);
        game.Player.y = 300;
        frames(1);
        assertTrue(calls.contains("start"));
        assertEquals(0x20A020, pixel(235, 5));
    }

    @Test
    public void softKeyIconAndPauseAppPausePlay() {
        startGame();
        // -6 acts as the left soft key and pauses; touching the bottom-left icon resumes.
        game.keyPressed(-6);
        assertTrue(game.checkpause);
        touch(10, 310);
        assertFalse(game.checkpause);
        List<String> calls = new ArrayList<String>();
        Main.soundplay1 = recorder(calls);
        Main.gameplaysound = recorder(calls);
        // pauseApp is expected to pause and to call stop once on each of the two players.
        midlet.pauseApp();
        assertTrue(game.checkpause);
        assertEquals(Arrays.asList("stop", "stop"), calls);
        key(Canvas.RIGHT);
        assertFalse(game.checkpause);
    }

    @Test
    public void rightSoftKeyAndHomeLeavePlayForTheMenu() {
        startGame();
        game.keyPressed(-7);
        assertEquals(M.GameStart, M.GameScreen);
        key(Canvas.FIRE);
        touch(220, 305);
        assertEquals(M.GameStart, M.GameScreen);
        assertEquals(120, game.startY);
    }

    @Test
    public void exitEndsTheMidletByKeyAndByTouch() throws Exception {
        skipSplash();
        // UP wraps from entry 1 to entry 5, and FIRE there ends the MIDlet.
        key(Canvas.UP);
        key(Canvas.FIRE);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        restart();
        skipSplash();
        touch(190, game.ExitY + 20);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void onlyAStrictlyHigherScoreReplacesTheBest() throws Exception {
        startGame();
        // With the ball off screen, every frame is a game-over frame, so each frame offers the
        // current score for saving.
        game.Player.y = 400;
        game.score = 7;
        frames(1);
        game.score = 7;
        frames(1);
        game.score = 6;
        frames(1);
        assertEquals("1:7", best());
        game.score = 8;
        frames(1);
        assertEquals("1:8", best());
    }

    @Test
    public void touchAndCollisionAtTheirEdges() {
        // Points on the lines at 10 or 30 count as outside; only points strictly inside touch.
        assertFalse(game.check_touch(10, 15, 10, 10, 20, 20));
        assertTrue(game.check_touch(11, 11, 10, 10, 20, 20));
        assertFalse(game.check_touch(30, 15, 10, 10, 20, 20));
        assertFalse(game.check_touch(15, 30, 10, 10, 20, 20));
        // A circle whose centre is exactly one radius from the rectangle's edge (x 50 or y 20)
        // overlaps; one pixel further away it does not.
        assertTrue(game.CircRectsOverlap(0, 0, 40, 10, 50, 5, 10));
        assertFalse(game.CircRectsOverlap(0, 0, 40, 10, 51, 5, 10));
        assertTrue(game.CircRectsOverlap(0, 0, 40, 10, 20, 20, 10));
        assertFalse(game.CircRectsOverlap(0, 0, 40, 10, 20, 21, 10));
    }

    @Test
    public void upAndDownWrapTheHighlight() {
        skipSplash();
        key(Canvas.UP);
        assertEquals(5, game.selselect);
        key(Canvas.DOWN);
        assertEquals(1, game.selselect);
    }

    @Test
    public void aGreenClockSetsSpeedFourARedOneSpeedOneAndEachIsTaken() {
        startGame();
        for (int gift = 0; gift < 2; gift++) {
            // The clock is placed two moves below the ball at the current speed, so the next frame
            // takes it.
            game.mSweet[0].setSweet(game.Player.x, game.Player.y + game.speed * 2, gift, false);
            frames(1);
            assertEquals(gift == 0 ? 4 : 1, game.speed);
            assertEquals(gift, game.msg.pos);
            // 20 marks the clock as taken, and the same strip is then reused for the red clock.
            assertEquals(20, game.mSweet[0].gift);
        }
    }

    @Test
    public void leavingTheScreenAtTheTopOrTheBottomEndsTheGame() throws Exception {
        // Each position starts from a fresh restart, because the first run leaves the game over.
        for (int y : new int[] { -40, 400 }) {
            restart();
            startGame();
            game.Player.y = y;
            frames(1);
            assertEquals(M.GameOver, M.GameScreen);
        }
    }
}
