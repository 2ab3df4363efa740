/*
 * Lists the vault's folders in a vertical list that the user can reorder by dragging. Folders load
 * through VaultViewModel 400 ms after initData. Each emission rebuilds FolderSortAdapter and
 * attaches a new ItemTouchHelper built on ItemMoveCallback. The adapter's callback hands a folder
 * list to FileManager.saveSortFolder, which runs on the io scheduler. A loading LiveData shows or
 * hides the progress bar.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.FolderSortAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.ItemMoveCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SortFolderFragment extends BaseFragment {
    @BindView(R.id.rcv_folder) RecyclerView rcvFolder;
    @BindView(R.id.loading) ProgressBar loading;
    private FolderSortAdapter folderSortAdapter;
    private VaultViewModel vaultViewModel;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_vault;
    }

    @Override
    public void initViewModel() {
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        vaultViewModel.getFolders().observe(getViewLifecycleOwner(), folders -> initAdapterData(folders));
        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // The null check keeps a late loading update from touching a view field that unbind
            // has already cleared.
            if (loading != null){
                if(aBoolean){
                    loading.setVisibility(View.VISIBLE);
                }else {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawer state is set in onStart and undone only here in onDestroy, not in onStop.
        setStageDrawerLayout(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setStageDrawerLayout(true);
        showHideToolbarActivity(true);
    }

    private void initAdapterData(List<Folder> folders) {
        // The callback saves the list it receives through saveSortFolder off the main thread and
        // observes the result on the main thread.
        folderSortAdapter = new FolderSortAdapter(getContext(), folders, rcvFolder, lstFolders ->
                new FileManager(getContext()).saveSortFolder(lstFolders)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(moveObserver()));
        rcvFolder.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcvFolder.setAdapter(folderSortAdapter);
        ItemTouchHelper.Callback callback = new ItemMoveCallback(folderSortAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rcvFolder);
    }

    /**
     * Every handler is empty, so a save gives no feedback on success or failure.
     */
    private DisposableObserver<? super Boolean> moveObserver() {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void initView() {
        setHasOptionsMenu(true);
        setTitleToolbar(getResources().getString(R.string.sort_folder));
    }

    @Override
    public void initData() {
        // Delays the folder load by 400 ms; the list and drag helper are set up when the folders
        // observer fires.
        new Handler().postDelayed(() -> vaultViewModel.getAllFolder(), 400);
    }
}
