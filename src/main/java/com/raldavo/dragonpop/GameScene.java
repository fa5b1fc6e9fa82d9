/*
 * Runs one timed round of a chain-matching egg game. It builds a grid of Egg objects from a fixed
 * pool and lets the player drag through touching eggs of one colour, then scores and recycles the
 * chain and refills the grid. onTouchBegan and onTouchMoved build a BubbleStack of Bubble clones
 * on selectionLayer, and onTouchEnded either commits it through commitSelection and refillGrid or
 * discards it. The b(elapsedSeconds) override moves eggs toward their slots, runs the clock and
 * spawns hourglass and x2 eggs. All of this is gated by the shared GameState field, which a_(),
 * startPlaying, b() and endGame advance from INIT to END. Session items read through OnlinePlayer
 * set match size, multiplier, time and specials in resetBoard, and endGame records the result and
 * queues the follow-up scenes.
 */
package com.raldavo.dragonpop;

import java.io.IOException;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Vector;

import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.BorderOverlay;
import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.ScissorSprite;
import com.raldavo.game.StatefulScene;
import com.raldavo.game.TextureFrames;
import com.raldavo.game.WidthScaledScissorSprite;

/**
 * Grid slots are indexed [first][second]: the first index (0..6, bounded by columns) always goes
 * to rowY and the second (0..5, bounded by rows) to columnX, so any loop here must keep that
 * pairing.
 */
public class GameScene extends StatefulScene {
	// Foundations //
	private Egg[][] grid;		// grid
	/**
	 * Holds every Egg not on the grid, with slots 0..poolIndex free. resetBoard and refillGrid
	 * take eggs at poolIndex and count down, and commitSelection pushes them back with
	 * ++poolIndex, so grid eggs plus poolIndex + 1 stay at 60 across these methods.
	 */
	private Egg[] bubblePool;	// recycled eggs
	private int poolSize = 60;
	/**
	 * After resetBoard takes its 42 eggs (7 × 6), this becomes 17.
	 */
	private int poolIndex = 59;	// = poolSize - 1
	/**
	 * columns bounds the first grid index and rows the second; their product, 42, is the board
	 * size drawn from the 60-egg pool.
	 */
	private int columns = 7;
	private int rows = 6;
	/**
	 * columnX(n) = 62 + 58n and rowY(n) = 648 - 67.5n. For example, rowY(3) = 445.5, and
	 * refillGrid's rowY(7) = 175.5 lies beyond the last slot's rowY(6) = 243.
	 */
	private float originX = 62;
	private float columnStep = 58;
	private float originY = 648;
	private float rowStep = 67.5f;
	// Layers //
	org.andengine.c.a_2 backLayer = new org.andengine.c.a_2();
	/**
	 * There are nine layers, and load() passes them to c() in an order that differs from this
	 * declaration order; sprites created in this class are added to one of them.
	 */
	org.andengine.c.a_2 bubbleLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 selectionLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 hudLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 effectLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 popupLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 doorLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 tutorialLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 pauseLayer = new org.andengine.c.a_2();
	// Textures //
	private org.andengine.d.a.a.a.a.a.j eggTextures;
	/**
	 * Tiled texture sets loaded in load(). eggTextures and ingame1Textures are also written into
	 * static fields of Egg and Bubble, and all three are released by name in onDispose.
	 */
	private org.andengine.d.a.a.a.a.a.j ingame1Textures;
	private org.andengine.d.a.a.a.a.a.j ingame2Textures;
	// Sounds //
	private org.andengine.a.c.a_2 commitPopSound;
	/**
	 * Loaded in load() from the mfx/ folder and released in onDispose. nearlyEndSound alone comes
	 * through org.andengine.a.b.b rather than org.andengine.a.c.b, and it is released with n()
	 * instead of through the sound manager.
	 */
	private org.andengine.a.c.a_2 cancelPopSound;
	private org.andengine.a.c.a_2 maxPopUpSound;
	private org.andengine.a.c.a_2 readyGoSound;
	private org.andengine.a.c.a_2 timeUpSound;
	private org.andengine.a.b.a_2 nearlyEndSound;
	private org.andengine.a.c.a_2 fallenSound;
	private org.andengine.a.c.a_2 hourglassAppearSound;
	private org.andengine.a.c.a_2 hourglassDisappearSound;
	private org.andengine.a.c.a_2 x2AppearSound;
	private org.andengine.a.c.a_2 x2DisappearSound;
	/**
	 * Holds seven sounds, match0 to match6, indexed by the first grid index of the touched egg,
	 * which ranges 0..6.
	 */
	private Vector<org.andengine.a.c.a_2> popSounds = new Vector<org.andengine.a.c.a_2>();
	// UI //
	private b_2 scoreVarLabel;
	private b_2 maxPopVarLabel;
	private b_2 multiplierVarLabel;
	/**
	 * These feed both the labels and the scoring: each popped egg earns its bonus times
	 * (multiplier + maxPop), which is the same sum updateMultiplierLabel shows after an "x".
	 */
	private int score;
	private int maxPop;
	private int multiplier;
	/**
	 * Groups digits in threes and keeps at least one digit, so 0 shows as 0 and 1234567 as
	 * 1,234,567, with the separator taken from the default locale.
	 */
	private DecimalFormat scoreFormat = new DecimalFormat("###,###,###,##0");
	private LocalizedText localizedText;
	// State //
	private GameState state = GameState.INIT;
	// Selection //
	private BubbleStack selection;
	// Popping Rule Vars //
	private int minMatchSize;
	/**
	 * minMatchSize is the shortest chain onTouchEnded commits: 3, or 2 with item 8. bubbleRowBonus
	 * is the first egg's base points and also the step added for each further egg in a chain.
	 */
	private int bubbleRowBonus;
	/**
	 * Both timers count down in b() and are reset to a random 1..5 seconds whenever they reach
	 * zero.
	 */
	private float sparkleTimer;
	private float blinkTimer;
	// Special Items //
	private boolean x2Spawned = false;
	private boolean hourglassSpawned = false;
	private boolean hourglassEnabled = false;
	private boolean x2Enabled = false;
	private float hourglassTimer;
	private float x2Timer;
	// Tutorial //
	private boolean tutorialActive;
	/**
	 * resetBoard sets tutorialActive for a player whose real game count is 0. While it is true the
	 * clock in b() does not run, and each committed chain increments tutorialStage and calls
	 * showTutorial.
	 */
	private int tutorialStage;
	private Vector<BorderOverlay> tutorialBoxes = new Vector<BorderOverlay>();
	private org.andengine.c.f.i tutorialBackground;
	// Game Timer //
	private float timeLeft;
	/**
	 * timeLeft counts down in fractional seconds, while timeLeftSeconds holds its whole part for
	 * the label and changes only when that part changes. initialTime is the starting value used to
	 * scale timerGauge.
	 */
	private int timeLeftSeconds;
	private float initialTime;
	private b_2 timeVarLabel;
	private WidthScaledScissorSprite timerGauge;
	// Menus //
	private MenuButton pauseButton;
	/**
	 * The pause and rearrange buttons are made in load(), and resume, restart and quit in
	 * showPauseMenu; clearPauseMenu unregisters those three and sets them to null.
	 */
	private MenuButton resumeButton;
	private MenuButton quitButton;
	private MenuButton restartButton;
	MenuButton rearrangeButton;
	/**
	 * Set by the pause menu and by showIntroDoors. While it is true, touches are ignored and the
	 * clock stops, but the egg movement and the sparkle and blink timers in b() keep running.
	 */
	boolean paused;
	
	void setPaused(boolean paused) {
		this.paused = paused;
	}
	
