/*
 * Lets the user pick a folder's cover from the folder's files shown in a list, with a switch for
 * the default cover. Files arrive through VaultViewModel. The files observer highlights the file
 * whose path matches the stored cover; when none matches, it highlights the first file and leaves
 * the switch on. Tapping a file turns the switch off and passes its path to
 * FileManager.insertCover. A touch-driven toggle of the switch stores an empty path and highlights
 * the first file.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Handler;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.FileAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class SetCoverFragment extends BaseFragment {
    @BindView(R.id.rcv_image) RecyclerView rcvImage;
    @BindView(R.id.sw_check) SwitchCompat swCheck;
    private FileAdapter fileImageAdapter;
    private VaultViewModel vaultViewModel;
    /**
     * Becomes true on the first touch of the switch and is never reset, so setChecked calls made
     * before any touch do not reach the cover-clearing branch.
     */
    private Boolean isTouch = false;
    private List<FileVault> lstFiles = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_setcover;
    }

    @Override
    protected void initViewModel() {
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        vaultViewModel.getFiles().observe(getViewLifecycleOwner(), files -> {
            lstFiles.clear();
            lstFiles.addAll(files);
            fileImageAdapter.appenData(lstFiles);
            swCheck.setChecked(true);
            // Starts from the default state (switch on, item 0 highlighted), then the loop
            // overrides it if a file path equals the stored cover; this relies on the list holding
            // at least one file.
            fileImageAdapter.notiPos(lstFiles.get(0), 0);
            for (int i = 0; i < lstFiles.size(); i++) {
                if (FileManager.readCover(getFolder().getTitle()).equals(lstFiles.get(i).getPath())) {
                    swCheck.setChecked(false);
                    fileImageAdapter.notiPos(lstFiles.get(i), i);
                }
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        vaultViewModel.setFolder(getFolder());
        // The 400 ms delay means the load starts after this method has assigned fileImageAdapter,
        // which the files observer calls into.
        new Handler().postDelayed(() -> vaultViewModel.getAllFiles(), 400);
        fileImageAdapter = new FileAdapter(getContext(), false, new FileAdapter.OnCLickFile() {
            @Override
            public void onClick(FileVault fileVault, int position) {
                // Unchecking first matters: after a touch, the change listener writes an empty
                // cover and highlights item 0, and the two steps below then overwrite both.
                swCheck.setChecked(false);
                fileImageAdapter.notiPos(fileVault, position);
                // Photos and videos store their own path; any other file stores a resource URL
                // built from its default image.
                String path = fileVault.isPhoto()||fileVault.isVideo()? fileVault.getPath(): FileManager.getURLForResource (fileVault.getImageDefault());
                FileManager.insertCover(getFolder().getTitle(), path);
            }

            @Override
            public void onLongClick() {

            }

            @Override
            public void onChange(int i, int s) {

            }
        });
        rcvImage.setAdapter(fileImageAdapter);
    }

    @Override
    protected void initControl() {
        super.initControl();
        swCheck.setOnTouchListener((v, event) -> {
            isTouch = true;
            return false;
        });
        swCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (isTouch) {
                FileManager.insertCover(getFolder().getTitle(), "");
                fileImageAdapter.notiPos(lstFiles.get(0), 0);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        setStageDrawerLayout(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        setStageDrawerLayout(false);
    }
}
