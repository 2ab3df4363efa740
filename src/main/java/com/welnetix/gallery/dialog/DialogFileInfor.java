/*
 * Dialog showing details of one file: path, name, byte size, last-modified time, the original path
 * recorded by FileManager, and pixel dimensions for jpg or png paths. getInstance stores the path
 * before the dialog is shown. onCreate inflates the layout, binds the views through ButterKnife
 * and then fills them in initData, so the path must be set before the first show.
 */
package com.welnetix.gallery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.utils.DateUtils;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.Toolbox;

import java.io.File;
import java.util.Date;

public class DialogFileInfor extends Dialog {

    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_image_size)
    TextView tvImageSize;
    @BindView(R.id.tv_added_time)
    TextView tvAddedTime;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    @BindView(R.id.tv_original_path)
    TextView tvOriginalPath;
    @BindView(R.id.ll_image_size)
    View llImageSize;
    private String path;

    /**
     * The public constructor leaves path null, and initData builds a File from it, so create the
     * dialog through this factory.
     */
    public static DialogFileInfor getInstance(Context context, String path) {
        DialogFileInfor dialog = new DialogFileInfor(context, R.style.Theme_Dialog);
        dialog.path = path;
        return dialog;
    }

    public DialogFileInfor(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_file_information);
        setCancelable(true);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // window.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        // The path text is set even when the file is missing; every other field is filled only if
        // the file exists.
        if (!TextUtils.isEmpty(path))
            tvFilePath.setText(path);
        File file = new File(path);
        if (file.exists()) {
            if (!TextUtils.isEmpty(file.getName()))
                tvFileName.setText(file.getName());
            // This is a substring test, so a path such as a.jpg.txt also counts as an image; the
            // image-size row becomes visible only in that case.
            if (path.contains(".jpg")||path.contains(".png")){
                int[] size = Toolbox.getDropboxIMGSize(path);
                // Written as first*second element, for example {1920, 1080} shows 1920*1080.
                tvImageSize.setText(size[0] + "*" + size[1]);
                llImageSize.setVisibility(View.VISIBLE);
            }

            tvFileSize.setText(Toolbox.formatSize(file.length()));
            // The added-time field is filled from the last-modified timestamp, formatted down to
            // seconds.
            tvAddedTime.setText(DateUtils.getStampByDate(new Date(Toolbox.getLastModifiedTimeInMillis(path)), "yyyy-MM-dd HH:mm:ss"));
            FileManager fileManager = new FileManager(getContext());
            // The original location is looked up by bare file name, not by the full path.
            File originalFile = new File(fileManager.readOldPath(file.getName()));
            tvOriginalPath.setText(originalFile.getPath());
        }

    }


    /**
     * OK button handler, wired up by the generated binding; it only closes the dialog.
     */
    @OnClick(R.id.tv_ok)
    void click(){
        dismiss();
    }
}
