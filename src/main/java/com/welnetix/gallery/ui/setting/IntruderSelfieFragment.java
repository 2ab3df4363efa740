/*
 * Lists the files in the folder at Config.PATH_INTRUDER_SELFIE and lets the user open one, delete
 * them all, or store a choice from Config.lstIncorrectPasswordEntries. initData lists and sorts
 * the folder off the main thread with RxJava. fillData then refills lstData and installs a new
 * SelfieAdapter over it. The menu's empty action deletes every file in lstData and clears that
 * same list, so the screen and the folder stay in step. The load subscription goes into
 * compositeDisposable from BaseFragment.
 */
package com.welnetix.gallery.ui.setting;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.R;
import com.welnetix.gallery.dialog.DialogSelectItem;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.setting.adapter.SelfieAdapter;
import com.welnetix.gallery.ui.vault.dialog.ConfirmClearCacheDialog;
import com.welnetix.gallery.utils.Config;
import com.welnetix.gallery.utils.FileManager;
import com.welnetix.gallery.utils.PreferencesHelper;
import com.welnetix.gallery.utils.SortUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntruderSelfieFragment extends BaseFragment {

    @BindView(R.id.prg_loading)
    ProgressBar prgLoading;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    @BindView(R.id.rcv_data)
    RecyclerView rcvData;

    /**
     * Owned by the fragment and shared with the adapter. It is cleared and refilled in place, so
     * the adapter and deleteImage always see the same list object.
     */
    private List<File> lstData = new ArrayList<>();
    private SelfieAdapter selfieAdapter;

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView() {
        setHasOptionsMenu(true);
        setTitleToolbarCenter(getResources().getString(R.string.intruder_selfie));
    }

    @Override
    protected void initData() {
        // The listing runs on the computation scheduler. The spinner is shown on subscribe and
        // hidden in doFinally on the main thread.
        compositeDisposable.add(getAllFileSelfie()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> prgLoading.setVisibility(View.VISIBLE))
                .doFinally(() -> prgLoading.setVisibility(View.GONE))
                .subscribe(this::fillData));
    }

    private void fillData(List<File> files) {

        // getAllFileSelfie emits an empty list rather than null when the folder is missing or
        // empty, so that case takes the empty branch here.
        if (files == null || files.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rcvData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rcvData.setVisibility(View.VISIBLE);
        }

        lstData.clear();
        lstData.addAll(files);
        // A new adapter is created on each load, wrapping the same lstData.
        selfieAdapter = new SelfieAdapter(lstData, file -> {
            try {
                ((MainActivity) getActivity()).setForceLockScreen(true);
                FileManager.openFile(getContext(), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        rcvData.setAdapter(selfieAdapter);
    }

    private Single<List<File>> getAllFileSelfie() {
        return Single.create(source -> {
            File folder = new File(Config.PATH_INTRUDER_SELFIE);
            // listFiles returns null when the folder does not exist or cannot be read. Both that
            // and an empty array produce an empty list.
            File[] listFile = folder.listFiles();
            if (listFile == null || listFile.length == 0)
                source.onSuccess(new ArrayList<>());
            else {
                // Files are ordered by SortUtil.sortTimeFile before display, so adapter positions
                // follow that order.
                List<File> lstSort = SortUtil.sortTimeFile(listFile, true);
                source.onSuccess(lstSort);
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_intruder_selfie;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_setting_selfie, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_empty:
                // Deletion happens only from onOK. Cancelling does nothing.
                new ConfirmClearCacheDialog.Builder()
                        .setTitle(getString(R.string.empty_selfie))
                        .setOnClickListener(new ConfirmClearCacheDialog.Builder.OnClickDialog() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOK() {
                                deleteImage();
                            }
                        })
                        .build(getActivity())
                        .show();
                return true;
            case R.id.action_incorrect_password:
                // When nothing is stored, the default selection is the id of the second entry of
                // lstIncorrectPasswordEntries. A null selection saves nothing.
                new DialogSelectItem.Builder()
                        .setTitel(getString(R.string.incorrect_password_entries))
                        .setListSelect(Config.lstIncorrectPasswordEntries)
                        .setItemSelectDefault(PreferencesHelper.getInt("intruder selfie entries", Config.lstIncorrectPasswordEntries[1].getId()))
                        .setDialogClickListener(select -> {
                            if (select != null)
                                PreferencesHelper.putInt("intruder selfie entries", select.getId());
                        })
                        .build(getContext())
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void deleteImage() {
        // The result of each delete is ignored, so a file that could not be deleted still drops
        // out of the list until the next load.
        for (File file : lstData) {
            file.delete();
        }
        lstData.clear();
        // selfieAdapter is created in fillData, so this relies on a load having finished before
        // the menu action runs.
        selfieAdapter.notifyDataSetChanged();

        // The empty state is set directly here, matching what fillData shows for an empty result.
        tvNoData.setVisibility(View.VISIBLE);
        rcvData.setVisibility(View.GONE);
    }
}
