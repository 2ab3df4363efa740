/*
 * Base fragment that inflates its subclass layout, binds views, and once the view exists runs
 * initViewModel, initView, initData and initControl in that order. Most IActionMain calls are
 * forwarded to the host activity cast to BaseActivity and are skipped when the fragment is
 * detached. Drawer, toolbar and folder access require a MainActivity host. By default the fragment
 * registers itself as the back-press hook and lets the back press proceed.
 */
package com.welnetix.gallery.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import butterknife.ButterKnife;

import com.welnetix.gallery.MainActivity;
import com.welnetix.gallery.model.Folder;
import com.welnetix.gallery.ui.webview.WebviewInformationFragment;
import com.welnetix.gallery.utils.Toolbox;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment implements IActionMain, IOBackPress {
    /**
     * The fragment does not own this container: it is the host activity's mDisposable, so the
     * activity clears it in onStop. It stays null if no activity is attached when the view is
     * created.
     */
    protected CompositeDisposable compositeDisposable;

    protected abstract int getLayoutResource();

    protected abstract void initViewModel();

    protected abstract void initView();

    protected abstract void initData();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);

        Toolbox.hideSoftKeyboard(getActivity());
        Toolbox.setupUI(view, getActivity());
        if (getActivity() != null) {
            compositeDisposable = ((BaseActivity) getActivity()).mDisposable;
        }
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        initView();
        initData();
        // initControl runs last, after subclass setup, and registers this fragment with the
        // activity as its back-press hook.
        initControl();
    }

    @Override
    public void setTitleToolbar(String title) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setTitleToolbar(title);
        }
    }

    @Override
    public void setTitleToolbarCenter(String title) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setTitleToolbarCenter(title);
        }
    }

    public Toolbar getToolbar() {
        return ((MainActivity) getActivity()).getToolbar();
    }

    @Override
    public void showHideToolbarActivity(boolean isShow) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showHideToolbarActivity(isShow);
        }
    }

    /**
     * Returning true lets BaseActivity continue with its default back handling; subclasses return
     * false to consume the press.
     */
    @Override
    public boolean onBackPress() {
        return true;
    }

    public void navigate(int resId) {
        // findNavController searches from getView(), so these calls only work after onCreateView
        // has produced the view.
        Navigation.findNavController(getView()).navigate(resId, null, null, null);
    }

    public void navigate(int resId, Bundle args) {
        Navigation.findNavController(getView()).navigate(resId, args, null, null);
    }

    public void navigate(int resId, Bundle args, FragmentNavigator.Extras extras) {
        Navigation.findNavController(getView()).navigate(resId, args, null, extras);
    }

    @Override
    public void setNavigationIcon(@DrawableRes int res) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setNavigationIcon(res);
        }
    }

    @Override
    public void backPress() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).backPress();
        }
    }

    protected void initControl() {
        // The activity keeps a single hook, so whichever fragment ran initControl most recently
        // handles back presses.
        setOnBackPressListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard when the fragment is torn down, matching the hide done in
        // onCreateView.
        Toolbox.hideSoftKeyboard(getActivity());
    }

    @Override
    public void toast(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).toast(message);
        }
    }

    @Override
    public void setOnBackPressListener(IOBackPress iOBackPress) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setOnBackPressListener(iOBackPress);
        }
    }

    @Override
    public void setFullScreenApp(boolean isFullScreenApp) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setFullScreenApp(isFullScreenApp);
        }
    }

    @Override
    public void setProhibitScreenshort(boolean isScreenshort) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setProhibitScreenshort(isScreenshort);
        }
    }

    protected void setStageDrawerLayout(boolean isEnable) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setStageDrawerLayout(isEnable);
        }
    }

    protected void openWebview(int redId, String link, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(WebviewInformationFragment.LINK_DATA, link);
        // The link goes under WebviewInformationFragment.LINK_DATA and the title under the plain
        // key "title" as navigation arguments.
        bundle.putString("title", title);
        navigate(redId, bundle);
    }

    public Folder getFolder() {
        return ((MainActivity) getActivity()).getFolder();
    }

    public void setFolder(Folder folder) {
        ((MainActivity) getActivity()).setFolder(folder);
    }
}
