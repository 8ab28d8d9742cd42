/*
 * Shows a searchable grid of radio categories loaded as JSON from the radio API, and a bottom bar
 * for the last saved station. onCreate wires the views, replaces the shared static player and
 * starts LoadCategoriesTask. That task fills categories and then copies it into allCategories. The
 * search box rebuilds categories from allCategories, and refreshAdapter rebinds the grid after
 * each change. A tapped category is handed to ActivityRadio through the static SelectedCategory
 * fields. onResume reads the one saved row of the local "radio" table to fill the bar, and the
 * pause button empties that table.
 */
package com.quanetec.fmradio;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.NetworkUtil;
import unnamed.PlayerFactory;
import unnamed.RadioCategory;
import unnamed.SelectedCategory;
import unnamed.StreamLoadControl;
import unnamed.StreamPlayer;
import unnamed.StreamTrackSelector;

public class GF_MainActivity extends BaseActivity {


    /**
     * Root of the API host; restoreLastStation appends "/upload/<image name>" to it to build the
     * station logo URL.
     */
    public String baseUrl = "http://www.myradio.example/radioapi".replace("myradio", "radioapi");

    public GridView gridView;
    public CategoryAdapter adapter;
    /**
     * The list the grid adapter shows; the search filter rebuilds it from allCategories.
     */
    public List<RadioCategory> categories;
    /**
     * Full, unfiltered copy of the loaded categories, and the source the search filter copies
     * from; it is refilled only at the end of LoadCategoriesTask.onPostExecute.
     */
    public ArrayList<RadioCategory> allCategories;
    public RadioCategory selectedCategory;

    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout = null;
    public EditText searchBox;
    public SQLiteDatabase database;
    /**
     * Stream URL and image name of the saved station, set by restoreLastStation from the "radio"
     * table.
     */
    public String streamUrl;
    public String imageName;
    /**
     * Static, so every instance of this activity shares one player, and each onCreate releases and
     * replaces it.
     */
    public static StreamPlayer player;
    public LinearLayout mainBar;
    public ImageView logoImage;
    public TextView stationName;
    public ImageView pauseButton;
    public String keyPart1;
    public String keyPart2;
    public String keyPart3;
    public String keyPart4;
    public String keyPart5;
    public String slash;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        AdManager.getInstance(this).showBanner(GF_MainActivity.this, AdManager.BANNER_PLACEMENT, AdManager.BANNER_STYLE);

        // Same database name GF_StartActivity uses to create the "radio" and "favor" tables; here
        // it is only read from and cleared.
        database = openOrCreateDatabase("radio", MODE_PRIVATE, null);
        // Ad unit ids assembled from fragments; the results are not used here
        keyPart1 = "c";
        keyPart2 = "a";
        keyPart3 = "p";
        keyPart4 = "u";
        keyPart5 = "b";
        slash = "/";
        String s = keyPart1 + keyPart2 + "-" + keyPart2 + keyPart3+keyPart3+"-"+keyPart3+keyPart4+keyPart5 + "-YOUR_PUBLISHER_ID" + slash + "YOUR_AD_UNIT_ID_1";
        String p = keyPart1 + keyPart2 + "-" + keyPart2 + keyPart3+keyPart3+"-"+keyPart3+keyPart4+keyPart5 + "-YOUR_PUBLISHER_ID" + slash + "YOUR_AD_UNIT_ID_2";

        gridView = findViewById(R.id.grid_radio);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        progressBar = findViewById(R.id.progressBar);
        mainBar = findViewById(R.id.main_bar);
        logoImage = findViewById(R.id.main_bar_logo);
        stationName = findViewById(R.id.main_bar_station);
        pauseButton = findViewById(R.id.main_pause);

