package com.telnoza.qinyitong;

import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.fragment.ClassFragment;
import com.telnoza.qinyitong.fragment.MyFragment;
import com.telnoza.qinyitong.fragment.SpectralLibraryFragment;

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
        }
        showTab(0);
    }

    /**
     * The fragment of a tab; a tab whose area isn't built yet has none.
     */
    private BaseFragment createTab(int index) {
        switch (index) {
            case 0: return ClassFragment.getInstance("课程");
            case 1: return SpectralLibraryFragment.getInstance("曲谱");
            case 2:
                com.telnoza.qinyitong.fragment.FindFragment findFragment = new com.telnoza.qinyitong.fragment.FindFragment();
                findFragment.setVideo_full_container_main(videoFullContainer);
                return findFragment;
            // case 3: service (issue 9)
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
}
