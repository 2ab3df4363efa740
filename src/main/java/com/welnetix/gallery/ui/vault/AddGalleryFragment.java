/*
 * Lists the device's image or video folders, chosen by the "GALLERY" argument: 0 gives images and
 * any other value gives videos. initViewModel subscribes to the view model's image and video
 * folder lists and to its loading flag. initData then asks for one kind of folder after a 400 ms
 * delay. Whichever list arrives gets a fresh adapter. Tapping a folder navigates to the folder
 * list screen with the folder id and the same "GALLERY" value.
 */
package com.welnetix.gallery.ui.vault;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnetix.gallery.R;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.BaseFragment;
import com.welnetix.gallery.ui.vault.adapter.GalleryAdapter;
import com.welnetix.gallery.ui.vault.viewmodel.VaultViewModel;

import java.util.List;

public class AddGalleryFragment extends BaseFragment {
    private VaultViewModel vaultViewModel;
    private GalleryAdapter adapter;
    @BindView(R.id.rcv_gallery)
    RecyclerView rcvGallery;

    @BindView(R.id.loading)
    FrameLayout loading;


    @Override
    public void initViewModel() {
        // The view model is scoped to this fragment, so the loaded folders are not shared with
        // other screens.
        vaultViewModel = ViewModelProviders.of(this).get(VaultViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed. Both
        // observers replace the whole adapter rather than updating it.
        vaultViewModel.getImageFolderGallerys().observe(getViewLifecycleOwner(), list -> {
            initAdapterData(list);
        });

        vaultViewModel.getVideoFolderGallerys().observe(getViewLifecycleOwner(), list -> {
            initAdapterData(list);
        });

        vaultViewModel.checkLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            // The null guard skips the overlay update if the bound view is absent.
            if (loading != null) {
                if (aBoolean) {
                    loading.setVisibility(View.VISIBLE);
                } else {
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapterData(List<Folder> list) {
        adapter = new GalleryAdapter(getContext(), list, new GalleryAdapter.OnCLickGallery() {
            @Override
            public void onClick(Folder folder) {
                Bundle bundle = new Bundle();
                bundle.putString("ID", folder.getId());
                // Without arguments the bundle has no "GALLERY" key, so a getInt on it returns
                // Bundle's default of 0.
                if (getArguments() != null) {
                    bundle.putInt("GALLERY", getArguments().getInt("GALLERY"));
                }
                navigate(R.id.action_addGalleryFragment_to_listGalleryFragment, bundle);
            }

            @Override
            public void onLongClick(Folder folder) {

            }
        });
        rcvGallery.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery, menu);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_add_gallery;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            new Handler().postDelayed(() -> {
                // The runnable can fire after the fragment has left its activity. The isAdded
                // check stops getResources and getArguments from being used then.
                if (!isAdded()) return;
                int gallery = getArguments().getInt("GALLERY");
                // Example: GALLERY = 1 sets the "videos" title and loads the video folders, which
                // then arrive through the getVideoFolderGallerys observer.
                if (gallery == 0) {
                    setTitleToolbarCenter(getResources().getString(R.string.images));
                    vaultViewModel.getAllFolderImageGallery();
                } else {
                    setTitleToolbarCenter(getResources().getString(R.string.videos));
                    vaultViewModel.getAllFolderVideoGallery();
                }
            }, 400);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showHideToolbarActivity(true);
        setStageDrawerLayout(true);
        setTitleToolbar(getString(R.string.add_pictures));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
