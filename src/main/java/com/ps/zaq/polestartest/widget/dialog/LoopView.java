package com.ps.zaq.polestartest.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 滚轮选择控件. Each item takes lineSpacingMultiplier * textHeight pixels; totalScrollY is the
 * offset from the item at initPosition, so a larger offset shows a later item in the centre slot.
 * LoopTimerTask flings it, MyTimerTask settles it, and both talk back through MessageHandler.
 */
public class LoopView extends View {
    /**
     * Items shown at once; the middle one is the selected one.
     */
    private static final int VISIBLE_COUNT = 7;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFFAFAFAF;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    Handler handler;
    int totalScrollY;
    boolean isLoop = true;
    /**
     * The item shown in the centre when totalScrollY is 0.
     */
    int initPosition;
    /**
     * 行距倍数: an item is lineSpacingMultiplier times the text height.
     */
    float lineSpacingMultiplier = 2.0F;
    /**
     * 文字高度 in pixels.
     */
    int textHeight;
    ArrayList<String> arrayList = new ArrayList<>();

    private LoopListener loopListener;
    private GestureDetector gestureDetector;
    private Timer timer;
    private Paint paintSelected;
    private Paint paintOther;
    private Paint paintLine;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSelected.setColor(SELECTED_COLOR);
        paintSelected.setTextSize(textSize);
        paintSelected.setTextAlign(Paint.Align.CENTER);
        paintOther = new Paint(paintSelected);
        paintOther.setColor(OTHER_COLOR);
        paintOther.setTextSize(textSize * 0.85F);
        paintLine = new Paint();
        paintLine.setColor(LINE_COLOR);
        textHeight = (int) Math.ceil(textSize);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    /**
     * The centre position in items, fraction included (2.5 is half way between items 2 and 3).
     * It is not wrapped into the list, so MyTimerTask's distance to a target is exact.
     */
    static float getSelectItem(LoopView loopView) {
        return loopView.initPosition + loopView.totalScrollY / (loopView.lineSpacingMultiplier * loopView.textHeight);
    }

    /**
     * The scroll has stopped: settle on the nearest item, or tell the listener once it is there.
     * MyTimerTask stops within a pixel of the item; that last pixel is snapped here.
     */
    static void settle(LoopView loopView) {
        float position = getSelectItem(loopView);
        int target = Math.round(position);
        if (Math.abs((target - position) * loopView.lineSpacingMultiplier * loopView.textHeight) < 1.0F) {
            loopView.totalScrollY = Math.round((target - loopView.initPosition) * loopView.lineSpacingMultiplier * loopView.textHeight);
            loopView.invalidate();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.startTimer();
            loopView.timer.schedule(new MyTimerTask(loopView, target, loopView.timer), 0L, 10L);
        }
    }

    final void onItemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getSelectedItem());
        }
    }

    public void setArrayList(ArrayList<String> list) {
        arrayList = list;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    public void setNotLoop() {
        isLoop = false;
    }

    /**
     * Shows the item at position in the centre at once, dropping any scroll in progress.
     */
    public void setCurrentItem(int position) {
        cancelTimer();
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The index in arrayList of the item nearest the centre.
     */
    public int getSelectedItem() {
        int size = arrayList.size();
        return ((Math.round(getSelectItem(this)) % size) + size) % size;
    }

    private void scrollBy(int dy) {
        totalScrollY += dy;
        if (!isLoop) {
            int top = (int) (-initPosition * (lineSpacingMultiplier * textHeight));
            int bottom = (int) ((arrayList.size() - 1 - initPosition) * (lineSpacingMultiplier * textHeight));
            totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
        }
        invalidate();
    }

    private void fling(float velocityY) {
        startTimer();
        timer.schedule(new LoopTimerTask(this, velocityY, timer), 0L, 10L);
    }

    private void startTimer() {
        cancelTimer();
        timer = new Timer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A stop already posted by the cancelled task must not start a settle.
        handler.removeMessages(2000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTimer();
        }
        // A fling settles when LoopTimerTask stops; a drag or a tap settles on release.
        boolean flung = gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP && !flung)
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            settle(this);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (VISIBLE_COUNT * lineSpacingMultiplier * textHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * textHeight;
        float centerY = getHeight() / 2.0F;
        float centerX = getWidth() / 2.0F;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        float position = getSelectItem(this);
        int selected = Math.round(position);
        int first = (int) Math.floor(position) - VISIBLE_COUNT / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_COUNT / 2 + 1;
        for (int k = first; k <= last; k++) {
            if (!isLoop && (k < 0 || k >= size)) {
                continue;
            }
            String text = arrayList.get(((k % size) + size) % size);
            Paint paint = k == selected ? paintSelected : paintOther;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float itemCenterY = centerY + (k - position) * itemHeight;
            canvas.drawText(text, centerX, itemCenterY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
