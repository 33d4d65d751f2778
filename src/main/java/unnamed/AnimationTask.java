package unnamed;

import java.util.TimerTask;

final class AnimationTask extends TimerTask {
    
    private GameState game;
    private int pauseFrames = 0;
    private int resetFrames = 0;
    private int endFrames = 0;
    private int waitFrames = 0;
    private int frameTick = 0;
    
    public AnimationTask(GameState game) {
        this.game = game;
    }

    /**
     * Called once per timer tick, so every counter here counts ticks, not milliseconds.
     */
    public final void run() {
        if(game.hitPending || 
            MelnoVio.PlayScreen.gameRunning == false || 
            MelnoVio.PlayScreen.inputEnabled == false || 
            MelnoVio.PlayScreen.showingReady == true || 
            game.game.finished == true || 
            game.levelWon == true) {
            
            // Resetting is the only blocked state that advances here; a manual pause, an unstarted
            // or unready screen just freezes all counters.
            if(game.game.finished == false && game.levelWon == false) {
                if(game.hitPending) {
                    resetFrames++;    
                    // After 20 ticks the board is rebuilt and the view returns to the top-left
                    // corner.
                    if(resetFrames == 20) {
                        game.selectLevel();
                        game.game.player.frame = 0;
                        game.movingLeft = false;
                        game.hitPending = false;
                        game.movingRight = false;
                        game.movingUp = false;
                        game.movingDown = false;
                        game.scrollCol = 0;
                        game.bonus = false;
                        // Draw range covers the tiles that fit on screen plus 5 spare rows and
                        // columns, so partly visible tiles at the scrolling edge are still drawn.
                        game.endCol = (game.screenWidth / game.tileImage.getWidth()) + 5;
                        game.scrollRow = 0;
                        game.endRow = (game.screenHeight / game.tileImage.getHeight()) + 5;
                        game.offsetX = -game.ballImage.getWidth();
                        // Ends as -ballImage height because endFrames is always 0 here: this
                        // branch only runs when neither ending flag is set.
                        game.offsetY = endFrames - game.ballImage.getHeight();
                        resetFrames = 0;
                    }
                }
            } else {
                endFrames++;
                // The end screen is held for 150 ticks before the flags clear and the start sprite
                // is chosen.
                if(endFrames == 150) {
                    endFrames = 0;
                    game.levelWon = false;
                    game.game.finished = false;
                    if(MelnoVio.FullScreenAd.adImage != null) {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateAd;
                    } else {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateResult;
                    }
                }
            }
        } else {
            if(!game.bonusReady) {
                frameTick++;
                // Sprite frames step once every 7 ticks, so animation runs slower than movement;
                // coinSprite advances twice per step.
                if(frameTick == 7) {
                    game.coinSprite.nextFrame();
                    game.keySprite.nextFrame();
                    game.waterSprite.nextFrame();
                    game.cutterSprite.nextFrame();
                    game.coinSprite.nextFrame();
                    game.dragonSprite.nextFrame();
                    frameTick = 0;
                }
                // While waiting, movement is held off for 20 ticks.
                if(game.bonus) {
                    waitFrames++;
                    if(waitFrames == 20) {
                        waitFrames = 0;
                        game.bonus = false;
                    }
                    return;
                } else {
                    // 42 and 47 are the last scroll row and column
                    if(game.movingDown && game.game.player.movingDown) { 
                        // Offset runs from -ballImage height (one row) down to -2 times that; at
                        // the low end the view shifts one row and the offset snaps back, keeping
                        // it within one row.
                        if (game.offsetY <= -2*game.ballImage.getHeight()) {
                            if(game.offsetY <= -2*game.ballImage.getHeight()) {
                                game.scrollRow++;
                                game.offsetY = -game.ballImage.getHeight();
                            }
                        } else { 
                            // Stops at the last row so the draw range never reads past the map.
                            if(game.scrollRow < 42) {
                                game.offsetY--;
                            } else {
                                game.movingDown = false;
                            }
                        }
                    } else if(game.movingUp && game.game.player.movingUp) {
                        // Moving down at row 0 still snaps the offset, but the row index is never
                        // decremented below 0.
                        if (game.offsetY >= 0) {
                            if(game.offsetY >= 0) {
                                if(game.scrollRow > 0) { 
                                    game.scrollRow--; 
                                }
                                game.offsetY = -game.ballImage.getHeight();
                            }
                        } else { 
                            // The view lags the ball by the snap it has not made yet, so it may
                            // still scroll back to row 0; it never stops the ball itself.
                            if(game.scrollRow > 0 || game.offsetY < -game.ballImage.getHeight()) {
                                game.offsetY++;
                            }
                        }
                    } else if(game.movingLeft && game.game.player.movingLeft) { 
                        // Unlike the vertical case, scrollCol is decremented here with no lower
                        // bound check; only the per-pixel branch checks it.
                        if (game.offsetX >= 0) {
                            if(game.offsetX >= 0) {
                                game.scrollCol--;
                                game.offsetX = -game.ballImage.getWidth();
                            }
                        } else { 
                            if(game.scrollCol > 0 || game.offsetX < -game.ballImage.getWidth()) { 
                                game.offsetX++;
                            }
                        }
                    } else if(game.movingRight && game.game.player.movingRight) {
                        if (game.offsetX <= -2*game.ballImage.getWidth()) {
                            if(game.offsetX <= -2*game.ballImage.getWidth()) {
                                game.scrollCol++;
                                game.offsetX = -game.ballImage.getWidth();
                            }
                        } else {
                            if(game.scrollCol < 47) {
                                game.offsetX--;
                            } else {
                                game.movingRight = false;
                            }
                        }
                    } 
                } 
                // While not pausing, the pause counter below is never reached.
                return;
            }
            if(game.bonusReady) {
                pauseFrames++;
                // Pausing lasts 150 ticks, then the start sprite is picked by whether an ad image
                // loaded.
                if(pauseFrames == 150) {
                    game.bonusReady = false;
                    if(MelnoVio.FullScreenAd.adImage != null) { 
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateAd;
                    } else {
                        MelnoVio.PlayScreen.screenState = MelnoVio.PlayScreen.stateResult;
                    }
                    pauseFrames = 0;
                }
            }
        }
    }
}
