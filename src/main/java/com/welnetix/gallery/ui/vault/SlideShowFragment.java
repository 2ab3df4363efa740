/*
 * Shows a folder's images in a slider that opens at a chosen path, with toolbar actions on the
 * page shown. currentIndex, updated by the page listener, tells every action which entry of
 * listItem to act on. Delete, unhide and move run as RxJava streams on the io scheduler and report
 * progress pairs to a shared DialogProgress. Their subscriptions go into a CompositeDisposable
 * that is cleared in onDestroy. Playing hides the toolbar, and the click, page and back handlers
 * read a hidden toolbar as "show running".
 */
package com.welnetix.gallery.ui.vault;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogFileInfor;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.SlideImageAdapter;
import com.welnetix.gallery.ui.vault.dialog.MoveFileDialog;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.smarteist.autoimageslider.SliderView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlideShowFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Argument key for the path of the image to open first.
     */
    public static final String DATA_PATH_START = "data path start";
    @BindView(R.id.toolbar_frm) Toolbar mToolbar;
    @BindView(R.id.imageSlider) SliderView mSliderView;

    private SlideImageAdapter mSlideImageAdapter;
    private ArrayList<String> listImage;
    /**
     * One entry per path in listImage, each paired with 0; the slider adapter is built from this
     * list.
     */
    private ArrayList<Pair<String, Integer>> listItem = new ArrayList<>();
    /**
     * Index of the page shown; starts at the matched start path and follows page changes.
     */
    private int currentIndex=0;
    private DialogProgress dialogProgress;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private VaultViewModel vaultViewModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_slideshow;
    }

    @Override
    protected void initViewModel() {
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        // Fires after action_move calls getAllFolder; each emission opens the move dialog listing
        // folder titles.
        vaultViewModel.getFolders().observe(getViewLifecycleOwner(), folders -> {
            List<String> list = new ArrayList<>();
            for (Folder folder : folders) {
                list.add(folder.getTitle());
            }
            showDialogMoveFile(list);
        });
    }

    @Override
    protected void initView() {
        // A progress dialog with a no-op callback, so that unhide has one to show; delete and move
        // replace it with a fresh one first.
        dialogProgress = new DialogProgress(getContext(), canRemove -> {});
        setHasOptionsMenu(true);
        mToolbar.inflateMenu(R.menu.menu_slideshow);
        mToolbar.setNavigationOnClickListener(v -> {
            backPress();
        });
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected void initData() {
        // Without arguments nothing is loaded, and the slider gets no adapter.
        if (getArguments()==null) {
            return;
        }
        listImage = getArguments().getStringArrayList("LIST_IMAGE");
        String dataPath = getArguments().getString(DATA_PATH_START, "");

        // Picks the last index whose path equals the start path; with no match, currentIndex stays
        // 0. For paths [a, b, c] and start b, it becomes 1 and the title reads 2/3.
        for (int i = 0; i < listImage.size(); i++) {
            if (dataPath.equals(listImage.get(i))) currentIndex=i;
        }

        for (String path: listImage) {
            listItem.add(new Pair<>(path, 0));
        }

        if(listImage!=null){
            // Transition and seconds per page come from preferences, defaulting to the first entry
            // of Config.lstAnimSlideShow and 3 seconds.
            mSliderView.setSliderTransformAnimation(PreferencesHelper.getInt("slide show animation", Config.lstAnimSlideShow[0].getId()));
            mSliderView.setAutoCycleDirection(0);
            mSliderView.setScrollTimeInSec(PreferencesHelper.getInt("slideshow time", 3));

            mSlideImageAdapter = new SlideImageAdapter(listItem, view -> {
                // Tapping a page while the toolbar is hidden stops the show and brings the toolbar
                // back.
                if (!mToolbar.isShown()) plauPauseSlideShow(false);
            });
            setTitleToolbar(currentIndex + 1);
            mSliderView.setSliderAdapter(mSlideImageAdapter);
            // Passes the gap between the start index and the slider's current page, which is
            // currentIndex itself when the slider sits on page 0.
            mSliderView.setCurrentPagePosition(currentIndex - mSliderView.getCurrentPagePosition());
            mSliderView.setCurrentPageListener(page -> {
                setTitleToolbar(page + 1);
                currentIndex = page;
                // Reaching the last page during playback stops the show there.
                if (page == listItem.size() - 1) {
                    if (!mToolbar.isShown()) {
                        plauPauseSlideShow(false);
                    }
                }
                // With random play on, each page change picks a new transition from
                // Config.lstAnimSlideShow.
                if (PreferencesHelper.getBoolean("slide show random play", false)) {
                    int index = new Random().nextInt(Config.lstAnimSlideShow.length );
                    mSliderView.setSliderTransformAnimation(Config.lstAnimSlideShow[index].getId());
                }
            });
        }
    }

    /**
     * Shows a 1-based position over the item count, such as 2/5; an empty list shows 0/0.
     */
    private void setTitleToolbar(int index) {
        if (listItem.size() > 0) mToolbar.setTitle(index + "/" + listItem.size());
        else mToolbar.setTitle("0/0");
    }

    @Override
    protected void initControl() {
        super.initControl();
        setOnBackPressListener(() -> onBackPress());
    }

    @Override
    public void onStart() {
        super.onStart();
        showHideToolbarActivity(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    /**
     * During playback (toolbar hidden), a back press stops the show and returns false; with the
     * toolbar shown, it returns true.
     */
    @Override
    public boolean onBackPress() {
        if (!mToolbar.isShown()) {
            plauPauseSlideShow(false);
            return false;
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        File file;
        FileManager fileManager = new FileManager(getContext());
        // Each handled item acts on the entry at currentIndex and returns true; unknown ids return
        // false.
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                dialogProgress = new DialogProgress(getContext(), b -> {});
                // With the recycle bin preference on (the default), the file moves to
                // Config.PATH_TRASH_FOLDER behind a progress dialog; otherwise it is deleted in
                // place with File.delete.
                if (PreferencesHelper.getBoolean("recycle bin", true)) {
                    List<File> listFileStart = new ArrayList<>();
                    File desFile = new File(Config.PATH_TRASH_FOLDER);
                    listFileStart.add(new File(listItem.get(currentIndex).first));
                    // If this file is the folder's stored cover, the cover is reset to an empty
                    // path before the file leaves.
                    if (listItem.get(currentIndex).first.equals(FileManager.readCover(getFolder().getTitle()))){
                        FileManager.insertCover(getFolder().getTitle(), "");
                    }
                    compositeDisposable.add(fileManager.moveFilesTrash(0, listFileStart, desFile).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(deleteObserver()));
                    dialogProgress.show();
                }
                else {
                    file = new File(listItem.get(currentIndex).first);
                    file.delete();
                }
                // The slide is removed at once, without waiting for the trash move to finish, and
                // the title is redrawn against the new count.
                mSlideImageAdapter.deleteItem(currentIndex);
                setTitleToolbar(currentIndex + 1);
                break;
            case R.id.action_unhide:
                List<Pair<File, File>> files = new ArrayList<>();
                File src = new File(mSlideImageAdapter.getmSliderItems().get(currentIndex).first);
                // The restore target is looked up by file name through readOldPath, and
                // revertFiles receives the pair of source and target.
                File oldFile = new File(fileManager.readOldPath(src.getName()));
                files.add(new Pair<>(src, oldFile));
                if (mSlideImageAdapter.getmSliderItems().get(currentIndex).first.equals(FileManager.readCover(getFolder().getTitle()))){
                    FileManager.insertCover(getFolder().getTitle(), "");
                }
                compositeDisposable.add(fileManager.revertFiles(files).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(revertObserver()));
                dialogProgress.show();
                mSlideImageAdapter.deleteItem(currentIndex);
                setTitleToolbar(currentIndex + 1);
                break;

            case R.id.action_play_slide:
                plauPauseSlideShow(true);
                break;

            case R.id.action_detail:
                DialogFileInfor dialogFileInfor = DialogFileInfor.getInstance(getContext(), listItem.get(currentIndex).first);
                dialogFileInfor.show();
                break;

            // Sets setForceLockScreen(true) on MainActivity before FileManager.shareImage;
            // action_open_with does the same before openFile.
            case R.id.action_share:
                ((MainActivity) getActivity()).setForceLockScreen(true);
                FileManager.shareImage(getActivity(), listItem.get(currentIndex).first);
                break;

            case R.id.action_move:
                // Only requests the folder list; the move dialog opens from the folders observer
                // in initViewModel.
                vaultViewModel.getAllFolder();
                break;

            case R.id.action_set_cover:
                String coverPath = listItem.get(currentIndex).first;
                FileManager.insertCover(getFolder().getTitle(), coverPath);
                break;

            case R.id.action_open_with:
                // Checks the index and rejects an empty path; an IOException from openFile is
                // printed, and the item still counts as handled.
                if (listItem.size() > currentIndex) {
                    if (!TextUtils.isEmpty(listItem.get(currentIndex).first)) {
                        ((MainActivity) getActivity()).setForceLockScreen(true);
                        try {
                            FileManager.openFile(getContext(), new File(listItem.get(currentIndex).first));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.action_rotate:
                // The adapter rotates its entry, and notifiItem then redraws that page in the
                // slider.
                mSlideImageAdapter.rotate(currentIndex);
                mSliderView.notifiItem(currentIndex);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * On OK, builds the destination from Config.PATH_HIDDEN_FOLDER and the folder name picked in
     * the dialog, then moves the current file there.
     */
    private void showDialogMoveFile(List<String> list) {
        MoveFileDialog moveFileDialog = new MoveFileDialog(getContext(), R.style.Theme_Dialog);
        moveFileDialog.show();
        moveFileDialog.setOnClickDialog(new MoveFileDialog.OnClickDialog() {
            @Override
            public void onCancel() {
                moveFileDialog.dismiss();
            }

            @Override
            public void onOK() {
                dialogProgress = new DialogProgress(getContext(), b -> { });
                FileManager fileManager = new FileManager(getContext());
                File desFolder = new File(Config.PATH_HIDDEN_FOLDER, moveFileDialog.getFolder());
                List<File> listFileStart = new ArrayList<>();
                if (listItem.get(currentIndex).first.equals(FileManager.readCover(getFolder().getTitle()))){
                    FileManager.insertCover(getFolder().getTitle(), "");
                }
                listFileStart.add(new File(listItem.get(currentIndex).first));
                compositeDisposable.add(fileManager.moveFiles(0, listFileStart, desFolder).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribeWith(moveObserver()));
                moveFileDialog.dismiss();
                dialogProgress.show();
            }
        });
        // Folder names are set after the dialog is shown and its listener attached.
        moveFileDialog.setUpdatas(list);
    }

    /**
     * Unlike delete and unhide, the slide is removed only in onComplete, once the move has
     * finished; onError dismisses the dialog, shows a toast and keeps the slide.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> pair) {
                // Forwards both values of each progress pair to the dialog.
                dialogProgress.setCurrentValue(pair.first, pair.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed( getContext().getResources().getString(R.string.move), getContext().getResources().getString(R.string.move));
                mSlideImageAdapter.deleteItem(currentIndex);
                setTitleToolbar(currentIndex + 1);
            }
        };
    }

    /**
     * Handles progress and errors like the move observer, but onComplete only finishes the dialog,
     * because the slide was already removed when the action ran.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> deleteObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> pair) {
                dialogProgress.setCurrentValue(pair.first, pair.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed( getContext().getResources().getString(R.string.delete), getContext().getResources().getString(R.string.delete));
            }
        };
    }

    /**
     * Mirrors deleteObserver, with the unhide string on completion.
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
            }

            @Override
            public void onComplete() {
                dialogProgress.completed( getContext().getResources().getString(R.string.unhide), getContext().getResources().getString(R.string.unhide));
            }
        };
    }

    /**
     * Syncs the slider to currentIndex, starts or stops auto cycling, and fades the toolbar over
     * 300 ms.
     */
    private void plauPauseSlideShow(boolean isPlay) {
        mSliderView.setCurrentPagePosition(currentIndex);
        mSliderView.setAutoCycle(isPlay);
        if (isPlay)
            mSliderView.startAutoCycle();
        else
            mSliderView.stopAutoCycle();

        YoYo.with(isPlay? Techniques.FadeOut: Techniques.FadeIn).duration(300).onEnd(animator -> {
            // The toolbar is hidden only after the fade-out ends and shown before the fade-in
            // starts, so each fade is visible.
            if (isPlay) mToolbar.setVisibility(View.GONE);
        }).onStart(animator -> {
            if (!isPlay) mToolbar.setVisibility(View.VISIBLE);
        }).playOn(mToolbar);

        // Full screen changes after 300 ms, matching the toolbar fade.
        new Handler().postDelayed(() -> {
            setFullScreenApp(isPlay);
        }, 300);
    }

}
