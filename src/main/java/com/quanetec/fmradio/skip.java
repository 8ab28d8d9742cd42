/*
 * Lists other apps from AdManager's more-apps data in a three-column grid, with a banner ad. For
 * each entry, name and icon are copied into a MoreAppItem, and its link is the store listing URL
 * built from the package name. The skip button opens GF_StartActivity and finishes this screen, so
 * back from there does not return here. Back on this screen just finishes it.
 */
package com.quanetec.fmradio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.MoreApp;
import unnamed.MoreAppItem;
import unnamed.MoreAppAdapter;

public class skip extends BaseActivity {
    public ArrayList<MoreAppItem> moreApps = new ArrayList<MoreAppItem>();
    public RelativeLayout skipButton;
    public RecyclerView skipList;

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        skipButton = findViewById(R.id.skip);
        skipList = findViewById(R.id.recyclerSkip);


        // If the list is empty the loop adds nothing and the grid shows no items.
        List<MoreApp> applist = AdManager.getInstance(skip.this).getMoreApps();

        for (int i = 0; i < applist.size(); i++) {
            Log.e("splash_more_data", "onCreate: " + applist.get(i).getId() + "    " + applist.get(i).getIcon() + "    " + applist.get(i).getName() + "    " + applist.get(i).getPackageName());
            MoreAppItem item = new MoreAppItem();
            item.setName(applist.get(i).getName());
            item.setIcon(applist.get(i).getIcon());
            item.setLink("https://play.google.com/store/apps/details?id=" + applist.get(i).getPackageName());
            moreApps.add(item);
        }
        skipList.setLayoutManager(new GridLayoutManager(skip.this, 3));
        MoreAppAdapter adapter = new MoreAppAdapter(moreApps, skip.this);
        skipList.setAdapter(adapter);
        AdManager.getInstance(skip.this).showBanner(skip.this, AdManager.BANNER_PLACEMENT, AdManager.BANNER_STYLE);


        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent nextscreen =new Intent(skip.this, GF_StartActivity.class);
                startActivity(nextscreen);
                finish();
            }
        });
    }
}
