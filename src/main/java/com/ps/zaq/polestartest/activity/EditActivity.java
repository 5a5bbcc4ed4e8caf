/*
 * Single-field text editor. It reads a title and the initial text from the title and content
 * extras, fills in the field, and enables the save button on any change to the text. Save returns
 * the trimmed text under the key data with RESULT_OK and closes. Back closes with no result set. A
 * caller must start it for a result to receive the text.
 */
package com.ps.zaq.polestartest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ps.zaq.polestartest.R;
import com.ps.zaq.polestartest.base.BaseActivity;
import com.ps.zaq.polestartest.core.FastDoubleClickUtil;

public class EditActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_content)
    EditText etContent;

    private String title, content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        handleIntent();
        setListener();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tvTitle.setText(title);
        content = intent.getStringExtra("content");
        // Callers must supply the content extra, even as an empty string, because getStringExtra
        // returns null when it is missing and isEmpty is called on the result.
        if (!content.isEmpty()) {
            etContent.setText(content);
            etContent.requestFocus();
            // Puts the cursor after the last character, for example at 3 for "abc".
            etContent.setSelection(content.length());
        }

    }

    private void setListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables saving, even one that restores the original text. Nothing here
                // disables the button again.
                btnSave.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.btn_save})
    public void onClick(View view) {
        if (FastDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Closing without setResult leaves the default RESULT_CANCELED for the caller.
            case R.id.rlBack:
                finish();
                break;
            case R.id.btn_save:
                Intent intent = new Intent();
                intent.putExtra("data", etContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
