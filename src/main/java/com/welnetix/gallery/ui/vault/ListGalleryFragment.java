/*
 * Shows the images or videos of one gallery bucket in a selectable list and moves the chosen files
 * into a hidden folder named after the current folder's title. initData waits 200 ms, then reads
 * the bucket ID and the GALLERY flag and asks the view model for images (flag 0) or videos (any
 * other value). Each list that arrives builds a fresh adapter of the matching type. The move runs
 * on an I/O thread with progress shown in a DialogProgress, and on success it navigates to the
 * vault detail screen. The toolbar checkbox selects or clears every item once an adapter exists.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Handler;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.ItemGalleryAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListGalleryFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.loading)
    ProgressBar loading;
    private VaultViewModel vaultViewModel;
    private DialogProgress dialogProgress;

    private ItemGalleryAdapter adapter;
    private CheckBox checkBox;
    /**
     * Holds the move subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list_gallery;
    }

    @Override
    public void initViewModel() {
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        // Each list update replaces the whole adapter instead of adding to it, so any selection
        // made before the update is dropped.
        vaultViewModel.getImagesGallery().observe(getViewLifecycleOwner(), new Observer<List<FileVault>>() {
            @Override
            public void onChanged(List<FileVault> fileVaults) {
                initAdapterImageData(fileVaults);
            }
        });
        vaultViewModel.getVideosGallery().observe(getViewLifecycleOwner(), new Observer<List<FileVault>>() {
            @Override
            public void onChanged(List<FileVault> fileVaults) {
                initAdapterVideoData(fileVaults);
            }
        });
        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (loading != null){
                    if (aBoolean){
                        loading.setVisibility(View.VISIBLE);
                    }else
                        loading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds an image-type adapter over the list as given and attaches it. onChange checks the
     * toolbar checkbox only when every item is chosen, for example 3 of 3.
     */
    private void initAdapterImageData(List<FileVault> fileVaults){
        adapter = new ItemGalleryAdapter(getContext(), fileVaults, new ItemGalleryAdapter.OnAction() {
            @Override
            public void onClick(Folder folder, View view) {

            }

            @Override
            public void onChange(int totalChosse, int size) {
                if (checkBox != null)
                    checkBox.setChecked(totalChosse == size);
            }

            @Override
            public void onLongClick(Folder folder) {

            }
        }, ItemGalleryAdapter.IMAGE);
        rcv.setAdapter(adapter);
    }

    /**
     * Same as the image case except that it passes ItemGalleryAdapter.VIDEO.
     */
    private void initAdapterVideoData(List<FileVault> fileVaults){
        adapter = new ItemGalleryAdapter(getContext(), fileVaults, new ItemGalleryAdapter.OnAction() {
            @Override
            public void onClick(Folder folder, View view) {

            }

            @Override
            public void onChange(int totalChosse, int size) {
                if (checkBox != null)
                    checkBox.setChecked(totalChosse == size);
            }

            @Override
            public void onLongClick(Folder folder) {

            }
        }, ItemGalleryAdapter.VIDEO);
        rcv.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setHasOptionsMenu(true);

        // No adapter is created here; it waits for the first list from the view model. A
        // successful move navigates along action_listGalleryFragment_to_detailVaultFragment.
        dialogProgress = new DialogProgress(getContext(), isSuccess -> {
            if (isSuccess) {
                navigate(R.id.action_listGalleryFragment_to_detailVaultFragment);
            }
        });
    }

    @OnClick(R.id.btn_move) public void onClickMove(){
        // The adapter only exists once the gallery data has loaded
        if (adapter == null)
            return;
        // An empty selection shows a toast and starts no move.
        if (adapter.getFileChosse().isEmpty()){
            Toast.makeText(getContext(), getResources().getString(R.string.please_choose_file), Toast.LENGTH_SHORT).show();
            return;
        }

        FileManager fileManager = new FileManager(getContext());
        // The target folder is the hidden folder path joined with the title from getFolder().
        String pathFolder = Config.PATH_HIDDEN_FOLDER + File.separator
                + getFolder().getTitle();

        List<File> files = new ArrayList<>();
        // Adds up the byte lengths of the selected files for moveFiles; for example, 2048 and 1024
        // bytes give 3072, and a file that does not exist adds 0.
        long totalSize = 0;
        for (int i = 0; i < adapter.getFileChosse().size(); i++) {
            File file = new File(adapter.getFileChosse().get(i).getPath());
            totalSize += file.length();
            files.add(file);
        }

        // The move work runs on an I/O thread and its callbacks come back on the main thread,
        // where the dialog can be updated; the disposable is kept for onDestroy.
        compositeDisposable.add(fileManager.moveFiles(totalSize, files, new File(pathFolder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(moveObserver())
        );
        //Show progress
        dialogProgress.show();
    }

    /**
     * Progress pairs go to the dialog as (first, second); an error closes it with a toast, so no
     * navigation happens.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                dialogProgress.setCurrentValue(integerIntegerPair.first, integerIntegerPair.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.hide),
                        getContext().getResources().getString(R.string.hide));
            }
        };
    }

    @Override
    public void initData() {
        // Loading starts 200 ms later; with no arguments, or once the screen is left, nothing is
        // loaded.
        new Handler().postDelayed(() -> {
            if (isAdded() && getArguments() != null) {
                // ID selects the bucket. A missing GALLERY key reads as 0, so images are loaded.
                String id = getArguments().getString("ID");
                //List Image Gallery
                int gallery = getArguments().getInt("GALLERY");
                // Zero means images and any other value means videos.
                if (gallery == 0) {
                    setTitleToolbarCenter(getResources().getString(R.string.images));
                    vaultViewModel.getImagesBucket(id);
                } else {
                    setTitleToolbarCenter(getResources().getString(R.string.videos));
                    vaultViewModel.getVideosBucket(id);
                }
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes true to setStageDrawerLayout and shows the activity toolbar whenever the fragment
        // starts.
        setStageDrawerLayout(true);
        showHideToolbarActivity(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes a move still in progress, so it stops updating the dialog after the
        // fragment is destroyed.
        compositeDisposable.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chosse_gallery, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_checkbox);
        menuItem.setActionView(R.layout.layout_menu_checkbox);
        checkBox = menuItem.getActionView().findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checkbox changes before any list has loaded are ignored, because the adapter is
            // still null.
            if (adapter == null)
                return;
            if (isChecked){
                adapter.selectAll();
            }else {
                adapter.clearAll();
            }
        });
    }
}
