/*
 * Shows the vault's hidden folders as a vertical list or a two-column grid and lets the user
 * create, rename, delete, move, set covers for and unhide them, with one banner ad above the list.
 * Folder data comes from VaultViewModel's LiveData into initAdapterData, which rebuilds the
 * adapter on each emission. Every file change under Config.PATH_HIDDEN_FOLDER or
 * Config.PATH_COVER_FOLDER ends with getAllFolder, so the view model publishes the list again.
 * Moves and unhides run as RxJava streams on the io scheduler, are kept in compositeDisposable,
 * and report progress pairs to dialogProgress on the main thread. The grid or list choice is
 * stored under the "is_grid" preference and read both when the adapter is built and when the
 * toggle icons are coloured.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welnetix.gallery.App;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.chuansad.DislikeDialog;
import com.welnetix.gallery.chuansad.TTAdManagerHolder;
import com.welnetix.gallery.chuansad.TToast;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseActivity;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.FolderAdapter;
import com.welnetix.gallery.ui.vault.dialog.CreateFolderDialog;
import com.welnetix.gallery.ui.vault.dialog.EditFolderDialog;
import com.welnetix.gallery.ui.vault.dialog.MoveFileDialog;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds the folder list, layout toggles and ad container by view id, and connects view-model
 * events, dialogs and file operations to those views.
 */
