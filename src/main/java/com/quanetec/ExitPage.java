/*
 * Exit screen that shows other apps in a grid and asks whether to leave. onCreate initializes the
 * shared ad manager, copies each entry from its more-apps list into a MoreAppItem whose link is a
 * Play Store details URL, and passes that list to the adapter. The yes button closes the task's
 * activities, and the no button opens GF_StartActivity.
 */
package com.quanetec;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetec.fmradio.GF_StartActivity;
import com.quanetec.fmradio.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.MoreApp;
import unnamed.MoreAppAdapter;
import unnamed.MoreAppItem;
import unnamed.AdManager;

public class ExitPage extends BaseActivity {

    public RecyclerView skipList;

    public TextView noButton, yesButton;
    /**
     * Filled only in onCreate, in the order getMoreApps returns, and handed to the adapter as the
     * same list object.
     */
    public ArrayList<MoreAppItem> moreApps = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs before getMoreApps below, on the same shared instance that getInstance returns.
        AdManager.getInstance(this).init(this, AdManager.primaryKey, AdManager.secondaryKey);

        yesButton=findViewById(R.id.yes);
        noButton=findViewById(R.id.no);
        skipList=findViewById(R.id.recyclerSkip);
        List<MoreApp> moreData = AdManager.getInstance(this).getMoreApps();

        for(int j=0;j<moreData.size();j++){
            Log.e("splash_more_data", "onCreate: "+moreData.get(j).getId()+"    "+moreData.get(j).getIcon()+"    "+moreData.get(j).getName()+"    "+moreData.get(j).getPackageName());
            MoreAppItem item = new MoreAppItem();
            item.setName(moreData.get(j).getName());
            item.setIcon(moreData.get(j).getIcon());
            item.setLink("https://play.google.com/store/apps/details?id=" + moreData.get(j).getPackageName());
            moreApps.add(item);
        }


        // Three columns, so seven apps lay out as rows of 3, 3 and 1.
        skipList.setLayoutManager(new GridLayoutManager(this, 3));
        MoreAppAdapter skipListAdapter = new MoreAppAdapter(moreApps, ExitPage.this);
        skipList.setAdapter(skipListAdapter);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() is not called, so ExitPage stays on the back stack under the start
                // screen.
                startActivity(new Intent(ExitPage.this, GF_StartActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

}
