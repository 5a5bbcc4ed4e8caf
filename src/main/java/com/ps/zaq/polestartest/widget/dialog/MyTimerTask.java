/*
 * Moves the LoopView toward targetIndex at a fixed 10 px per tick while tracking the remaining
 * distance, sending redraw (1000) on each tick and settle (2000) when done.
 */
package com.ps.zaq.polestartest.widget.dialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Scrolls a LoopView step by step to the target item.
 */

final class MyTimerTask extends TimerTask {
    float distance;
    float speed;
    final LoopView loopView;
    final int targetIndex;

    final Timer timer;

    MyTimerTask(LoopView loopView, int targetIndex, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        this.distance = 2.147484E09F;
        this.speed = 0.0F;
    }

    public final void run() {
        if (this.distance == 2.147484E09F) {
            // On the first run only, computes the remaining distance in pixels: target 3 from
            // selected 1 with a 30 px row gives 60, and a speed of -1000 then raises totalScrollY.
            this.distance = ((this.targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacingMultiplier * loopView.textHeight);
            if (this.targetIndex > LoopView.getSelectItem(loopView))
                this.speed = -1000.0F;
            else
                this.speed = 1000.0F;
        }
        if (Math.abs(this.distance) < 1.0F) {
            this.timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
        } else {
            int step = (int) (10.0F * this.speed / 1000.0F);
            int move = step;
            // The last move is cut to the remainder so the distance lands on zero instead of
            // overshooting.
            if (Math.abs(this.distance) < Math.abs(step))
                move = (int) -this.distance;
            loopView.totalScrollY=(loopView.totalScrollY - move);
            this.distance = (move + this.distance);
            loopView.handler.sendEmptyMessage(1000);
        }
    }
}