public class VaultFragment extends BaseFragment {
    /**
     * ButterKnife injects these views by id, so they are null until binding has run; the loading
     * observer checks for that.
     */
    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.imv_grid)
    ImageView imvGrid;
    @BindView(R.id.imv_list)
    ImageView imvList;
    @BindView(R.id.imv_create)
    ImageView imvCreate;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it lives as long as the
     * fragment does.
     */
    private VaultViewModel vaultViewModel;
    /**
     * A new adapter replaces this one on every folder-list emission; checkIsGrid checks it for
     * null because the toggles can be tapped before the first emission.
     */
    private FolderAdapter adapter;
    /**
     * Holds the most recent create or rename dialog. The checkNewFolder observer acts only once
     * this is non-null, so a result that arrives before any dialog has opened is ignored.
     */
    private CreateFolderDialog createFolderDialog;
    /**
     * Created in initView. It must exist before a move or unhide starts, because both call show()
     * on it and their observers report into it.
     */
    private DialogProgress dialogProgress;
    /**
     * Built again on every long click, so its callbacks always capture the folder that was
     * pressed.
     */
    private EditFolderDialog editFolderDialog;
    /**
     * Set by initTTSDKConfig, which has to run before loadExpressAd because loadExpressAd calls it
     * straight away.
     */
    private TTAdNative mTTAdNative;
    /**
     * Set when an ad loads. The render callbacks subtract it from the current time and log the
     * elapsed milliseconds.
     */
    private long startTime = 0;
    /**
     * Set to true on the first download-progress callback. Nothing here resets it.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * The first ad from the most recent successful load. Later loads replace it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * A copy of the latest folder list. onMove reads the titles from it to offer destinations, and
     * the list includes the source folder itself.
     */
    private List<Folder> lstTmp = new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_vault;
    }

    @Override
    public void initViewModel(){
        // Starts the observers. Each folder list goes to initAdapterData, and all observers are
        // tied to the view lifecycle, so they stop when the view is destroyed.
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        vaultViewModel.getFolders().observe(getViewLifecycleOwner(), this::initAdapterData);
        // A true result means the folder was created, so the list is reloaded. A false result
        // shows the name-exists toast and leaves the list as it is.
        vaultViewModel.getCheckNewFolder().observe(getViewLifecycleOwner(), checkNew -> {
            if(createFolderDialog !=null){
                if(checkNew){
                    vaultViewModel.getAllFolder();
                } else {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.folder_name_exists), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shows the progress bar while the view model reports that it is loading and hides it
        // otherwise.
        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), check -> {
            if(loading!=null){
                if(check){
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                }
            }
        });
        // The order matters: the ad loader must be created before initViewad asks it to load a
        // banner.
        initTTSDKConfig();
        initViewad();


    }
    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * Requests one banner for the given code id, with 600 by 55 passed as the accepted express
     * view size.
     */
    private void initViewad() {

        loadExpressAd("953417847", 600, 55);
    }

    /**
     * Calls render() on the loaded ad. The outcome comes back through onRenderSuccess or
     * onRenderFail, set up in bindAdListener; nothing happens if no ad has loaded yet.
     */
    private void clikebanner() {
        if (mTTAd != null) {
            mTTAd.render();
        }
    }

    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

    }

    /**
     * Clears the container first, so a previous banner disappears while the new request is
     * pending. A load error clears it again, so no stale ad is left on screen.
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        mExpressContainer.removeAllViews();

        // Asks for a single ad.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ads the method returns and the container stays empty, because it was
                // cleared before the request.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                // Only the first ad is used; the slot asked for one.
                mTTAd = ads.get(0);
                // Passes 30 * 1000 as the slide interval for rotating banners.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render is triggered below, so the render callbacks
                // reach them.
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();

                // Rendering starts as soon as the ad has loaded; no user action is needed.
                clikebanner();
            }
        });
    }

    /**
     * Attaches the render callbacks and the template's dislike handling to an ad. The download
     * listener is added only for ads whose interaction type is a download.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Elapsed time from the load callback to the render failure, logged only.
                long duration = System.currentTimeMillis() - startTime;
                Log.e("ExpressView", "render fail:" + (duration));

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                long duration = System.currentTimeMillis() - startTime;
                Log.e("ExpressView", "render suc:" + (duration));

                // Removing all views first keeps at most one banner in the container, even if a
                // render succeeds more than once.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });

        // customStyle is false here, so bindDislike takes the default-template branch.
        bindDislike(ad, false);
        // Ads of any other interaction type return here without a download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag only moves from false to true; no other callback here changes it.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * With customStyle set, a DislikeDialog is attached only when the ad offers a non-empty list
     * of filter words; otherwise the ad gets no custom dislike UI. Both outcomes return before the
     * default callback is set. Without customStyle, the SDK's default popup is used through
     * setDislikeCallback.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        //屏蔽广告
                        mExpressContainer.removeAllViews();
                    }
                });
                dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                    @Override
                    public void onClick(PersonalizationPrompt personalizationPrompt) {
                    }
                });
                // Hands the custom dialog to the ad, so the ad opens it in place of the default
                // popup.
                ad.setDislikeDialog(dislikeDialog);
            }
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Removing the container's views hides the banner. The toast that follows is shown
                // only when the SDK reports a forced close.
                mExpressContainer.removeAllViews();
                if (enforce) {
                    TToast.show(getActivity(), "模版Banner 穿山甲sdk强制将view关闭了");
                }
            }

            @Override
            public void onCancel() {
                // Shows a toast when the dislike popup is cancelled; the banner stays.
                TToast.show(getActivity(), "点击取消 ");
            }
        });
    }
    @Override
    public void onStart() {
        // Each time the fragment starts, it asks the host to show the toolbar and passes false to
        // the drawer-state setter.
        super.onStart();
        showHideToolbarActivity(true);
        setStageDrawerLayout(false);
    }

    /**
     * Rebuilds the adapter for a new folder list and reapplies the layout manager from the stored
     * preference, so a refresh also restores the chosen grid or list layout.
     */
    private void initAdapterData(List<Folder> folderList) {
        // Clear and then add, so lstTmp holds exactly the latest list and never collects
        // duplicates from earlier emissions.
        lstTmp.clear();
        lstTmp.addAll(folderList);
        adapter = new FolderAdapter(getContext(), folderList, new FolderAdapter.OnCLickFolder() {
            @Override
            public void onClick(Folder folder, View view) {
                // The folder is recorded before navigating, so the detail screen can open that
                // folder.
                setFolder(folder);
                    navigate(R.id.action_nav_vault_to_detailVaultFragment);
            }

            @Override
            public void onLongClick(Folder folder) {
                    // Each long click builds a new dialog whose callbacks act on the captured
                    // folder.
                    editFolderDialog = new EditFolderDialog(getContext(), R.style.Theme_Dialog);
                    editFolderDialog.setOnClickDialog(new EditFolderDialog.OnClickDialog() {
                        @Override
                        public void onCancel() {
                            editFolderDialog.dismiss();
                        }

                        @Override
                        public void onDelete() {
                            // Deletes the folder's directory, or a plain file of that name, under
                            // the hidden root. If nothing exists at that path, the dialog stays
                            // open and the list is not reloaded.
                            File file = new File(Config.PATH_HIDDEN_FOLDER, folder.getTitle());
                            if(file.exists()){
                                if (file.isDirectory()) {
                                    FileManager.deleteDir(file);
                                } else {
                                    boolean delete = file.delete();
                                }
                                // A folder's cover is a text file named after its title, e.g.
                                // folder "Trips" uses Trips.txt under the cover directory.
                                File cover = new File(Config.PATH_COVER_FOLDER, folder.getTitle() + ".txt");
                                if (cover.exists()) {
                                    boolean delete = cover.delete();
                                }
                                editFolderDialog.dismiss();
                                // Reloads from disk so the deleted folder drops out of the list.
                                vaultViewModel.getAllFolder();
                            }
                        }

                        @Override
                        public void onSetCover() {
                            // Records the folder before navigating, so the cover screen knows
                            // which folder to update.
                            setFolder(folder);
                                navigate(R.id.action_nav_vault_to_setcover);
                            editFolderDialog.dismiss();
                        }

                        @Override
                        public void onRename() {
                            // The edit dialog closes first, then a rename dialog opens with the
                            // current title as its default.
                            editFolderDialog.dismiss();
                            showDialogRenameFolder(folder.getTitle());
                        }

                        @Override
                        public void onUnhide() {
                            // Builds (hidden file, original location) pairs. Each original path
                            // comes from readOldPath using the hidden file's name. If the folder
                            // is missing, an empty list is still passed to revertFiles.
                            FileManager fileManager = new FileManager(getContext());
                            List<Pair<File, File>> unhide = new ArrayList<>();
                            File file = new File(Config.PATH_HIDDEN_FOLDER, folder.getTitle());
                            if(file.exists()){
                                for (int i = 0; i < Arrays.asList(file.listFiles()).size(); i++) {
                                    File oldFile = new File(fileManager.readOldPath(Arrays.asList(file.listFiles()).get(i).getName()));
                                    unhide.add(new Pair<>(Arrays.asList(file.listFiles()).get(i), oldFile));
                                    // If the file being unhidden is the folder's current cover,
                                    // the cover is set to an empty string so it no longer refers
                                    // to a file that is leaving the folder.
                                    if (Arrays.asList(file.listFiles()).get(i).getAbsolutePath().equals(FileManager.readCover(folder.getTitle()))) {
                                        FileManager.insertCover(folder.getTitle(), "");
                                    }
                                }
                            }
                            // revertFiles runs on the io scheduler and its progress is delivered
                            // on the main thread. Keeping the subscription in compositeDisposable
                            // lets it be disposed with the fragment.
                            compositeDisposable.add(fileManager.revertFiles(unhide)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(revertObserver()));
                            editFolderDialog.dismiss();
                            // The progress dialog opens after the subscription is made. Its values
                            // come from revertObserver's onNext.
                            dialogProgress.show();

                        }

                        @Override
                        public void onMove() {
                            // Destination names include every folder in lstTmp, including the
                            // source folder.
                            List<String>name = new ArrayList<>();
                            for(Folder f:lstTmp){
                                name.add(f.getTitle());
                            }
                            showDialogMoveFile(name,folder);
                            editFolderDialog.dismiss();
                        }
                    });
                    editFolderDialog.show();
                    editFolderDialog.setTitle(folder.getTitle());
                    // Only folders with at least one item switch the dialog to its non-empty
                    // state.
                    if(folder.getSize()>0){
                        editFolderDialog.isNoEmpty();
                    }
            }

            @Override
            public void onClickInfo(Folder folder) {
                // The info button opens the same edit dialog as a long click.
                onLongClick(folder);
            }
        });
        // Reads the stored layout choice, so each rebuilt adapter keeps the layout the user picked
        // last.
        boolean isGrid = PreferencesHelper.getBoolean("is_grid");
        if (isGrid) {
            rcvFolder.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            rcvFolder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        // Tells the adapter which layout is active.
        adapter.setGrid(isGrid);
        rcvFolder.setAdapter(adapter);
    }

    /**
     * Shows the move dialog, then attaches its listener and fills in the destination names. All
     * three happen in the same call, so the user cannot confirm before the listener is set.
     */
    private void showDialogMoveFile(List<String> updatas, Folder folder) {
        MoveFileDialog moveFileDialog = new MoveFileDialog(getContext(), R.style.Theme_Dialog);
        moveFileDialog.show();
        moveFileDialog.setOnClickDialog(new MoveFileDialog.OnClickDialog() {
            @Override
            public void onCancel() {
                moveFileDialog.dismiss();
            }

            @Override
            public void onOK() {
                FileManager fileManager = new FileManager(getContext());
                // The destination is the folder chosen in the dialog, under the hidden root.
                File desFolder = new File(Config.PATH_HIDDEN_FOLDER, moveFileDialog.getFolder());
                List<File> images = new ArrayList<>();
                File srcFolder = new File(Config.PATH_HIDDEN_FOLDER, folder.getTitle());
                if(srcFolder.exists()){
                    // The file list stays empty when the source folder is missing, so the cover
                    // check below does nothing and the move gets no files.
                    images = Arrays.asList(srcFolder.listFiles());
                }
                for (int i = 0; i < images.size(); i++) {
                    // Clears the source folder's cover if that file is about to move, so the cover
                    // does not refer to a file that is no longer in the folder.
                    if (images.get(i).getAbsolutePath().equals(FileManager.readCover(folder.getTitle()))) {
                        FileManager.insertCover(folder.getTitle(), "");
                    }
                }
                // Moves run on the io scheduler and report progress on the main thread.
                // srcFolder.length() is passed as the first argument to moveFiles.
                compositeDisposable.add(fileManager.moveFiles(srcFolder.length(), images, desFolder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(moveObserver()));
                dialogProgress.show();
                moveFileDialog.dismiss();
            }
        });
        moveFileDialog.setUpdatas(updatas);
    }



    /**
     * Reports unhide progress. Each pair's first and second values go straight to setCurrentValue.
     * On error the dialog closes, a retry toast appears and the list reloads. On completion the
     * dialog switches to its completed state with the unhide text, and its success callback from
     * initView reloads the list.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> revertObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> pair) {
                dialogProgress.setCurrentValue(pair.first, pair.second);

            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
                vaultViewModel.getAllFolder();
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.unhide), getContext().getResources().getString(R.string.unhide));
            }
        };
    }

    /**
     * Reports move progress in the same way as revertObserver: progress pairs go to the dialog,
     * errors close it, show a toast and reload, and completion uses the move text.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> pair) {
                dialogProgress.setCurrentValue(pair.first, pair.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
                vaultViewModel.getAllFolder();
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.move), getContext().getResources().getString(R.string.move));

            }
        };
    }

    @Override
    public void initView() {
        // Turns on the options menu, so onCreateOptionsMenu is called.
        setHasOptionsMenu(true);

        setTitleToolbarCenter(getResources().getString(R.string.vault));
        // Highlights the active toggle with one colour and dims the other, following the stored
        // "is_grid" value.
        if (PreferencesHelper.getBoolean("is_grid")) {
            imvGrid.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvList.setColorFilter(getResources().getColor(R.color.color_828282));
        } else {
            imvList.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvGrid.setColorFilter(getResources().getColor(R.color.color_828282));
        }
        // The list reloads only when the dialog reports success. The error paths in both observers
        // reload on their own.
        dialogProgress = new DialogProgress(getContext(), isSuccess -> {
            if(isSuccess){
                vaultViewModel.getAllFolder();
            }
        });
    }

    @OnClick({R.id.imv_grid, R.id.imv_create, R.id.imv_list})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_grid:
                // The grid button also asks for storage permission. Once permission is granted,
                // the forced lock is released, the core folders are created on the first run
                // ("firt install" defaults to true), and the list is loaded.
                try {
                    ((MainActivity) getActivity()).setForceLockScreen(true);
                    (((BaseActivity)getActivity())).askPermissionStorage(()->{
                        ((MainActivity) getActivity()).setForceLockScreen(false);
                        if(PreferencesHelper.getBoolean("firt install", true)){
                            initCoreFolder();
                            PreferencesHelper.putBoolean("firt install", false);
                        }
                        vaultViewModel.getAllFolder();
                        return null;
                    });
                } catch (Exception e) {
                    // Any exception from the activity casts or the permission request is printed,
                    // and the layout switch below still happens.
                    e.printStackTrace();
                }
                // Called right away, without waiting for the permission result.
                checkIsGrid(true);
                break;
            case R.id.imv_list:
                checkIsGrid(false);
                break;
            case R.id.imv_create:
                showDialogNewFolder();
                break;
        }

    }
    /**
     * Renames the folder directory under the hidden root, then its cover text file. Example:
     * renaming "A" to "B" moves hidden/A to hidden/B and cover/A.txt to cover/B.txt. If the
     * directory rename returns false, a name-exists toast appears and the dialog stays open. The
     * result of the cover rename does not stop the reload.
     */
    private void showDialogRenameFolder(String name) {
        createFolderDialog = new CreateFolderDialog.Builder()
                .setTitle(getString(R.string.rename))
                .setNameDefault(name)
                .setOnClickListener(new CreateFolderDialog.Builder.OnClickDialog() {
                    @Override
                    public void onCancel(CreateFolderDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOK(CreateFolderDialog dialog, String newName) {
                        File dir = new File(Config.PATH_HIDDEN_FOLDER, name);
                        File fileChangeName = new File(Config.PATH_HIDDEN_FOLDER, newName);
                        boolean isChange = dir.renameTo(fileChangeName);
                        if (!isChange) {
                            toast(getString(R.string.folder_name_exists));
                            return;
                        }
                        File cover = new File(Config.PATH_COVER_FOLDER, name+".txt");
                        File coverChangeName = new File(Config.PATH_COVER_FOLDER, newName+".txt");
                        boolean isChangeCover = cover.renameTo(coverChangeName);
                        vaultViewModel.getAllFolder();
                        dialog.dismiss();
                    }
                })
                .build(getActivity());
        createFolderDialog.show();
    }

    /**
     * Selecting action_like is consumed here and does nothing; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_like) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen can set the app-wide flag. The list reloads once and the flag is cleared,
        // so later resumes skip the reload until the flag is set again.
        if(App.getInstance().isNeedRefresh()){
            vaultViewModel.getAllFolder();
            App.getInstance().setNeedRefresh(false);
        }
    }

    /**
     * Switches the layout manager, the icon colours and the adapter mode, then stores the choice.
     * A grid request when "is_grid" is already true returns early. A list request always
     * reapplies, e.g. tapping the list button twice rebuilds the linear manager both times.
     */
    private void checkIsGrid(Boolean isGrid) {
        if (isGrid && PreferencesHelper.getBoolean("is_grid", false)) {
            return;
        }
        if (isGrid) {
            rcvFolder.setLayoutManager(new GridLayoutManager(getContext(), 2));
            imvGrid.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvList.setColorFilter(getResources().getColor(R.color.color_828282));
        } else {
            rcvFolder.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            imvList.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvGrid.setColorFilter(getResources().getColor(R.color.color_828282));
        }
        // The adapter is null until the first folder list arrives. In that case only the manager
        // and the preference change, and initAdapterData applies the preference later.
        if(adapter!=null){
            adapter.updateLayoutManager(isGrid);
        }
        PreferencesHelper.putBoolean("is_grid", isGrid);
    }

    /**
     * Only sends the request. The checkNewFolder observer reports the result and reloads the list.
     */
    private void createNewFolder(String name) {
        vaultViewModel.createNewFolder(name);
    }

    /**
     * Opens the new-folder dialog, which closes as soon as a name is submitted. A name that
     * already exists is reported later by the checkNewFolder toast.
     */
    private void showDialogNewFolder() {
        createFolderDialog = new CreateFolderDialog.Builder()
                .setTitle(getString(R.string.new_folder))
                .setOnClickListener(new CreateFolderDialog.Builder.OnClickDialog() {
                    @Override
                    public void onCancel(CreateFolderDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onOK(CreateFolderDialog dialog, String name) {
                        createNewFolder(name);
                        dialog.dismiss();
                    }
                })
                .build(getActivity());
        createFolderDialog.show();
    }
    /**
     * Adds this screen's menu; the superclass handles item selection except action_like.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main_vault, menu);
    }
    /**
     * Creates eight fixed subdirectories under Config.PATH_HIDDEN_FOLDER, skipping any that
     * already exist. mkdirs also creates the hidden root when it is missing. The mkdirs results
     * are not checked, and the grid-button handler calls this once, on the first run.
     */
    public void initCoreFolder() {
        File folderHidden = new File(Config.PATH_HIDDEN_FOLDER);
        File picture = new File(folderHidden, "图片");
        File video = new File(folderHidden, "视频");
        File file = new File(folderHidden, "文件");
        File trash = new File(folderHidden, "Trash");
        File oldPath = new File(folderHidden, "old_path");
        File cover = new File(folderHidden, "Cover");
        File oldPathTrash = new File(folderHidden, "old_path_trash");
        File sort = new File(folderHidden, "Sort");
        if(!picture.exists()){
            picture.mkdirs();
        }
        if(!video.exists()){
            video.mkdirs();
        }
        if(!file.exists()){
            file.mkdirs();
        }
        if(!trash.exists()){
            trash.mkdirs();
        }
        if(!oldPath.exists()){
            oldPath.mkdirs();
        }
        if(!cover.exists()){
            cover.mkdirs();
        }
        if(!oldPathTrash.exists()){
            oldPathTrash.mkdirs();
        }
        if(!sort.exists()){
            sort.mkdirs();
        }
    }
}
