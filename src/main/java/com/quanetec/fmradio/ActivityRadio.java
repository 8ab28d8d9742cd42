/*
 * Shows a grid of radio stations fetched from a server and plays the chosen stream through one
 * static player. It mirrors play and pause into a media session and a media-style notification. On
 * each resume it requests the list for SelectedCategory.id and replays the station saved in the
 * local "radio" table. Tapping a station, allowed only while nothing plays, saves it there, starts
 * it through PlayTask and shows it in the bottom bar. Player callbacks reach onPlayerStateChanged,
 * which updates the session and reposts the notification. Session callbacks and the static
 * MediaReceiver drive the player back. The favorite button toggles a row in the "favor" table
 * keyed by station name.
 */
package com.quanetec.fmradio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.NetworkUtil;
import unnamed.PlaybackEvents;
import unnamed.PlaybackSettings;
import unnamed.PlaybackTimeline;
import unnamed.PlayerError;
import unnamed.PlayerFactory;
import unnamed.PlayerUtil;
import unnamed.RadioGridAdapter;
import unnamed.RadioItem;
import unnamed.SelectedCategory;
import unnamed.StreamDataSourceFactory;
import unnamed.StreamExtractorsFactory;
import unnamed.StreamLoadControl;
import unnamed.StreamMediaSource;
import unnamed.StreamPlayer;
import unnamed.StreamTrackSelector;
import unnamed.TrackGroups;
import unnamed.TrackSelections;

public class ActivityRadio extends BaseActivity implements PlaybackEvents.Listener {

    /**
     * Static so that MediaReceiver, which has no activity reference, can reach the live session.
     * It must hold an active session whenever a media-button broadcast arrives.
     */
    public static MediaSessionCompat mediaSession;
    /**
     * The same id is used to create the channel and to build the notification. On Android O and
     * later the two must match or the notification is not shown.
     */
    public static String channelId = "media_playback_channel";
    /**
     * Shared and mutated by onPlayerStateChanged, so the last state set on it carries over to
     * callbacks that do not set one.
     */
    public static PlaybackStateCompat.Builder playbackBuilder;
    public static MediaSessionCompat.Token sessionToken;
    public static NotificationManager notificationManager;
    public List<RadioItem> radios;
    public RadioGridAdapter radioAdapter;
    public RadioItem selectedRadio;
    /**
     * PlayTask reads this field when it runs, so every path that executes a PlayTask assigns it
     * first: the grid click and restoreLastRadio.
     */
    public String streamUrl;
    /**
     * Static, and released and replaced on every startPlayer call. Every handler here calls it
     * without a null check, so it must be set from onCreate until onDestroy releases it.
     */
    public static StreamPlayer player;
    public GridView radioGrid;
    public ImageView logoView, pauseButton,favoriteButton;
    public TextView stationName;
    public ProgressBar progressBar;
    public LinearLayout mainBar;
    /**
     * radioImage is a file name appended to baseUrl plus "/upload/" to load the logo. radioName is
     * the key used for rows in the favor table.
     */
    public String radioImage, radioName;
    public SQLiteDatabase database;
    /**
     * Set only by the favorite button and reset to false on each grid tap, so it describes the
     * current station only while that station stays selected.
     */
    public boolean favorite = false;
    public String category = "";
    public int categoryId = 0;
    public Boolean started = Boolean.FALSE;
    public String part1,part2,part3,part4,part5,part6;