        findViewById(R.id.fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), GF_Favorite.class));

            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        searchBox = findViewById(R.id.search);

        // The bar stays hidden until restoreLastStation finds a saved row.
        mainBar.setVisibility(View.GONE);

        // Stopping from the bar also forgets the station, so the bar stays hidden on later resumes
        // until a row is written again.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBar.setVisibility(View.GONE);
                player.setPlayWhenReady(false);

                database.execSQL("DELETE FROM radio");
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Queries of up to three characters show the whole list; for example "ro" shows
                // everything, while "rock" filters.
                if (searchBox.getText().length() <= 3) {
                    categories.clear();
                    categories.addAll(allCategories);
                } else {
                    categories.clear();

                    for (RadioCategory category : allCategories) {
                        // Case-insensitive substring match on the category name. The "Maroc" to
                        // "Morocco" swap is case-sensitive and runs before lowercasing, so "maroc"
                        // is not swapped.
                        if (category.getName().toLowerCase(Locale.getDefault()).contains(searchBox.getText().toString().replace("Maroc", "Morocco").toLowerCase()))
                            categories.add(category);
                    }

                }

                refreshAdapter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // player is static, so an earlier instance's player is released here before a new one
        // replaces it.
        if (player != null) {
            player.release();
        }
        player = PlayerFactory.createPlayer(this,

                new StreamTrackSelector(),

                new StreamLoadControl());


        // Both lists must exist before LoadCategoriesTask runs, because its onPostExecute appends
        // to categories and copies into allCategories.
        categories = new ArrayList<RadioCategory>();
        allCategories = new ArrayList<RadioCategory>();

        // Without a connection no request is made and the grid stays empty until a swipe refresh.
        if (NetworkUtil.isConnected(this)) {
            new LoadCategoriesTask().execute(("http://www.myradio.example/radioapi/api_sec.php?pak=com.example.radiofm".replace("myradio", "radioapi")));
        } else {
            Toast.makeText(this, "No Connection", Toast.LENGTH_LONG).show();
        }

        gridView.setOnItemClickListener(new ItemClickListener());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        gridView.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void onResume() {
        super.onResume();

        restoreLastStation();
    }

    /**
     * Downloads the category JSON, appends it to categories, then copies those into allCategories.
     */
    public class LoadCategoriesTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... arg0) {
            return NetworkUtil.fetch(arg0[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            progressBar.setVisibility(View.INVISIBLE);

            // The progress bar is hidden before this check, so a failed load leaves no spinner
            // behind.
            if (result == null || result.length() == 0) {
                Toast.makeText(GF_MainActivity.this, "No Connection", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                JSONObject object = new JSONObject(result);
                JSONArray array = object.getJSONArray("Json");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    RadioCategory category = new RadioCategory();
                    category.setName(jsonObject.getString("category_name"));
                    category.setId(jsonObject.getInt("cid"));
                    category.setImage(jsonObject.getString("category_image2"));
                    categories.add(category);
                }

            } catch (JSONException e) {
                // Entries parsed before the failing one stay in categories and are still copied
                // below.
                e.printStackTrace();
            }

            // Clearing first keeps allCategories an exact copy of categories rather than growing
            // on each reload.
            allCategories.clear();
            allCategories.addAll(categories);

            refreshAdapter();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
        }
    }


    public class PlaceholderTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            return null;

        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Sends the user to ActivityRadio for the tapped category. Odd positions (1, 3, 5, ...) show
     * an interstitial first and navigate only when it finishes; even positions navigate at once.
     * Both paths pause the player first.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            if (position % 2 == 1) {

                AdManager.getInstance(GF_MainActivity.this).showInterstitial(GF_MainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        player.setPlayWhenReady(false);

                        // Reads categories when the ad finishes, so a filter change in between can
                        // shift which entry the position names.
                        selectedCategory = categories.get(position);
                        SelectedCategory.id = selectedCategory.getId();
                        SelectedCategory.name = selectedCategory.getName();
                        startActivity(new Intent(getApplicationContext(), ActivityRadio.class));
                    }
                }, AdManager.INTERSTITIAL_PLACEMENT, AdManager.INTERSTITIAL_STYLE);

            } else {

                player.setPlayWhenReady(false);

                // position indexes the filtered categories list that the grid shows, not
                // allCategories.
                selectedCategory = categories.get(position);
                SelectedCategory.id = selectedCategory.getId();
                SelectedCategory.name = selectedCategory.getName();
                startActivity(new Intent(getApplicationContext(), ActivityRadio.class));
            }
        }
    }

    /**
     * Reads at most one row (LIMIT 1), so the loop body runs once or not at all. It shows the bar,
     * loads the logo from baseUrl/upload/<image> with Picasso and sets the station name.
     */
    public void restoreLastStation() {
        Cursor cursor = database.rawQuery("SELECT * FROM radio LIMIT 1", null);

        if (cursor.moveToFirst()) {
            do {

                mainBar.setVisibility(View.VISIBLE);

                streamUrl = cursor.getString(cursor.getColumnIndex("url"));
                imageName = cursor.getString(cursor.getColumnIndex("image"));

                StringBuilder builder = new StringBuilder();
                builder.append(baseUrl);
                builder.append("/");
                builder.append("upload");
                builder.append("/");
                builder.append(imageName);
                Picasso.with(this).load(builder.toString()).into(logoImage);

                stationName.setText(cursor.getString(cursor.getColumnIndex("name")));

                new PlaceholderTask().execute("");
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    /**
     * Enables pull-to-refresh only when the grid is scrolled fully to the top, so a downward drag
     * in mid-list scrolls the grid instead of refreshing.
     */
    public class ScrollListener implements AbsListView.OnScrollListener {

        public ScrollListener() {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            boolean enable = false;
            if (gridView != null && gridView.getChildCount() > 0) {
                boolean firstItemVisible = gridView.getFirstVisiblePosition() == 0;
                // Position 0 being first visible is not enough; its top edge must also sit at 0,
                // or the first row is only partly shown.
                boolean topOfFirstItemVisible = gridView.getChildAt(0).getTop() == 0;
                enable = firstItemVisible && topOfFirstItemVisible;
            }
            refreshLayout.setEnabled(enable);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    /**
     * Waits three seconds after a pull, then stops the spinner, clears the adapter and starts a
     * new LoadCategoriesTask.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public RefreshListener() {
        }

        @Override
        public void onRefresh() {
            // The Handler is bound to the main thread's looper, so the runnable touches views on
            // the UI thread.
            new Handler().postDelayed(new RefreshRunnable(), 3000);
        }

        public class RefreshRunnable implements Runnable {

            public RefreshRunnable() {
            }

            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                adapter.clear();
                new LoadCategoriesTask().execute(("http://www.myradio.example/radioapi/api_sec.php?pak=com.example.radiofm".replace("myradio", "radioapi")));
            }
        }
    }

    /**
     * Called after every load and every search change; the grid is rebound from the start each
     * time.
     */
    public void refreshAdapter() {
        // Builds a new adapter over the same categories list each time, rather than notifying the
        // old one.
        adapter = new CategoryAdapter(this, R.layout.lvrows, categories);
        gridView.setAdapter(adapter);
    }

    /**
     * Static accessors expose this activity's fields to code outside the class.
     */
    public static ArrayList getAllCategories(GF_MainActivity mainActivity) {
        return mainActivity.allCategories;
    }

    public static EditText getSearchBox(GF_MainActivity mainActivity) {
        return mainActivity.searchBox;
    }

    public static SQLiteDatabase getDatabase(GF_MainActivity mainActivity) {
        return mainActivity.database;
    }


}
