/*
 * Stand-in for the QR code scanner screen (com.example.qrcode.ScannerActivity, a camera scanner
 * that no registry serves). There is no camera here: the code is typed into the field, as a
 * scanner's manual entry, and "确定" hands it back as the scanner does: RESULT_OK with the extras
 * result_code_type (the code's format) and result_content (the code's text).
 */
package com.example.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String content = code.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("result_code_type", "QR_CODE");
            data.putExtra("result_content", content);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(code);
        root.addView(ok);
        setContentView(root);
    }
}
