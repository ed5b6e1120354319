/*
 * A canvas game: after a splash, a menu shows a bouncing ball, and in play, pairs of strips with a
 * gap between them scroll upward while the ball falls. Keys or the accelerometer's sign steer the
 * ball left or right, and leaving the top or bottom of the screen ends the run. The run loop calls
 * repaint about every 50 ms, and paint both advances state (startScreen or GameLogic) and draws
 * it, so motion happens on the paint path. Pointer, key and sensor callbacks change selection
 * flags, steering and the screen code in M.GameScreen, and some of them call gameReset or
 * reset4Over. The best score is kept as decimal text in a record store, and the pickup and bounce
 * sounds come from two shared players.
 */
package pelnelor;

import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class Main extends Canvas implements Runnable, DataListener {

    MIDlet mid;
    // Record---------------------------
    private RecordStore rs = null;
    /**
     * Name of the record store holding the best score, opened or created by openRecStore and wiped
     * by deleteRecStore.
     */
    static final String WIN_REC_STORE = "db1";
    // -----------------------------
    public static final int INTRO = 0, GAME = 1, GAME_OVER = 2,
            HIGH_SCORE = 3, ABT_US = 7, HELP_SCREEN = 8;
    public int mContext = 0;
    public Random mRand = new Random();
    /**
     * Volatile because the event thread toggles it while the run loop thread reads it to decide
     * between repainting and silencing the players.
     */
    volatile boolean checkpause = false;
    /**
     * soundsel picks the sound icon drawn and sound_on_off gates the players; every toggle in this
     * class flips both together, so true pairs with 1.
     */
    boolean soundsel = false;
    //----------------------------------
    float acx;
    /**
     * counter counts frames and drives the every-2, every-5 and every-7 frame steps, while
     * counter1 picks the rolling ball frame; jumpY is the floor line of the menu bounce.
     */
    int counter, counter1, jumpY;
    int gamepausecheck = 0;
    int mMaxX;
    int mMaxY; // device height
    int mTime = 20;
    /**
     * Number of strip pairs and clouds that are created once in gameInit and recycled from the top
     * to below the screen during play.
     */
    final int totalSweet = 8,  totalcloud = 5;
    int hillx, hilly;
    int startSel, scoreSel, moreSel, ExitSel, BackSel, playpause, startY,
            scoreY, moreY, helpY, ExitY, BallbalY;
    int mBranchY1, mBranchY2;
    /**
     * selselect holds the highlighted menu item: 1 start, 2 score, 3 help, 4 about, 5 exit, and 0
     * for none. speed is 2 in normal play, 4 or 1 after a pickup.
     */
    int score, score1, speed = 2, speedCounter = 50, selselect = 0, sel = 0,home = 0,play = 0;
    ///------------------------------------images----------------------------------------------
    Image mImg_bgsky, mImg_BallMove[], mImg_BallJump[], mImg_Branch[], mImg_hill,
            mImg_strip, mImg_highScore, mImg_ballbalance, mImg_scr, mImg_playpause[];
    Image mImg_start[], mImg_score[], mImg_more[], mImg_Exit[],
            mImg_Back[], mImg_cloud[], mImg_Speed[], mImg_msg[], mImg_gameover,
            mImg_sound[], mImg_Fontstrip,mImg_abt[],mImg_hp[],img_manotech,img_a,img_h;
    // --------------------------------sound--------------------------------------
    public static Player soundplay1, gameplaysound;
    // ------------------------------------object -------------------------------
    Ninja Player;
    SensorInfo[] asensorinfo;
    SensorInfo sensorinfo;
    private static SensorConnection mconnection;
    public double sx,  sy,  sz;
    String s1;
    int splashSeconds;
    Ninja msg;
    Sweet mSweet[];
    Sweet mCloud[];
    private int sound_on_off = 0;
    TimerPuzzle time = new TimerPuzzle();

    /**
     * setFullScreenMode runs before getWidth and getHeight so that mMaxX and mMaxY cover the
     * full-screen area, and the images must load before gameInit can measure them.
     */
    public Main(MIDlet mid) {
        this.mid = mid;
        openRecStore();
        setFullScreenMode(true);
        mMaxX = getWidth();
        mMaxY = getHeight();
        imgload();
        try {
            // If no acceleration sensor exists, the empty array makes index 0 throw, and the catch
            // below leaves the game playable by keys alone with no listener set.
            asensorinfo = SensorManager.findSensors("acceleration", null);
            sensorinfo = asensorinfo[0];
            mconnection = (SensorConnection) Connector.open(sensorinfo.getUrl());
            // Registers this canvas with a buffer of one, so dataReceived is called per sample and
            // overwrites acx each time.
            mconnection.setDataListener(this, 1);
        } catch (Exception e) {
            System.out.println("_________________________________"+e);
        }
        // Highlights the start button, and the restarted timer begins the count that paint reads
        // through elapsedSeconds for the splash.
        selselect = 1;
        time.restartTime();
        System.out.println("______"+readRecords1());
    }

    /**
     * Walks record IDs 1 up to getNumRecords, parses each as an int and leaves score1 at the last
     * value parsed. A parse error or a missing store ends the loop silently, and the previous
     * score1 is returned unchanged.
     */
    public int readRecords1() {

        try {
            // Starts with five bytes and grows to fit any larger record, so the buffer is reused
            // across records.
            byte[] recData = new byte[5];
            int len;

            for (int i = 1; i <= rs.getNumRecords(); i++) {
                // getRecordSize is read again for the new array, so a record of 7 bytes gets a
                // 7-byte buffer before getRecord copies it.
                if (rs.getRecordSize(i) > recData.length) {
                    recData = new byte[rs.getRecordSize(i)];
                }

                len = rs.getRecord(i, recData, 0);
                System.out.println("------------------------------");
                System.out.println("Record " + i + " : " + new String(recData, 0, len));
                String recordText = new String(recData, 0, len);
                int convertnum = Integer.parseInt(recordText);
                System.out.println("int is __________" + convertnum);
                score1 = convertnum;
                System.out.println("------------------------------");
            }
        } catch (Exception err) {
        }
        return score1;
    }

    /**
     * Runs on every GAME_OVER frame. Once a higher score is stored, readRecords1 returns it, so
     * score > best fails on the next frames and the record is written only once per new best.
     */
    public void WinnerRes(String offscore) {
        if (score > readRecords1()) {
            // Wiping and recreating the store leaves it empty, so the added record becomes ID 1
            // and readRecords1 sees a single value.
            deleteRecStore();
            writeRecord(offscore);

        }
        System.out.println("i am in winnres");

    }

    /**
     * With createIfNecessary true, the first run creates the store. Any failure is swallowed and
     * leaves rs null, and the later store calls then throw into their own empty catches.
     */
    public void openRecStore() {
        try {
            rs = RecordStore.openRecordStore(WIN_REC_STORE, true);
        } catch (Exception err) {
        }
    }

    /**
     * Closes the open handle before deletion, which the store API requires, then reopens it so rs
     * keeps pointing at a usable, empty store.
     */
    public void deleteRecStore() {
        if (RecordStore.listRecordStores() != null) {
            try {
                rs.closeRecordStore();
                RecordStore.deleteRecordStore(WIN_REC_STORE);
            } catch (Exception e) {
            }
            openRecStore();
        }
    }

    /**
     * Stores the text in the platform default encoding; readRecords1 decodes it the same way and
     * parses it as an int.
     */
    public void writeRecord(String str) {
        System.out.println("i am in writeRecord");
        byte[] rec = str.getBytes();
        try {
            rs.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
        }
    }

    /**
     * All loads share one try block, so the first resource that fails stops loading at that point
     * and leaves every later field null.
     */
    public void imgload() {
        try {
            mImg_abt=new Image[2];
            mImg_abt[0] = Image.createImage("/aboutusde.png");
            mImg_abt[1] = Image.createImage("/aboutus.png");
            
            mImg_hp=new Image[2];
            mImg_hp[0]=Image.createImage("/helpde.png");
            mImg_hp[1]=  Image.createImage("/helpse.png");

            img_a = Image.createImage("/320_about.png");
            img_h = Image.createImage("/320_help.png");
            mImg_Fontstrip = Image.createImage("/fontstrip.png");
            mImg_scr = Image.createImage("/score.png");
            mImg_bgsky = Image.createImage("/bg.jpg");
            mImg_hill = Image.createImage("/hill.png");
            mImg_ballbalance = Image.createImage("/ballbalance.png");
            mImg_strip = Image.createImage("/strip.png");
            mImg_BallMove = new Image[4];
            mImg_BallJump = new Image[4];
            mImg_BallMove[0] = Image.createImage("/b1.png");
            mImg_BallMove[1] = Image.createImage("/b2.png");
            mImg_BallMove[2] = Image.createImage("/b3.png");
            mImg_BallMove[3] = Image.createImage("/b4.png");
            mImg_BallJump[0] = Image.createImage("/a0.png");
            mImg_BallJump[1] = Image.createImage("/a1.png");
            mImg_BallJump[2] = Image.createImage("/a2.png");
            mImg_BallJump[3] = Image.createImage("/a3.png");
            mImg_start = new Image[2];
            mImg_start[0] = Image.createImage("/startd.png");
            mImg_start[1] = Image.createImage("/startse.png");
            mImg_score = new Image[2];
            mImg_score[0] = Image.createImage("/scored.png");
            mImg_score[1] = Image.createImage("/scorese.png");
            mImg_more = new Image[2];
            mImg_more[0] = Image.createImage("/mored.png");
            mImg_more[1] = Image.createImage("/morese.png");
            mImg_Exit = new Image[2];
            mImg_Exit[0] = Image.createImage("/exitde.png");
            mImg_Exit[1] = Image.createImage("/exitse.png");
            mImg_Back = new Image[2];
            mImg_Back[0] = Image.createImage("/homed.png");
            mImg_Back[1] = Image.createImage("/homese.png");
            mImg_sound = new Image[2];
            mImg_sound[0] = Image.createImage("/soundon.png");
            mImg_sound[1] = Image.createImage("/soundoff.png");
            mImg_Branch = new Image[2];
            mImg_Branch[0] = Image.createImage("/branch.png");
            // A second image built from the branch art; it is drawn at the right edge on its own
            // vertical track, mBranchY2.
            mImg_Branch[1] = Image.createImage(mImg_Branch[0]);
            mImg_cloud = new Image[2];
            mImg_cloud[0] = Image.createImage("/cloud0.png");
            mImg_cloud[1] = Image.createImage("/cloud1.png");
            mImg_Speed = new Image[2];
            mImg_Speed[0] = Image.createImage("/greenclock.png");
            mImg_Speed[1] = Image.createImage("/redclock.png");
            mImg_msg = new Image[2];
            mImg_msg[0] = Image.createImage("/speedup.png");
            mImg_msg[1] = Image.createImage("/speeddown.png");
            mImg_highScore = Image.createImage("/scorebox2.png");
            mImg_gameover = Image.createImage("/gameover.png");
            mImg_playpause = new Image[2];
            mImg_playpause[0] = Image.createImage("/play.png");
            mImg_playpause[1] = Image.createImage("/pouse.png");
            img_manotech = Image.createImage("/manotech.png");
            // Both players are built here once and reused; Soundplaymenu plays the first on
            // bounces and Soundplaygame plays the second on pickups.
            soundplay1 = Manager.createPlayer(
                    getClass().getResourceAsStream("/bounce.mp3"), "audio/mpeg");
            gameplaysound = Manager.createPlayer(
                    getClass().getResourceAsStream("/taking.mp3"), "audio/mpeg");
        } catch (Exception e) {
            System.out.println("_________________________________"+e);
        }
    }

    /**
     * Sets the sideways step by screen width, then builds the ball, the message sprite, and the
     * strip and cloud arrays before gameReset positions them. For example, a width of 360 gives
     * M.xInc 3, a width of 480 gives 4, and 240 keeps whatever value M.xInc held.
     */
    void gameInit() {       
        if (mMaxX > 300) {
            M.xInc = 3;
        }
        if (mMaxX > 400) {
            M.xInc = 4;
        }
        M.setValue = true;
        // Fixes the menu bounce floor at half the screen height; gameReset later lowers it by 5.
        jumpY = (mMaxY / 2);
        Player = new Ninja();
        msg = new Ninja();
        mSweet = new Sweet[totalSweet];
        hilly =hillx= 0;
        for (int i = 0; i < totalSweet; i++) {
            mSweet[i] = new Sweet();
        }
        mCloud = new Sweet[totalcloud];
        for (int i = 0; i < totalcloud; i++) {
            mCloud[i] = new Sweet();
        }
        gameReset();
    }

    /**
     * realize and prefetch only move the player forward to the state it needs, so calling this on
     * every bounce restarts the sound with little work. When sound is off, it stops the player,
     * and any media error is ignored.
     */
    public void Soundplaymenu() {
        try {
            if (sound_on_off == 0) {

                if (soundplay1 != null) {
                    soundplay1.realize();
                    soundplay1.prefetch();
                    soundplay1.start();

                }

            }
            else {
                soundplay1.stop();
            }
        }
        catch (Exception e) {
        }
    }
    /**
     * Same gating as Soundplaymenu, but for the pickup sound; the caller in GameLogic also wraps
     * the call in its own catch.
     */
    public void Soundplaygame() throws MediaException {
        try {
            if (sound_on_off == 0) {
                gameplaysound.realize();
                gameplaysound.prefetch();
                gameplaysound.start();
            }
            else {
                gameplaysound.stop();
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Puts the world and menu back to their starting layout and ends by setting the screen to
     * INTRO, so every caller that goes back to the menu relies on it.
     */
    void gameReset() {

        int y = mMaxY;
        // Strip pairs start half a screen apart. For example, mMaxY 320 gives M.Diff 160 and first
        // rows at 320 - stripHeight/2, then 160 lower each time.
        M.Diff = mMaxY / 2;
        speedCounter = 50;
        jumpY = getHeight() / 2 - 5;

        Player.setNinja(mMaxX / 2, mMaxY / 3, 0, 0, false);
        msg.setNinja((mMaxX - mImg_msg[0].getWidth()) / 2, -mMaxY, 0, 0, false);
        
        
        // The gap between a row's left and right strips is twice the ball width; for a 30 px ball
        // that is 60 px.
        M.gapWidth = mImg_BallMove[0].getWidth() * 2;
        //----------------- init Sweet-----------------

        mBranchY1 = y;
        // The right branch starts one screen lower than the left one, so the two rise into view
        // one after the other.
        mBranchY2 = y + mBranchY1;

        y = y - mImg_strip.getHeight() / 2;
        for (int i = 0; i < totalSweet; i++) {

            // Picks a gap start in 0 to mMaxX - gapWidth - 1. For example, width 240 with a 60 px
            // gap gives 0 to 179, which keeps the gap on screen.
            int x = Math.abs(mRand.nextInt() % (mMaxX - M.gapWidth));
            int m = 0;
            // Only gap positions divisible by 15 carry a clock: gift 0 or 1 at random. Gift 20
            // marks a row without one, which gamepaint skips and GameLogic ignores.
            if (x % 15 == 0) {
                m = (Math.abs(mRand.nextInt() % 2) == 0) ? 1 : 0;
            }
            else {
                m = 20;
            }
            mSweet[i].setSweet(x, y, m, false);
            y += M.Diff;
        }

        //----------------- init cloud-----------------
        y = mMaxY;
        for (int i = 0; i < totalcloud; i++) {
            // Clouds are chained below the screen, each one a random 0 to mMaxY/3-1 plus one cloud
            // width below the last, so they scroll in one by one.
            y += Math.abs(mRand.nextInt() % (mMaxY / 3)) + mImg_cloud[1].getWidth();

            int x = Math.abs(mRand.nextInt() % (mMaxX - mImg_cloud[1].getWidth()));
            boolean forward = false;
            // Java's % keeps the sign, so only positive odd values give 1, and forward is true for
            // about a quarter of the draws.
            if (mRand.nextInt() % 2 == 1) {
                forward = true;
            }
            mCloud[i].setSweet(x, y, 20, forward);
        }
        //-----------menu -------------------------------------------------
        int buttonHeight = mImg_start[1].getHeight();
        // The five menu rows stack up from the bottom edge. For example, mMaxY 320 with 40 px
        // buttons gives start 120, score 160, help 200, more 240 and exit 280.
        startY = mMaxY - buttonHeight - (buttonHeight * 4);
        scoreY = mMaxY - buttonHeight - (buttonHeight * 3);
        helpY = mMaxY - buttonHeight - (buttonHeight * 2);
        moreY = mMaxY - buttonHeight - buttonHeight;
        ExitY = mMaxY - buttonHeight;
        BallbalY = 0;
        
        playpause = 0;
        score = 0;
        startSel = scoreSel = moreSel = ExitSel = BackSel = 0;
        hilly = counter = 0;
        M.GameScreen = INTRO;
    }

    /**
     * Moves the menu rows, the banner and the hill up by M.decMy. GameLogic also calls it every
     * frame, so the menu scrolls off the top once play starts.
     */
    void Retry2Start() {
        BallbalY -= M.decMy;
        startY -= M.decMy;
        scoreY -= M.decMy;
        ExitY -= M.decMy;
        moreY -= M.decMy;
        helpY-= M.decMy;
        
        hilly -= M.decMy;
    }
    /**
     * Screen M.mGameRetry2Start places the menu and hill one screen below the visible area, and
     * gamepaint then scrolls them up by M.decMy each frame until the hill passes the top. That
     * triggers gameReset and a return to INTRO.
     */
    void reset4Over() {
       
        int buttonHeight = mImg_start[1].getHeight();
        startY=(2*mMaxY) - buttonHeight - (buttonHeight * 3);        
        scoreY=(2*mMaxY) - buttonHeight - (buttonHeight * 2);
        ExitY=(2*mMaxY)- buttonHeight - buttonHeight;
        hilly =(BallbalY=mMaxY);
        startSel = scoreSel = moreSel = ExitSel = BackSel = 0;
        M.GameScreen = M.mGameRetry2Start;
    }

    // menu screen: the ball keeps bouncing
    void startScreen() {
        // The jump frame index climbs to 3 once every third frame, then holds until the next
        // bounce resets it to 0.
        counter++;
        if (Player.pos < 3 && (counter % 3) == 0) {
            Player.pos++;
        }
        Player.touched = false;
        // Gravity of 1 pixel per frame per frame, with positive vy moving the ball down the
        // screen.
        Player.y += Player.vy;
        Player.vy += 1;
        // When the ball's box passes the floor line, it snaps back onto the line, gets the jump
        // velocity M.SJump and plays the bounce sound, so the menu ball bounces the same way
        // forever.
        if (Player.y > jumpY - mImg_BallMove[0].getWidth()) {
            Player.pos = 0;
            Player.vy = M.SJump;
            Player.y = jumpY - mImg_BallMove[0].getWidth();
            Soundplaymenu();
        }
    }

    /**
     * Draws each decimal digit from a font strip of ten equal cells, with '0' in the leftmost
     * cell. Only digits are handled, so a negative number's '-' would index outside the strip.
     */
    public void Draw_number(Graphics g, int number, int x, int y) {
        String num = "" + number;
        for (int k = 0; k < num.length(); k++) {
            char ch = num.charAt(k);
            // With a strip width W of 200, each cell is 20 px wide, '7' is taken from x 140, and
            // digits advance (200-20)/10 = 18 px, so neighbours overlap by 2 px.
            g.drawRegion(mImg_Fontstrip, (ch - '0') * mImg_Fontstrip.getWidth() / 10, 0, mImg_Fontstrip.getWidth() / 10, mImg_Fontstrip.getHeight(), 0, x + k * (mImg_Fontstrip.getWidth() - 20) / 10, y, 0);
        }
    }

    public void app_Splash(Graphics g) {
    }

    /**
     * Advances the state for the current screen, then draws back to front: sky, hill and menu,
     * clouds, branches, strips, ball, message, and finally screen-specific overlays and icons.
     */
    public void gamepaint(Graphics g) {

        // Painting the whole sky first clears the previous frame, since nothing else fills the
        // canvas.
        g.drawImage(mImg_bgsky, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

        // The high score screen keeps the menu ball bouncing behind its score box.
        if (M.GameScreen == INTRO || M.GameScreen == HIGH_SCORE) {
            startScreen();
        }

        else if (M.GameScreen == GAME) {
            GameLogic();
        }
        else if(M.GameScreen == M.mGameRetry2Start){
            
              
            // During the scroll back to the menu, the ball is parked just above the top and held
            // still so it cannot end the game or show.
            Player.vy = 0;
            Player.y = -mImg_BallMove[0].getHeight();
            mBranchY1 -= M.decMy;
            mBranchY2 -= M.decMy;
            for (int i = 0; i < totalSweet; i++) {
                // Only rows already above the bottom edge scroll, so rows still waiting below the
                // screen keep their place for the next game.
                if(mSweet[i].y<mMaxY)
                mSweet[i].y -= M.decMy;
            }
            for (int i = 0; i < totalcloud; i++) {
                if(mCloud[i].y <mMaxY)
                mCloud[i].y -= M.decMy;
            }
            Retry2Start();
            // The hill started one screen down in reset4Over; once it passes the top, gameReset
            // restores the menu layout and screen INTRO.
            if (hilly < 0) {
                gameReset();
            }
        }
        g.drawImage(mImg_hill, hillx, hilly, 0);
        g.drawImage(mImg_ballbalance, 0, BallbalY, 0);
        // Each button is drawn in its plain image first, and the switch below draws the
        // highlighted image over the one selselect names.
        g.drawImage(mImg_start[0], mMaxX - mImg_start[startSel].getWidth(), startY, 0);
        g.drawImage(mImg_score[0], mMaxX - mImg_score[scoreSel].getWidth(), scoreY, 0);
        g.drawImage(mImg_Exit[0], mMaxX - mImg_Exit[ExitSel].getWidth(), ExitY, 0);
        g.drawImage(mImg_hp[0], mMaxX - mImg_hp[0].getWidth(), helpY, 0);
        g.drawImage(mImg_abt[moreSel], mMaxX - mImg_hp[moreSel].getWidth(), moreY, 0);
        switch (selselect) {
            case 1:
                g.drawImage(mImg_start[1], mMaxX - mImg_start[startSel].getWidth(),
                        startY, 0);
                break;
            case 2:
                g.drawImage(mImg_score[1], mMaxX - mImg_score[scoreSel].getWidth(),
                        scoreY, 0);
                break;
            case 3:
                g.drawImage(mImg_hp[1], mMaxX - mImg_hp[0].getWidth(),
                        helpY, 0);
                break;
            case 4:
                g.drawImage(mImg_abt[1], mMaxX - mImg_hp[moreSel].getWidth(),
                        moreY, 0);
                break;
            case 5:
                g.drawImage(mImg_Exit[1], mMaxX - mImg_Exit[ExitSel].getWidth(),
                        ExitY, 0);
                break;
        }

        // A touched cloud uses the first cloud image; clouds are created untouched here, so the
        // second image is the one normally seen.
        for (int i = 0; i < totalcloud; i++) {
            if (mCloud[i].touched) {
                g.drawImage(mImg_cloud[0], mCloud[i].x, mCloud[i].y, 0);
            }
            else {
                g.drawImage(mImg_cloud[1], mCloud[i].x, mCloud[i].y, 0);
            }
        }
        // Branches are hidden during the scroll back, because their tracks are not moved by
        // Retry2Start.
        if(M.GameScreen != M.mGameRetry2Start){
        g.drawImage(mImg_Branch[0], 0, mBranchY1, 0);

        g.drawImage(mImg_Branch[1], mMaxX - mImg_Branch[1].getWidth(), mBranchY2, 0);
        }
        for (int i = 0; i < totalSweet; i++) {
         
            // Rows below the screen are skipped. The left strip ends at the gap start x, and the
            // right strip begins gapWidth to its right.
            if(mSweet[i].y<mMaxY){
            g.drawImage(mImg_strip, mSweet[i].x - mImg_strip.getWidth(),
                    mSweet[i].y, 0);

            g.drawImage(mImg_strip, mSweet[i].x + M.gapWidth,
                    mSweet[i].y, 0);

            g.drawImage(mImg_strip, mSweet[i].x + M.gapWidth,
                    mSweet[i].y, 0);

            // Gifts 0 and 1 pick the green or red clock, centred in the gap; 20 draws nothing.
            if (mSweet[i].gift == 0 || mSweet[i].gift == 1)                
                g.drawImage(mImg_Speed[mSweet[i].gift], mSweet[i].x + (M.gapWidth - mImg_Speed[0].getWidth()) / 2,
                        mSweet[i].y, 0);
        }}
        // A ball in the air uses the jump frames; a ball riding a strip uses the rolling frames
        // chosen by counter1.
        if (!Player.touched)
            g.drawImage(mImg_BallJump[Player.pos % 4], Player.x, Player.y, 0);
        else
            g.drawImage(mImg_BallMove[counter1 % 4], Player.x, Player.y, 0);

        // The message frame follows msg.pos, which GameLogic sets to the gift that was picked up.
        g.drawImage(mImg_msg[msg.pos % 2], msg.x, msg.y, 0);

        // readRecords1 runs twice per frame here, once for the text length that centres the digits
        // and once for the value drawn.
        if (M.GameScreen == HIGH_SCORE) {
            String scoreText = "" + readRecords1();
            int bestScore = readRecords1();

            System.out.println("__________________" + bestScore);
            g.drawImage(mImg_highScore, (mMaxX - mImg_highScore.getWidth()) / 2,
                    mMaxY / 2 + (mMaxY / 2 - mImg_highScore.getHeight()) / 2, 0);

            Draw_number(g, bestScore,
                    (mMaxX - mImg_Fontstrip.getWidth() / 10) / 2 - (scoreText.length() * mImg_Fontstrip.getWidth()) / 20,
                    (mMaxY / 2 + (mMaxY / 2 - mImg_Fontstrip.getHeight()) / 2));
        }
        // Saving the best score from the paint path means it happens on the first frame of
        // GAME_OVER and is checked again every frame after.
        if (M.GameScreen == GAME_OVER) {
            System.out.println("gameover");
            String scoreText = "" + score;
            WinnerRes("" + score);

            // The score box sits on the bottom edge and the game over banner directly above it.
            int boxY = mMaxY - mImg_highScore.getHeight();

            g.drawImage(mImg_highScore, (mMaxX - mImg_highScore.getWidth()) / 2, boxY, 0);
            g.drawImage(mImg_gameover, (mMaxX - mImg_gameover.getWidth()) / 2, boxY - mImg_gameover.getHeight(), 0);
            Draw_number(g, score,
                    (mMaxX - mImg_Fontstrip.getWidth() / 10) / 2 - (scoreText.length() * mImg_Fontstrip.getWidth()) / 20,
                    (boxY + (mImg_highScore.getHeight() - mImg_Fontstrip.getHeight()) / 2));
        }
        if (M.GameScreen == ABT_US)
        {
            g.drawImage(mImg_bgsky, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

            g.drawImage(img_a, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (M.GameScreen == HELP_SCREEN)
        {
            g.drawImage(mImg_bgsky, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

            g.drawImage(img_h, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

        }
        // These screens show the back button; the switch below overlays the pressed image while
        // BackSel is 1.
        if (M.GameScreen == HIGH_SCORE || M.GameScreen == GAME || M.GameScreen == GAME_OVER || M.GameScreen == HELP_SCREEN || M.GameScreen == ABT_US)
        {
           
            g.drawImage(mImg_Back[0], mMaxX - mImg_Back[0].getWidth(),
                    mMaxY - mImg_Back[0].getHeight(), 0);
        }
        switch (BackSel) {
            case 1:
                g.drawImage(mImg_Back[1], mMaxX - mImg_Back[0].getWidth(),
                        mMaxY - mImg_Back[0].getHeight(), 0);
                break;
        }
        if (M.GameScreen == GAME)
        {           

            // The score label sits at the top left with digits right after it. The play/pause icon
            // shows image 1 while running and image 0 while paused, drawn over the playpause
            // image.
            g.drawImage(mImg_scr, 0, 0, 0);
            Draw_number(g, score, mImg_scr.getWidth(), 0);
            g.drawImage(mImg_playpause[playpause], 0, mMaxY - mImg_playpause[playpause].getHeight(), 0);

            if (!checkpause) {
                g.drawImage(mImg_playpause[1], 0, mMaxY - mImg_playpause[1].getHeight(), 0);
            }
            else {
                g.drawImage(mImg_playpause[0], 0, mMaxY - mImg_playpause[0].getHeight(), 0);
            }

        }
        // The sound icon appears only on these four screens, which are the same ones where
        // pointerPressed and keyPressed accept the sound toggle.
        if (M.GameScreen == GAME_OVER || M.GameScreen == HIGH_SCORE || M.GameScreen == GAME || M.GameScreen == INTRO)
        {
            if (!soundsel)
            {
                g.drawImage(mImg_sound[0], mMaxX - mImg_sound[0].getWidth(), 0, 0);

            }

            else
            {
                g.drawImage(mImg_sound[1], mMaxX - mImg_sound[0].getWidth(), 0, 0);
            }

        }
    }

    /**
     * Until the splash ends, the splash is all that is drawn, so gamepaint never meets the null
     * objects that exist before gameInit runs.
     */
    protected void paint(Graphics g) {

        // The splash stays up while fewer than 3 seconds have passed. gameInit runs on every
        // splash repaint that lands once the count reads 2 or more, so it may run several times,
        // and runs at least once before gamepaint even when no repaint lands in second 2.
        if (splashSeconds < 3) {
            splashSeconds = time.elapsedSeconds();
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.drawImage(img_manotech, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);

            System.out.println("" + splashSeconds);

            if (splashSeconds >= 2) {

                gameInit();
            }
        } else {


            gamepaint(g);
        }
    }

    /**
     * Hit-tests each menu button and sets selselect to the last one hit, for the highlight. A miss
     * clears the matching *Sel index, which chooses which image sizes the hit boxes use.
     */
    void Handle(int kx, int ky) {
        if (M.GameScreen != ABT_US || M.GameScreen != HELP_SCREEN) {
            if (check_touch(kx, ky, mMaxX - mImg_start[startSel].getWidth(),
                    startY - 5, mImg_start[startSel].getWidth(), mImg_start[startSel].getHeight()))
            {
                selselect = 1;
                System.out.println("---game-----");
            }
            else
            {
                startSel = 0;
            }
            if (check_touch(kx, ky, mMaxX - mImg_score[scoreSel].getWidth(),
                    scoreY - 4, mImg_score[scoreSel].getWidth(), mImg_score[moreSel].getHeight()))
            {
                selselect = 2;
                System.out.println("---score-----");
            }
            else
            {
                scoreSel = 0;
            }
            if (check_touch(kx, ky, mMaxX - mImg_Exit[ExitSel].getWidth(),
                    ExitY - 4, mImg_Exit[ExitSel].getWidth(), mImg_Exit[ExitSel].getHeight()))
            {
                selselect = 5;
            }
            else
            {
                ExitSel = 0;
            }
            if (check_touch(kx, ky, mMaxX - mImg_more[moreSel].getWidth(),
                    moreY - 4, mImg_more[moreSel].getWidth(), mImg_more[moreSel].getHeight()))
            {
                selselect = 4;
            }
            else
            {
                moreSel = 0;
            }
            if (check_touch(kx, ky, mMaxX - mImg_hp[0].getWidth(),
                    helpY - 4, mImg_hp[0].getWidth(), mImg_hp[0].getHeight()))
            {
                selselect = 3;
            }
        }
    }

    /**
     * A tap anywhere while gamepausecheck is 1 clears the pause before the screen-specific
     * handling below.
     */
    public void pointerPressed(int x, int y) {
        if (check_touch(x, y, 0, 0, getWidth(), getHeight()) && gamepausecheck == 1) {
            checkpause = false;
            repaint();
        }
        
        if (M.GameScreen == INTRO || M.GameScreen == GAME || M.GameScreen == HIGH_SCORE||M.GameScreen == GAME_OVER) {
        // The sound icon's box is the top right corner, matching where gamepaint draws it.
        if (check_touch(x, y, mMaxX - mImg_sound[0].getWidth(), 0, mImg_sound[0].getWidth(), mImg_sound[0].getHeight()))
        {

            if (!soundsel)
            {
                soundsel = true;
                sound_on_off = 1;
            }
            else
            {
                soundsel = false;
                sound_on_off = 0;
            }

        }
}

        // Tapping the bottom left toggles pause, and the run loop then stops repainting and
        // silences the players. The box height is mMaxY minus the icon height, so it reaches past
        // the bottom edge.
        if (M.GameScreen == GAME)
                    if (check_touch(x, y, 0, mMaxY - mImg_playpause[playpause].getHeight(), mImg_playpause[0].getWidth(), mMaxY - mImg_playpause[0].getHeight()))
                    {
                        if (!checkpause)
                        {
                            checkpause = true;

                        }
                        else
                        {
                            checkpause = false;

                        }
                    }

                // On press, the menu gets its highlight and every other screen lights the back
                // button while the finger is on it; the action itself happens in pointerReleased.
                switch (M.GameScreen) {
                    case INTRO:
                        Handle(x, y);
                        break;
                    case GAME:
                        if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                            BackSel = 1;
                            break;
                        } else {
                            BackSel = 0;
                        }
                        break;
                    case GAME_OVER:
                                if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight()))
                                {
                                    BackSel = 1;
                                    System.out.println("i am in  game over");
                                    System.out.println("scccc_________"+speed);
                                    break;
                                }
                                else
                                {
                                    BackSel = 0;
                                }
                        break;
                    case HIGH_SCORE:
                        if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                            BackSel = 1;
                            break;
                        } else {
                            BackSel = 0;
                        }
                        break;
                    case ABT_US:
                        if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                            BackSel = 1;
                            break;
                        } else {
                            BackSel = 0;
                        }
                        break;
                      case HELP_SCREEN:
                        if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                            BackSel = 1;
                            break;
                        } else {
                            BackSel = 0;
                        }
                        break;
                }

            
        
    }

    /**
     * Clearing the highlights first means a release always drops the pressed look, whether or not
     * it lands on a button.
     */
    public void pointerReleased(int x, int y) {
        selselect = 0;
        BackSel = 0;
        switch (M.GameScreen) {
            case INTRO:
                // The score check runs after the start check, and a score hit sets HIGH_SCORE,
                // which the guard below uses to skip the exit test on that same release.
                if (M.GameScreen != ABT_US && M.GameScreen != HELP_SCREEN) {
                    if (check_touch(x, y, mMaxX - mImg_start[startSel].getWidth(), startY - 5, mImg_start[startSel].getWidth(), mImg_start[startSel].getHeight())) {
                        selselect = 0;
                        M.GameScreen = GAME;
                    }
                    if (check_touch(x, y, mMaxX - mImg_score[scoreSel].getWidth(), scoreY - 4, mImg_score[scoreSel].getWidth(), mImg_score[moreSel].getHeight())) {
                        selselect = 0;
                        M.GameScreen = HIGH_SCORE;
                    }
                    if ((M.GameScreen != ABT_US) && (M.GameScreen != HELP_SCREEN) && (M.GameScreen != HIGH_SCORE)) {
                        
                        if (check_touch(x, y, mMaxX - mImg_Exit[ExitSel].getWidth(), ExitY - 4, mImg_Exit[ExitSel].getWidth(), mImg_Exit[ExitSel].getHeight())) {
                            selselect = 0;
                            // Exit asks the MIDlet manager to end the application.
                            mid.notifyDestroyed();
                        }

                    }

                    if (check_touch(x, y, mMaxX - mImg_abt[moreSel].getWidth(), moreY - 4, mImg_abt[moreSel].getWidth(), mImg_abt[moreSel].getHeight())) {
                        selselect = 0;
                        M.GameScreen = ABT_US;
                    } else {
                        moreSel = 0;
                    }
                    if (check_touch(x, y, mMaxX - mImg_hp[0].getWidth(), helpY - 4, mImg_hp[0].getWidth(), mImg_hp[0].getHeight()))
                    {
                        selselect = 0;
                        M.GameScreen = HELP_SCREEN;
                    }
                }

                break;
            // A back tap in play calls gameReset, which returns to INTRO and abandons the current
            // score. A miss falls through to the next case's identical test, and the run of cases
            // stops at the break after ABT_US.
            case GAME:
                if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                    BackSel = 0;
                    selselect = 1;
                    gameReset();

                    break;
                }
            case HIGH_SCORE:
                if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(), mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(), mImg_Back[0].getHeight())) {
                    BackSel = 0;
                    selselect = 1;
                    gameReset();

                    break;
                }

            // Game over goes back through reset4Over, so the menu scrolls up into view instead of
            // appearing at once.
            case GAME_OVER:
                if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(),
                        mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(),
                        mImg_Back[0].getHeight())) {
                    BackSel = 0;
                    selselect = 1;
                    reset4Over();
                    break;
                }
                // Both information screens leave through gameReset, which also sets INTRO.
                case ABT_US:
                    if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(),
                mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(),
                mImg_Back[0].getHeight())) {
                BackSel = 0;
                selselect = 1;
                gameReset();
}
                    break;
                    
                case HELP_SCREEN:
                    if (check_touch(x, y, mMaxX - mImg_Back[0].getWidth(),
                    mMaxY - mImg_Back[0].getHeight(), mImg_Back[0].getWidth(),
                    mImg_Back[0].getHeight())) {
                    BackSel = 0;
                   selselect = 1;
                   gameReset();
                   

            
        }
                    break;
                    

        }
    }

    /**
     * A key press while gamepausecheck is 1 clears the pause before the key is handled.
     */
    public void keyPressed(int keyCode) {
        if (gamepausecheck == 1) {

            gamepausecheck = 0;
            checkpause = false;
            repaint();
        }
        int gameAction = getGameAction(keyCode);
        switch (M.GameScreen) {
            case INTRO:
                switch (gameAction) {
                    // Up and down move the highlight through items 1 to 5 and wrap. Up from 1, or
                    // from 0 after a tap, goes to 5, and down from 5 goes to 1.
                    case Canvas.UP:
                        if (selselect <= 1) {
                            selselect = 5;
                        } else {
                            selselect--;
                        }
                        break;
                    case Canvas.DOWN:
                        if (selselect == 5) {
                            selselect = 1;
                        } else {
                            selselect++;
                        }
                        break;
                    // Each branch clears selselect before the next if runs, so at most one action
                    // fires per press.
                    case Canvas.FIRE:
                        if (selselect == 1) {
                            M.GameScreen = GAME;
                            selselect = 0;
                            
                        }
                        if (selselect == 2) {
                            M.GameScreen = HIGH_SCORE;
                            selselect = 0;
                        }
                        if (selselect == 3) {
                            selselect = 0;
                            M.GameScreen = HELP_SCREEN;
                        }

                        if (selselect == 4) {
                            selselect = 0;

                            M.GameScreen = ABT_US;
                        }

                        if (selselect == 5) {
                            selselect = 0;
                            mid.notifyDestroyed();
                        }
                        break;



                }
                break;
            case GAME:
                switch (gameAction) {
                    // Left sets acx positive, which GameLogic turns into a move to the left; right
                    // does the reverse. The accelerometer overwrites the same field on its next
                    // sample.
                    case Canvas.LEFT:
                        acx = +1;
                        break;
                    case Canvas.RIGHT:
                        acx = -1;
                        break;
                }
                break;

            // Fire or the soft key leaves game over through the scrolling return, not through a
            // direct reset.
            case GAME_OVER:
                switch (gameAction) {
                    case Canvas.FIRE:
                        reset4Over();
                        selselect = 1;
                        break;
                    case -7:
                        selselect = 1;
                        reset4Over();
                        break;
                }
                break;

            // Fire on the high score screen goes straight back to the menu layout.
            case HIGH_SCORE:
                switch (gameAction) {
                    case Canvas.FIRE:
                        selselect = 1;
                        gameReset();
                        M.GameScreen = INTRO;
                        break;
                }
                break;
              // The second check reads the raw key code, so the right soft key leaves these
              // screens even when it has no game action.
              case ABT_US:
                  switch (gameAction) {
                      case Canvas.FIRE:
                        selselect = 1;
                         gameReset();
                         M.GameScreen = INTRO;
                break;
        }
                  if (keyCode == -7) {
                            M.GameScreen = INTRO;
                            selselect = 1;
                        }
                  break;
                  case HELP_SCREEN:
                  switch (gameAction) {
                      case Canvas.FIRE:
                        selselect = 1;
                         gameReset();
                         M.GameScreen = INTRO;
                break;
        }
                  if (keyCode == -7) {
                            M.GameScreen = INTRO;
                            selselect = 1;
                        }
                  break;
        }
        // -7: right soft key
        if (keyCode == -7) {
            if (M.GameScreen == GAME || M.GameScreen == HIGH_SCORE || M.GameScreen == HELP_SCREEN || M.GameScreen == ABT_US) {
                gameReset();
                selselect = 1;
                M.GameScreen = INTRO;
            }
            if (M.GameScreen == GAME_OVER) {
                reset4Over();
                selselect = 1;
            }
        }
        // The star key is an alternative to tapping the sound icon and flips both sound flags the
        // same way.
        if (M.GameScreen == INTRO || M.GameScreen == GAME || M.GameScreen == HIGH_SCORE||M.GameScreen == GAME_OVER) {
          if (keyCode == Canvas.KEY_STAR) {
            if (!soundsel) {
                soundsel = true;
                sound_on_off = 1;
            }
            else {
                soundsel = false;
                sound_on_off = 0;
            }
        }
        }
        if (M.GameScreen == GAME) {
            // -6: left soft key toggles pause
            if (keyCode == -6) {
                if (!checkpause) {
                    checkpause = true;
                }
                else {
                    checkpause = false;
                }
            }
        }
    }

    /**
     * Runs one frame of play: steer, scroll the world up, collect pickups, land or bounce on
     * strips, apply gravity, and end the game if the ball leaves the screen.
     */
    void GameLogic() {
        // Each pickup sets speedCounter to 0, and it grows once every 5 frames. A boost or
        // slowdown therefore lasts 250 frames before speed returns to 2.
        if (speedCounter >= 50) {
            speed = 2;
        }
        // xTime is the upward scroll per frame for strips; clouds move a third of it and branches
        // half. For example, speed 2 gives 4, 1 and 2 px; speed 4 gives 8, 2 and 4; speed 1 gives
        // 2, 0 and 1, so clouds stop.
        int xTime = speed * 2;
        // Keeps the menu and hill scrolling away upward during play.
        Retry2Start();
        Player.touched = false;
        counter++;

        // The rolling frame advances every second frame, forward when acx is positive and backward
        // otherwise, so the roll follows the steering.
        if (counter % 2 == 0) {
            if (acx > 0) {
                counter1++;
            }
            else {
                counter1--;
            }
            // Wrapping to 2000 keeps counter1 non-negative, so counter1 % 4 in gamepaint stays a
            // valid frame index.
            if (counter1 < 0) {
                counter1 = 2000;
            }
        }

        // One point for every 7 frames survived.
        if (counter % 7 == 0) {
            score++;
        }

        if (counter % 5 == 0) {
            speedCounter++;
        }

        // Steps are M.xInc times speed. For example, with xInc 3 and speed 4 the ball moves 12 px
        // per frame, and the right edge is then clamped so the ball stays fully on screen.
        if (Player.x > 0 && acx > 0.0) {
            Player.x -= M.xInc * speed;
        }

        if (Player.x < mMaxX - mImg_BallMove[0].getWidth() && acx < 0.0) {
            Player.x += M.xInc * speed;
        }
        if (Player.x > mMaxX - mImg_BallMove[0].getWidth()) {
            Player.x = mMaxX - mImg_BallMove[0].getWidth();
        }


        // After a pickup, msg.vx counts frames: the message holds at mid-screen for about 51
        // frames, then rises 15 px per frame until it is a screen height above the top. For
        // example, with mMaxY 320 it goes from 160 to -320 in 32 frames.
        if (msg.y > -mMaxY) {
            if (msg.vx > 50) {
                msg.y -= 15;
            }
            else {
                msg.vx++;
            }

        }

        for (int i = 0; i < totalcloud; i++) {
            mCloud[i].y -= xTime / 3;

            // A cloud that has fully left the top is placed below the cloud before it in the
            // array, with the first one following the last, so the clouds keep a chain order.
            if (mCloud[i].y < -mImg_cloud[1].getHeight()) {
                int x = Math.abs(mRand.nextInt() % (mMaxX - mImg_cloud[1].getWidth()));

                int y;
                if (i == 0) {
                    y = mCloud[totalcloud - 1].y + Math.abs(mRand.nextInt() % (mMaxY / 3)) + mImg_cloud[1].getWidth();
                }
                else {
                    y = mCloud[i - 1].y + Math.abs(mRand.nextInt() % (mMaxY / 3)) + mImg_cloud[1].getWidth();
                }

                boolean forward = false;
                if (mRand.nextInt() % 2 == 1) {
                    forward = true;
                }
                mCloud[i].setSweet(x, y, 20, forward);

            }
        }

        for (int i = 0; i < totalSweet; i++) {
            mSweet[i].y -= xTime;

            // The collision boxes sit 1 px above the strip and are moved outward by half the ball
            // width from where the strips are drawn.
            int y_line = mSweet[i].y - 1;
            int leftCenterX = mSweet[i].x - mImg_strip.getWidth() - (mImg_BallMove[0].getWidth() / 2);
            int rightCenterX = mSweet[i].x + M.gapWidth + (mImg_BallMove[0].getWidth() / 2);

            //speed working----------------------------------
            if (CircRectsOverlap(mSweet[i].x + (M.gapWidth - mImg_Speed[0].getWidth()) / 2,
                    mSweet[i].y, mImg_Speed[0].getWidth(), mImg_Speed[0].getHeight(),
                    Player.x + (mImg_BallMove[0].getWidth() / 2), Player.y + (mImg_BallMove[0].getWidth() / 2),
                    (mImg_BallMove[0].getWidth() / 2))) {
                // A gift of 20 means nothing to collect, so each clock pays out once. Gift 0 sets
                // speed 4 and gift 1 sets speed 1, and both restart the speedCounter timer.
                if (mSweet[i].gift != 20) {
                    msg.pos = mSweet[i].gift;
                    msg.y = mMaxY / 2;
                    msg.vx = 0;

                    if (mSweet[i].gift == 0) {
                        speed = 4;
                    }
                    else {
                        speed = 1;
                    }
                    try
                    {
                        Soundplaygame();
                    }
                    catch(Exception e)
                    {

                    }

                    speedCounter = 0;

                    // Marking the row as gift 20 also hides its clock in gamepaint.
                    mSweet[i].gift = 20;
                }
            }

            // The ball counts as a circle centred on its image, using the width as the diameter
            // for both axes.
            if (CircRectsOverlap(leftCenterX, y_line, mImg_strip.getWidth(), mImg_strip.getHeight(),
                    Player.x + (mImg_BallMove[0].getWidth() / 2), Player.y + (mImg_BallMove[0].getWidth() / 2),
                    (mImg_BallMove[0].getWidth() / 2)) ||
                    CircRectsOverlap(rightCenterX, y_line, mImg_strip.getWidth(), mImg_strip.getHeight(),
                    Player.x + (mImg_BallMove[0].getWidth() / 2), Player.y + (mImg_BallMove[0].getWidth() / 2),
                    (mImg_BallMove[0].getWidth() / 2))) {
                // The first contact with a row is a bounce, and later contacts on the same row
                // make the ball ride it, because touched stays true until the row is recycled.
                if (!mSweet[i].touched) {
                    Player.pos = 0;
                    mSweet[i].touched = true;
                    // A bounce reverses and damps the vertical speed to two thirds. For example,
                    // falling at vy -9 turns into rising at 6.
                    Player.vy = -(Player.vy * 2) / 3;
                    Soundplaymenu();
                }
                else {
                    // While riding, vy is set to xTime so the ball moves up with the strip; the
                    // check after the loop relies on this marker.
                    Player.touched = true;
                    Player.vy = xTime;
                }
                // Snaps the ball onto the strip top, so a fast fall cannot carry it through the
                // strip in one frame.
                Player.y = (mSweet[i].y - mImg_BallMove[0].getHeight());
            }
            // A row that has left the top is given a new gap and gift and placed below the row
            // before it (the last row for index 0), M.Diff plus up to a third of a screen further
            // down.
            if (mSweet[i].y < -mImg_strip.getWidth()) {
                int x = Math.abs(mRand.nextInt() % (mMaxX - M.gapWidth));
                int m = 0;
                if (x % 15 == 0) {
                    m = (Math.abs(mRand.nextInt() % 2) == 0) ? 1 : 0;
                }
                else {
                    m = 20;
                }
                int y;
                if (i == 0) {
                    y = mSweet[totalSweet - 1].y + Math.abs(mRand.nextInt() % (mMaxY / 3)) + M.Diff;
                } else {
                    y = mSweet[i - 1].y + Math.abs(mRand.nextInt() % (mMaxY / 3)) + M.Diff;
                }
                mSweet[i].setSweet(x, y, m, false);
            }
        }
        // Here positive vy moves the ball up, since y -= vy, and gravity subtracts speed each
        // frame, so falls speed up as speed grows.
        if (Player.touched) {
            Player.vy = xTime;
        }
        else {
            if (Player.pos < 3) {
                Player.pos++;
            }
            // vy equal to xTime means the ball was riding a strip last frame; resetting it to 0
            // makes it drop from rest instead of lifting off.
            if (Player.vy == xTime) {
                Player.vy = 0;
            }
            Player.vy -= speed;
            Player.y -= Player.vy;
        }
        // Leaving the top (carried up by strips) or the bottom (through a gap) ends the game, and
        // the pickup message is hidden.
        if (Player.y < -mImg_BallMove[0].getHeight() || Player.y > mMaxY) {
            msg.y = -mMaxY;
            M.GameScreen = GAME_OVER;
        }
        // Each branch wraps to the bottom edge once its full height has scrolled past the top.
        mBranchY1 -= xTime / 2;
        mBranchY2 -= xTime / 2;

        if (mBranchY1 < -mImg_Branch[0].getHeight()) {
            mBranchY1 = mMaxY;
        }

        if (mBranchY2 < -mImg_Branch[0].getHeight()) {
            mBranchY2 = mMaxY;
        }
    }

    /**
     * Paces the game by sleeping 50 ms between repaint requests. While paused, it stops both
     * players on each pass instead of repainting, and any exception ends the loop and stops the
     * frame updates.
     */
    public void run() {
        try {
            while (true) {
                if (!checkpause) {
                    Thread.sleep(50);
                    repaint();
                }
                else {
                    soundplay1.stop();
                    gameplaysound.stop();
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Strict comparisons leave the edges outside. For example, m 100 and width 50 accept px from
     * 101 to 149.
     */
    public boolean check_touch(int px, int py, int m, int n, int m1, int n1) {
        if ((px > m && px < m + m1)) {
            if (py > n && py < n + n1) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Compares centre distances per axis with half the rectangle size plus r, so the circle is
     * treated as its bounding square. For example, a rectangle at x 10 and width 20 has its centre
     * at 20, and a circle at cx 45 with r 15 gives 25 <= 10+15, which counts as a hit.
     */
    boolean CircRectsOverlap(int x0, int y0, int w0, int h0, int cx, int cy, int r) {
        if (Math.abs(cx - (x0 + w0 / 2)) <= ((w0 / 2) + r)
                && Math.abs(cy - (y0 + h0 / 2)) <= ((h0 / 2) + r)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 whenever the hill image has a positive height, and half the screen height
     * otherwise.
     */
    int getY() {
        int temp = 0;
        if (temp < mImg_hill.getHeight()) {
            return temp;
        }
        return mMaxY / 2;
    }

    /**
     * Reads the first sample of each of the first three channels, but only the sign of the first
     * one steers: positive gives acx 1 (move left) and zero or negative gives -1 (move right).
     */
    public void dataReceived(SensorConnection sensor, Data[] data, boolean isDataLost) {

        sx = (data[0].getDoubleValues()[0]);
        sy = data[1].getDoubleValues()[0];
        sz = (data[2].getDoubleValues()[0]);

        if (sx > 0) {
            acx = 1;

        }
        else {
            acx = -1;
        }

    }
}
