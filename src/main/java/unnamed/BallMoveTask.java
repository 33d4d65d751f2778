package unnamed;

import java.util.TimerTask;

final class BallMoveTask extends TimerTask
{
	private PlayerSprite ball;
	
	public BallMoveTask(PlayerSprite ball)
	{
		this.ball = ball;
	}

	// Advances the ball one pixel per tick in the direction set on the board and
	// resolves what it meets in the neighbouring cell.
	public final void run()
	{
		// A tick does nothing while a hit is still pending, the level has finished, or the play
		// screen is not running, not ready, paused, or has its two phase values out of step.
		// Movement resumes only once all of these are clear again.
		if (!ball.level.board.hitPending && !ball.level.finished && MelnoVio.PlayScreen.gameRunning && MelnoVio.PlayScreen.inputEnabled && !MelnoVio.PlayScreen.showingReady && MelnoVio.PlayScreen.screenState == MelnoVio.PlayScreen.statePlay)
		{
			// ball1 and ball refer to the same object, so updates made through either name are
			// seen through the other.
			final PlayerSprite ball1 = ball;
			// Cells next to the ball are read at row plus or minus one and col plus or minus one
			// without bounds checks. The level layout has to keep the ball off the outer edge of
			// the grid.
			int i = ball.playerRow;
			int j = ball.playerCol;
			if (ball1.level.board.movingRight)
			{
				// Transform 2 is used only for the leftward direction. Every other direction
				// resets the sprite to transform 0, so a leftward mirror does not carry over.
				ball.sprite.setTransform(0);
				if (ball1.level.board.grid[i][j + 1] == 0)
				{
					ball1.movingRight = true;
					// Every 8 ticks the rightward walk cycle steps through frames 0 to 3 and then
					// wraps back to 0.
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					// The grid is updated only after offsetX has reached a full tile width, so the
					// ball's cell indices stay fixed during the slide. For example, with a
					// 16-pixel tile, the swap happens on the 17th tick, after offsetX has counted
					// 0 to 16.
					if (ball1.offsetX >= ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int k = ball1.level.board.grid[i][j];
						// Swapping the two cells moves the ball's value into the next column and
						// leaves the empty value behind. row and col are read from the ball, so
						// that value has to stay in step with them.
						ball1.level.board.grid[i][j] = ball1.level.board.grid[i][j + 1];
						ball1.level.board.grid[i][j + 1] = k;
						// The ball's cell is recorded here as well as when it is drawn, so the next
						// tick does not read the cell it left if no paint came between.
						ball1.playerCol = j + 1;
						// Without touchHeld, both the board's direction flag and the ball's own
						// flag are cleared after one tile. Both have to be cleared, or the next
						// tick would move the ball again.
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingRight = false;
							ball1.movingRight = false;
						}
						// Returning straight after the swap means this tick's offset is not
						// advanced past zero. The next tick starts the next tile from offset 0.
						return;
					}
					if (ball1.offsetX < ball1.level.board.tileImage.getWidth())
						ball1.offsetX++;
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 1)
				{
					ball1.movingRight = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetX >= ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int l = ball1.level.board.grid[i][j];
						// Unlike the empty-cell case, the target's value is overwritten rather
						// than swapped, so the pushed cell's value is lost and the ball's old cell
						// becomes 0. Each completed step counts one push.
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i][j + 1] = l;
						ball1.playerCol = j + 1;
						ball1.level.board.pushes++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingRight = false;
							ball1.movingRight = false;
						}
						return;
					}
					if (ball1.offsetX < ball1.level.board.tileImage.getWidth())
						ball1.offsetX++;
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 2)
				{
					ball1.movingRight = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
						ball1.frameTicks = 0;
					if (ball1.offsetX >= ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int i1 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i][j + 1] = i1;
						ball1.playerCol = j + 1;
						// Stepping into a cell of value 2 overwrites it, adds one gem and sets the
						// frame to 15. While sliding toward it, the frame is held, because
						// frameTicks wraps without advancing it.
						ball1.level.board.gems++;
						ball1.frame = 15;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingRight = false;
							ball1.movingRight = false;
						}
						return;
					}
					if (ball1.offsetX < ball1.level.board.tileImage.getWidth())
						ball1.offsetX++;
				}
				else
				if (ball1.flags[i][j + 1] == 3)
				{
					// Any frame below 15 is taken to mean the collect animation has not started.
					// It is started at 16 and the bonus flag is raised for its duration.
					if (ball1.frame < 15)
					{
						ball1.level.board.bonus = true;
						ball1.frame = 16;
					}
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						// With one frame step every 8 ticks, the animation from 16 to 19 and the
						// final wrap take about 32 ticks before the coin is counted.
						if (ball1.frame < 19)
						{
							ball1.frame++;
						}
						else
						{
							ball1.frame = 15;
							ball1.flags[i][j + 1] = 0;
							ball.level.board.coins++;
							ball.level.board.bonus = false;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 4)
				{
					// The contact branches for 4, 5 and 7 differ only in the frame shown: 12, 13
					// or 14. None of them changes the offset, so the ball stays in its cell while
					// the contact resolves.
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 12;
						// A life is taken only when lives remain and no hit is already pending.
						// Otherwise the board is marked dead and the level finished, so reaching
						// zero lives ends the level on the next contact.
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							// Setting hitPending makes the guard at the top of run skip every
							// later tick until something else clears it. This keeps one contact
							// from costing more than one life.
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 5)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 13;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 6 && ball1.level.board.gems >= 6)
				{
					ball1.movingRight = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetX >= ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						ball1.flags[i][j] = 0;
						// Below stage 3, finishing the step onto a 6 cell raises goBonus and
						// bonusReady and returns. From stage 3 upward it sets levelWon, the
						// mission image, with goBonus, so the result panel knows the level won.
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball1.level.board.goBonus = true;
							ball1.level.board.bonusReady = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball1.level.board.levelWon = ball1.level.board.goBonus = true;
					} else
					if (ball1.offsetX < ball1.level.board.tileImage.getWidth())
						ball1.offsetX++;
				}
				else
				if (ball1.level.board.grid[i][j + 1] == 7)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 14;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				} else
				{
					// Any other neighbour value stops movement to the right at once, with no
					// offset change.
					if (ball1.level.board.grid[i][j + 1] != 7)
					{
						ball1.level.board.movingRight = false;
						ball1.movingRight = false;
					}
				}
			} else
			if (ball1.level.board.movingLeft)
			{
				// Moving left mirrors the same frames used for moving right, and the offset counts
				// down to minus one tile width.
				ball.sprite.setTransform(2);
				if (ball1.level.board.grid[i][j - 1] == 0)
				{
					ball1.movingLeft = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					// The left edge is reached when offsetX is at or below minus the tile width,
					// the mirror of the rightward test.
					if (ball1.offsetX <= -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int j1 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = ball1.level.board.grid[i][j - 1];
						ball1.level.board.grid[i][j - 1] = j1;
						ball1.playerCol = j - 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingLeft = false;
							ball1.movingLeft = false;
						}
						return;
					}
					if (ball1.offsetX > -ball1.level.board.tileImage.getWidth())
						ball1.offsetX--;
				}
				else
				if (ball1.level.board.grid[i][j - 1] == 1)
				{
					ball1.movingLeft = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetX <= -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int k1 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i][j - 1] = k1;
						ball1.playerCol = j - 1;
						ball1.level.board.pushes++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingLeft = false;
							ball1.movingLeft = false;
						}
						return;
					}
					if (ball1.offsetX > -ball1.level.board.tileImage.getWidth())
						ball1.offsetX--;
				}
				else
				if (ball1.level.board.grid[i][j - 1] == 2)
				{
					ball1.movingLeft = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
						ball1.frameTicks = 0;
					if (ball1.offsetX <= -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						int i1 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i][j - 1] = i1;
						ball1.playerCol = j - 1;
						ball1.frame = 15;
						ball1.level.board.gems++;
						// Unlike the other directions, collecting by moving left always stops
						// movement, whether or not touchHeld is set, and does not return early.
						ball1.level.board.movingLeft = false;
						ball1.movingLeft = false;
					}
					else if (ball1.offsetX > -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX--;
					}
				}
				else if (ball1.flags[i][j - 1] == 3)
				{
					if (ball1.frame < 15)
					{
						ball1.level.board.bonus = true;
						ball1.frame = 16;
					}
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 19)
						{
							ball1.frame++;
						}
						else
						{
							ball1.frame = 16;
							ball1.flags[i][j - 1] = 0;
							ball.level.board.coins++;
							ball.level.board.bonus = false;
						}
						ball1.frameTicks = 0;
					}
				}
				else if (ball1.level.board.grid[i][j - 1] == 4)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 12;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else if (ball1.level.board.grid[i][j - 1] == 5)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 13;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else if (ball1.level.board.grid[i][j - 1] == 6 && ball.level.board.gems >= 6)
				{
					ball1.movingLeft = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 3)
							ball1.frame++;
						else
							ball1.frame = 0;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetX <= -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX = 0;
						ball1.flags[i][j] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball1.level.board.goBonus = true;
							ball1.level.board.bonusReady = true;
						}
						else if (MelnoVio.GameCanvas.chosenLevel >= 3)
						{
							ball1.level.board.levelWon = ball1.level.board.goBonus = true;
						}
					}
					else if (ball1.offsetX > -ball1.level.board.tileImage.getWidth())
					{
						ball1.offsetX--;
					}
				}
				else if (ball1.level.board.grid[i][j - 1] == 7)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 14;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				{
					System.out.println("ValueLEft");
					ball1.level.board.movingLeft = false;
					ball1.movingLeft = false;
				}
			}
			else if (ball1.level.board.movingUp)
			{
				ball.sprite.setTransform(0);
				// Upward movement decreases the row index and counts offsetY down to minus the
				// tile height. Its walk cycle uses frames 4 to 7.
				if (ball1.level.board.grid[i - 1][j] == 0)
				{
					ball1.movingUp = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 7)
							ball1.frame++;
						else
							ball1.frame = 4;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetY <= -ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int l1 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = ball1.level.board.grid[i - 1][j];
						ball1.level.board.grid[i - 1][j] = l1;
						ball1.playerRow = i - 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingUp = false;
							ball1.movingUp = false;
						}
						return;
					}
					if (ball1.offsetY > -ball1.level.board.tileImage.getHeight())
						ball1.offsetY--;
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 1)
				{
					ball1.movingUp = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 7)
							ball1.frame++;
						else
							ball1.frame = 4;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetY <= -ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int i2 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i - 1][j] = i2;
						ball1.playerRow = i - 1;
						ball1.level.board.pushes++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingUp = false;
							ball1.movingUp = false;
						}
						return;
					}
					if (ball1.offsetY > -ball1.level.board.tileImage.getHeight())
						ball1.offsetY--;
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 2)
				{
					ball1.movingUp = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
						ball1.frameTicks = 0;
					if (ball1.offsetY <= -ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int j2 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.grid[i - 1][j] = j2;
						ball1.playerRow = i - 1;
						ball1.frame = 15;
						ball1.level.board.gems++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingUp = false;
							ball1.movingUp = false;
						}
						return;
					}
					if (ball1.offsetY > -ball1.level.board.tileImage.getHeight())
						ball1.offsetY--;
				}
				else
				if (ball1.flags[i - 1][j] == 3)
				{
					if (ball1.frame < 15)
					{
						ball1.level.board.bonus = true;
						ball1.frame = 16;
					}
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 19)
						{
							ball1.frame++;
						}
						else
						{
							ball1.frame = 16;
							ball1.flags[i - 1][j] = 0;
							ball.level.board.coins++;
							ball.level.board.bonus = false;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 4)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 12;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 5)
				{
					ball1.movingUp = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 13;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 7)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 14;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i - 1][j] == 6 && ball.level.board.gems >= 6)
				{
					ball1.movingUp = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 7)
							ball1.frame++;
						else
							ball1.frame = 4;
						ball1.frameTicks = 0;
					}
					// Here the offset test comes first. The grid update happens only on the tick
					// after offsetY has reached minus the tile height.
					if (ball1.offsetY > -ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY--;
					} else
					{
						ball1.offsetY = 0;
						ball1.level.board.grid[i][j] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball1.level.board.goBonus = true;
							ball1.level.board.bonusReady = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball1.level.board.levelWon = ball1.level.board.goBonus = true;
					}
				} else
				{
					ball1.level.board.movingUp = false;
					ball1.movingUp = false;
				}
			} else if (ball1.level.board.movingDown)
			{
				ball.sprite.setTransform(0);
				// Downward movement increases the row index and counts offsetY up to the tile
				// height. Its walk cycle uses frames 8 to 11.
				if (ball1.level.board.grid[i + 1][j] == 0)
				{
					ball1.movingDown = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 11)
							ball1.frame++;
						else
							ball1.frame = 8;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetY >= ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int k2 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i][j] = ball1.level.board.grid[i + 1][j];
						ball1.level.board.grid[i + 1][j] = k2;
						ball1.playerRow = i + 1;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingDown = false;
							ball1.movingDown = false;
						}
						return;
					}
					if (ball1.offsetY < ball1.level.board.tileImage.getHeight())
						ball1.offsetY++;
				}
				else
				if (ball1.level.board.grid[i + 1][j] == 1)
				{
					ball1.movingDown = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 11)
							ball1.frame++;
						else
							ball1.frame = 8;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetY >= ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int l2 = ball1.level.board.grid[i][j];
						// The ball's value is written into the lower cell before its own cell is
						// cleared. The old value was saved first, so the order of these two writes
						// does not matter.
						ball1.level.board.grid[i + 1][j] = l2;
						ball1.playerRow = i + 1;
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.pushes++;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingDown = false;
							ball1.movingDown = false;
						}
						return;
					}
					if (ball1.offsetY < ball1.level.board.tileImage.getHeight())
						ball1.offsetY++;
				}
				else
				if (ball1.level.board.grid[i + 1][j] == 2)
				{
					ball1.movingDown = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
						ball1.frameTicks = 0;
					if (ball1.offsetY >= ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY = 0;
						int i3 = ball1.level.board.grid[i][j];
						ball1.level.board.grid[i + 1][j] = i3;
						ball1.playerRow = i + 1;
						ball1.level.board.grid[i][j] = 0;
						ball1.level.board.gems++;
						ball1.frame = 15;
						if (!MelnoVio.PlayScreen.touchHeld)
						{
							ball1.level.board.movingDown = false;
							ball1.movingDown = false;
						}
						return;
					}
					if (ball1.offsetY < ball1.level.board.tileImage.getHeight())
						ball1.offsetY++;
				}
				else
				if (ball1.flags[i + 1][j] == 3)
				{
					if (ball1.frame < 15)
					{
						ball1.level.board.bonus = true;
						ball1.frame = 16;
					}
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 19)
						{
							ball1.frame++;
						}
						else
						{
							ball1.frame = 16;
							ball1.flags[i + 1][j] = 0;
							ball.level.board.coins++;
							ball.level.board.bonus = false;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i + 1][j] == 4)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 12;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i + 1][j] == 5)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 13;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				}
				else
				if (ball1.level.board.grid[i + 1][j] == 6 && ball.level.board.gems >= 6)
				{
					ball1.movingDown = true;
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						if (ball1.frame < 11)
							ball1.frame++;
						else
							ball1.frame = 8;
						ball1.frameTicks = 0;
					}
					if (ball1.offsetY < ball1.level.board.tileImage.getHeight())
					{
						ball1.offsetY++;
					} else
					{
						ball1.offsetY = 0;
						ball1.level.board.grid[i][j] = 0;
						if (MelnoVio.GameCanvas.chosenLevel < 3)
						{
							ball1.level.board.goBonus = true;
							ball1.level.board.bonusReady = true;
							return;
						}
						if (MelnoVio.GameCanvas.chosenLevel >= 3)
							ball1.level.board.levelWon = ball1.level.board.goBonus = true;
					}
				} else
				if (ball1.level.board.grid[i + 1][j] == 7)
				{
					ball1.frameTicks++;
					if (ball1.frameTicks == 8)
					{
						ball1.frame = 14;
						if (ball1.level.board.lives > 0 && !ball1.level.board.hitPending)
						{
							ball1.level.board.lives--;
							ball1.level.board.hitPending = true;
						}
						else
						{
							ball1.level.board.dead = true;
							ball1.level.finished = true;
						}
						ball1.frameTicks = 0;
					}
				} else
				{
					ball1.level.board.movingDown = false;
					ball1.movingDown = false;
					System.out.println("ValueDown");
				}
			}
		}
	}
}
