/*
 * Builds everything in the constructor: it inflates the layout, wraps the string items as
 * DialogMenuItem rows with no icon, sets the ListView adapter and the click handlers, and places
 * the window at the bottom at full width. isTitleShow and setOnOperItemClickL can be called
 * afterwards, since they only change the kept title frame and the listener field.
 */
package com.ps.zaq.polestartest.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.widget.dialog.entity.DialogMenuItem;

import java.util.ArrayList;

/**
 * 底部操作菜单: a title, the items and a 取消 button at the bottom of the screen. A click on an
 * item goes to the OnOperItemClickL; the caller dismisses the sheet.
 */
public class ActionSheetDialog extends Dialog {
    private FrameLayout flTitle;
    private OnOperItemClickL onOperItemClickL;

    /**
     * @param titleView shown as the title in place of the default 请选择, or null
     */
    public ActionSheetDialog(Context context, String[] items, View titleView) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        flTitle = view.findViewById(R.id.fl_title);
        // A custom title replaces whatever the layout placed in the title frame.
        if (titleView != null) {
            flTitle.removeAllViews();
            flTitle.addView(titleView);
        }
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        // Each string becomes an item with icon id 0, which getView turns into no left drawable;
        // items must not be null.
        for (String item : items) {
            menuItems.add(new DialogMenuItem(item, 0));
        }
        ListView lvItems = view.findViewById(R.id.lv_items);
        lvItems.setAdapter(new ArrayAdapter<DialogMenuItem>(context, R.layout.item_dialog_list, R.id.tv_item, menuItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates or reuses item_dialog_list and returns its root view,
                // which is cast here, so that layout's root must be the tv_item TextView.
                TextView tvItem = (TextView) super.getView(position, convertView, parent);
                DialogMenuItem item = getItem(position);
                tvItem.setText(item.mOperName);
                tvItem.setCompoundDrawablesWithIntrinsicBounds(item.mResId, 0, 0, 0);
                return tvItem;
            }
        });
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at click time, so one set after construction still receives
                // clicks.
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Android requires the no-title feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        // A transparent window background lets the layout's own shapes show at the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        flTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
