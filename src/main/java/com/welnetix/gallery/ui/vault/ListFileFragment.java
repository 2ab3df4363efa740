/*
 * Shows audio or document files from a VaultViewModel in a selectable list and moves the chosen
 * files into a hidden folder named after the current folder's title. initData waits 200 ms, then
 * asks the view model for audios or documents depending on the AUDIO argument. Each list that
 * arrives is handed to the adapter built in initView, and the loading flag toggles the progress
 * bar. The move runs on an I/O thread, reports progress to a DialogProgress on the main thread,
 * and on success returns to the host screen. The toolbar checkbox selects or clears items, and the
 * adapter's selection count keeps it in step.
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

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogProgress;
import com.welnetix.gallery.model.FileVault;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.ItemFileAdapter;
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

public class ListFileFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.loading)
    ProgressBar loading;
    private VaultViewModel vaultViewModel;
    private DialogProgress dialogProgress;

    private ItemFileAdapter adapter;
    private CheckBox checkBox;
    /**
     * Holds the move subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_list_file;
    }

    @Override
    public void initViewModel() {
        // Both list observers feed the same adapter through appenDatas, so whichever of audios or
        // documents arrives goes into one list. The view lifecycle owner stops updates once the
        // fragment's view is destroyed.
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        vaultViewModel.getAudios().observe(getViewLifecycleOwner(), new Observer<List<FileVault>>() {
            @Override
            public void onChanged(List<FileVault> fileVaults) {
                initAdapterImageData(fileVaults);
            }
        });
        vaultViewModel.getDocuments().observe(getViewLifecycleOwner(), new Observer<List<FileVault>>() {
            @Override
            public void onChanged(List<FileVault> fileVaults) {
                initAdapterImageData(fileVaults);
            }
        });
        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The bound field is checked before use, so an update that arrives while loading
                // is unset changes nothing.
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
     * Needs the adapter that initView creates; the observers in initViewModel call this on every
     * list update.
     */
    private void initAdapterImageData(List<FileVault> fileVaults){
        adapter.appenDatas(fileVaults);
    }

    @Override
    public void initView() {
        setHasOptionsMenu(true);

        // After a successful move, returns to the host after 200 ms, unless the screen was left
        // meanwhile; the activity must be a MainActivity or the cast fails.
        dialogProgress = new DialogProgress(getContext(), isSuccess -> {
            if (isSuccess) {
                new Handler().postDelayed(() -> {
                    if (getActivity() != null) ((MainActivity) getActivity()).onBackHostFragment();
                }, 200);
            }
        });
        // The adapter starts empty and is filled from the view model. Only onChange does anything:
        // it checks the toolbar checkbox exactly when every item is chosen, so 5 of 5 checks it
        // and 4 of 5 unchecks it.
        adapter = new ItemFileAdapter(getContext(), new ArrayList<>(), new ItemFileAdapter.OnAction() {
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
        });
        rcv.setAdapter(adapter);
    }

    /**
     * Does nothing if there is no adapter. If nothing is selected it shows a toast and starts no
     * move.
     */
    @OnClick(R.id.btn_move) public void onClickMove(){
        if (adapter == null)
            return;
        if (adapter.getFileChosse().isEmpty()){
            Toast.makeText(getContext(), getResources().getString(R.string.please_choose_file), Toast.LENGTH_SHORT).show();
            return;
        }

        // The target path is the hidden folder path joined with the title from getFolder(); a
        // title of Music gives PATH_HIDDEN_FOLDER, the separator, then Music.
        FileManager fileManager = new FileManager(getContext());
        //Path Hidden Folder
        String pathFolder = Config.PATH_HIDDEN_FOLDER + File.separator
                + getFolder().getTitle();

        //List File to move to PathFolder
        List<File> files = new ArrayList<>();
        // Adds up the byte lengths of the selected files, and the total goes to moveFiles along
        // with the list. For example, files of 1000 and 2500 bytes give 3500, and a file that does
        // not exist adds 0, because File.length returns 0 for it.
        long totalSize = 0;
        for (int i = 0; i < adapter.getFileChosse().size(); i++) {
            File file = new File(adapter.getFileChosse().get(i).getPath());
            totalSize += file.length();
            files.add(file);
        }

        //Move File
        compositeDisposable.add(fileManager.moveFiles(totalSize, files, new File(pathFolder))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(moveObserver())
        );
        //Show progress
        dialogProgress.show();
    }

    /**
     * Progress pairs go straight to the dialog as (first, second); an error closes the dialog
     * with a toast, and completion shows the finished state.
     */
    private DisposableObserver<? super Pair<Integer, Integer>> moveObserver() {
        return new DisposableObserver<Pair<Integer, Integer>>() {
            @Override
            public void onNext(Pair<Integer, Integer> integerIntegerPair) {
                //Set progress
                dialogProgress.setCurrentValue(integerIntegerPair.first, integerIntegerPair.second);
            }

            @Override
            public void onError(Throwable e) {
                dialogProgress.dismiss();
                toast(getString(R.string.error_try_again));
            }

            // Both arguments of completed get the same hide string.
            @Override
            public void onComplete() {
                dialogProgress.completed(getContext().getResources().getString(R.string.hide),
                        getContext().getResources().getString(R.string.hide));
            }
        };
    }

    @Override
    public void initData() {
        setTitleToolbar("0/0");
        // Loading starts 200 ms later; with no arguments, or once the screen is left, nothing is
        // loaded at all.
        new Handler().postDelayed(() -> {
            if (isAdded() && getArguments() != null) {
                // A missing AUDIO key reads as false, so documents are loaded in that case.
                boolean isAudio = getArguments().getBoolean("AUDIO");
                if (isAudio) {
                    setTitleToolbarCenter(getResources().getString(R.string.audios));
                    vaultViewModel.getAllAudios();
                } else {
                    setTitleToolbarCenter(getResources().getString(R.string.document));
                    vaultViewModel.getAllDocument();
                }
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the activity toolbar each time the fragment starts.
        showHideToolbarActivity(true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * clear disposes the move subscription, so a move still running when the fragment is destroyed
     * stops reporting to the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chosse_gallery, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_checkbox);
        menuItem.setActionView(R.layout.layout_menu_checkbox);
        checkBox = menuItem.getActionView().findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                adapter.selectAll();
            }else {
                adapter.clearAll();
            }
        });
    }
}
