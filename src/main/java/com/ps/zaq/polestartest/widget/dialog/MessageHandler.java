package com.ps.zaq.polestartest.widget.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches redraw and scroll-state messages to a LoopView.
 */

final class MessageHandler extends Handler {
    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        this.loopView = loopview;
    }

    /**
     * 1000 redraws on each tick. Both timer tasks send 2000 when a scroll ends. 3000 tells the
     * listener which item is selected.
     */
    public final void handleMessage(Message msg) {
        if (msg.what == 1000)
            loopView.invalidate();
        if (msg.what == 2000)
            LoopView.settle(loopView);
        else if (msg.what == 3000)
            loopView.onItemSelected();
        super.handleMessage(msg);
    }
}
