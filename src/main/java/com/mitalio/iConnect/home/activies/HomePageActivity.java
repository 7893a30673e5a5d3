package com.mitalio.iConnect.home.activies;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.fragments.ContestMainFragment;
import com.mitalio.iConnect.core.base_config.BaseActivity;

public class HomePageActivity extends BaseActivity {

    public static final String PAGE_NAME = "PageName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Toolbar toolbar = findViewById(R.id.toolbar_layout);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            openPage(getIntent().getStringExtra(PAGE_NAME));
        }
    }

    /** Opens the screen a module or page name stands for; a name with no screen stays on the home page. */
    public void openPage(String pageName) {
        Fragment fragment = pageFragment(pageName == null ? "" : pageName);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    /** The one mapping from module/page name to screen, shared by the drawer, "PageName" and DeeplinkingHandler. */
    static Fragment pageFragment(String pageName) {
        switch (pageName) {
            case "Contest":
                return new ContestMainFragment();
            default:
                return null;
        }
    }
}
