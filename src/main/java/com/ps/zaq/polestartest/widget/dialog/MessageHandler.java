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
     * 1000 redraws on each tick. Both timer tasks send 2000 when a scroll ends. 3000 calls c.
     */
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1000)
            loopView.invalidate();
        if (paramMessage.what == 2000)
            LoopView.b(loopView);
        else if (paramMessage.what == 3000)
            loopView.c();
        super.handleMessage(paramMessage);
    }
}
