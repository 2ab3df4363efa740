/*
 * Shows the files stored in one vault folder and lets the user open, share, rename, delete,
 * unhide, move and add them. VaultViewModel drives the screen through LiveData: each files
 * emission goes to initAdapterData, which keeps the list, recounts it by type and fills the
 * adapter, and each folders emission opens the move dialog. Menu entries switch the adapter into
 * selection mode and record an actionButton value, and a later tap on action_button runs that
 * action on the selected files. Heavy file work runs as FileManager Rx streams on the io scheduler
 * and is observed on the main thread. Progress goes to the shared dialogProgress field, whose
 * success callback reloads the folder through getAllFiles.
 */
package com.welnetix.gallery.ui.vault;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionInflater;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseActivity;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.FileAdapter;
import com.welnetix.gallery.ui.vault.dialog.CreateFolderDialog;
import com.welnetix.gallery.ui.vault.dialog.MoveFileDialog;
import com.welnetix.gallery.ui.vault.dialog.NewConfirmDeleteDialog;
import com.welnetix.gallery.ui.vault.dialog.SortDialog;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.utils.Toolbox;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailVaultFragment extends BaseFragment {
    private static final String TAG = DetailVaultFragment.class.getSimpleName();

    @BindView(R.id.rcv_file)
    RecyclerView rcvFile;
    @BindView(R.id.imv_list)
    ImageView imvList;
    @BindView(R.id.imv_grid)
    ImageView imvGrid;
    @BindView(R.id.tv_sl)
    TextView tvSL;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Panel of add options (pictures, videos, documents, audio, all files), opened and closed by
     * the fab with a slide animation.
     */
    @BindView(R.id.ln_options)
    LinearLayout lnOptions;
    /**
     * Overlay shown with the options panel; tapping it closes the panel.
     */
    @BindView(R.id.view_options)
    View viewOptions;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.action_button)
    ConstraintLayout buttonAction;
    @BindView(R.id.loading)
    ProgressBar loading;
    /**
     * Starts a camera capture once the camera permission is granted.
     */
    @BindView(R.id.center_item)
    ImageView centerItem;
    private FileAdapter fileAdapter;
    private VaultViewModel vaultViewModel;
    /**
     * Bulk action that action_button performs; set by the delete, unlock, share and move menu
     * entries and read in onClick.
     */
    private Config.ActionButton actionButton;
    /**
     * Progress dialog for the running operation; replaced for each operation, and the Rx observers
     * read this field at each callback rather than keeping their own reference, so it must hold
     * the current operation's dialog until that operation ends.
     */
    private DialogProgress dialogProgress;
    /**
     * Holds every Rx subscription started here; cleared in onDestroy so pending file work stops
     * reporting to this fragment.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Absolute path of the file the camera was told to write; set before launching the camera and
     * read again when the result returns.
     */
    private String currentPhotoPath;
    /**
     * Latest list received from the view model, in display order; the tap handler uses it to build
     * the slideshow list.
     */
    private List<FileVault> files=new ArrayList<>();


    /**
     * Request codes that let onActivityResult tell a photo result from a video result.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_VIDEO_CAPTURE = 2;


    /**
     * Registers the three view-model observers against the view lifecycle owner, so they stop when
     * the view is destroyed and are registered again with a new view.
     */
    @Override
    public void initViewModel() {
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        // fileAdapter must already exist when the first list arrives, because initAdapterData
        // writes straight into it.
        vaultViewModel.getFiles().observe(getViewLifecycleOwner(), fileVaults -> initAdapterData(fileVaults));
        // Each folders emission, requested by the move action through getAllFolder, turns the
        // folders into a list of titles and opens a new move dialog with it.
        vaultViewModel.getFolders().observe(getViewLifecycleOwner(), folders -> {
            List<String> names = new ArrayList<>();
            for (Folder folder : folders) {
                names.add(folder.getTitle());
            }
            showDialogMoveFile(names);
        });
        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // Guards against an emission arriving while the bound view is not present.
            if (loading != null)
                loading.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Replaces the kept list by reference, updates the photo, video and other counts, then hands
     * the same list to the adapter.
     */
    private void initAdapterData(List<FileVault> fileVaults) {
        files=fileVaults;
        setCount(fileVaults);
        fileAdapter.appenData(fileVaults);
    }

    /**
     * Builds the adapter with the click, long-click and selection-count callbacks, restores the
     * saved grid or list layout, then attaches it.
     */
    public void setUpRCV() {
        fileAdapter = new FileAdapter(getContext(), true, new FileAdapter.OnCLickFile() {
            @Override
            public void onClick(FileVault item, int pos) {
                // Outside selection mode a tap opens the file; inside it the tap only toggles that
                // item's selection.
                if (!fileAdapter.getShow()) {
                    if (item.isPhoto()) {
                        // Gathers only the photo paths in the current order, so the slideshow
                        // pages through every photo in the folder and starts at the tapped one.
                        // For example, with [a.jpg, b.mp4, c.jpg] and c.jpg tapped, it gets
                        // [a.jpg, c.jpg] and starts at c.jpg.
                        ArrayList<String> listImage = new ArrayList<>();
                        for (FileVault fileVault : files)
                            if (fileVault.isPhoto())
                                listImage.add(fileVault.getPath());
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("LIST_IMAGE", listImage);
                        bundle.putString(SlideShowFragment.DATA_PATH_START, item.getPath());
                        navigate(R.id.action_nav_default_vault_to_nav_slideshow,bundle);

                    } else {
                        ((MainActivity) getActivity()).setForceLockScreen(true);
                        // Non-photo files go to an outside app through FileManager.openFile, after
                        // MainActivity is flagged with setForceLockScreen(true), the same as
                        // before a camera launch.
                        File src=new File(item.getPath());
                        try {
                            FileManager.openFile(getContext(),src);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else fileAdapter.notiPos(item, pos);
            }

            @Override
            public void onLongClick() {
                // A long press enters selection mode without any menu action, so actionButton
                // keeps whatever value it last had.
                fileAdapter.setShow(true);
            }

            @Override
            public void onChange(int count, int total) {
                // Shows the number of selected items; the total is not used.
                tvSL.setText(getResources().getString(R.string.item_slected, count + ""));
            }
        });
        // Restores the saved layout, and falls back to GRID when no preference has been stored
        // yet.
        changeLayoutManager(PreferencesHelper.getInt("grid_vault", FileAdapter.GRID) == FileAdapter.GRID);
        rcvFile.setAdapter(fileAdapter);
    }

    @Override
    protected void initControl() {
        super.initControl();
        setOnBackPressListener(() -> onBackPress());
    }

    /**
     * Back is handled in layers: an open options panel closes first, then selection mode is left
     * with the selection cleared and the folder title restored, and only then does the base class
     * handle it. The first two cases return false.
     */
    @Override
    public boolean onBackPress() {
        if (lnOptions.isShown()) {
            showHideOptions(false);
            return false;
        }
        if (fileAdapter.getShow()) {
            fileAdapter.clearDataChosse();
            fileAdapter.setShow(false);
            fab.setVisibility(View.VISIBLE);
            buttonAction.setVisibility(View.GONE);
            setTitleToolbarCenter(getFolder().getTitle());
            return false;
        } else return super.onBackPress();
    }

    /**
     * Sorts each file into one bucket, checking photo first, then video, else other. For example,
     * 3 photos, 1 video and 2 documents give the arguments "3", "1", "2".
     */
    private void setCount(List<FileVault> files) {
        int image = 0, video = 0, other = 0;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).isPhoto()) image++;
            else if (files.get(i).isVideo()) video++;
            else other++;
        }
        tvCount.setText(getResources().getString(R.string.count_file, image + "", video + "", other + ""));

    }

    @Override
    public void initView() {
        setUpRCV();
        setHasOptionsMenu(true);
        // Uses the platform move transition for the shared element coming from the previous
        // screen.
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move));
    }

    /**
     * Clears the title first, so it stays empty when there is no folder. With a folder, the view
     * model gets it and loads its files 400 ms later on the main thread through a Handler.
     */
    @Override
    public void initData() {
        setTitleToolbarCenter("");
        if (getFolder() != null) {
            setTitleToolbarCenter(getFolder().getTitle());
            vaultViewModel.setFolder(getFolder());
            new Handler().postDelayed(() -> vaultViewModel.getAllFiles(), 400);
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_detail_vault;
    }


    /**
     * A single handler for every clickable view bound in the layout, chosen by view id; the Bundle
     * is shared by the branches that navigate.
     */
    @OnClick({R.id.arc_pictures, R.id.arc_audios, R.id.arc_videos, R.id.arc_allfiles, R.id.view_options, R.id.imv_grid, R.id.imv_list, R.id.action_button, R.id.fab, R.id.center_item, R.id.arc_document})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.arc_pictures:
                // GALLERY 0 opens the picker for pictures and 1 opens it for videos, on the same
                // destination.
                bundle.putInt("GALLERY", 0);
                navigate(R.id.action_detailVaultFragment_to_addGalleryFragment, bundle);
                break;
            case R.id.arc_videos:
                bundle.putInt("GALLERY", 1);
                navigate(R.id.action_detailVaultFragment_to_addGalleryFragment, bundle);
                break;
            case R.id.arc_document:
                // The list-file screen is reused: AUDIO false lists documents and true lists
                // audio.
                bundle.putBoolean("AUDIO", false);
                navigate(R.id.action_detailVaultFragment_to_listFileFragment, bundle);
                break;
            case R.id.arc_audios:
                bundle.putBoolean("AUDIO", true);
                navigate(R.id.action_detailVaultFragment_to_listFileFragment, bundle);
                break;
            case R.id.arc_allfiles:
                // Navigation waits on the storage permission callback. The cast to BaseActivity
                // and the request sit in the try, so any exception, a failed cast included, is
                // only printed.
                try {
                    ((BaseActivity) getActivity()).askPermissionStorage(() -> {
                        navigate(R.id.action_detailVaultFragment_to_all_folder, bundle);
                        return null;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.view_options:
                showHideOptions(false);
                break;
            case R.id.center_item:
                try {
                    ((BaseActivity) getActivity()).askPermissionCamera(() -> {
                        dispatchTakePictureIntent();
                        return null;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.fab:
                // The fab toggles the panel from its current visibility.
                showHideOptions(!lnOptions.isShown());
                break;
            case R.id.action_button:
                // Runs the action chosen from the menu on the adapter's current selection.
                FileManager fileManager = new FileManager(getContext());
                File src;
                List<Pair<File, File>> files = new ArrayList<>();
                switch (actionButton) {
                    case SHARE:
                        // Share works on exactly one file; any other count shows a prompt instead.
                        if (fileAdapter.getFileChosse().size() == 1) {
                            src = new File(fileAdapter.getFileChosse().get(0).getPath());
                            try {
                                FileManager.shareFile(getActivity(), src);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else
                            toast(getContext().getResources().getString(R.string.please_chosse_one));
                        break;
                    case DELETE:
                        showDialogConfirmDialog(fileManager);
                        break;
                    case UNHIDE:
                        // After a successful unhide the selection is cleared and the folder is
                        // reloaded.
                        dialogProgress = new DialogProgress(getContext(), isSuccess -> {
                            if (isSuccess) {
                                actionChangeMenuDefault();
                                vaultViewModel.getAllFiles();
                            }
                        });
                        for (int i = 0; i < fileAdapter.getFileChosse().size(); i++) {
                            src = new File(fileAdapter.getFileChosse().get(i).getPath());
                            // Each file goes back to the original location recorded for its file
                            // name. If it is the folder cover, the cover is reset to an empty path
                            // so the folder no longer points at a file that has left.
                            String pathDes = fileManager.readOldPath(src.getName());
                            File des = new File(pathDes);
                            files.add(new Pair<>(src, des));
                            if (fileAdapter.getFileChosse().get(i).getPath().equals(FileManager.readCover(getFolder().getTitle()))) {
                                FileManager.insertCover(getFolder().getTitle(), "");
                            }
                        }
                        // Runs on the io scheduler and reports on the main thread; the dialog is
                        // shown right after subscribing.
                        compositeDisposable.add(fileManager.revertFiles(files).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(revertObserver()));
                        dialogProgress.show();
                        break;
                    case REMOVE:
                        // Only asks the view model for the folder list; the move dialog opens when
                        // the folders observer in initViewModel receives it.
                        vaultViewModel.getAllFolder();
                        break;
                }
                break;
            case R.id.imv_grid:
                changeLayoutManager(true);
                break;
            case R.id.imv_list:
                changeLayoutManager(false);
                break;
        }

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail_vault_more_option, menu);
        // Paints the whole delete title red with a span running from index 0 to the string's
        // length.
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.delete));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start shows the activity toolbar again and sets the drawer state, since the screens
        // this one opens may change them.
        showHideToolbarActivity(true);
        setStageDrawerLayout(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription, so progress and completion callbacks stop once the
        // fragment is destroyed.
        compositeDisposable.clear();
    }

    /**
     * Asks the camera app to write a full-size image into a new file here. The shared content Uri
     * comes from FileProvider, whose authority must be the package name plus ".provider" to match
     * the declared provider. Because the output goes to EXTRA_OUTPUT, the result intent may carry
     * no data, which is why the photo branch of onActivityResult reads currentPhotoPath and not
     * the intent.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null, a toast is shown and the
                // camera is not launched.
                photoFile = FileManager.createImageFile(getContext());
                currentPhotoPath = photoFile.getAbsolutePath();
            } catch (IOException ex) {
                toast(getString(R.string.error_try_again));
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider",
                        photoFile);
                ((MainActivity) getActivity()).setForceLockScreen(true);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    private void dispatchCaptureVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getContext().getPackageManager()) != null) {
            ((MainActivity) getActivity()).setForceLockScreen(true);
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }


    /**
     * Handles camera results and moves the captured file into this folder's hidden directory under
     * PATH_HIDDEN_FOLDER.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the result code check, so the options panel is toggled from its current
        // state even when the capture was cancelled.
        fab.performClick();
        if (resultCode == getActivity().RESULT_OK) {
            FileManager fileManager = new FileManager(getContext());
            // The destination is the hidden folder root joined with the current folder title, the
            // same layout the move dialog uses.
            String path = Config.PATH_HIDDEN_FOLDER + File.separator + vaultViewModel.getFolder().getTitle();
            File desFolder = new File(path);
            List<File> files = new ArrayList<>();
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // A successful photo import reloads the files and returns the screen to normal
                    // mode.
                    dialogProgress = new DialogProgress(getContext(), isSuccess -> {
                        if (isSuccess) {
                            vaultViewModel.getAllFiles();
                            fab.setVisibility(View.VISIBLE);
                            buttonAction.setVisibility(View.GONE);
                            fileAdapter.setShow(false);
                        }
                    });
                    BitmapFactory.decodeFile(currentPhotoPath);
                    // The new photo is passed to the media scanner before it is moved.
                    galleryAddPic();
                    if (vaultViewModel.getFolder() == null) return;
                    File src = new File(currentPhotoPath);
                    files.add(src);
                    // The single file's length is passed as the total size for progress.
                    compositeDisposable.add(fileManager.moveFiles(src.length(), files, desFolder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(hiddenObserver()));
                    dialogProgress.show();
                    break;
                case REQUEST_VIDEO_CAPTURE:
                    dialogProgress = new DialogProgress(getContext(), isSuccess -> {
                        if (isSuccess) {
                            vaultViewModel.getAllFiles();
                        }
                    });
                    try {
                        // The video comes back as a content Uri in the result intent; it is turned
                        // into a file path so it can be moved like the photo.
                        Uri uri = data.getData();
                        path = fileManager.getPath(getActivity(), uri);
                        src = new File(path);
                        if (vaultViewModel.getFolder() == null) return;
                        files.add(src);
                        compositeDisposable.add(fileManager.moveFiles(src.length(), files, desFolder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(hiddenObserver()));
                        dialogProgress.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }

        }

    }

    /**
     * Reports progress of a move between vault folders. Each emitted pair goes to the dialog as
     * two values, an error closes the dialog with a retry toast, and completion labels the dialog
     * with the move string.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(@NonNull Pair<Integer, Integer> i) {
                dialogProgress.setCurrentValue(i.first, i.second);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.move), getContext().getResources().getString(R.string.move));
            }
        };
    }

    /**
     * Same reporting as the move observer, for moving deleted files to trash, and completes with
     * the delete label.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> deleteObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(@NonNull Pair<Integer, Integer> i) {
                dialogProgress.setCurrentValue(i.first, i.second);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.delete), getContext().getResources().getString(R.string.delete));
            }
        };
    }

    /**
     * Reports the import of a captured photo or video into the hidden folder and completes with
     * the hide label.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> hiddenObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(@NonNull Pair<Integer, Integer> i) {
                dialogProgress.setCurrentValue(i.first, i.second);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.hide), getContext().getResources().getString(R.string.hide));

            }
        };
    }

    /**
     * Leaves selection mode, brings back the fab, hides the action bar and reloads the folder.
     */
    private void deleteSuccess() {
        fab.setVisibility(View.VISIBLE);
        buttonAction.setVisibility(View.GONE);
        fileAdapter.setShow(false);
        vaultViewModel.getAllFiles();
        actionChangeMenuDefault();
    }

    /**
     * Reports unhide progress and completes with the unhide label; the dialog's success callback
     * then reloads the list.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> revertObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(@NonNull Pair<Integer, Integer> i) {
                dialogProgress.setCurrentValue(i.first, i.second);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.unhide), getContext().getResources().getString(R.string.unhide));

            }
        };
    }


    /**
     * Broadcasts a scan request for the captured file using a file Uri built from
     * currentPhotoPath.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * Slides the options panel and fades its overlay together over 200 ms. Showing makes each view
     * visible when its animation starts, and hiding removes it only when the animation ends, so
     * both animations can be seen. The fab turns 180 degrees in or -180 degrees out and swaps its
     * colors: white background when open, orange when closed.
     */
    private void showHideOptions(boolean isShow) {
        YoYo.with(isShow ? Techniques.SlideInUp : Techniques.SlideOutDown).duration(200).onStart(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                if (isShow) lnOptions.setVisibility(View.VISIBLE);
            }
        }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                if (!isShow) lnOptions.setVisibility(View.GONE);
            }
        }).playOn(lnOptions);
        YoYo.with(isShow ? Techniques.FadeIn : Techniques.FadeOut).duration(200).onStart(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                if (isShow) viewOptions.setVisibility(View.VISIBLE);
            }
        }).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                if (!isShow) viewOptions.setVisibility(View.GONE);
            }
        }).playOn(viewOptions);
        Toolbox.rotateView(fab, 0, isShow ? 180 : -180);
        fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(isShow ? R.color.white : R.color.color_FE792D)));
        fab.setColorFilter(getResources().getColor(isShow ? R.color.color_333333 : R.color.white));

    }

    /**
     * Delete, unlock, share and move all enter selection mode in the same way: show the action
     * bar, hide the fab, set the title and button text, show the selected count, and record the
     * action for action_button. Rename and open-with act at once and need exactly one selected
     * file.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                buttonAction.setVisibility(View.VISIBLE);
                fileAdapter.setShow(true);
                fab.setVisibility(View.GONE);
                setTitleToolbarCenter(getResources().getString(R.string.delete));
                tvMove.setText(getResources().getString(R.string.delete));
                tvSL.setText(getResources().getString(R.string.item_slected, fileAdapter.getFileChosse().size() + ""));
                actionButton = Config.ActionButton.DELETE;
                break;
            case R.id.action_unlock:
                buttonAction.setVisibility(View.VISIBLE);
                fileAdapter.setShow(true);
                fab.setVisibility(View.GONE);
                setTitleToolbarCenter(getResources().getString(R.string.unhide));
                tvMove.setText(getResources().getString(R.string.unhide));
                tvSL.setText(getResources().getString(R.string.item_slected, fileAdapter.getFileChosse().size() + ""));
                actionButton = Config.ActionButton.UNHIDE;
                break;
            case R.id.action_share:
                buttonAction.setVisibility(View.VISIBLE);
                fab.setVisibility(View.GONE);
                fileAdapter.setShow(true);
                setTitleToolbarCenter(getResources().getString(R.string.share));
                tvMove.setText(getResources().getString(R.string.share));
                tvSL.setText(getResources().getString(R.string.item_slected, fileAdapter.getFileChosse().size() + ""));
                actionButton = Config.ActionButton.SHARE;
                break;
            case R.id.action_rename:
                if (fileAdapter.getFileChosse().size() == 1) {
                    // removeExt splits the file name; the first part is the editable default and
                    // the second is appended unchanged to the new name in showDialogRenameFolder.
                    showDialogRenameFolder(FileManager.removeExt(fileAdapter.getFileChosse().get(0).getFileName()));
                } else
                    toast(getContext().getResources().getString(R.string.please_chosse_one));
                break;
            case R.id.action_open_with:
                if (fileAdapter.getFileChosse().size() == 1) {
                    File src = new File(fileAdapter.getFileChosse().get(0).getPath());
                    try {
                        FileManager.openFile(getContext(), src);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(getContext().getResources().getString(R.string.please_chosse_one));
                }
                break;
            case R.id.action_move:
                buttonAction.setVisibility(View.VISIBLE);
                fileAdapter.setShow(true);
                fab.setVisibility(View.GONE);
                setTitleToolbarCenter(getResources().getString(R.string.move));
                tvMove.setText(getResources().getString(R.string.move));
                tvSL.setText(getResources().getString(R.string.item_slected, fileAdapter.getFileChosse().size() + ""));
                actionButton = Config.ActionButton.REMOVE;
                break;
            // Home leaves selection mode the same way back does, and calls backPress only when not
            // selecting.
            case android.R.id.home:
                if (fileAdapter.getShow()) {
                    actionChangeMenuDefault();
                    fileAdapter.clearDataChosse();
                    fileAdapter.setShow(false);
                    fab.setVisibility(View.VISIBLE);
                    buttonAction.setVisibility(View.GONE);
                    setTitleToolbarCenter(getFolder().getTitle());
                } else
                    backPress();
        }

        // Every case falls through to the base implementation, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is shown before its listener and folder titles are set.
     */
    private void showDialogMoveFile(List<String> folders) {
        MoveFileDialog moveFileDialog = new MoveFileDialog(getContext(), R.style.Theme_Dialog);
        moveFileDialog.show();
        moveFileDialog.setOnClickDialog(new MoveFileDialog.OnClickDialog() {
            @Override
            public void onCancel() {
                moveFileDialog.dismiss();
            }

            @Override
            public void onOK() {

                dialogProgress = new DialogProgress(getContext(), isSuccess -> {
                    if (isSuccess) {
                        vaultViewModel.getAllFiles();
                        fab.setVisibility(View.VISIBLE);
                        buttonAction.setVisibility(View.GONE);
                        fileAdapter.setShow(false);
                    }
                });
                FileManager fileManager = new FileManager(getContext());
                // The destination is the hidden folder root joined with the chosen folder's title.
                String path = Config.PATH_HIDDEN_FOLDER + File.separator + moveFileDialog.getFolder();
                File desFolder = new File(path);
                List<File> files = new ArrayList<>();
                long totalSize = 0;
                File src;
                // Builds the file list and adds up the byte total for progress. A moved file that
                // was this folder's cover resets the cover to an empty path.
                for (FileVault fileVault : fileAdapter.getFileChosse()) {
                    src = new File(fileVault.getPath());
                    files.add(src);
                    totalSize += src.length();
                    if (fileVault.getPath().equals(FileManager.readCover(getFolder().getTitle()))) {
                        FileManager.insertCover(getFolder().getTitle(), "");
                    }
                }
                // The file list is complete before the selection is cleared, so clearing it does
                // not change what is moved.
                compositeDisposable.add(fileManager.moveFiles(totalSize, files, desFolder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(moveObserver()));
                moveFileDialog.dismiss();
                dialogProgress.show();
                actionChangeMenuDefault();

            }
        });
        moveFileDialog.setUpdatas(folders);
    }

    private void showDialogSortFile(List<String> nam) {
        SortDialog sortDialog = new SortDialog(getContext(), R.style.Theme_Dialog);
        sortDialog.show();
        sortDialog.setOnClickDialog(new SortDialog.OnClickDialog() {
            @Override
            public void onCancel() {
                sortDialog.dismiss();
            }

            @Override
            public void onOK() {
                PreferencesHelper.putInt("sort", sortDialog.getPos());
                vaultViewModel.getAllFiles();
                sortDialog.dismiss();
                actionChangeMenuDefault();
            }
        });
        sortDialog.setUpdatas(nam, nam.get(PreferencesHelper.getInt("sort")));
    }


    /**
     * Deletes the selection after confirmation. With the "recycle bin" preference on, which is the
     * default when unset, the files are moved to PATH_TRASH_FOLDER with progress. With it off,
     * each file is deleted at once and the screen resets synchronously.
     */
    private void showDialogConfirmDialog(FileManager fileManager) {
        new NewConfirmDeleteDialog.Builder().setContent(getResources().getString(R.string.text_confirm_delete_new)).setOnClickListener(new NewConfirmDeleteDialog.Builder.OnClickDialog() {
            @Override
            public void onOK() {
                dialogProgress = new DialogProgress(getContext(), isSuccess -> {
                    if (isSuccess) {
                        deleteSuccess();
                        fab.setVisibility(View.VISIBLE);
                        buttonAction.setVisibility(View.GONE);
                        fileAdapter.setShow(false);
                    }
                });
                File src;
                if (PreferencesHelper.getBoolean("recycle bin", true)) {
                    List<File> files = new ArrayList<>();
                    long totalSize = 0;
                    File desFolder = new File(Config.PATH_TRASH_FOLDER);
                    for (int i = 0; i < fileAdapter.getFileChosse().size(); i++) {
                        src = new File(fileAdapter.getFileChosse().get(i).getPath());
                        files.add(src);
                        totalSize += src.length();
                        // A file that was the folder cover resets the cover to an empty path, in
                        // both branches.
                        if (fileAdapter.getFileChosse().get(i).getPath().equals(FileManager.readCover(getFolder().getTitle()))) {
                            FileManager.insertCover(getFolder().getTitle(), "");
                        }

                    }
                    compositeDisposable.add(fileManager.moveFilesTrash(totalSize, files, desFolder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(deleteObserver()));
                    dialogProgress.show();
                } else {
                    for (int i = 0; i < fileAdapter.getFileChosse().size(); i++) {
                        if (fileAdapter.getFileChosse().get(i).getPath().equals(FileManager.readCover(getFolder().getTitle()))) {
                            FileManager.insertCover(getFolder().getTitle(), "");
                        }
                        File f = new File(fileAdapter.getFileChosse().get(i).getPath());
                        f.delete();
                    }
                    deleteSuccess();
                }
                // Clears the selection after the trash list is built or the files are deleted.
                fileAdapter.clearDataChosse();
            }

            @Override
            public void onCancel() {

            }
        }).build(getActivity()).show();
    }


    /**
     * Renames the single selected file within its own directory and keeps its extension.
     */
    private void showDialogRenameFolder(Pair<String, String> nameCurrent) {
        new CreateFolderDialog.Builder().setTitle(getString(R.string.edit_name)).setNameDefault(nameCurrent.first).setOnClickListener(new CreateFolderDialog.Builder.OnClickDialog() {
            @Override
            public void onCancel(CreateFolderDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onOK(CreateFolderDialog dialog, String name) {
                File src = new File(fileAdapter.getFileChosse().get(0).getPath());
                File des = new File(src.getParentFile(), name + nameCurrent.second);
                // If a file with that name already exists, nothing is renamed and a toast is
                // shown.
                if (!des.exists()) {
                    if (fileAdapter.getFileChosse().get(0).getPath().equals(FileManager.readCover(getFolder().getTitle()))) {
                        // The cover is repointed to the new path before the rename, so a renamed
                        // cover stays the cover.
                        FileManager.insertCover(getFolder().getTitle(), des.getPath());
                    }
                    src.renameTo(des);
                    // The original-location record lives in PATH_OLD_PATH_FOLDER under the vault
                    // file name plus ".txt"; renaming it keeps it paired with the renamed file.
                    File oldPathFile = new File(Config.PATH_OLD_PATH_FOLDER, fileAdapter.getFileChosse().get(0).getFileName() + ".txt");
                    File dess = new File(Config.PATH_OLD_PATH_FOLDER, name + nameCurrent.second + ".txt");
                    oldPathFile.renameTo(dess);
                    actionChangeMenuDefault();
                    dialog.dismiss();
                    // Reloads 400 ms later on the main thread.
                    new Handler().postDelayed(() -> {
                        vaultViewModel.getAllFiles();
                    }, 400);

                } else {
                    toast(getContext().getResources().getString(R.string.file_exists));
                }
            }
        }).build(getActivity()).show();
    }

    /**
     * Only clears the adapter's selection; the visible mode is left as it is.
     */
    private void actionChangeMenuDefault() {
        fileAdapter.clearDataChosse();
    }

    /**
     * Saves the choice, then uses a three-column grid or a vertical list and tints the active
     * toggle orange and the other grey. The adapter then gets the mode read back from preferences,
     * which matches what was just saved.
     */
    private void changeLayoutManager(Boolean isGrid) {
        if (isGrid) {
            PreferencesHelper.putInt("grid_vault", FileAdapter.GRID);
            GridLayoutManager grid = new GridLayoutManager(getActivity(), 3);
            rcvFile.setLayoutManager(grid);
            imvGrid.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvList.setColorFilter(getResources().getColor(R.color.color_828282));
        } else {
            PreferencesHelper.putInt("grid_vault", FileAdapter.LIST);
            imvList.setColorFilter(getResources().getColor(R.color.color_FE792D));
            imvGrid.setColorFilter(getResources().getColor(R.color.color_828282));
            rcvFile.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        fileAdapter.updateLayoutManager(PreferencesHelper.getInt("grid_vault"));
    }
}