	/**
	 * Returns at once in INIT, PRE_READY and END. In SHOW_TIME_UP every egg's vy is decreased; in
	 * any other state, eggs whose I() is under rowY of their first index get vy increased until
	 * they reach it. Sparkle and blink then run in every remaining state, even while paused. The
	 * clock, item spawns and nearly-end sound run only in START, unpaused and outside the
	 * tutorial.
	 */
	@Override
	protected void b(float elapsedSeconds) {
		super.b(elapsedSeconds);
		
		if (state == GameState.INIT) return;
		if (state == GameState.PRE_READY) return;
		if (state == GameState.END) return;
		if (state == GameState.SHOW_TIME_UP) {
			Egg egg;
			float startY;
			
			// Walks the second index from highest to lowest. vy drops by 2 × elapsedSeconds each
			// call and deltaY accumulates vy, so the step grows every call. Once grid[0][l].I()
			// exceeds rowY(1) the outer loop stops, leaving lower second indices unmoved for this
			// call.
			for (int l = rows - 1; l >= 0; l--) {
				for (int i = 0; i < columns; i++) {
					egg = grid[i][l];
					
					egg.vy -= elapsedSeconds * 2;
					egg.deltaY += egg.vy;
					startY = egg.I() + egg.deltaY;
					egg.d(startY);
				}
				if (grid[0][l].I() > this.rowY(1))
					break;
			}
		}
		else {
			Egg egg;
			float targetY;
			boolean soundPlayed = false;
			
			// The target is rowY of the first index i. vy gains 2 × elapsedSeconds each call and
			// deltaY gains vy, so an egg speeds up the longer it keeps moving.
			for (int l = 0; l < rows; l++) {
				for (int i = 0; i < columns; i++) {
					egg = grid[i][l];
					targetY = this.rowY(i);
					// Eggs already at or past their target are skipped, which includes every
					// settled egg.
					if (egg.I() >= targetY) continue;
					
					egg.vy += elapsedSeconds * 2;
					egg.deltaY += egg.vy;
					egg.d(egg.I() + egg.deltaY);
					
					// Overshoot is clamped to targetY exactly, and zeroing vy and deltaY makes the
					// egg's next move start from rest.
					if (egg.I() >= targetY) {
						egg.vy = 0;
						egg.deltaY = 0;
						egg.d(targetY);
						soundPlayed = true;
					}
				}
			}
			
			// fallenSound plays at most once per call, however many eggs landed.
			if (soundPlayed) fallenSound.j();
		}

		// Effects of random bubbles
		this.sparkleTimer -= elapsedSeconds;
		if (this.sparkleTimer <= 0) { 
			this.sparkleTimer = (float) (1 + 4 * Math.random());
			randomBubblePop();
		}
		this.blinkTimer -= elapsedSeconds;
		if (this.blinkTimer <= 0) { 
			this.blinkTimer = (float) (1 + 4 * Math.random());
			randomBubbleBlink();
		}
		
		// Normal States //
		if (state != GameState.START) return;
		if (this.paused) return;
		if (this.tutorialActive) return;
		
		this.timeLeft -= elapsedSeconds;
		// Label work happens only when the whole-second value changes. Since (int) truncates,
		// timeLeftSeconds reaches 0 as soon as timeLeft drops below 1, so a 60-second round ends
		// after about 59 seconds. Math.max keeps the label at 0 if timeLeft goes negative.
		if (this.timeLeftSeconds != (int) this.timeLeft) {
			this.timeLeftSeconds = Math.max((int)this.timeLeft, 0);
			this.updateTimeLabel();
	
			if (this.timeLeftSeconds <= 0) {
				// Every egg gets vy and deltaY of zero so the SHOW_TIME_UP motion starts from
				// rest. Any half-built chain is then removed from selectionLayer before the state
				// changes.
				for (int l = 0; l < rows; l++) {
					for (int i = 0; i < columns; i++) {
						Egg b = grid[i][l];
						b.vy = 0f;
						b.deltaY = 0f;
					}
				}
				if (selection != null) {
					this.clearSelection();
				}
				this.showTimeUpBanner();
				this.timeUpSound.j();
				this.nearlyEndSound.m();
				state = GameState.SHOW_TIME_UP;
			}
		}
		
		// The hourglass countdown runs only while enabled. At zero a new egg is placed only if
		// hourglassSpawned is false, but the timer is reset to 6..10 seconds either way.
		if (this.hourglassEnabled) {
			if (this.hourglassTimer <= 0) {
				if (!this.hourglassSpawned) {
					spawnHourglassBubble();
					this.hourglassAppearSound.j();
				}
				this.resetHourglassTimer();
			} else {
				this.hourglassTimer -= elapsedSeconds;
			}
		}
		
		// Follows the same scheme as the hourglass, with its own timer and flag.
		if (this.x2Enabled) {
			if (this.x2Timer <= 0) {
				if (!this.x2Spawned) {
					spawnX2Bubble();
					this.x2AppearSound.j();
				}
				this.resetX2Timer();
			} else {
				this.x2Timer -= elapsedSeconds;
			}
		}
		
		// Within the last 10 seconds, j() is called on nearlyEndSound whenever p() reports false.
		if (this.timeLeft <= 10.0f && !nearlyEndSound.p()) {
			nearlyEndSound.j();
		}
	}
	
