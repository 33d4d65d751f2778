/*
 * Moves the player sprite on a timer, one pixel per tick, and applies the effect of whichever grid
 * cell lies next to it. Each run() call serves one direction per tick, testing the board flags in
 * the order right, left, up, down, and branches on the value of the neighbouring cell. Cells of
 * value 0, 1 and 2 are entered by sliding offsetX or offsetY a full tile and then updating the
 * grid, the counters and playerRow or playerCol. Cells of value 3 play a frame sequence before
 * clearing; 4, 5 and 7 take a life or end play; 6 ends the level once six keys are held; any other
 * value stops movement. All state lives in public fields of the sprite, its play screen, the board
 * and static fields of MelnoVio, which this task both reads and writes.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.game.Sprite;

/**
 * A TimerTask whose only job is to step the one sprite it was built with, so every tick changes
 * that sprite's frame, offsets and flags in place.
 */
final class BallMoveTask extends TimerTask
{
	/**
	 * The only reference the task holds. The grid, the counters and the direction flags are all
	 * reached through it.
	 */
	private PlayerSprite ball;
	
	/**
	 * Keeps the sprite whose fields each later run() call mutates. Nothing here starts the timer.
	 */
	public BallMoveTask(PlayerSprite ball)
	{
		this.ball = ball;
	}

