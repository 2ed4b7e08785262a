/*
 * Lists a set of documents, shows the text of the chosen one, and saves it as a text file. Titles
 * and texts come from two resource arrays matched by index. current holds the chosen index, starts
 * at 0, and is shared by the list click and save. Saving first asks for write permission through
 * the caller's listener and writes only once it is granted.
 */
package com.raldator.educationofficialdoc.ui;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.calculator.base.CalculatorBaseConstraintLayout;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import shared.library.document.api.DocumentPermissionListener;

public class EducationOfficialDocView extends CalculatorBaseConstraintLayout {

    public String[] titles;
    public String[] texts;
    public int current;

    public EducationOfficialDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_education_official_doc;
    }

    public void init(BFYBaseActivity activity, String key, DocumentPermissionListener listener) {
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), key) ? GONE : VISIBLE);
        titles = getResources().getStringArray(R.array.doc_titles);
        texts = getResources().getStringArray(R.array.doc_texts);
        TextView tvContent = findViewById(R.id.tv_doc_content);
        // Before any click the first document is shown, matching the start value of current.
        tvContent.setText(texts[current]);
        ListView lvDocs = findViewById(R.id.lv_docs);
        lvDocs.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        lvDocs.setOnItemClickListener((parent, view, position, id) -> {
            current = position;
            tvContent.setText(texts[position]);
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> listener.onRequestPermission(activity, "存储权限", "保存公文需要存储权限",
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> save(activity)));
    }

    public void save(Context context) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // The title becomes the file name, so saving the same document again overwrites the
        // earlier file.
        File file = new File(dir, titles[current] + ".txt");
        // The stream cannot create missing folders. The result here is ignored because a failure
        // shows up as an IOException below.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The text is written as UTF-8 bytes, whatever the platform default is.
            out.write(texts[current].getBytes(StandardCharsets.UTF_8));
            Toast.makeText(context, "已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
