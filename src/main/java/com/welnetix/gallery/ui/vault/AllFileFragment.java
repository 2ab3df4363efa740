/*
 * A file browser over internal storage that lets the user select files and folders and move them
 * into the current hidden folder, with progress shown in a dialog. AllFileViewModel holds the
 * current path, the listing and the selection-mode flag. Setting the path reloads the listing,
 * each listing is handed to the adapter, and turning selection mode off clears the selected paths.
 * lstUrlSelect is the same list object the adapter reads, so every change to it is followed by an
 * adapter refresh. Moves run on an io thread and are cleared in onDestroy.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Handler;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.FileModel;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.AllFileAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.AllFileViewModel;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllFileFragment extends BaseFragment {
    private AllFileViewModel allFileViewModel;
    private AllFileAdapter mAllFileAdapter;
    /**
     * Holds the selected absolute paths. The toggle logic adds each path at most once, and the
     * adapter receives this same instance to draw checked rows.
     */
    private List<String> lstUrlSelect = new ArrayList<>();
    private ActionMenuItemView menuItemSelect;
    private DialogProgress dialogProgress;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @BindView(R.id.toolbar_frm)
    Toolbar mToolbar;

    @BindView(R.id.rcv_all_file)
    RecyclerView rcvFile;

    @Override
    protected void initViewModel() {
        // The view model is scoped to the activity, so the path, listing and selection flag
        // outlive this fragment's view and can be shared with other fragments of that activity.
        allFileViewModel = ViewModelProviders.of(getActivity()).get(AllFileViewModel.class);
        allFileViewModel.getUrl().observe(getViewLifecycleOwner(), url -> {
            allFileViewModel.getListFileWithUrl(url);
        });

        allFileViewModel.getLstFile().observe(getViewLifecycleOwner(), fileModels -> {
            // This observer needs mAllFileAdapter, which initData creates, to exist before the
            // first listing is delivered.
            mAllFileAdapter.addAll(fileModels);
        });

        allFileViewModel.getIsSelectFile().observe(getViewLifecycleOwner(), aboolean -> {
            // Selection mode swaps the activity toolbar for this fragment's own toolbar, which
            // carries the count and the select-all icon.
            showHideToolbarActivity(!aboolean);
            mToolbar.setVisibility(aboolean ? View.VISIBLE : View.GONE);
            if (!aboolean) {
                lstUrlSelect.clear();
                setStageIconSelectAll(false);
                mAllFileAdapter.updateItemView();
            }
        });
    }

    @Override
    protected void initView() {
        showHideToolbarActivity(true);
        setHasOptionsMenu(true);
        mToolbar.inflateMenu(R.menu.menu_select_all_file);
        setTitleToolbarCenter(getResources().getString(R.string.all_file));
        // The navigation icon cancels selection mode, and the isSelectFile observer then clears
        // the selection.
        mToolbar.setNavigationOnClickListener(v -> allFileViewModel.setIsSelectFile(false));
        menuItemSelect = mToolbar.findViewById(R.id.action_select);

        // When the dialog reports true, selection mode ends and the host navigates back after 400
        // ms.
        dialogProgress = new DialogProgress(getContext(), aboolean -> {
            if (aboolean) {
                new Handler().postDelayed(() -> {
                    allFileViewModel.setIsSelectFile(false);
                    if (getActivity() != null) ((MainActivity) getActivity()).onBackHostFragment();
                }, 400);
            }
        });
    }

    @Override
    protected void initData() {
        mAllFileAdapter = new AllFileAdapter(new ArrayList<>(), lstUrlSelect, new AllFileAdapter.ItemFileClick() {
            @Override
            public void onItemFileClickListener(FileModel fileModel, int position) {
                // Outside selection mode, tapping a folder opens it and drops any leftover
                // selection. A folder named "0" is titled with the internal storage label.
                if (fileModel.isFolder && !allFileViewModel.getIsSelectFile().getValue()) {
                    lstUrlSelect.clear();
                    allFileViewModel.setUrl(fileModel.path);
                    setTitleToolbar("0".equals(fileModel.fileName) ?
                            getString(R.string.internal_storage) :
                            fileModel.fileName);
                } else if (!fileModel.isParentFolder) {
                    if (lstUrlSelect.isEmpty()) {
                        lstUrlSelect.add(fileModel.path);
                    } else {
                        boolean isFlag = false;
                        for (String item : lstUrlSelect) {
                            if (item.equals(fileModel.path)) {
                                isFlag = true;
                                break;
                            }
                        }
                        if (isFlag) {
                            lstUrlSelect.remove(fileModel.path);
                        } else {
                            lstUrlSelect.add(fileModel.path);
                        }
                    }
                    mToolbar.setTitle(lstUrlSelect.size() + "/" + mAllFileAdapter.getItemCountNotParent());
                    // An empty selection turns selection mode off, and the observer then resets
                    // the icon and redraws every row.
                    allFileViewModel.setIsSelectFile(!lstUrlSelect.isEmpty());
                    // The select-all icon is checked only when every non-parent entry is selected.
                    if (lstUrlSelect.size() == mAllFileAdapter.getItemCountNotParent()) {
                        setStageIconSelectAll(true);
                    } else {
                        setStageIconSelectAll(false);
                    }
                    mAllFileAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onItemFileLongclickListener(FileModel fileModel, int position) {
                // A long-press on a real folder outside selection mode first enters selection
                // mode. postValue is asynchronous, so the tap is replayed 300 ms later, after the
                // flag has landed. The replayed tap then takes the toggle branch and selects the
                // folder instead of opening it.
                if (!allFileViewModel.getIsSelectFile().getValue() && fileModel.isFolder && !fileModel.isParentFolder) {
                    allFileViewModel.getIsSelectFile().postValue(true);
                    new Handler().postDelayed(() -> {
                        onItemFileClickListener(fileModel, position);
                    }, 300);
                }
            }
        });
        rcvFile.setAdapter(mAllFileAdapter);
        // The first listing loads from Config.PATH_INTERNAL_STORAGE, which reaches the getUrl
        // observer and triggers getListFileWithUrl.
        allFileViewModel.setUrl(Config.PATH_INTERNAL_STORAGE);
    }

    @Override
    protected void initControl() {
        super.initControl();
        // Toggles select-all. Example with 5 entries: 2 selected means fewer than 5, so all 5
        // non-parent paths are selected. Tapping again with 5 of 5 selected clears the selection.
        menuItemSelect.setOnClickListener(v -> {
            if (lstUrlSelect.size() < mAllFileAdapter.getItemCountNotParent()) {
                lstUrlSelect.clear();
                for (FileModel item : mAllFileAdapter.getLstData()) {
                    if (!item.isParentFolder) {
                        lstUrlSelect.add(item.path);
                    }
                }
                setStageIconSelectAll(true);
            } else {
                lstUrlSelect.clear();
                setStageIconSelectAll(false);
            }
            mToolbar.setTitle(lstUrlSelect.size() + "/" + mAllFileAdapter.getItemCountNotParent());
            mAllFileAdapter.updateItemView();
        });
    }

    private void setStageIconSelectAll(boolean aBoolean) {
        menuItemSelect.setIcon(getResources().getDrawable(aBoolean ?
                R.drawable.ic_dark_menu_radio_checked : R.drawable.ic_dark_menu_radio_uncheck));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_file;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the disposables stops a running move from calling the dialog or toast after the
        // fragment is destroyed.
        compositeDisposable.clear();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_all_folder, menu);
        // The menu title reflects the stored "show file hidden" flag, which defaults to false.
        boolean isShowFileHidden = PreferencesHelper.getBoolean("show file hidden", false);
        MenuItem item = menu.findItem(R.id.action_show_hide_file);
        item.setTitle(getString(isShowFileHidden ? R.string.stop_show_hide_file : R.string.show_hide_file));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_hide_file) {
            boolean isShowFileHidden = PreferencesHelper.getBoolean("show file hidden", false);
            // The title is set from the old flag value because the flag is flipped on the next
            // line. The current path is then reloaded so the listing follows the new setting.
            item.setTitle(getString(isShowFileHidden ? R.string.show_hide_file : R.string.stop_show_hide_file));
            PreferencesHelper.putBoolean("show file hidden", !isShowFileHidden);
            allFileViewModel.getListFileWithUrl(allFileViewModel.getUrl().getValue());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_move})
    void click(View view) {
        int id = view.getId();
        if (id == R.id.btn_move) {
            if (lstUrlSelect.isEmpty()) {
                toast(getString(R.string.error_choose_least_item));
            } else {
                // Each selected path is expanded through AllFileViewModel.getAllFileWithUrl into a
                // flat list of paths, so a selected folder contributes its contents.
                List<String> lst = new ArrayList<>();
                for (String item : lstUrlSelect) {
                    lst.addAll(AllFileViewModel.getAllFileWithUrl(item));
                }
                FileManager fileManager = new FileManager(getContext());
                // The destination is the hidden folder root joined with the title of the folder
                // returned by getFolder.
                String savePath = Config.PATH_HIDDEN_FOLDER + File.separator + getFolder().getTitle();
                List<File> lstFile = new ArrayList<>();
                // A long is used for the sum so that large totals do not overflow. The total is
                // passed to moveFiles together with the file list.
                long totalSize = 0;
                for (String item : lst) {
                    File file = new File(item);
                    totalSize = totalSize + file.length();
                    lstFile.add(file);
                }
                File filePath = new File(savePath);
                compositeDisposable.add(
                        fileManager.moveFiles(totalSize, lstFile, filePath)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(moveObserver())
                );
                // The dialog is shown right after subscribing, and each progress pair from
                // moveFiles updates it through moveObserver.
                dialogProgress.show();
            }
        }
    }

    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> pair) {
                dialogProgress.setCurrentValue(pair.first, pair.second);
            }

            @Override
            public void onError(Throwable e) {
                // Any error ends the move, dismisses the dialog and shows a retry message.
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            @Override
            public void onComplete() {
                // On success the dialog switches to its completed state, labelled with the move
                // string.
                dialogProgress.completed(getContext().getResources().getString(R.string.move),
                        getContext().getResources().getString(R.string.move));
            }
        };
    }

    @Override
    public boolean onBackPress() {
        List<FileModel> lst = allFileViewModel.getLstFile().getValue();
        if (allFileViewModel.getIsSelectFile().getValue()) {
            allFileViewModel.setIsSelectFile(false);
            return false;
        }
        if (lst != null && lst.size() != 0 && lst.get(0).isParentFolder) {
            FileModel fileModel = lst.get(0);
            allFileViewModel.setUrl(fileModel.path);
            setTitleToolbar("0".equals(fileModel.fileName) ?
                    getString(R.string.internal_storage) :
                    fileModel.fileName);
            return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        setStageDrawerLayout(true);
    }
}