	// Advances the ball one pixel per tick in the direction set on the board and
	// resolves what it meets in the neighbouring cell.
	public final void run()
	{
		// A tick does nothing while a hit is still pending, the level has finished, or the play
		// screen is not running, takes no input, shows the ready message, or is not in its play
		// view. Movement resumes only once all of these are clear again.
		if (!ball.playScreen.board.hitPending && !ball.playScreen.finished && MelnoVio.PlayScreen.gameRunning && MelnoVio.PlayScreen.inputEnabled && !MelnoVio.PlayScreen.showingReady && MelnoVio.PlayScreen.screenState == MelnoVio.PlayScreen.statePlay)
		{
			// Row and column are read once at the start of the tick, and every neighbour lookup
			// below uses these copies. An update to playerRow or playerCol therefore takes effect
			// only from the next tick.
			int row = ball.playerRow;
			int col = ball.playerCol;
			// Because the directions are chained with else, right wins when several board flags
			// are set. Only one direction is served per tick.
			if (ball.playScreen.board.movingRight)
			{
				// The mirror transform is used only for the leftward direction. Every other
				// direction resets the sprite to TRANS_NONE, so a leftward mirror does not carry
				// over.
				ball.sprite.setTransform(Sprite.TRANS_NONE);
				// Value 0 is an empty cell. Entering it swaps the two cells, so whatever value
				// marks the ball travels with it and the old cell becomes the empty one.
				if (ball.playScreen.board.grid[row][col + 1] == 0)
				{
					ball.movingRight = true;
					// Walking frames cycle 0, 1, 2, 3, moving one step every 8 ticks. For example,
					// frame 3 at the eighth tick wraps to 0, so a full cycle takes 32 ticks.
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					// The test comes before the increment, so the step is committed one tick after
					// offsetX reaches the tile width. With a 16-pixel tile, offsetX climbs from 0
					// to 16 over 16 ticks, and the 17th tick moves the ball into the next cell.
					if (ball.offsetX >= ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						// A swap is used here: with the ball's value v and an empty target, the
						// result is grid[row][col] = 0 and grid[row][col+1] = v.
						ball.playScreen.board.grid[row][col] = ball.playScreen.board.grid[row][col + 1];
						ball.playScreen.board.grid[row][col + 1] = ballCell;
						// The ball's cell is recorded here as well as when it is drawn, so the next
						// tick does not read the cell it left if no paint came between.
						ball.playerCol = col + 1;
						// Without touchHeld, both the board's direction flag and the ball's own
						// flag are cleared after one tile. Both have to be cleared, or the next
						// tick would move the ball again.
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingRight = false;
							ball.movingRight = false;
						}
						// Returning skips the increment below, so offsetX starts the next tile at
						// 0 rather than 1.
						return;
					}
					// By the time this line runs, offsetX is always below the width, because the
					// branch above returns otherwise. The test therefore always passes here.
					if (ball.offsetX < ball.playScreen.board.tileImage.getWidth())
						ball.offsetX++;
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 1)
				{
					ball.movingRight = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					if (ball.offsetX >= ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						// Unlike the empty-cell case, the target's value is overwritten rather
						// than swapped, so the coin's cell value is lost and the ball's old cell
						// becomes 0. Each completed step counts one coin.
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row][col + 1] = ballCell;
						ball.playerCol = col + 1;
						ball.playScreen.board.coinCount++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingRight = false;
							ball.movingRight = false;
						}
						return;
					}
					if (ball.offsetX < ball.playScreen.board.tileImage.getWidth())
						ball.offsetX++;
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 2)
				{
					// Value 2 is a key cell. The slide distance and timing match the empty and
					// coin cases.
					ball.movingRight = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
						ball.frameTicks = 0;
					if (ball.offsetX >= ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row][col + 1] = ballCell;
						ball.playerCol = col + 1;
						// Stepping into a cell of value 2 overwrites it, adds one key and sets the
						// frame to 15. While sliding toward it, the frame is held, because
						// frameTicks wraps without advancing it.
						ball.playScreen.board.keyCount++;
						ball.frame = 15;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingRight = false;
							ball.movingRight = false;
						}
						return;
					}
					if (ball.offsetX < ball.playScreen.board.tileImage.getWidth())
						ball.offsetX++;
				}
				else
				if (ball.grid[row][col + 1] == 3)
				{
					// Any frame below 15 is taken to mean the collect animation has not started.
					// It is started at 16 and the openingTrunk flag is raised for its duration.
					if (ball.frame < 15)
					{
						ball.playScreen.board.openingTrunk = true;
						ball.frame = 16;
					}
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						// With one frame step every 8 ticks, the animation from 16 to 19 and the
						// final wrap take about 32 ticks before the trunk is counted.
						if (ball.frame < 19)
						{
							ball.frame++;
						}
						else
						{
							// Once the cell is set to 0, the next tick on this row finds an empty
							// cell. If movingRight is still set on the board, the ball then starts
							// sliding into it.
							ball.frame = 15;
							ball.grid[row][col + 1] = 0;
							ball.playScreen.board.trunkCount++;
							ball.playScreen.board.openingTrunk = false;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 4)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 12;
						// The guard at the top of run() returns while hitPending is set, so
						// !hitPending is always true here and only lives of 0 or below reach the
						// else. For example, with 2 lives the first hit leaves 1 and raises
						// hitPending, and ticks then do nothing until hitPending is cleared.
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 5)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 13;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 6 && ball.playScreen.board.keyCount >= 6)
				{
					ball.movingRight = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					if (ball.offsetX >= ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						// This clears the ball's cell in the sprite's grid. Unlike the other
						// entries, playerCol is left unchanged and no cell receives the ball's
						// value.
						ball.grid[row][col] = 0;
						// Below stage 3, finishing the step onto a 6 cell raises levelComplete and
						// showLevelUp and returns. From stage 3 upward it sets showMission, the
						// mission image, with levelComplete, so the result panel knows the level
						// won.
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball.playScreen.board.levelComplete = true;
							ball.playScreen.board.showLevelUp = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball.playScreen.board.showMission = ball.playScreen.board.levelComplete = true;
					} else
					if (ball.offsetX < ball.playScreen.board.tileImage.getWidth())
						ball.offsetX++;
				}
				else
				if (ball.playScreen.board.grid[row][col + 1] == 7)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 14;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				} else
				{
					// This catches every value not handled above, including 6 with too few keys.
					// Both flags are cleared so that the next tick does not test the same cell
					// again.
					if (ball.playScreen.board.grid[row][col + 1] != 7)
					{
						ball.playScreen.board.movingRight = false;
						ball.movingRight = false;
					}
				}
			} else
			if (ball.playScreen.board.movingLeft)
			{
				// The leftward direction mirrors the sprite and uses the same walking frames, 0 to
				// 3, as rightward.
				ball.sprite.setTransform(Sprite.TRANS_MIRROR);
				if (ball.playScreen.board.grid[row][col - 1] == 0)
				{
					ball.movingLeft = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					// The leftward offset runs negative, from 0 down to minus the tile width, and
					// the step is committed one tick after it reaches that value, as on the right.
					if (ball.offsetX <= -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = ball.playScreen.board.grid[row][col - 1];
						ball.playScreen.board.grid[row][col - 1] = ballCell;
						ball.playerCol = col - 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingLeft = false;
							ball.movingLeft = false;
						}
						return;
					}
					if (ball.offsetX > -ball.playScreen.board.tileImage.getWidth())
						ball.offsetX--;
				}
				else
				if (ball.playScreen.board.grid[row][col - 1] == 1)
				{
					ball.movingLeft = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					if (ball.offsetX <= -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						// The old cell is set to 0 before the ball's saved value is written into
						// the coin's cell, so the coin's value is not kept anywhere.
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row][col - 1] = ballCell;
						ball.playerCol = col - 1;
						ball.playScreen.board.coinCount++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingLeft = false;
							ball.movingLeft = false;
						}
						return;
					}
					if (ball.offsetX > -ball.playScreen.board.tileImage.getWidth())
						ball.offsetX--;
				}
				else
				if (ball.playScreen.board.grid[row][col - 1] == 2)
				{
					ball.movingLeft = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
						ball.frameTicks = 0;
					if (ball.offsetX <= -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row][col - 1] = ballCell;
						ball.playerCol = col - 1;
						ball.frame = 15;
						ball.playScreen.board.keyCount++;
						// Unlike the other directions, collecting by moving left always stops
						// movement, whether or not touchHeld is set, and does not return early.
						ball.playScreen.board.movingLeft = false;
						ball.movingLeft = false;
					}
					else if (ball.offsetX > -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX--;
					}
				}
				else if (ball.grid[row][col - 1] == 3)
				{
					if (ball.frame < 15)
					{
						ball.playScreen.board.openingTrunk = true;
						ball.frame = 16;
					}
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 19)
						{
							ball.frame++;
						}
						else
						{
							ball.frame = 16;
							ball.grid[row][col - 1] = 0;
							ball.playScreen.board.trunkCount++;
							ball.playScreen.board.openingTrunk = false;
						}
						ball.frameTicks = 0;
					}
				}
				else if (ball.playScreen.board.grid[row][col - 1] == 4)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 12;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else if (ball.playScreen.board.grid[row][col - 1] == 5)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 13;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else if (ball.playScreen.board.grid[row][col - 1] == 6 && ball.playScreen.board.keyCount >= 6)
				{
					ball.movingLeft = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 3)
							ball.frame++;
						else
							ball.frame = 0;
						ball.frameTicks = 0;
					}
					if (ball.offsetX <= -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX = 0;
						ball.grid[row][col] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball.playScreen.board.levelComplete = true;
							ball.playScreen.board.showLevelUp = true;
						}
						else if (MelnoVio.GameCanvas.chosenLevel >= 3)
						{
							ball.playScreen.board.showMission = ball.playScreen.board.levelComplete = true;
						}
					}
					else if (ball.offsetX > -ball.playScreen.board.tileImage.getWidth())
					{
						ball.offsetX--;
					}
				}
				else if (ball.playScreen.board.grid[row][col - 1] == 7)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 14;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				{
					// Before stopping, the unhandled-value case for leftward movement writes a
					// marker line to standard output.
					System.out.println("ValueLEft");
					ball.playScreen.board.movingLeft = false;
					ball.movingLeft = false;
				}
			}
			else if (ball.playScreen.board.movingUp)
			{
				// Upward movement uses walking frames 4 to 7, wrapping from 7 back to 4 every 32
				// ticks.
				ball.sprite.setTransform(Sprite.TRANS_NONE);
				if (ball.playScreen.board.grid[row - 1][col] == 0)
				{
					ball.movingUp = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 7)
							ball.frame++;
						else
							ball.frame = 4;
						ball.frameTicks = 0;
					}
					// offsetY counts down toward minus the tile height, and the row above takes
					// the ball's value once that limit is reached.
					if (ball.offsetY <= -ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = ball.playScreen.board.grid[row - 1][col];
						ball.playScreen.board.grid[row - 1][col] = ballCell;
						// Only the row changes when moving up or down. playerCol stays as it was.
						ball.playerRow = row - 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingUp = false;
							ball.movingUp = false;
						}
						return;
					}
					if (ball.offsetY > -ball.playScreen.board.tileImage.getHeight())
						ball.offsetY--;
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 1)
				{
					ball.movingUp = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 7)
							ball.frame++;
						else
							ball.frame = 4;
						ball.frameTicks = 0;
					}
					if (ball.offsetY <= -ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row - 1][col] = ballCell;
						ball.playerRow = row - 1;
						// The coin is counted once, at the tick the step is committed.
						ball.playScreen.board.coinCount++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingUp = false;
							ball.movingUp = false;
						}
						return;
					}
					if (ball.offsetY > -ball.playScreen.board.tileImage.getHeight())
						ball.offsetY--;
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 2)
				{
					ball.movingUp = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
						ball.frameTicks = 0;
					if (ball.offsetY <= -ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.grid[row - 1][col] = ballCell;
						ball.playerRow = row - 1;
						// As in the other directions, arriving on a key cell sets frame 15. During
						// the slide, frameTicks wraps without changing the frame.
						ball.frame = 15;
						ball.playScreen.board.keyCount++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingUp = false;
							ball.movingUp = false;
						}
						return;
					}
					if (ball.offsetY > -ball.playScreen.board.tileImage.getHeight())
						ball.offsetY--;
				}
				else
				if (ball.grid[row - 1][col] == 3)
				{
					if (ball.frame < 15)
					{
						ball.playScreen.board.openingTrunk = true;
						ball.frame = 16;
					}
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 19)
						{
							ball.frame++;
						}
						else
						{
							ball.frame = 16;
							ball.grid[row - 1][col] = 0;
							ball.playScreen.board.trunkCount++;
							ball.playScreen.board.openingTrunk = false;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 4)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 12;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 5)
				{
					ball.movingUp = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 13;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 7)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 14;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row - 1][col] == 6 && ball.playScreen.board.keyCount >= 6)
				{
					ball.movingUp = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 7)
							ball.frame++;
						else
							ball.frame = 4;
						ball.frameTicks = 0;
					}
					if (ball.offsetY > -ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY--;
					} else
					{
						ball.offsetY = 0;
						// The board's grid is cleared here, where the horizontal exit cases clear
						// the sprite's grid. playerRow is not updated.
						ball.playScreen.board.grid[row][col] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball.playScreen.board.levelComplete = true;
							ball.playScreen.board.showLevelUp = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball.playScreen.board.showMission = ball.playScreen.board.levelComplete = true;
					}
				} else
				{
					ball.playScreen.board.movingUp = false;
					ball.movingUp = false;
				}
			} else if (ball.playScreen.board.movingDown)
			{
				// Downward movement uses walking frames 8 to 11 and a positive offsetY up to the
				// tile height.
				ball.sprite.setTransform(Sprite.TRANS_NONE);
				if (ball.playScreen.board.grid[row + 1][col] == 0)
				{
					ball.movingDown = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 11)
							ball.frame++;
						else
							ball.frame = 8;
						ball.frameTicks = 0;
					}
					// The committing check runs before the increment, so a downward step takes the
					// tile height plus one tick.
					if (ball.offsetY >= ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row][col] = ball.playScreen.board.grid[row + 1][col];
						ball.playScreen.board.grid[row + 1][col] = ballCell;
						ball.playerRow = row + 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingDown = false;
							ball.movingDown = false;
						}
						return;
					}
					if (ball.offsetY < ball.playScreen.board.tileImage.getHeight())
						ball.offsetY++;
				}
				else
				if (ball.playScreen.board.grid[row + 1][col] == 1)
				{
					ball.movingDown = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 11)
							ball.frame++;
						else
							ball.frame = 8;
						ball.frameTicks = 0;
					}
					if (ball.offsetY >= ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						// The ball's value is written into the coin cell and the old cell is then
						// zeroed. The final grid is the same as in the other coin cases: below
						// holds the ball's value, the old cell holds 0.
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row + 1][col] = ballCell;
						ball.playerRow = row + 1;
						ball.playScreen.board.grid[row][col] = 0;
						ball.playScreen.board.coinCount++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingDown = false;
							ball.movingDown = false;
						}
						return;
					}
					if (ball.offsetY < ball.playScreen.board.tileImage.getHeight())
						ball.offsetY++;
				}
				else
				if (ball.playScreen.board.grid[row + 1][col] == 2)
				{
					ball.movingDown = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
						ball.frameTicks = 0;
					if (ball.offsetY >= ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY = 0;
						int ballCell = ball.playScreen.board.grid[row][col];
						ball.playScreen.board.grid[row + 1][col] = ballCell;
						ball.playerRow = row + 1;
						ball.playScreen.board.grid[row][col] = 0;
						// The key is counted on arrival, and frame 15 replaces whatever walking
						// frame was showing.
						ball.playScreen.board.keyCount++;
						ball.frame = 15;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball.playScreen.board.movingDown = false;
							ball.movingDown = false;
						}
						return;
					}
					if (ball.offsetY < ball.playScreen.board.tileImage.getHeight())
						ball.offsetY++;
				}
				else
				if (ball.grid[row + 1][col] == 3)
				{
					if (ball.frame < 15)
					{
						ball.playScreen.board.openingTrunk = true;
						ball.frame = 16;
					}
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 19)
						{
							ball.frame++;
						}
						else
						{
							ball.frame = 16;
							ball.grid[row + 1][col] = 0;
							ball.playScreen.board.trunkCount++;
							ball.playScreen.board.openingTrunk = false;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row + 1][col] == 4)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 12;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row + 1][col] == 5)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 13;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				}
				else
				if (ball.playScreen.board.grid[row + 1][col] == 6 && ball.playScreen.board.keyCount >= 6)
				{
					ball.movingDown = true;
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						if (ball.frame < 11)
							ball.frame++;
						else
							ball.frame = 8;
						ball.frameTicks = 0;
					}
					// Exit below. offsetY increases until it reaches the tile height, and the next
					// tick commits: the ball's cell is cleared and the level flags are raised.
					if (ball.offsetY < ball.playScreen.board.tileImage.getHeight())
					{
						ball.offsetY++;
					} else
					{
						ball.offsetY = 0;
						ball.playScreen.board.grid[row][col] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball.playScreen.board.levelComplete = true;
							ball.playScreen.board.showLevelUp = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball.playScreen.board.showMission = ball.playScreen.board.levelComplete = true;
					}
				} else
				if (ball.playScreen.board.grid[row + 1][col] == 7)
				{
					ball.frameTicks++;
					if (ball.frameTicks == 8)
					{
						ball.frame = 14;
						if (ball.playScreen.board.lives > 0 && !ball.playScreen.board.hitPending)
						{
							ball.playScreen.board.lives--;
							ball.playScreen.board.hitPending = true;
						}
						else
						{
							ball.playScreen.board.dead = true;
							ball.playScreen.finished = true;
						}
						ball.frameTicks = 0;
					}
				} else
				{
					// Any unhandled value below stops downward movement, and a marker line is
					// written to standard output after the flags are cleared.
					ball.playScreen.board.movingDown = false;
					ball.movingDown = false;
					System.out.println("ValueDown");
				}
			}
		}
	}
}