	/**
	 * Each call moves the state one step. After resetBoard, the first call goes from INIT to
	 * PRE_READY and the second goes to READY and shows the ready banner; later calls change
	 * nothing here.
	 */
	@Override
	protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.b camera) {
		super.a_(glState, camera);
		
		if (state == GameState.INIT) {
			state = GameState.PRE_READY;
		}
		else if (state == GameState.PRE_READY) {
			state = GameState.READY;
			this.showReadyBanner();
		}
	}
	
	/**
	 * x and y are the first and second grid indices, so y goes to columnX and x to rowY.
	 */
	private void showTimeBonusEffect(int x, int y) {
		Vector<org.andengine.opengl.d.d.d> frames = TextureFrames.loadFramesFrom("get_time", 1, 25, this.ingame1Textures);
		// Frames get_time 1..25 of ingame1Textures are placed at the egg's slot offset by (-8,
		// -20) on popupLayer.
		FrameSequenceSprite sprite = new FrameSequenceSprite(columnX(y) - 8, rowY(x) - 20, 1, frames, new ShowPanelListener(this));
		this.popupLayer.c(sprite);
		sprite.start();
	}
	
	/**
	 * Builds a group at the egg's slot holding an animation and a points label. The label's
	 * offset, 38 - g()/2, is computed after the text is set, so it uses the g() of the new text.
	 */
	private void showScoreEffect(int x, int y, int value) {
		org.andengine.c.a_2 group = new org.andengine.c.a_2(columnX(y) - 8, rowY(x) - 8);
		
		Vector<org.andengine.opengl.d.d.d> frames = TextureFrames.loadFramesFrom("get_score", 1, 12, this.ingame1Textures);
		FrameSequenceSprite sprite = new FrameSequenceSprite(0, 0, 1, frames, new HideSpriteListener(this));
		group.c(sprite);
		
		b_2 label = localizedText.createText("SCORE_EFFECT", 38, 31, 0.8980392f, 0.12156863f, 0.2509804f);
		group.c(label);
		label.a(scoreFormat.format(value));
		label.c(38 - label.g() / 2);
		this.effectLayer.c(group);
		
		sprite.start();
	}
	
	/**
	 * 6 + 4 × random gives 6..10 seconds between spawn attempts.
	 */
	private void resetHourglassTimer() {
		this.hourglassTimer = (float) (6.0f + Math.random() * 4.0f);
	}
	
	/**
	 * Uses the same 6..10 second range as resetHourglassTimer.
	 */
	private void resetX2Timer() {
		this.x2Timer = (float) (6.0f + Math.random() * 4.0f);
	}
	
	/**
	 * Picks random cells until one is idle and not an hourglass. The loop has no other exit, so it
	 * needs at least one such egg on the board.
	 */
	private void spawnX2Bubble() {
		boolean done = false;
		while (!done) {
			int i = (int) (Math.random() * columns);
			int l = (int) (Math.random() * rows);
			
			Egg b = grid[i][l];			
			// Only Replace Idle
			if (!b.isHourglass() && b.isIdle()) {
				b.makeX2();
				this.x2Spawned = true;
				done = true;
			}
		}
	}
	
	/**
	 * Mirrors spawnX2Bubble but skips x2 eggs, so one cell does not receive both specials.
	 */
	private void spawnHourglassBubble() {
		boolean done = false;
		while (!done) {
			int i = (int) (Math.random() * columns);
			int l = (int) (Math.random() * rows);
			
			Egg b = grid[i][l];
			// Only Replace Idle
			if (!b.isX2() && b.isIdle()) {
				b.makeHourglass();
				this.hourglassSpawned = true;
				done = true;
			}
		}
	}
	
	/**
	 * Starts a chain only when none is active. The first non-moving egg whose contains(x, y) is
	 * true sets the chain's colour and becomes its first Bubble, placed at its slot plus (10, 12).
	 * Unlike the clock, the tutorial does not block this.
	 */
	public void onTouchBegan(org.andengine.input.a.a_2 event) {
		if (state != GameState.START) return;
		if (this.paused) return;
		
		float x = event.b();
        float y = event.c();
        
        if (this.selection == null) {
            for (int l = 0; l < rows; l++) {
                for (int i = 0; i < columns; i++) {
                    Egg b = grid[i][l];
                    if (b.isMoving()) continue;
                    
                    if (b.contains(x, y)) {
                    	this.selection = new BubbleStack(b.getColor());
                    	Bubble clone = new Bubble(i, l, b.getColor());
                    	selectionLayer.c(clone);
                    	clone.b(columnX(l) + 10, rowY(i) + 12);
                    	this.selection.addBubble(clone);
                    	
                    	// popSounds is indexed by the first grid index, so i in 0..6 picks match0
                    	// to match6.
                    	popSounds.get(i).j();
                        return;
                    }
                }
            }
        }
	}
	
	/**
	 * Extends or trims the active chain using the non-moving egg of the chain's colour under the
	 * touch. An egg touching the last one, diagonals included, joins alone. A farther egg in a
	 * straight line joins together with every egg between, but only if all of them qualify.
	 */
	public void onTouchMoved(org.andengine.input.a.a_2 event) {
		if (state != GameState.START) return;
		if (this.paused) return;
		
        float x = event.b();
        float y = event.c();
        
        if (this.selection == null) return;
        
        for (int l = 0; l < rows; l++) {
            for (int i = 0; i < columns; i++) {
                Egg b = grid[i][l];
                if (b.isMoving()) continue;
                
                if (b.getColor() != this.selection.color) continue;
                
                if (b.contains(x, y)) {
                	int existingIndex = this.selection.indexOfBubble(i, l);
                	
                	if (existingIndex == -1) {
                		Bubble last = this.selection.peekLast();
                		// Adjacent means both index differences are at most 1, so all eight
                		// neighbours qualify. For example, a last bubble at (2,2) accepts (3,3)
                		// here, while (4,2) falls to the straight-line case below.
                		if (Math.abs(last.gridX - i) <= 1 && Math.abs(last.gridY - l) <= 1) {
                			Bubble clone = new Bubble(i, l, b.getColor());
                			selectionLayer.c(clone);
                			// Unlike onTouchBegan, the clone's position here comes from the egg's
                			// own H() and I() plus (10, 12).
                			clone.b(b.H() + 10, b.I() + 12);
                			this.selection.addBubble(clone);

                        	popSounds.get(i).j();
                			
                			// After the log call, addSaber receives the previous bubble's indices,
                			// which links this clone to the one before it.
                			a.d("NEW BUBBLE2");
                			clone.addSaber(last.gridX, last.gridY);
                		} else {
                			// Draw and add lines
                			boolean isHorizontal = last.gridY == l;
                			// Farther eggs are accepted only on the same first index, the same
                			// second index, or an exact diagonal.
                			boolean isVertical = last.gridX == i;
                			boolean isDiagonal = Math.abs(last.gridX - i) == Math.abs(last.gridY - l);
                			if (isVertical || isHorizontal || isDiagonal) {
                				// dx is the step along the second index and dy the step along the
                				// first, since the walk adds dy to beginX (first) and dx to beginY
                				// (second).
                				int dx, dy;
                				if (l > last.gridY) {
                					dx = 1;
                				} else if (l < last.gridY) {
                					dx = -1;
                				} else {
                					dx = 0;
                				}
                				if (i > last.gridX) {
                					dy = 1;
                				} else if (i < last.gridX) {
                					dy = -1;
                				} else {
                					dy = 0;
                				}
                				int beginX = last.gridX;
                				int beginY = last.gridY;
                				
                				// This first pass only checks. It steps from the last bubble
                				// toward the target and stops at the first egg that is moving, of
                				// another colour, or already chained. Example: last (1,1) and
                				// target (1,4) step through (1,2), (1,3) and (1,4); if (1,3) is
                				// another colour, nothing is added.
                				while (true) {
                					beginX += dy;
                					beginY += dx;
                					
                					// If blocked, escape
                					Egg bEval = grid[beginX][beginY];
                					
                					boolean foundEnd = !(
                						bEval.isMoving() || 
                						bEval.getColor() != this.selection.color || 
                						this.selection.indexOfBubble(beginX, beginY) != -1 
                						);
                					
                					if (!foundEnd) break;
                					
                					if (beginY == l && beginX == i) {
                						// Found it! Yay
                						int startX = last.gridX;
                						// The target was reached with every step valid, so the
                						// second pass repeats the same steps. It adds a Bubble for
                						// each cell, from the one after the last bubble up to and
                						// including the target.
                						int startY = last.gridY;
                						
                						while (true) {
                							startX += dy;
                							startY += dx;
                							// Update selection line
                							bEval = grid[startX][startY];
                							
                							Bubble clone = new Bubble(startX, startY, bEval.getColor());
	                            			selectionLayer.c(clone);
	                            			clone.b(bEval.H() + 10, bEval.I() + 12);
	                            			this.selection.addBubble(clone);
	
	                                	    // Every added bubble plays the sound for the target's
	                                	    // first index i, not its own.
	                                	    popSounds.get(i).j();
	                                	    
	                                		a.d("NEW BUBBLE3");
	                                		// Each new clone links back to the cell one step
	                                		// behind it.
	                                		clone.addSaber(startX - dy, startY - dx);
	                                		
	                                		// beginX and beginY now hold the target, so the loop
	                                		// stops right after adding it.
	                                		if (startX == beginX && startY == beginY) break;
                						}
                						break;
                					}
                				}
                			}
                		}
                	} else if (existingIndex == this.selection.size() - 1) {
                		// Do nothing
                	} else {
                		// Update selection
                		Vector<Bubble> removal = this.selection.popBubblesAbove(existingIndex + 1);
                		// Touching an earlier bubble detaches from selectionLayer the bubbles that
                		// popBubblesAbove returns from existingIndex + 1. Touching the current
                		// last bubble, the branch above, changes nothing.
                		for (Bubble bubble : removal) {
                			selectionLayer.d(bubble);
                		}
                	}
                }
            }
        }
	}
	
	@Override
	public void onEnter() {
	}
	
	@Override
	public void onReady() {
	}
	
	@Override
	public void onExit() {
	}
	
	/**
	 * Sets up layers, sounds, HUD, buttons, textures, the grid and the egg pool, then calls
	 * resetBoard. resetBoard needs the grid, pool, labels and buttons from the steps before it.
	 */
	@Override
	public void load() {
		this.localizedText = LocalizedText.getInstance();
		
		// Each layer field is handed to c() once, in this order.
		this.c(this.backLayer);
		this.c(this.hudLayer);
		this.c(this.bubbleLayer);
		this.c(this.effectLayer);
		this.c(this.selectionLayer);
		this.c(this.tutorialLayer);
		this.c(this.popupLayer);
		this.c(this.doorLayer);
		this.c(this.pauseLayer);
		
		// If any load throws IOException, the sounds after it in this block stay unloaded and the
		// exception is passed to a.b.
		try {
			// Audio //
			org.andengine.a.c.b.a("mfx/");
			org.andengine.a.c.d sndMgr = activity.N();
			
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match0.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match1.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match2.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match3.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match4.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match5.mp3"));
			popSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "match6.mp3"));
			commitPopSound = org.andengine.a.c.b.a(sndMgr, activity, "commit_pop.mp3");
			cancelPopSound = org.andengine.a.c.b.a(sndMgr, activity, "cancel_pop.mp3");
			maxPopUpSound = org.andengine.a.c.b.a(sndMgr, activity, "max_pop_up.mp3");
			readyGoSound = org.andengine.a.c.b.a(sndMgr, activity, "ready_go.mp3");
			timeUpSound = org.andengine.a.c.b.a(sndMgr, activity, "time_up.mp3");
			fallenSound = org.andengine.a.c.b.a(sndMgr, activity, "fallen.mp3");
			
			this.hourglassAppearSound = org.andengine.a.c.b.a(sndMgr, activity, "hourglass_appear.mp3");
			this.hourglassDisappearSound = org.andengine.a.c.b.a(sndMgr, activity, "hourglass_disappear.mp3");
			this.x2AppearSound = org.andengine.a.c.b.a(sndMgr, activity, "x2_appear.mp3");
			this.x2DisappearSound = org.andengine.a.c.b.a(sndMgr, activity, "x2_disappear.mp3");

			
			// hatchSound and dragonSounds are static on Egg, so every Egg shares them; onDispose
			// releases them and resets them to empty.
			Egg.hatchSound = org.andengine.a.c.b.a(sndMgr, activity, "dook_dik.mp3");
			Egg.dragonSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "dragon_sound_00.mp3"));
			Egg.dragonSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "dragon_sound_01.mp3"));
			Egg.dragonSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "dragon_sound_02.mp3"));
			Egg.dragonSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "dragon_sound_03.mp3"));
			Egg.dragonSounds.add(org.andengine.a.c.b.a(sndMgr, activity, "dragon_sound_04.mp3"));
			
			// Music //
			org.andengine.a.b.b.a("mfx/");
			// nearlyEndSound uses a separate loader with the activity's O() and then receives
			// a(true), unlike the other sounds.
			this.nearlyEndSound = org.andengine.a.b.b.a(activity.O(), activity, "nearly_end.mp3");
			this.nearlyEndSound.a(true);
			
			// Preload //
			activity.loadSound("rearrange.mp3");
			activity.loadSound("get_highscore.mp3");
		} catch (IOException e) {
			a.b(e);
		}
		
		// Graphics //
		org.andengine.c.f.i background = activity.createSprite(0, 0, "gfx/gameplay_background.png");
		this.backLayer.c(background);
		
		// Static captions share one brown colour. The value labels below keep references for the
		// update*Label methods, whose anchors 187, 390 and 224 match the x coordinates given here.
		b_2 label = localizedText.createText("SCORE", 50, 97, 0.45882353f, 0.3019608f, 0.16078432f);
		this.hudLayer.c(label);
		label = localizedText.createText("MAX_POP", 255, 97, 0.45882353f, 0.3019608f, 0.16078432f);
		this.hudLayer.c(label);
		label = localizedText.createText("MULTIPLIER", 189, 16, 0.45882353f, 0.3019608f, 0.16078432f);
		this.hudLayer.c(label);
		
		this.hudLayer.c(this.scoreVarLabel = localizedText.createText("SCORE_VAR", 187, 128, 0.74509805f, 0.1254902f, 0.18039216f));
		this.hudLayer.c(this.maxPopVarLabel = localizedText.createText("MAX_POP_VAR", 390, 128, 0.74509805f, 0.1254902f, 0.18039216f));
		this.hudLayer.c(this.multiplierVarLabel = localizedText.createText("MULTIPLIER_VAR", 224, 34, 1f, 1f, 1f));
		
		// Timer Gauge
		org.andengine.c.f.i gauge_img = activity.createSprite(43.14f, 202.77f, "gfx/timer_gauge.png");
		// The gauge image is wrapped in a WidthScaledScissorSprite sized from its g() and j().
		// updateTimeLabel later calls setScale on it with the fraction of time left.
		this.timerGauge = new WidthScaledScissorSprite(0, 0, 43.14f, 202.77f, (int)gauge_img.g(), (int)gauge_img.j(), 1.0f);
		this.timerGauge.c(gauge_img);
		
		this.hudLayer.c(this.timerGauge);
		this.hudLayer.c(this.timeVarLabel = localizedText.createText("TIME_VAR", 223, 205, 1f, 1f, 1f));
		
		// Buttons //
		this.rearrangeButton = new MenuButton(7, 7, activity.loadTextureRegion("gfx/rearrange_btn.png"), activity.J(), new CloseButtonListener(this));
		// The rearrange button has a CloseButtonListener and the pause button a
		// PlayButtonListener. Both are passed to a(), set with c(false) in resetBoard and set
		// again in startPlaying.
		a(this.rearrangeButton);
		this.hudLayer.c(this.rearrangeButton);	
		this.pauseButton = new MenuButton(425, 6, activity.loadTextureRegion("gfx/pause_btn.png"), activity.J(), new PlayButtonListener(this));
		a(this.pauseButton);
		this.hudLayer.c(this.pauseButton);
		
		// Data //
		this.eggTextures = activity.loadTiledTexture("eggs.xml").b();
		// The static texture fields are assigned before the Egg pool is built and before
		// resetBoard runs.
		Egg.firstAnimTexture = this.eggTextures; 
		Bubble.textures = Egg.firstAnimTexture;
		
		this.ingame1Textures = activity.loadTiledTexture("ingame1.xml").b();
		Egg.idleAnimTexture = this.ingame1Textures;
		
		this.ingame2Textures = activity.loadTiledTexture("ingame2.xml").b();
		
		// Array.newInstance with {7, 6} builds the same Egg[7][6] as new Egg[columns][rows]. Every
		// slot stays null until resetBoard fills it.
		int[] dims = new int[] { columns, rows };
		grid = (Egg[][]) Array.newInstance(Egg.class, dims);
		
		// All 60 eggs are created once here and reused for the life of the scene.
		bubblePool = new Egg[poolSize];
		for (int i = 0; i < poolSize; i++) {
			bubblePool[i] = new Egg();
		}
		
		a(new SceneTouchListener(this));
		this.resetBoard();
	}
	
	/**
	 * Chains of at least minMatchSize are scored and removed, and shorter ones are discarded with
	 * cancelPopSound. During the tutorial, each committed chain moves on to the next stage.
	 */
	public void onTouchEnded(org.andengine.input.a.a_2 event) {
		if (state != GameState.START) return;
		if (this.paused) return;
		
        if (selection != null) {	
        	int matchSize = selection.size();
            	
        	if(matchSize >= minMatchSize) {
        		commitPopSound.j();
        		this.commitSelection();
        		
        		if(this.tutorialActive) {
        			tutorialStage++;
        			this.showTutorial();
        		}
        		a.d("REMOVE BUBBLES1: " + selectionLayer.ad());
        	} else {
        		cancelPopSound.j();
        		this.clearSelection();
        		a.d("REMOVE BUBBLES2: " + selectionLayer.ad());
	        }
        }
        a.d("handleTouchEnded done");
	}
	
	// UTIL
	
	float columnX(int column) {
		// Takes the second grid index: columnX(0) = 62 and columnX(5) = 352.
		return originX + column * columnStep;
	}
	
	/**
	 * Takes the first grid index and decreases as it grows: rowY(0) = 648 and rowY(6) = 243.
	 */
	float rowY(int row) {
		return originY - row * rowStep;
	}
	
	/**
	 * Releases what load() acquired. Sounds go back through the sound manager, the static Egg
	 * sounds are cleared so a later load() starts from empty, and nearlyEndSound is released with
	 * n(). The three texture sets are marked unused before unloadUnusedTextures runs.
	 */
	@Override
	public void onDispose() {
		org.andengine.a.c.d sndMgr = activity.N();
		for (org.andengine.a.c.a_2 sound : popSounds) {
			sndMgr.b(sound);
		}
		popSounds.clear();
		sndMgr.b(commitPopSound);
		sndMgr.b(cancelPopSound);
		sndMgr.b(maxPopUpSound);
		sndMgr.b(readyGoSound);
		sndMgr.b(timeUpSound);
		sndMgr.b(fallenSound);
		sndMgr.b(hourglassAppearSound);
		sndMgr.b(hourglassDisappearSound);
		sndMgr.b(x2AppearSound);
		sndMgr.b(x2DisappearSound);
		sndMgr.b(Egg.hatchSound);
		Egg.hatchSound = null;
		// The five dragon sounds are released by fixed index, so dragonSounds must hold exactly the
		// five loaded in load().
		sndMgr.b(Egg.dragonSounds.get(0));
		sndMgr.b(Egg.dragonSounds.get(1));
		sndMgr.b(Egg.dragonSounds.get(2));
		sndMgr.b(Egg.dragonSounds.get(3));
		sndMgr.b(Egg.dragonSounds.get(4));
		Egg.dragonSounds.clear();
		nearlyEndSound.n();
		
		activity.markTextureUnused("eggs.xml");
		activity.markTextureUnused("ingame1.xml");
		activity.markTextureUnused("ingame2.xml");
		activity.unloadUnusedTextures();
	}
	
	/**
	 * Builds the pause overlay anew each time it opens: a background, then resume, restart and
	 * quit buttons. Each button carries two copies of its label, a light one offset by one unit
	 * and a dark one centred. nearlyEndSound gets k() if p() reports true, and clearPauseMenu
	 * undoes the rest.
	 */
	void showPauseMenu() {
		FacebookGameActivity.getInstance().N().d();
		
		if(nearlyEndSound != null) {
			if(nearlyEndSound.p()) {
				nearlyEndSound.k();
			}
		}
		
		activity.playSound("button_up.mp3");
		org.andengine.c.f.i background = activity.createSprite(0, 0, "gfx/gameplay_background.png");
		this.pauseLayer.c(background);
		
		resumeButton = new MenuButton(165, 355, this.activity.loadTextureRegion("gfx/resume_button_background.png"), this.activity.J(), new ShowMenuListener(this));
		a(this.resumeButton);
		this.pauseLayer.c(resumeButton);
		
		b_2 continueTextLabel = LocalizedText.getInstance().createText("CONTINUE", resumeButton.g() / 2, resumeButton.j() / 2, 0.9882353f, 0.7058824f, 0.32156864f);
		resumeButton.c(continueTextLabel);
		// Centring subtracts half of g() and j() from the position given at creation, and this
		// first copy gets an extra +1 on both.
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2 + 1, continueTextLabel.I() - continueTextLabel.j() / 2 + 1);
		
		continueTextLabel = LocalizedText.getInstance().createText("CONTINUE", resumeButton.g() / 2, resumeButton.j() / 2, 0.23137255f, 0.14117648f, 0.08627451f);
		resumeButton.c(continueTextLabel);
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2, continueTextLabel.I() - continueTextLabel.j() / 2);

		restartButton = new MenuButton(165, 435, this.activity.loadTextureRegion("gfx/resume_button_background.png"), this.activity.J(), new StartGameListener(this));
		a(this.restartButton);
		this.pauseLayer.c(restartButton);
		
		continueTextLabel = LocalizedText.getInstance().createText("RESTART", restartButton.g() / 2, restartButton.j() / 2, 0.9882353f, 0.7058824f, 0.32156864f);
		restartButton.c(continueTextLabel);
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2 + 1, continueTextLabel.I() - continueTextLabel.j() / 2 + 1);
		
		continueTextLabel = LocalizedText.getInstance().createText("RESTART", restartButton.g() / 2, restartButton.j() / 2, 0.23137255f, 0.14117648f, 0.08627451f);
		restartButton.c(continueTextLabel);
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2, continueTextLabel.I() - continueTextLabel.j() / 2);
		
		quitButton = new MenuButton(165, 515, this.activity.loadTextureRegion("gfx/resume_button_background.png"), this.activity.J(), new ExitGameListener(this));
		a(this.quitButton);
		this.pauseLayer.c(quitButton);
		
		continueTextLabel = LocalizedText.getInstance().createText("QUIT", quitButton.g() / 2, quitButton.j() / 2, 0.9882353f, 0.7058824f, 0.32156864f);
		quitButton.c(continueTextLabel);
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2 + 1, continueTextLabel.I() - continueTextLabel.j() / 2 + 1);
		
		continueTextLabel = LocalizedText.getInstance().createText("QUIT", quitButton.g() / 2, quitButton.j() / 2, 0.23137255f, 0.14117648f, 0.08627451f);
		quitButton.c(continueTextLabel);
		continueTextLabel.b(continueTextLabel.H() - continueTextLabel.g() / 2, continueTextLabel.I() - continueTextLabel.j() / 2);
		
		// paused is set last, only after the menu exists.
		this.setPaused(true);
	}
	
	/**
	 * Clears paused first, then unregisters and nulls the three buttons and empties pauseLayer
	 * with ah(). nearlyEndSound restarts only when 10 seconds or fewer remain.
	 */
	void clearPauseMenu() {
		this.setPaused(false);
		
		FacebookGameActivity.getInstance().N().e();
		
		if(timeLeft <= 10.0f && nearlyEndSound != null) {
			nearlyEndSound.j();
		}
		
		b(resumeButton);
		resumeButton = null;
		
		b(restartButton);
		restartButton = null;
		
		b(quitButton);
		quitButton = null;
		
		this.pauseLayer.ah();
	}
	
	/**
	 * Uses the same guard as showPauseMenu but builds no menu.
	 */
	void pauseNearlyEndSound() {
		if(nearlyEndSound != null) {
			if(nearlyEndSound.p()) {
				nearlyEndSound.k();
			}
		}
	}
	
	/**
	 * Uses the same condition as clearPauseMenu: it acts only inside the last 10 seconds.
	 */
	void resumeNearlyEndSound() {
		if(timeLeft <= 10.0f && nearlyEndSound != null) {
			nearlyEndSound.j();
		}
	}
	
	/**
	 * Sends startGame only the equipped slot ids of 1 or more. The scene switches to PRE_GAME_PLAY
	 * only when startGame returns true.
	 */
	void onStartGame() {
		clearPauseMenu();

		// Prepare items for game
		OnlinePlayer player = OnlinePlayer.getInstance();
		Vector<Integer> inputItems = new Vector<Integer>();
		
		for(Integer id : ItemSelectScene.getEquippedSlots()) {
			if(id.intValue() >= 1) {
				inputItems.add(id);
			}
		}
		
		if(player.startGame(inputItems, 0)) {
			SceneManager.getInstance().showScene(SceneType.PRE_GAME_PLAY);
		}
	}
	
	/**
	 * Tears down the pause menu before leaving for the main menu.
	 */
	void onQuitToMenu() {
		clearPauseMenu();
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);	
	}
	
	/**
	 * Enters START. The pause button gets c(true) only outside the tutorial, and the rearrange
	 * button gets c(true) only with item 7 in the session.
	 */
	final void startPlaying() {
		state = GameState.START;
		
		if (!tutorialActive) this.pauseButton.c(true);
		if (OnlinePlayer.getInstance().hasItemInSession(7)) this.rearrangeButton.c(true);
		else this.rearrangeButton.c(false);
	}
	
	/**
	 * Hands a ResumeGameRunnable to the activity's a().
	 */
	void onShowResumeScene() {
		Runnable resumeRun = new ResumeGameRunnable(this);
		FacebookGameActivity.getInstance().a(resumeRun);
	}
	
	/**
	 * Sets paused and adds a clipped area holding two door sprites. The left door gets offsets 177
	 * then -177 and the right door -177 then 177, both with steps of 0.336, 0.21 and 0.168
	 * seconds. Listeners sit on the left door's middle and last steps and on the right door's last
	 * step.
	 */
	void showIntroDoors() {
		paused = true;
	
		ScissorSprite spriteClip = new ScissorSprite(0, 0, 63, 242, 352, 474);
		this.doorLayer.c(spriteClip);
		// Show
		a(new org.andengine.c.a.h(0.252f, new RearrangeSoundListener(this)));

		org.andengine.c.f.i sleft = activity.createSprite(-118, 232, "gfx/door_left.png");
		spriteClip.c(sleft);
		sleft.a(new org.andengine.c.a.al(new org.andengine.c.a.v(0.336f, 177, 0), new org.andengine.c.a.h(0.21f, new RestartSceneListener(this)) , new org.andengine.c.a.v(0.168f, -177, 0, new SceneResetListener(this))));

		org.andengine.c.f.i sright = activity.createSprite(415, 232, "gfx/door_right.png");
		spriteClip.c(sright);
		sright.a(new org.andengine.c.a.al(new org.andengine.c.a.v(0.336f, -177, 0), new org.andengine.c.a.h(0.21f) , new org.andengine.c.a.v(0.168f, 177, 0, new EmptySceneListener(this))));
	}
	
	
	/**
	 * Recomputes the offset from g() after each text change. 390 and 224 play the same role in the
	 * max-pop and multiplier label methods.
	 */
	void updateScoreLabel() {
		this.scoreVarLabel.a(scoreFormat.format(score));
		this.scoreVarLabel.c(187 - this.scoreVarLabel.g());
	}
	
	void updateMultiplierLabel() {
		// Shows the scoring factor multiplier + maxPop; with item 5 and a best chain of 4, it
		// reads "x7".
		this.multiplierVarLabel.a("x" + (multiplier + maxPop));
		this.multiplierVarLabel.c(224 - this.multiplierVarLabel.g() / 2);
	}
	
	void updateMaxPopLabel() {
		this.maxPopVarLabel.a(String.valueOf(maxPop));
		this.maxPopVarLabel.c(390 - this.maxPopVarLabel.g());
	}
	
	/**
	 * Turns the text red at 10 seconds or less and white above. The gauge fraction uses float
	 * division: 30 / 60 gives 0.5, and with item 4 the total is 65.
	 */
	void updateTimeLabel() {
		this.timeVarLabel.a(String.valueOf(this.timeLeftSeconds));
		this.timeVarLabel.c(238 - this.timeVarLabel.g() / 2);
		if (this.timeLeftSeconds <= 10) {
			this.timeVarLabel.a(1f, 0f, 0f);
		} else {
			this.timeVarLabel.a(1f, 1f, 1f);
		}
		
		a.d("TimeGauge RatioX: " + timeLeftSeconds / initialTime);
		this.timerGauge.setScale(timeLeftSeconds / initialTime);
	}
	
	/**
	 * Deals a fresh board and resets every round value from the session items, drawing 42 eggs
	 * from the pool each call; from poolIndex 59 this leaves 17. The lottery colour is an ordinal
	 * in 0..NUM-1, and with item 9 each egg takes it with probability 0.8. Item 8 lowers the match
	 * size to 2, item 5 adds 2 to multiplier, item 4 adds 5 seconds, and items 1 and 2 enable
	 * hourglass and x2 spawns.
	 */
	void resetBoard() {
		Egg bubble;
		
		// Lets lottery a Color for this time
		int gamblerColor = (int)Math.floor(Math.random() * EggColor.NUM.ordinal());
		int gamble;
		
		if (OnlinePlayer.getInstance().hasItemInSession(9)) {
			gamble = 1;
		} else {
			gamble = 0;
		}
		
		for (int l = 0; l < rows; l++) {
			for (int i = 0; i < columns; i++) {
				// FETCH NEXT //
				bubble = bubblePool[poolIndex--];
				
				// Gambler
				if (gamble != 0 && Math.random() <= 0.8) {
					bubble.reset(EggColor.values()[gamblerColor]);
				} else {
					bubble.randomize();
				}
				
				grid[i][l] = bubble;
				
				bubbleLayer.c(bubble);
				// Each egg starts at columnX of its second index, with a negative second argument
				// that grows with i + l: -67.5 for [0][0] and -810 for [6][5]. b() then works on
				// the egg until its I() reaches rowY(i).
				bubble.b(columnX(l), -rowStep * (i + l + 1));
			}
		}
		
        // Set start state
        OnlinePlayer player = OnlinePlayer.getInstance();
        
        // A player with a real game count of 0 gets the tutorial, and showTutorial is called at
        // the end, once the board is filled.
        this.tutorialActive = player.getRealGameCount() == 0;
        // Determine match size
        this.minMatchSize = 3;
        if (player.hasItemInSession(8))
        	this.minMatchSize = 2;
        this.bubbleRowBonus = 9;
        this.maxPop = 0;
        this.multiplier = 1;
        if (player.hasItemInSession(5)) {
        	this.multiplier += 2;
        }
        this.score = 0;
        this.timeLeft = 60;
        if (player.hasItemInSession(4)) {
        	this.timeLeft += 5;
        }
        // initialTime is captured after item 4's bonus, so the gauge scale starts at 1 for both 60
        // and 65 seconds.
        this.initialTime = this.timeLeft;
        this.timeLeftSeconds = (int)this.initialTime;
        
        this.hourglassEnabled = player.hasItemInSession(1);
        this.hourglassSpawned = false;
        this.resetHourglassTimer();
        
        this.x2Enabled = player.hasItemInSession(2);
        this.x2Spawned = false;
        this.resetX2Timer();
        
        this.sparkleTimer = (float) (1 + 4 * Math.random());
        this.blinkTimer = (float) (1 + 4 * Math.random());
        
        // Both buttons get c(false) here, and startPlaying sets them again.
        this.pauseButton.c(false);
        this.rearrangeButton.c(false);

        this.updateScoreLabel();
        this.updateMaxPopLabel();
        this.updateMultiplierLabel();
        this.updateTimeLabel();
        
        // The state goes back to INIT so that a_() replays the ready sequence.
        state = GameState.INIT;
        if(this.tutorialActive) {
			this.showTutorial();
		}
	}
	
	/**
	 * Adds the ready sprite to popupLayer with a chain of three steps lasting 0.42 + 0.252 + 0.168
	 * = 0.84 seconds, the last carrying ShowScoreSceneListener, plus a separate 0.252-second step.
	 * readyGoSound plays at once.
	 */
	private void showReadyBanner() {
		org.andengine.c.f.i ready = activity.createSprite(136, 580, "gfx/ready.png");
		this.popupLayer.c(ready);
		ready.a(770, 771);
		ready.v(0);
		
		// Enter
		ready.a(new org.andengine.c.a.al(
				new org.andengine.c.a.v(0.42f, 0, -180),
				new org.andengine.c.a.v(0.252f, 0, 30),
				new org.andengine.c.a.o(0.168f, new ShowScoreSceneListener(this))
		));
		
		// Auto-Dismiss
		ready.a(new org.andengine.c.a.n(0.252f));
		
		this.readyGoSound.j();
	}
	
	/**
	 * Uses the same layout as the ready banner, but the first step is 0.378 seconds, making 0.798
	 * in total, and the last step carries ShowResultSceneListener. No sound plays here.
	 */
	final void showGoBanner() {
		org.andengine.c.f.i ready = activity.createSprite(190, 580, "gfx/go.png");
		this.popupLayer.c(ready);
		ready.a(770, 771);
		ready.v(0);
		
		// Enter
		ready.a(new org.andengine.c.a.al(
				new org.andengine.c.a.v(0.378f, 0, -180),
				new org.andengine.c.a.v(0.252f, 0, 30),
				new org.andengine.c.a.o(0.168f, new ShowResultSceneListener(this))
		));
		
		// Auto-Dismiss
		ready.a(new org.andengine.c.a.n(0.252f));
	}
	
	/**
	 * Like showGoBanner but with a 2.0-second step before the last, so the chain ending with
	 * ShowGameOverSceneListener lasts 2.798 seconds.
	 */
	private void showTimeUpBanner() {
		org.andengine.c.f.i ready = activity.createSprite(110, 580, "gfx/time_up.png");
		this.popupLayer.c(ready);
		ready.a(770, 771);
		ready.v(0);
		
		// Enter
		ready.a(new org.andengine.c.a.al(
				new org.andengine.c.a.v(0.378f, 0, -180),
				new org.andengine.c.a.v(0.252f, 0, 30),
				new org.andengine.c.a.h(2.0f),
				new org.andengine.c.a.o(0.168f, new ShowGameOverSceneListener(this))
		));
		
		// Auto-Dismiss
		ready.a(new org.andengine.c.a.n(0.252f));
	}
	
	/**
	 * Frames get_x2 1..24 are placed at the egg's slot offset by (-13, -28) on popupLayer.
	 */
	private void showX2Effect(int x, int y) {
		Vector<org.andengine.opengl.d.d.d> frames = TextureFrames.loadFramesFrom("get_x2", 1, 24, this.ingame1Textures);
		FrameSequenceSprite sprite = new FrameSequenceSprite(columnX(y) - 13, rowY(x) - 28, 1, frames, new ShowSpriteListener(this));
		this.popupLayer.c(sprite);
		sprite.start();
	}
	
	/**
	 * Calls hatchSecond on one random grid cell whatever its state; b() calls this each time the
	 * sparkle timer expires.
	 */
	void randomBubblePop() {
		int i = (int)(Math.random() * columns);
		int l = (int) (Math.random() * rows);
		Egg bubble = grid[i][l];
		bubble.hatchSecond();
	}
	
	/**
	 * Like randomBubblePop but calls hatchFirst, driven by the blink timer.
	 */
	void randomBubbleBlink() {
		int i = (int)(Math.random() * columns);
		int l = (int) (Math.random() * rows);
		Egg bubble = grid[i][l];
		bubble.hatchFirst();
	}
	
	/**
	 * Fills every null slot left by commitSelection. For each second index i, walking the first
	 * index upward, a hole takes the next egg at a higher first index, which is placed back at its
	 * old slot so b() moves it. If none is left, a pooled egg is placed at rowY(7), then rowY(8),
	 * and so on. Example: with slots 2 and 5 empty, eggs 3, 4 and 6 move to 2, 3 and 4, and new
	 * eggs start at rowY(7) and rowY(8).
	 */
	private void refillGrid() {
		// Search for space
		Egg bubble;
		int collapse = 0;
		
		for (int i = 0; i < rows; i++) {
			for (int l = 0; l < columns; l++) {
				if (grid[l][i] != null) continue;
				
				// Lets try collapse first
				boolean hasFake = false;
				
				for (int j = l + 1; j < columns; j++) {
					bubble = grid[j][i];
					
					if (bubble != null) {
						grid[l][i] = bubble;
						grid[j][i] = null;
						
						bubble.b(columnX(i), rowY(j));
						hasFake = true;
						break;
					}
				}
				
				// We need to spawn real-new items
				if (!hasFake) {
					// FETCH NEXT //
					bubble = bubblePool[poolIndex--];
					bubble.randomize();
					bubbleLayer.c(bubble);
					
					
					grid[l][i] = bubble;
					bubble.b(columnX(i), rowY(columns + collapse++));
				}
			}
			
			// reset for another
			collapse = 0;
		}
	}
	
	/**
	 * Detaches every clone that popBubblesAbove(0) returns and drops the selection, leaving the
	 * grid untouched.
	 */
	private void clearSelection() {
		// Remove Sprite
		for (Bubble bubble : this.selection.popBubblesAbove(0)) {
			selectionLayer.d(bubble);
		}
		this.selection = null;
	}
	
	/**
	 * maxPop is raised before scoring, so a record chain already counts toward its own points.
	 * Points per egg grow by bubbleRowBonus. With multiplier 1 and a first chain of 3, maxPop
	 * becomes 3 and the eggs earn 9, 18 and 27 times 4, so the score gains 216, or 432 if any egg
	 * is x2.
	 */
	private void commitSelection() {
		Vector<Bubble> linkage = selection.popBubblesAbove(0);
		int liveGain = 0;
		int tempMultiplier = 1;
		
		if (maxPop < linkage.size()) {
			maxPopUpSound.j();
			// new high
			maxPop = linkage.size();
			this.showHighMaxPopEffect();
		}
		
		int currentBonus = this.bubbleRowBonus;
		
		Egg bubble;
		for (Bubble ping : linkage) {
			// Each chained egg leaves bubbleLayer, returns to the pool, and has its slot set to
			// null for refillGrid; its clone leaves selectionLayer.
			bubble = grid[ping.gridX][ping.gridY];
			
			// One x2 egg anywhere in the chain doubles the whole gain, and a second one does not
			// double it again.
			if (bubble.isX2()) {
				tempMultiplier = 2;
				this.x2Spawned = false;
				showX2Effect(ping.gridX, ping.gridY);
				this.x2DisappearSound.j();
			}
			
			// Popping an hourglass clears hourglassSpawned so that a later countdown can place
			// another.
			if (bubble.isHourglass()) {
				this.hourglassSpawned = false;
				showTimeBonusEffect(ping.gridX, ping.gridY);
				this.hourglassDisappearSound.j();
			}
			
			// The value shown equals the points this egg adds before any x2 doubling.
			showScoreEffect(ping.gridX, ping.gridY, (currentBonus * (multiplier + maxPop)));
			
			// We need to recycle
			bubbleLayer.d(grid[ping.gridX][ping.gridY]);

			bubblePool[++poolIndex] = grid[ping.gridX][ping.gridY];
			grid[ping.gridX][ping.gridY] = null;
			selectionLayer.d(ping);
			
			liveGain += currentBonus * (multiplier + maxPop);
			currentBonus += this.bubbleRowBonus;
		}
		
		score += liveGain * tempMultiplier;
		this.updateMaxPopLabel();
		this.updateScoreLabel();
		this.updateMultiplierLabel();
		
		// selection is nulled and the grid refilled only after every chained slot is null.
		selection = null;
		
		refillGrid();
	}
	
	/**
	 * Eggs are collected colour by colour, ordinals 0..NUM-1, then taken from the end of the
	 * buffer. As a result, grid[0][0], grid[1][0] and so on receive the highest ordinal first, and
	 * equal colours land in consecutive slots. Each egg's new slot position is passed straight to
	 * b().
	 */
	void shuffleBubbles() {
		Vector<Egg> buffer = new Vector<Egg>();
		Egg egg;
		
		for (int i = 0, n = EggColor.NUM.ordinal(); i < n; i++) {
			for (int l = 0; l < rows; l++) {
				for (int j = 0; j < columns; j++) {
					egg = grid[j][l];
					
					if (egg.getColor().ordinal() != i) continue;
					buffer.add(egg);
				}
			}
		}
		
		for (int l = 0; l < rows; l++) {
			for (int j = 0; j < columns; j++) {
				// The fill walks the second index outer and the first inner, taking the buffer's
				// last element each time. This needs all 42 eggs to have colour ordinals below
				// NUM.
				grid[j][l] = buffer.lastElement();
				buffer.remove(buffer.size() - 1);
				this.grid[j][l].b(columnX(l), rowY(j));
			}
		}
	}
	
	/**
	 * Frames get_high_max_pop 1..28 of ingame2Textures play at a fixed HUD position (174, -4)
	 * whenever commitSelection sets a new maxPop.
	 */
	private void showHighMaxPopEffect() {
		Vector<org.andengine.opengl.d.d.d> frames = TextureFrames.loadFramesFrom("get_high_max_pop", 1, 28, this.ingame2Textures);
		FrameSequenceSprite sprite = new FrameSequenceSprite(174, -4, 1, frames, new ShowDialogListener(this));
		this.hudLayer.c(sprite);
		sprite.start();
	}
	
	/**
	 * Stages 0 to 2 recolour fixed slots so a green chain is ready, outline it with BorderOverlay
	 * boxes and replace the text panel. Any later stage removes the boxes and the panel and ends
	 * the tutorial. onTouchEnded increments tutorialStage before each call after the first.
	 */
	public void showTutorial() {
		// In stage 0, grid[3][2..4] are green, a run along the second index, and the box spans
		// from columnX(2) three steps on at rowY(3).
		if(tutorialStage == 0) {
			// 0. Set up
			grid[2][2].setColor(EggColor.RED);
			grid[2][3].setColor(EggColor.BLUE);
			grid[2][4].setColor(EggColor.YELLOW);
			grid[2][1].setColor(EggColor.RED);
			grid[2][5].setColor(EggColor.BLUE);
			grid[3][1].setColor(EggColor.PINK);
			grid[3][5].setColor(EggColor.YELLOW);
			grid[4][1].setColor(EggColor.RED);
			grid[4][5].setColor(EggColor.BLUE);
			grid[4][2].setColor(EggColor.RED);
			grid[4][3].setColor(EggColor.BLUE);
			grid[4][4].setColor(EggColor.YELLOW);
			grid[3][2].setColor(EggColor.GREEN);
			grid[3][3].setColor(EggColor.GREEN);
			grid[3][4].setColor(EggColor.GREEN);
			// 1st Spot
			BorderOverlay menuInstructionBorder = new BorderOverlay(480, 800, columnX(2), rowY(3), columnX(2) + columnStep * 3, rowY(3) + rowStep);
			this.tutorialLayer.c(menuInstructionBorder);
			
			this.tutorialBoxes.add(menuInstructionBorder);
			
			this.tutorialBackground = activity.createSprite(50, 600, "gfx/tutorial_background.png");
			this.tutorialLayer.c(this.tutorialBackground);
			
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_0_0", 10, 10, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_0_1", 10, 35, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_0_2", 10, 60, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_0_3", 10, 85, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_0_4", 10, 110, 0.23137255f, 0.14117648f, 0.08627451f));
		}
		else if(tutorialStage == 1) {
			// 1. Set up
			grid[2][1].setColor(EggColor.RED);
			// In stage 1, grid[2..4][2] are green, a run along the first index, boxed one step
			// wide and three steps tall from rowY(4).
			grid[3][1].setColor(EggColor.BLUE);
			grid[4][1].setColor(EggColor.YELLOW);
			grid[1][1].setColor(EggColor.RED);
			grid[1][2].setColor(EggColor.BLUE);
			grid[1][3].setColor(EggColor.PINK);
			grid[5][1].setColor(EggColor.YELLOW);
			grid[5][2].setColor(EggColor.RED);
			grid[5][3].setColor(EggColor.BLUE);
			grid[2][3].setColor(EggColor.RED);
			grid[3][3].setColor(EggColor.BLUE);
			grid[4][3].setColor(EggColor.YELLOW);
			grid[2][2].setColor(EggColor.GREEN);
			grid[3][2].setColor(EggColor.GREEN);
			grid[4][2].setColor(EggColor.GREEN);
			
			// Remove old boxes
			for(BorderOverlay box : tutorialBoxes) {
				tutorialLayer.d(box);
			}
			tutorialBoxes.clear();
			
			this.tutorialLayer.d(this.tutorialBackground);
			
			// Position 1
			BorderOverlay menuInstructionBorder = new BorderOverlay(480, 800, columnX(2), rowY(4), columnX(2) + columnStep, rowY(4) + rowStep * 3);
			this.tutorialLayer.c(menuInstructionBorder);
			
			this.tutorialBoxes.add(menuInstructionBorder);
			
			this.tutorialBackground = activity.createSprite(50, 600, "gfx/tutorial_background.png");
			this.tutorialLayer.c(this.tutorialBackground);
			
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_1_0", 10, 10, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_1_1", 10, 35, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_1_2", 10, 60, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_1_3", 10, 85, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_1_4", 10, 110, 0.23137255f, 0.14117648f, 0.08627451f));

		}
		else if(tutorialStage == 2) {
			// 2. Set up
			grid[2][3].setColor(EggColor.BLUE);
			// In stage 2, grid[3][3..4] are boxed by the first overlay at rowY(3) and
			// grid[4][1..2] by the second at rowY(4). Later writes in this block override earlier
			// ones for the same slot, such as grid[3][1].
			grid[2][4].setColor(EggColor.YELLOW);
			grid[2][1].setColor(EggColor.PINK);
			grid[3][1].setColor(EggColor.RED);
			grid[4][1].setColor(EggColor.RED);
			grid[2][5].setColor(EggColor.YELLOW);
			grid[3][5].setColor(EggColor.BLUE);
			grid[4][5].setColor(EggColor.BLUE);
			grid[4][3].setColor(EggColor.BLUE);
			grid[4][4].setColor(EggColor.YELLOW);
			grid[3][3].setColor(EggColor.GREEN);
			grid[3][4].setColor(EggColor.GREEN);
			
			for(BorderOverlay box : tutorialBoxes) {
				tutorialLayer.d(box);
			}
			tutorialBoxes.clear();
			
			// Position 1
			BorderOverlay menuInstructionBorder = new BorderOverlay(480, 800, columnX(3), rowY(3), columnX(3) + columnStep * 2, rowY(3) + rowStep);
			this.tutorialLayer.c(menuInstructionBorder);
			
			menuInstructionBorder.startAnimation();
			this.tutorialBoxes.add(menuInstructionBorder);
			
			// Reset Old Positions
			grid[3][1].setColor(EggColor.BLUE);
			grid[3][2].setColor(EggColor.YELLOW);
			grid[3][0].setColor(EggColor.PINK);
			grid[4][0].setColor(EggColor.RED);
			grid[5][0].setColor(EggColor.RED);
			grid[4][3].setColor(EggColor.BLUE);
			grid[5][3].setColor(EggColor.BLUE);
			grid[5][1].setColor(EggColor.BLUE);
			grid[5][2].setColor(EggColor.YELLOW);
			grid[4][1].setColor(EggColor.GREEN);
			grid[4][2].setColor(EggColor.GREEN);
			
			// Position 2
			menuInstructionBorder = new BorderOverlay(480, 800, columnX(1), rowY(4), columnX(1) + columnStep * 2, rowY(4) + rowStep);
			this.tutorialLayer.c(menuInstructionBorder);
			menuInstructionBorder.startAlternateAnimation();
			
			this.tutorialBoxes.add(menuInstructionBorder);
			
			this.tutorialLayer.d(this.tutorialBackground);
			
			this.tutorialBackground = activity.createSprite(50, 600, "gfx/tutorial_background.png");
			this.tutorialLayer.c(this.tutorialBackground);
			
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_2_0", 10, 10, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_2_1", 10, 35, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_2_2", 10, 60, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_2_3", 10, 85, 0.23137255f, 0.14117648f, 0.08627451f));
			tutorialBackground.c(LocalizedText.getInstance().createText("TUTORIAL_0_2_4", 10, 110, 0.23137255f, 0.14117648f, 0.08627451f));
		} else {
			for(BorderOverlay box : tutorialBoxes) {
				tutorialLayer.d(box);
			}
			tutorialBoxes.clear();
			this.tutorialLayer.d(this.tutorialBackground);
			
			// Clearing tutorialActive lets the clock in b() start counting.
			this.tutorialActive = false;
		}
	}
	
	/**
	 * Applies item 6, compares the result against the old bests, and builds the scene queue. After
	 * the first game the main menu comes next; otherwise GAME_RESULT with score, maxPop and coins
	 * earned. Item unlocks, a won challenge, a new max pop, and a new high score or else a new
	 * weekly score follow in that order.
	 */
	final void endGame() {
		state = GameState.END;
		
		OnlinePlayer player = OnlinePlayer.getInstance();
		LeaderBoardData leaderBoard = LeaderBoardData.getInstance();
		
		// Coins, bests and the leaderboard index are read before recordGameResult and
		// updateWeeklyScore, so the comparisons use pre-game values.
		long coinBefore = player.getCoin();
		long oldHighestScore = player.getHighScore();
		int oldHighestMaxPop = player.getHighMaxPop();
		int originalIndex = leaderBoard.getSelfIndex();
		
		boolean newHighScore = false;
		boolean newHighMaxPop = false;
		boolean newWeeklyScore = false;
		
		if(player.hasItemInSession(6)) {
			// The compound assignment truncates back to int: 1000 becomes 1250 and 999 becomes
			// 1248.
			score *= 1.25;
		}
		
		if(oldHighestScore < score) {
			newHighScore = true;
		}
		if(oldHighestMaxPop < maxPop) {
			
			newHighMaxPop = true;
		}
		
		player.recordGameResult(score, maxPop);
		newWeeklyScore = leaderBoard.updateWeeklyScore(score);
		
		SceneManager sceneManager = SceneManager.getInstance();
		
		// When getNumOfGame() returns 1 after recording, MAIN_MENU is pushed with no data instead
		// of the result scene.
		if(player.getNumOfGame() == 1L) {			
			sceneManager.pushSceneFront(SceneType.MAIN_MENU, null);
		}
		else {
			JSONObject data = null;
			try {
				data = new JSONObject();
				data.put("score", score);
				data.put("maxPop", maxPop);
				// Coins earned are the difference across recordGameResult.
				data.put("coinEarned", player.getCoin() - coinBefore);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sceneManager.pushSceneFront(SceneType.GAME_RESULT, data);
		}
		
		// Show Item Unlock Banner
		Vector<Integer> newUnlocks = player.getAvailableItems();
		if(newUnlocks.size() >= 1) {
			// Unlocks are taken from the end of the list, so they are queued in reverse list
			// order.
			while(newUnlocks.size() >= 1) {
				int itemId = newUnlocks.lastElement();
				newUnlocks.remove(newUnlocks.size() - 1);
				
				JSONObject itemUnlock = null;
				try {
					itemUnlock = new JSONObject();
					itemUnlock.put("itemID", itemId);
					
					sceneManager.enqueueScene(SceneType.GRAT_UNLOCK_ITEM_SCENE, itemUnlock);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// A smaller self index than before the game counts as a won challenge.
		if(leaderBoard.getSelfIndex() < originalIndex) {
			sceneManager.enqueueScene(SceneType.GRAT_WON_CHALLENGE, null);
		}
		
		if(newHighMaxPop) {
			sceneManager.enqueueScene(SceneType.GRAT_NEW_HIGH_MAX_POP, null);
		}
		
		// A new all-time high suppresses the weekly-high scene.
		if(newHighScore) {
			sceneManager.enqueueScene(SceneType.GRAT_NEW_HIGH_SCORE, null);
		}
		else if(newWeeklyScore) {
			sceneManager.enqueueScene(SceneType.GRAT_NEW_WEEKLY_HIGH_SCORE, null);
		}
		
		// DisposeCacheRunnable is handed to the activity's a() last, after every scene has been
		// queued.
		activity.a(new DisposeCacheRunnable(this));
	}
}
