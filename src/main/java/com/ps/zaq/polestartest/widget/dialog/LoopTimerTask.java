/*
 * Each run is one fling tick: it moves the LoopView's totalScrollY by a velocity that decays by 20
 * per tick and asks the handler to redraw (1000), or, once the fling is slow enough, stops the
 * timer and asks the handler to settle (2000).
 */
package com.ps.zaq.polestartest.widget.dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Decelerating fling scroll of a LoopView.
 */

final class LoopTimerTask extends TimerTask {
    /**
     * The sentinel marks that run has not yet taken initialVelocity.
     */
    float velocity=2.147484E09F;
    final float initialVelocity;
    final LoopView loopView;
    final Timer timer;

    LoopTimerTask(LoopView loopView, float initialVelocity, Timer timer) {
        this.loopView = loopView;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
    }

    public final void run() {
        if (this.velocity == 2.147484E09F) {
            // Clamps the starting speed to ±2000, so -3500 becomes -2000.
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        // Ends the fling once the speed is 20 or less in size.
        if ((Math.abs(this.velocity) >= 0.0F) && (Math.abs(this.velocity) <= 20.0F)) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // The step is a hundredth of the velocity, so 2000 moves 20 px; a positive velocity lowers
        // totalScrollY.
        int step = (int) (10.0F * this.velocity / 1000.0F);
        loopView.totalScrollY=loopView.totalScrollY-step;
        if (!loopView.isLoop) {
            // Without looping, the scroll is clamped at the first and last items and the velocity
            // is reset to 40 against the edge, which the decay below cuts to 20, so the next tick
            // stops.
            if (loopView.totalScrollY <= (int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                this.velocity = 40.0F;
                loopView.totalScrollY=(int) (-loopView.initPosition * (loopView.lineSpacingMultiplier * loopView.textHeight));
            }
            else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.textHeight))) {
                loopView.totalScrollY=(int) ((loopView.arrayList.size() - 1 - loopView.initPosition) * (loopView.lineSpacingMultiplier * loopView.textHeight));
                this.velocity = -40.0F;
            }
        }
        if (this.velocity < 0.0F) {
            this.velocity = (20.0F + this.velocity);
        } else {
            this.velocity = (this.velocity - 20.0F);
        }
        this.loopView.handler.sendEmptyMessage(1000);
    }
}
