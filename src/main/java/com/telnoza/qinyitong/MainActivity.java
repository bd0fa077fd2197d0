package com.telnoza.qinyitong;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.fragment.ClassFragment;
import com.telnoza.qinyitong.fragment.FindFragment;
import com.telnoza.qinyitong.fragment.MyFragment;
import com.telnoza.qinyitong.fragment.SpectralLibraryFragment;
import com.telnoza.qinyitong.fragment.ServiceFragmentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * The main screen: a bottom bar of five tabs (courses, sheet music, find, service, my), each
 * showing its fragment. The back key goes first to the shown fragment.
 */
public class MainActivity extends BasesActivity {
    private static final int[] TABS = {R.id.main_tab_class, R.id.main_tab_spectral, R.id.main_tab_find,
            R.id.main_tab_service, R.id.main_tab_my};
    private final BaseFragment[] fragments = new BaseFragment[TABS.length];
    private int current = -1;
    private FrameLayout videoFullContainer;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        videoFullContainer = findViewById(R.id.video_full_container_main);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showTab(index));
            // A tab that the system made again with the screen is taken back, not added twice,
            // and the one that was shown stays shown.
            fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null && !fragments[i].isHidden()) current = i;
            if (fragments[i] instanceof FindFragment) ((FindFragment) fragments[i]).setVideo_full_container_main(videoFullContainer);
        }
        showTab(current < 0 ? 0 : current);
    }

    /**
     * The fragment of a tab, made when the tab is first shown; none for an unknown index.
     */
    private BaseFragment createTab(int index) {
        switch (index) {
            case 0: return ClassFragment.getInstance("课程");
            case 1: return SpectralLibraryFragment.getInstance("曲谱");
            case 2:
                FindFragment findFragment = FindFragment.getInstance("发现");
                findFragment.setVideo_full_container_main(videoFullContainer);
                return findFragment;
            case 3:
                return ServiceFragmentWeb.getInstance("服务");
            case 4:
                return MyFragment.getInstance("我的");
            default:
                return null;
        }
    }

    public void showTab(int index) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.main_container, fragments[index], "tab" + index);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitNow();
        current = index;
    }

    public BaseFragment getShownFragment() {
        return current < 0 ? null : fragments[current];
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment shown = getShownFragment();
        if (keyCode == KeyEvent.KEYCODE_BACK && shown != null && shown.OnActivityKeyDown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The service tab's web page asked for a photo (request code 2005, started from this
     * activity): its pick, or nothing when cancelled, goes back to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2005 && fragments[3] instanceof ServiceFragmentWeb) {
            Uri[] uris = null;
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uris = new Uri[selectList.size()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                }
            }
            ((ServiceFragmentWeb) fragments[3]).setonShowFileChooser(uris);
        }
    }
}
