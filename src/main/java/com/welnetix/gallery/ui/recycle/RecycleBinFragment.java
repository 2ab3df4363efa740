/*
 * Shows the files in the app's trash and lets the user open, restore or permanently delete them.
 * RecycleViewModel loads the trash into LiveData, which refills TrashFileAdapter and toggles the
 * loading spinner. A long press or the edit menu item switches to a selection toolbar that
 * replaces the activity's toolbar. Its actions either delete the chosen files directly or restore
 * them to their stored original paths through FileManager, with a progress dialog. Every change is
 * followed by a fresh load from the view model.
 */
package com.welnetix.gallery.ui.recycle;

import android.os.Handler;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.TrashFileAdapter;
import com.welnetix.gallery.ui.vault.dialog.ConfirmDeleteDialog;
import com.welnetix.gallery.utils.FileManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecycleBinFragment extends BaseFragment {
    @BindView(R.id.loading)
    ProgressBar loading;
    private TrashFileAdapter adapter;
    @BindView(R.id.rcv_file)
    RecyclerView rcvFile;
    @BindView(R.id.toolbar_frm)
    Toolbar mToolbar;
    private CheckBox checkBox;
    private RecycleViewModel mRecycleViewModel;
    private DialogProgress dialogProgress;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Last list delivered by the view model; the overflow delete menu erases every file in it.
     */
    private List<FileVault> list = new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_recycle;
    }

    @Override
    public void initViewModel() {
        mRecycleViewModel = ViewModelProviders.of(this).get(RecycleViewModel.class);
        // Observed with the view's lifecycle, so updates stop once the fragment's view is
        // destroyed.
        mRecycleViewModel.getFilesTrash().observe(getViewLifecycleOwner(), files -> {
            initAdapterData(files);
        });

        mRecycleViewModel.checkLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // This field is null once the view bindings are cleared, so a late loading update is
            // ignored.
            if (loading != null) {
                if (aBoolean) {
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapterData(List<FileVault> files) {
        list = files;
        // The adapter must exist before the first list arrives, and the first load is started only
        // in initData, after the adapter is created.
        adapter.appenData(files);
    }

    @Override
    public void initView() {
        setHasOptionsMenu(true);
        setTitleToolbarCenter(getString(R.string.recycle_bin));

        mToolbar.inflateMenu(R.menu.menu_recycle_bin_action_mode);
        // The selection count starts at 0/0 until the adapter reports through onChange.
        mToolbar.setTitle("0/0");

        mToolbar.findViewById(R.id.action_revert).setOnClickListener(view -> revert());
        mToolbar.findViewById(R.id.action_delete).setOnClickListener(view -> delete());

        MenuItem item = mToolbar.getMenu().findItem(R.id.menu_checkbox);
        item.setActionView(R.layout.layout_menu_checkbox);
        checkBox = item.getActionView().findViewById(R.id.checkbox);

        // Ticking the box selects every item and unticking clears every selection; onChange below
        // also sets this box, checking it when the chosen count equals the total.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                adapter.selectAll();
            } else {
                adapter.clearAll();
            }
        });
        // The navigation icon leaves selection mode and forgets the chosen files.
        mToolbar.setNavigationOnClickListener(view -> {
            setStagetToolbarDelete(false);
            adapter.clearDataChosse();
        });

        // Called from the progress dialog after a restore; on true, the trash is reloaded and
        // selection mode closes.
        dialogProgress = new DialogProgress(getContext(), unhide -> {
            if (unhide) {
                mRecycleViewModel.getAllFilesTrash();
                setStagetToolbarDelete(false);
            }
        });
    }

    @Override
    public void initData() {
        adapter = new TrashFileAdapter(getContext(), new TrashFileAdapter.OnCLickFile() {
            @Override
            public void onClick(FileVault file, int position) {
                // While the selection toolbar is visible, a tap toggles the file's selection;
                // otherwise the file is opened through FileManager.openFile, after the activity's
                // force-lock flag is set.
                if (mToolbar.isShown()) {
                    adapter.notiPos(file, position);
                } else {
                    File f = new File(file.getPath());
                    try {
                        ((MainActivity) getActivity()).setForceLockScreen(true);
                        FileManager.openFile(getContext(), f);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongClick(FileVault file) {
                setStagetToolbarDelete(true);
            }

            @Override
            public void onChange(int chosse, int total) {
                if (mToolbar.isShown()) {
                    // For example, two of five chosen shows 2/5 and unticks the box, while five of
                    // five ticks it.
                    mToolbar.setTitle(chosse + "/" + total);
                    if (checkBox != null) {
                        checkBox.setChecked(chosse == total);
                    }
                }
            }
        });
        rcvFile.setAdapter(adapter);
        // Initial trash load, delayed by 400 ms.
        new Handler().postDelayed(() -> {
            mRecycleViewModel.getAllFilesTrash();
        }, 400);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the activity's own toolbar each time the fragment starts.
        showHideToolbarActivity(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    private DisposableObserver<? super Pair<Integer, Integer>> revertObserver() {

        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> result) {
                // The two values of each pair go straight to the progress dialog.
                dialogProgress.setCurrentValue(result.first, result.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
                // After a failure, the trash is reloaded so the list matches what is on disk.
                mRecycleViewModel.getAllFilesTrash();
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.unhide),
                        getContext().getResources().getString(R.string.unhide));
            }
        };
    }

    private void setStagetToolbarDelete(boolean isShow) {
        // The selection toolbar and the activity toolbar are shown opposite to each other, and the
        // drawer state follows selection mode.
        showHideToolbarActivity(!isShow);
        mToolbar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setStageDrawerLayout(isShow);
    }

    private void delete() {
        // Deletes the chosen files from disk at once, without confirmation, then reloads after 400
        // ms and leaves selection mode.
        List<FileVault> files = adapter.getFileChosse();
        for (FileVault file : files) {
            new File(file.getPath()).delete();
        }
        new Handler().postDelayed(() -> {
            mRecycleViewModel.getAllFilesTrash();
        }, 400);
        setStagetToolbarDelete(false);
        adapter.clearDataChosse();
    }

    private void revert() {
        // Nothing happens when no file is chosen.
        if (adapter.getFileChosse().size() > 0) {
            FileManager fileManager = new FileManager(getContext());
            List<Pair<File, File>> pairFiles = new ArrayList<>();
            for (int i = 0; i < adapter.getFileChosse().size(); i++) {
                File inTrashFile = new File(adapter.getFileChosse().get(i).getPath());
                // The original location is looked up by the trash file's name through FileManager;
                // each pair holds the trash file first and its destination second.
                File oldFile = new File(fileManager.readOldPathTrash(inTrashFile.getName()));
                pairFiles.add(new Pair<>(inTrashFile, oldFile));
            }
            // The restore runs on an IO thread with progress on the main thread, and the
            // subscription is kept so onDestroy can dispose it.
            compositeDisposable.add(fileManager.revertFilesFromTrash(pairFiles)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(revertObserver()));

            dialogProgress.show();
            // The selection is cleared at once, while the restore still runs.
            adapter.clearDataChosse();
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                new ConfirmDeleteDialog.Builder().setOnClickListener(new ConfirmDeleteDialog.Builder.OnClickDialog() {
                    @Override
                    public void onOK() {
                        // Confirming erases every file of the last loaded list, not only the
                        // chosen ones, and then reloads.
                        for (FileVault file : list) {
                            new File(file.getPath()).delete();
                        }
                        new Handler().postDelayed(() -> {
                            mRecycleViewModel.getAllFilesTrash();
                        }, 400);
                    }

                    @Override
                    public void onCancel() {

                    }

                }).build(getActivity()).show();
                return true;
            case R.id.action_edit:
                // Edit enters selection mode just as a long press does.
                setStagetToolbarDelete(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_recyclebin, menu);
    }
}
