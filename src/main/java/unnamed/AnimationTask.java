package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
    
    private GameState board;
    private int levelUpFrames = 0;
    private int resetFrames = 0;
    private int endFrames = 0;
    private int trunkFrames = 0;
    private int frameTick = 0;
    
    public AnimationTask(GameState board) {
        this.board = board;
    }

    /**
     * Called once per timer tick, so every counter here counts ticks, not milliseconds.
     */
    public final void run() {
        if(board.hitPending || 
            MelnoVio.PlayScreen.gameRunning == false || 
            MelnoVio.PlayScreen.inputEnabled == false || 
            MelnoVio.PlayScreen.showingReady == true || 
            board.playScreen.finished == true || 
            board.showMission == true) {
            
            // A pending hit is the only blocked state that advances here; a manual pause, an
            // unstarted or unready screen just freezes all counters.
            if(board.playScreen.finished == false && board.showMission == false) {
                if(board.hitPending) {
                    resetFrames++;    
                    // After 20 ticks the board is rebuilt and the view returns to the top-left
                    // corner.
                    if(resetFrames == 20) {
                        board.selectLevel();
                        board.playScreen.player.frame = 0;
                        board.movingLeft = false;
                        board.hitPending = false;
                        board.movingRight = false;
                        board.movingUp = false;
                        board.movingDown = false;
                        board.scrollCol = 0;
                        board.openingTrunk = false;
                        // Draw range covers the tiles that fit on screen plus 5 spare rows and
                        // columns, so partly visible tiles at the scrolling edge are still drawn.
                        board.endCol = (board.screenWidth / board.tileImage.getWidth()) + 5;
                        board.scrollRow = 0;
                        board.endRow = (board.screenHeight / board.tileImage.getHeight()) + 5;
                        board.offsetX = -board.brickSprite.getWidth();
                        // Ends as -brickSprite height because endFrames is always 0 here: this
                        // branch only runs when neither ending flag is set.
                        board.offsetY = endFrames - board.brickSprite.getHeight();
                        resetFrames = 0;
                    }
                }
            } else {
                endFrames++;
                // The end screen is held for 150 ticks before the flags clear and the full-screen
                // ad, or else the result panel, is shown.
                if(endFrames == 150) {
                    endFrames = 0;
                    board.showMission = false;
                    board.playScreen.finished = false;
                    if(MelnoVio.FullScreenAd.adImage != null) {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateAd;
                    } else {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateResult;
                    }
                }
            }
        } else {
            if(!board.showLevelUp) {
                frameTick++;
                // Sprite frames step once every 7 ticks, so animation runs slower than movement;
                // coinSprite advances twice per step.
                if(frameTick == 7) {
                    board.coinSprite.nextFrame();
                    board.keySprite.nextFrame();
                    board.waterSprite.nextFrame();
                    board.cutterSprite.nextFrame();
                    board.coinSprite.nextFrame();
                    board.dragonSprite.nextFrame();
                    frameTick = 0;
                }
                // While a trunk opens, movement is held off for 20 ticks.
                if(board.openingTrunk) {
                    trunkFrames++;
                    if(trunkFrames == 20) {
                        trunkFrames = 0;
                        board.openingTrunk = false;
                    }
                    return;
                } else {
                    // 42 and 47 are the last scroll row and column
                    if(board.movingDown && board.playScreen.player.movingDown) { 
                        // Offset runs from -brickSprite height (one row) down to -2 times that; at
                        // the low end the view shifts one row and the offset snaps back, keeping
                        // it within one row.
                        if (board.offsetY <= -2*board.brickSprite.getHeight()) {
                            if(board.offsetY <= -2*board.brickSprite.getHeight()) {
                                board.scrollRow++;
                                board.offsetY = -board.brickSprite.getHeight();
                            }
                        } else { 
                            // Stops at the last row so the draw range never reads past the map.
                            if(board.scrollRow < 42) {
                                board.offsetY--;
                            } else {
                                board.movingDown = false;
                            }
                        }
                    } else if(board.movingUp && board.playScreen.player.movingUp) {
                        // Moving down at row 0 still snaps the offset, but the row index is never
                        // decremented below 0.
                        if (board.offsetY >= 0) {
                            if(board.offsetY >= 0) {
                                if(board.scrollRow > 0) { 
                                    board.scrollRow--; 
                                }
                                board.offsetY = -board.brickSprite.getHeight();
                            }
                        } else { 
                            // The view lags the ball by the snap it has not made yet, so it may
                            // still scroll back to row 0; it never stops the ball itself.
                            if(board.scrollRow > 0 || board.offsetY < -board.brickSprite.getHeight()) {
                                board.offsetY++;
                            }
                        }
                    } else if(board.movingLeft && board.playScreen.player.movingLeft) { 
                        // Unlike the vertical case, scrollCol is decremented here with no lower
                        // bound check; only the per-pixel branch checks it.
                        if (board.offsetX >= 0) {
                            if(board.offsetX >= 0) {
                                board.scrollCol--;
                                board.offsetX = -board.brickSprite.getWidth();
                            }
                        } else { 
                            if(board.scrollCol > 0 || board.offsetX < -board.brickSprite.getWidth()) { 
                                board.offsetX++;
                            }
                        }
                    } else if(board.movingRight && board.playScreen.player.movingRight) {
                        if (board.offsetX <= -2*board.brickSprite.getWidth()) {
                            if(board.offsetX <= -2*board.brickSprite.getWidth()) {
                                board.scrollCol++;
                                board.offsetX = -board.brickSprite.getWidth();
                            }
                        } else {
                            if(board.scrollCol < 47) {
                                board.offsetX--;
                            } else {
                                board.movingRight = false;
                            }
                        }
                    } 
                } 
                // While the level-up image is not shown, its counter below is never reached.
                return;
            }
            if(board.showLevelUp) {
                levelUpFrames++;
                // The level-up image shows for 150 ticks, then the full-screen ad is shown if an ad
                // image loaded, else the result panel.
                if(levelUpFrames == 150) {
                    board.showLevelUp = false;
                    if(MelnoVio.FullScreenAd.adImage != null) { 
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateAd;
                    } else {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateResult;
                    }
                    levelUpFrames = 0;
                }
            }
        }
    }
}