    public SwipeRefreshLayout refreshLayout = null;
    @Override
    public void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radiolist);

        // Initializes the shared ad manager with its two keys before the rest of the screen is set
        // up.
        AdManager.getInstance(this).init(this, AdManager.primaryKey, AdManager.secondaryKey);


        initMediaSession();

        ImageView backButton = findViewById(R.id.back_list);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This releases and replaces the session built by initMediaSession. From here on, the
        // static field and the receiver use this one.
        mediaSession.release();
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setMediaButtonReceiver(null);

        // These four actions are all that media controllers are told this session supports. Stop
        // and skip-to-next are not among them.
        playbackBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        mediaSession.setPlaybackState(playbackBuilder.build());
        mediaSession.setCallback(new MediaSessionCallback());
        mediaSession.setActive(true);
        mediaSession.setPlaybackState(playbackBuilder.build());
         // Private database named "radio". The queries below expect a table "radio" with image,
         // name and url columns, and a table "favor" with image, name, url and cat columns.
         database=openOrCreateDatabase("radio", Context.MODE_PRIVATE, null);

         part1="c";
         part2="a";
         part3="p";
         part4="u";
         part5="b";
         part6="/";



        // Ad unit id, built but not used here
        String SM = part1+part2+"-"+part2+part3+part3+"-"+part3+part4+part5+"-"+"0000000000000000"+part6+"0000000000";

        radioGrid = findViewById(R.id.grid_radio);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The refresh spinner cycles through these three colors in order.
        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);



        progressBar = findViewById(R.id.progressBar);
        mainBar = findViewById(R.id.main_bar);
        logoView = findViewById(R.id.main_bar_logo);
        stationName = findViewById(R.id.main_bar_station);
        pauseButton = findViewById(R.id.main_pause_list);
        favoriteButton=findViewById(R.id.favo);

        // Hidden until a station is tapped or restoreLastRadio finds a saved row.
        mainBar.setVisibility(View.GONE);


        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler hides the bar, pauses the player and empties the "radio" table. With
                // no saved row, the next onResume does not restart the station. onStart later
                // installs a listener that does the same.
                mainBar.setVisibility(View.GONE);
                player.setPlayWhenReady(false);

                database.execSQL("DELETE FROM radio");

            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // When the station is already a favorite, its row or rows with this name are
                    // deleted.
                    if(favorite) {
                        database.execSQL("DELETE FROM favor WHERE name=?", new Object[]{radioName});
                        favorite = false;
                        Toast.makeText(ActivityRadio.this, radioName + " Is Removed From GF_Favorite", Toast.LENGTH_LONG).show();
                    }

                    else {
                        // Deleting by name before inserting keeps at most one favor row per name
                        // from this path. cat stores the category of the last tapped station.
                        database.execSQL("DELETE FROM favor WHERE name=?", new Object[]{radioName});
                        database.execSQL("INSERT into favor (image,name,url,cat) values (?,?,?,?)", new Object[]{radioImage, radioName, streamUrl, getCategory(ActivityRadio.this)});
                        favorite = true;
                        Toast.makeText(ActivityRadio.this, radioName + " Is Added From GF_Favorite", Toast.LENGTH_LONG).show();

                    }


            }
        });



        radios = new ArrayList<>();
        // A player exists from onCreate on, so handlers such as onStart and onBackPressed can call
        // it before any station is chosen. startPlayer replaces it later.
        player = PlayerFactory.createPlayer(ActivityRadio.this, new StreamTrackSelector(), new StreamLoadControl());
        radioGrid.setOnItemClickListener(new ActivityRadio.ItemClickListener());
        refreshLayout.setOnRefreshListener(new ActivityRadio.RefreshListener());
        radioGrid.setOnScrollListener(new ActivityRadio.ScrollListener());
    }

    /**
     * The list request appends "/api.php?cat_id=" plus the category id to this base, and logos
     * append "/upload/" plus the image name.
     */
    public String baseUrl = "http://www.station.example/radio".replace("station", "radioserver") ;

    /**
     * Static accessors take the activity as an argument. The setters store the value and return it
     * unchanged.
     */
    public static String getCategory(ActivityRadio activityRadio){
        return activityRadio.category;
    }
    public static String setCategory(ActivityRadio activityRadio,String cat){
         activityRadio.category = cat;

         return cat;

    }
    public static int setCategoryId(ActivityRadio activityRadio,int catId){
        activityRadio.categoryId = catId;
        return catId;

    }
    public static boolean isFavorite(ActivityRadio activityRadio){
        return  activityRadio.favorite;
    }
    public static boolean setFavorite(ActivityRadio activityRadio,boolean fav){
         activityRadio.favorite = fav;
         return fav;
    }

    /**
     * ItemClickListener uses this accessor to rewrite the saved-station table.
     */
    public static SQLiteDatabase getDatabase(ActivityRadio activityRadio){
            return  activityRadio.database;
    }


    /**
     * LIMIT 1 means the loop body runs at most once. When the table is empty the bar keeps its
     * current visibility and nothing plays.
     */
    public void restoreLastRadio() {

        Cursor cursor = database.rawQuery("SELECT * FROM radio  LIMIT 1", null);
        if (cursor.moveToFirst()) {
            do {

                mainBar.setVisibility(View.VISIBLE);
                // The three saved columns repopulate the same fields a grid tap sets, so the bar,
                // the favorite button and PlayTask work as if the station had just been tapped.
                streamUrl = cursor.getString(cursor.getColumnIndex("url"));
                radioImage=cursor.getString(cursor.getColumnIndex("image"));
                radioName=cursor.getString(cursor.getColumnIndex("name"));
                Picasso.with(ActivityRadio.this)
                        .load(new StringBuilder().append(baseUrl).append("/upload/").append(radioImage).toString()).into(logoView);
                stationName.setText(cursor.getString(cursor.getColumnIndex("name")));

                ActivityRadio.PlayTask task = new ActivityRadio.PlayTask();

                // The task plays streamUrl as set just above, on the main thread in onPostExecute.
                task.execute("");

            } while (cursor.moveToNext());
        }
        // Closed after the loop, on both the empty and the non-empty path.
        cursor.close();
    }

    /**
     * Low importance makes the channel silent. Calling createNotificationChannel again with the
     * same id does not create a second channel, so this is safe to run on every notification.
     */
    public final void createChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel =
                new NotificationChannel(channelId, "Media playback", importance);
        mChannel.setDescription("Media playback controls");
        mChannel.setShowBadge(false);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationManager.createNotificationChannel(mChannel);
    }


    /**
     * Builds a session with the same flags, actions and callback as onCreate. onCreate releases
     * this one right away and replaces it.
     */
    public final void initMediaSession() {
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setMediaButtonReceiver(null);
        playbackBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PAUSE |
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        mediaSession.setPlaybackState(playbackBuilder.build());
        mediaSession.setCallback(new ActivityRadio.MediaSessionCallback());
        mediaSession.setActive(true);
    }

    /**
     * Called from onPlayerStateChanged with the state just built. On Android O and later the
     * channel is ensured first.
     */
    public final void showNotification(PlaybackStateCompat state) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        // STATE_PLAYING shows the pause icon and the "pause" title. Any other state, such as
        // STATE_PAUSED, shows play.
        int actionIcon = (state.getState() == PlaybackStateCompat.STATE_PLAYING) ? R.drawable.exo_controls_pause : R.drawable.exo_controls_play;
        String actionTitle = (state.getState() == PlaybackStateCompat.STATE_PLAYING) ? getString(R.string.pause) : getString(R.string.play);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // Both actions send media-button intents. MediaReceiver hands these to the session, which
        // dispatches them to MediaSessionCallback.
        NotificationCompat.Action playPauseAction = new NotificationCompat.Action(actionIcon, actionTitle, MediaButtonReceiver.buildMediaButtonPendingIntent(ActivityRadio.this, PlaybackStateCompat.ACTION_PLAY_PAUSE));
        NotificationCompat.Action restartAction = new NotificationCompat.Action(R.drawable.exo_controls_previous, getString(R.string.restart), MediaButtonReceiver.buildMediaButtonPendingIntent(ActivityRadio.this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        // Tapping the notification body opens GF_StartActivity.
        Intent intent = new Intent(this, GF_StartActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // The token links the MediaStyle notification to the current static session. It is
        // refreshed on each call because onCreate may have replaced the session.
        sessionToken = mediaSession.getSessionToken();
        // setShowActionsInCompactView(0, 1) indexes the addAction calls in order: 0 is restart and
        // 1 is play/pause. Reordering the actions changes which buttons appear in the compact view.
        builder.setContentTitle(getString(R.string.guess))
                .setContentText(getString(R.string.notification_text))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_music_note)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(restartAction)
                .addAction(playPauseAction)
                .setStyle(new MediaStyle().setMediaSession(sessionToken).setShowActionsInCompactView(0, 1));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is fixed, so each call replaces the previous notification instead of
        // adding one.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Releases the previous player, builds a fresh one for each stream and registers this activity
     * as its listener. The final setPlayWhenReady(true) starts playback once the source is
     * prepared.
     */
    public final void startPlayer(Uri uri) {
        if (player != null) {
            player.release();
        }
        // A new track selector and load control are created for every stream, so no state carries
        // over from the previous player.
        player = PlayerFactory.createPlayer(ActivityRadio.this, new StreamTrackSelector(), new StreamLoadControl());
        // The user agent string built here is passed to the data source factory for the stream's
        // HTTP requests.
        String userAgent = PlayerUtil.getUserAgent(this, "My ExoPlayer");
        StreamDataSourceFactory factory = new StreamDataSourceFactory(ActivityRadio.this, userAgent);
        StreamMediaSource mediaSource = new StreamMediaSource(
                uri,
                factory,
                new StreamExtractorsFactory(),
                null,
                null
        );
        player.prepare(mediaSource);
        player.setPlayWhenReady(false);
        // The listener is attached to each new player, because the player it was attached to
        // before has just been released.
        player.addListener(ActivityRadio.this);
        player.setPlayWhenReady(true);
    }

    /**
     * Setting the field to null after release means the next startPlayer skips the release of an
     * already released player.
     */
    public final void releasePlayer() {
        player.stop();
        player.release();
        player = null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only the ready state changes the builder. Any other state republishes the previous state
        // unchanged, and the notification is reposted on every callback.
        if (playbackState == StreamPlayer.STATE_READY && playWhenReady) {
            // The position is read from the player at callback time, and the speed is fixed at 1.
            playbackBuilder.setState(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition(), 1f);
            Log.d("onPlayerStateChanged:", "PLAYING");
        } else if (playbackState == StreamPlayer.STATE_READY) {
            playbackBuilder.setState(PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1f);
            Log.d("onPlayerStateChanged:", "PAUSED");
        }

        // The session and the notification get the same state, so controllers and the notification
        // buttons agree.
        mediaSession.setPlaybackState(playbackBuilder.build());
        showNotification(playbackBuilder.build());
    }

    /**
     * Starts the stream from the current streamUrl on the main thread, which the player needs. The
     * string argument is ignored and the result is always null.
     */
    public class PlayTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // streamUrl is read here, when the task finishes, not when execute was called.
            playFromUri(Uri.parse(streamUrl));
        }

    }

    /**
     * A new adapter is built over the same radios list on every call. Grid positions therefore
     * index radios directly.
     */
    public void showRadios() {
        radioAdapter = new RadioGridAdapter(this, R.layout.lsv_item_grid_radio, radios);
        radioGrid.setAdapter(radioAdapter);
    }


    @Override
    public void onBackPressed() {
        // Pauses before the default back handling, so leaving this screen stops the sound. The
        // player is not released until onDestroy.
        player.setPlayWhenReady(false);
        super.onBackPressed();
    }

    /**
     * Session callbacks map to player calls: onPlay() resumes, onPause() pauses and
     * onSkipToPrevious() does nothing. Exceptions thrown while resuming are dropped.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            try {
                // Exceptions from resuming are dropped inside this block, so a failed resume
                // leaves the session state unchanged.
                player.setPlayWhenReady(true);
            } catch (Exception err) {
            }
        }

        @Override
        public void onPause() {
            player.setPlayWhenReady(false);
        }

        @Override
        public void onSkipToPrevious() {
        }
    }

    private void playFromUri(Uri uri) {
        startPlayer(uri);
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // While a stream plays, a tap only shows a centered toast. Playback has to be paused
            // from the bar before another station can be chosen.
            if(player.isPlaying() ) {
                Toast toast = Toast.makeText(ActivityRadio.this,"Please First Stop Radio",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
            else
            {
                // Position i indexes radios because showRadios builds the adapter over this same
                // list.
                selectedRadio = radios.get(i);
                radioName=selectedRadio.getName();
                radioImage=selectedRadio.getImage();
                ActivityRadio.PlayTask task = new ActivityRadio.PlayTask();
                streamUrl = selectedRadio.getUrl();
                // The category is stored so a later favorite insert can write it to the cat
                // column.
                setCategory(ActivityRadio.this,selectedRadio.getCategory());
                setCategoryId(ActivityRadio.this,selectedRadio.getCategoryId());

                mainBar.setVisibility(View.VISIBLE);
                streamUrl = selectedRadio.getUrl();

                Picasso.with(ActivityRadio.this)
                        .load(new StringBuilder().append(baseUrl).append("/upload/").append(radioImage).toString()).into(logoView);
                stationName.setText(radioName);
                task.execute("");
                // Reset so the first favorite tap on a new station takes the insert branch.
                setFavorite(ActivityRadio.this,false);
                // The radio table is emptied and then given one row for this station, which
                // restoreLastRadio reads on the next resume.
                ActivityRadio.getDatabase(ActivityRadio.this).execSQL("DELETE FROM radio");
                ActivityRadio.getDatabase(ActivityRadio.this).execSQL("INSERT into radio (image,name,url) values (?,?,?)", new Object[]{radioImage, radioName, streamUrl});
            }

        }
        }

    /**
     * The fetch runs on a background thread. Parsing and UI updates run on the main thread in
     * onPostExecute.
     */
    public class RadioListTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... strings) {
            return NetworkUtil.fetch(strings[0]);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressBar.setVisibility(View.INVISIBLE);
            // With a null or empty response, the old list and adapter stay as they are and only a
            // toast is shown.
            if (s == null || s.length() == 0) {
                Toast.makeText(ActivityRadio.this, "No Connection", Toast.LENGTH_LONG).show();
                return;

            }
            // Expects an object with an array "Json" whose elements have radio_name,
            // category_name, id, radio_image and radio_url.
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("Json");
                // Cleared before parsing. If a JSONException occurs partway, the items parsed so
                // far stay and showRadios still runs with them.
                radios.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);

                    RadioItem r = new RadioItem();
                    r.setName(jsonObject.getString("radio_name"));
                    r.setCategory(jsonObject.getString("category_name"));
                    r.setId(jsonObject.getString("id"));
                    r.setImage(jsonObject.getString("radio_image"));
                    r.setUrl(jsonObject.getString("radio_url"));
                    radios.add(r);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showRadios();
        }
    }

    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Waits 3000 ms on the main thread, then runs the refresh below.
            new Handler().postDelayed(new RefreshRunnable(), 3000L);
        }

        public class RefreshRunnable implements Runnable {

            @Override
            public void run() {
                // The spinner is stopped before the new request starts. The progress bar then
                // shows while the request is loading.
                refreshLayout.setRefreshing(false);
                radioAdapter.clear();
                // Uses the same URL as onResume, so a refresh reloads the category currently in
                // SelectedCategory.id.
                new RadioListTask().execute(baseUrl + "/api.php?cat_id=" + SelectedCategory.id);
            }
        }

    }

    public class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            // With one or more children, refresh is allowed only when position 0 is the first
            // visible item and its top sits at 0. That limits pull-to-refresh to the very top of
            // the grid.
            if (radioGrid != null && radioGrid.getChildCount() > 0) {
                // check if the first item of the list is visible
                boolean firstItemVisible = radioGrid.getFirstVisiblePosition() == 0;
                // check if the top of the first item is visible
                boolean topOfFirstItemVisible = radioGrid.getChildAt(0).getTop() == 0;
                // enabling or disabling the refresh layout
                refreshLayout.setEnabled(
                        (firstItemVisible && topOfFirstItemVisible));
            } else {
                // An empty grid disables pull-to-refresh.
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Static so the system can create it without an activity. It hands media-button intents to the
     * static session, which calls MediaSessionCallback.
     */
    public static class MediaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaButtonReceiver.handleIntent(mediaSession, intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released first, then the session is deactivated and released. The static
        // fields are left pointing at released objects.
        releasePlayer();
        mediaSession.setActive(false);
        mediaSession.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When connected, the list is requested and the saved station is replayed. Both happen on
        // every resume, including a return from another screen.
        if(NetworkUtil.isConnected(ActivityRadio.this)) {
            new ActivityRadio.RadioListTask().execute(baseUrl + "/api.php?cat_id=" + SelectedCategory.id);
            restoreLastRadio();

        } else {
            Toast.makeText(this, "No Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so this pause comes before the replay that
        // restoreLastRadio starts.
        player.setPlayWhenReady(false);
        // Replaces the listener set in onCreate with one that does the same three steps.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainBar.setVisibility(View.GONE);
                player.setPlayWhenReady(false);

                database.execSQL("DELETE FROM radio");
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // These three forward to the interface defaults. The remaining listener methods below have
        // empty bodies, so errors, track changes and isPlaying changes cause no action here.
        PlaybackEvents.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onTimelineChanged(PlaybackTimeline timeline, int reason) {
        PlaybackEvents.Listener.super.onTimelineChanged(timeline, reason);
    }



    @Override
    public void onPlaybackStateChanged(int playbackState) {
        PlaybackEvents.Listener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onTimelineManifestChanged(PlaybackTimeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onErrorCodeChanged(int errorCode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {

    }

    @Override
    public void onPlayerError(PlayerError error) {

    }

}
