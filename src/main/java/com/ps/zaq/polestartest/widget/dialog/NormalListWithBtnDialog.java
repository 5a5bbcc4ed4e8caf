/*
 * Builds everything in the constructor: it inflates the layout, shows the string array through a
 * plain ArrayAdapter, wires the item and 取消 clicks, and sizes the window. title and titleBgColor
 * only change the kept title view and can be chained after construction. The selection listener is
 * optional and is read at click time.
 */
package com.ps.zaq.polestartest.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ps.zaq.polestartest.R;

/**
 * 列表选择对话框: a coloured title, the items and a 取消 button. A click on an item reports its
 * position and closes the dialog.
 */
public class NormalListWithBtnDialog extends Dialog {
    private TextView tvTitle;
    private OnSelectionClickListener onSelectionClickListener;

    public interface OnSelectionClickListener {
        void onSelectionClick(int position);
    }

    public NormalListWithBtnDialog(Context context, String[] items) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_list_with_btn, null);
        tvTitle = view.findViewById(R.id.tv_title);
        ListView lvItems = view.findViewById(R.id.lv_items);
        // Each row is item_dialog_list, with the string's text put into its tv_item view.
        lvItems.setAdapter(new ArrayAdapter<>(context, R.layout.item_dialog_list, R.id.tv_item, items));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs; position is the index into
                // items.
                dismiss();
                if (onSelectionClickListener != null) {
                    onSelectionClickListener.onSelectionClick(position);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 80% of the screen width, truncated, so 1080px gives 864px; the height follows
        // the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public NormalListWithBtnDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Takes an ARGB color int, not a color resource id.
     */
    public NormalListWithBtnDialog titleBgColor(int color) {
        tvTitle.setBackgroundColor(color);
        return this;
    }

    public void setOnSelectionClickListener(OnSelectionClickListener onSelectionClickListener) {
        this.onSelectionClickListener = onSelectionClickListener;
    }
}
