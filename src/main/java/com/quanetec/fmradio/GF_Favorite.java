/*
 * Shows the stations saved in the local favor table as a grid and plays a chosen one as an audio
 * stream, with a media session and a media-style notification kept in step with the player.
 * onCreate wires the views, opens the radio database, creates the media session and a first
 * player, and onResume (when connected) loads the favorites and replays the station stored in the
 * radio table. Tapping a grid item while nothing plays copies that favorite into the shared
 * station fields, starts it through PlayStationTask and initPlayer, and stores it as the single
 * radio row. Player state changes go through onPlayerStateChanged into the session and
 * updateNotification, while session callbacks and notification buttons act on the static player
 * and mediaSession.
 */
package com.quanetec.fmradio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.view.WindowManager;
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

public class GF_Favorite extends BaseActivity implements PlaybackEvents.Listener {

    public RadioGridAdapter gridAdapter;
    public GridView gridView;
    public SQLiteDatabase database;
    public ImageView logoView;
    public TextView stationTitle;
    public ImageView pauseFavButton;
    public ImageView favoriteButton;
    public NotificationManager notificationManager;
    public LinearLayout mainBar;
    public SwipeRefreshLayout swipeRefresh = null;

    /**
     * Details of the station shown in the main bar, set by restoreLastStation or an item click;
     * the unfavorite button deletes by stationName.
     */
    public String stationImage;
    public String stationName;


    /**
     * Read by PlayStationTask.onPostExecute when playback starts, so it must be set before that
     * task is executed.
     */
    public String streamUrl;
    public boolean pendingPlay = false;
    public String category = "";
    public int stationId = 0;
    /**
     * Prefix for logo URLs (baseUrl + "/upload/" + image) and for the refresh query string.
     */
    public String baseUrl = "".concat("http://www.mystation.example/streamhub".replace("mystation", "streamhub"));
    public Boolean isFavorite = false;
    public RadioItem selectedItem;
    public ProgressBar progressBar;
    public ImageView backButton;

    /**
     * Backs the grid adapter; LoadFavoritesTask clears and refills it, and item clicks index into
     * it by grid position.
     */
    public List<RadioItem> favorites;


    public String keyPart1;
    public String keyPart2;
    public String keyPart3;
    public String keyPart4;
    public String keyPart5;
    public String keyPart6;
    /**
     * Reused builder: onPlayerStateChanged changes its state in place and builds a new
     * PlaybackStateCompat from it each time.
     */
    public PlaybackStateCompat.Builder playbackStateBuilder;
    /**
     * Static: initMediaSession replaces it on each onCreate and onDestroy releases it.
     */
    public static MediaSessionCompat mediaSession;
    /**
     * Shared across instances; created in onCreate and replaced in initPlayer, so callbacks and
     * listeners act on whichever instance is current when they run.
     */
    public static StreamPlayer player;

    public MediaSessionCompat.Token sessionToken;

    /**
     * Reads the stored last station (at most one row, from LIMIT 1 and the delete-then-insert in
     * the item click), shows it in the main bar, loads its logo and starts playback; with an empty
     * table nothing changes and nothing plays.
     */
    public void restoreLastStation() {
        Cursor cursor = database.rawQuery("SELECT * FROM radio  LIMIT 1", null);
        if (cursor.moveToFirst()) {

            for (int i = 0; ; i++) {
                mainBar.setVisibility(View.VISIBLE);

                streamUrl = cursor.getString(cursor.getColumnIndex("url"));
                stationImage = cursor.getString(cursor.getColumnIndex("image"));
                stationName = cursor.getString(cursor.getColumnIndex("name"));
                // For an image value a.png the logo is loaded from baseUrl + "/upload/a.png".
                Picasso.with(this)
                        .load(new StringBuilder().append(baseUrl).append("/upload/").append(stationImage).toString()).into(logoView);

                stationTitle.setText(cursor.getString(cursor.getColumnIndex("name")));
                // Playback starts again on every call, and each start releases the player and
                // builds a new one through initPlayer.
                new PlayStationTask().execute("");
                if (!cursor.moveToNext()) {
                    break;
                }

            }

        }
        // Closed on both the empty and the filled path.
        cursor.close();
    }
    /**
     * Registers the low-importance media_playback_channel that updateNotification posts to, with
     * no badge and full content on the lock screen; registering an existing id again updates it
     * rather than adding a second channel.
     */
    public final void createNotificationChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = new NotificationChannel(
                "media_playback_channel",
                "Media playback",
                NotificationManager.IMPORTANCE_LOW
        );

        notificationChannel.setDescription("Media playback controls");
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Builds a new player for mediaUri, prepares it with a stream source whose data source carries
     * the player user agent, and sets playWhenReady so it starts as soon as it is ready.
     */
    public final void initPlayer(Uri mediaUri) {
        // The player is static, so this releases and replaces the instance used by the media
        // session callback, the item click check and the back button.
        player.release();
        player = PlayerFactory.createPlayer(GF_Favorite.this, new StreamTrackSelector(), new StreamLoadControl());

        String userAgent = PlayerUtil.getUserAgent(GF_Favorite.this, "My ExoPlayer");
        StreamDataSourceFactory dataSourceFactory = new StreamDataSourceFactory(GF_Favorite.this, userAgent);
        StreamExtractorsFactory extractorsFactory = new StreamExtractorsFactory();
        StreamMediaSource audioSource = new StreamMediaSource(mediaUri, dataSourceFactory, extractorsFactory, null, null);

        player.prepare(audioSource);
        player.setPlayWhenReady(true);
        // Registers this activity for the new player's events, which is how onPlayerStateChanged
        // keeps the session and notification current.
        player.addListener(this);
    }
    /**
     * Pull-to-refresh: after a 3000 ms delay it stops the spinner, clears the adapter and runs
     * LoadFavoritesTask again.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public class RefreshRunnable implements Runnable {
            RefreshRunnable() {
            }

            public void run() {
               GF_Favorite.this.swipeRefresh.setRefreshing(false);
                GF_Favorite.this.gridAdapter.clear();
                // LoadFavoritesTask ignores its argument and reads only the local favor table, so
                // this URL has no effect on what is loaded.
                new LoadFavoritesTask().execute(baseUrl + "/api.php?cat_id=" + SelectedCategory.id);
            }
        }

        @Override
        public void onRefresh() {
            // Handler() binds to the calling thread's looper, here the main thread, so the
            // runnable may touch views.
            new Handler().postDelayed(new RefreshRunnable(), 3000);
        }
    }
    /**
     * Static helpers that act on instance fields through an explicit activity reference; each
     * setter returns the value it stored.
     */
    public static void startPlayback(GF_Favorite streamingRadio, Uri uri) {
        streamingRadio.initPlayer(uri);

    }
    public static String setCategory(GF_Favorite streamingRadio, String category) {
        streamingRadio.category = category;
        return category;
    }
    public static SQLiteDatabase getDatabase(GF_Favorite streamingRadio) {
        return streamingRadio.database;
    }
    public static int setStationId(GF_Favorite streamingRadio, int stationId) {
        streamingRadio.stationId = stationId;
        return stationId;
    }
    public static boolean setPendingPlay(GF_Favorite streamingRadio, boolean pendingPlay) {
        streamingRadio.pendingPlay = pendingPlay;
        return pendingPlay;
    }
    /**
     * Must run before any player event, because onPlayerStateChanged and updateNotification use
     * mediaSession and playbackStateBuilder; onCreate calls it before creating the player.
     */
    public final void initMediaSession() {
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setMediaButtonReceiver(null);
        // Initial playback state carrying the supported transport actions.
       playbackStateBuilder = new PlaybackStateCompat.Builder().setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mediaSession.setPlaybackState(playbackStateBuilder.build());

        mediaSession.setCallback(new MediaSessionCallback());
        mediaSession.setActive(true);
    }

    /**
     * Player events needing no handling here; those that delegate just call the interface's
     * default methods.
     */
    @Override
    public void onTimelineChanged(PlaybackTimeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTimelineChanged(PlaybackTimeline timeline, int reason) {
        PlaybackEvents.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        PlaybackEvents.Listener.super.onLoadingChanged(isLoading);
    }

    /**
     * Only STATE_READY changes the builder, to playing or paused with the current position and
     * speed 1; buffering, idle or ended keep the previous state, yet session and notification are
     * still refreshed with it.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Mirrors the player state into the media session and the notification.
        if (playbackState == StreamPlayer.STATE_READY && playWhenReady) {
            playbackStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition(), 1);
            Log.d("onPlayerStateChanged:", "PLAYING");
        }
        else if (playbackState == StreamPlayer.STATE_READY) {
            // Example: after the session's onPause sets playWhenReady false, a READY report lands
            // here as STATE_PAUSED and the notification shows the play button.
            playbackStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition(), 1);
            Log.d("onPlayerStateChanged:", "PAUSED");

        }
        mediaSession.setPlaybackState(playbackStateBuilder.build());
        updateNotification(playbackStateBuilder.build());        }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }






        @Override
    public void onSeekProcessed() {
    }


    @Override
    public void onPlayerError(PlayerError error) {

    }



    /**
     * Posts the media notification, replacing the previous one. The play/pause icon and label
     * follow state, but both branches send ACTION_PLAY_PAUSE; the restart action sends
     * ACTION_SKIP_TO_PREVIOUS, which MediaSessionCallback answers with seekTo(0).
     */
    public final void updateNotification(PlaybackStateCompat state) {
        int icon;
        String playPauseButtonText;
        PendingIntent playPauseButtonPendingIntent;
        // Notification channels exist only from Android O on; older versions ignore the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "media_playback_channel");
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            icon = R.drawable.exo_controls_pause;
            playPauseButtonText = getString(R.string.pause);
            playPauseButtonPendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE);
        } else {
            icon = R.drawable.exo_controls_play;
            playPauseButtonText = getString(R.string.play);
            playPauseButtonPendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_PLAY_PAUSE);
        }
// Either a play or pause button
        NotificationCompat.Action playPauseAction = new NotificationCompat.Action(icon, playPauseButtonText, playPauseButtonPendingIntent);
// Restart button
        NotificationCompat.Action rewindAction = new NotificationCompat.Action(R.drawable.exo_controls_previous, getString(R.string.restart), MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        // Tapping the notification body opens GF_StartActivity, not this screen.
        Intent intent = new Intent(this, GF_StartActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, 0);


        sessionToken = mediaSession.getSessionToken();
        // Compact-view indexes follow addAction order, so index 0 is restart and 1 is play/pause.
        builder.setContentTitle(getString(R.string.guess))
                .setContentText(getString(R.string.notification_text))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_music_note)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(rewindAction)
                .addAction(playPauseAction)
                .setStyle(new MediaStyle()
                        .setMediaSession(sessionToken)
                        .setShowActionsInCompactView(0, 1));
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each call replace the same notification.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Maps transport controls onto the static player: play and pause toggle playWhenReady, and
     * skip-to-previous seeks to the start of the stream.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            player.setPlayWhenReady(true);


        }

        @Override
        public void onPause() {

            player.setPlayWhenReady(false);

        }
        @Override
        public void onSkipToPrevious() {
            player.seekTo(0);

        }
    }

    /**
     * Creates a fresh adapter over favorites on each load and rebinds the grid to it.
     */
    public void updateGrid() {
        this.gridAdapter = new RadioGridAdapter(this, R.layout.lsv_item_grid_radio, this.favorites);
        this.gridView.setAdapter(this.gridAdapter);
    }

    /**
     * Shows the progress bar, does nothing in the background, then on the main thread rebuilds
     * favorites from the favor table newest first (ORDER BY id DESC) and rebinds the grid.
     */
    public class LoadFavoritesTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            super.onPreExecute();
        progressBar.setVisibility(ProgressBar.VISIBLE);}

        public String doInBackground(String... params) {
         return null;   }

        public void onPostExecute(String data) {
            super.onPostExecute(data);
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            // Clearing first keeps repeated loads from resume, refresh or unfavorite from
            // duplicating entries.
            favorites.clear();

            Cursor cursor = database.rawQuery("SELECT * FROM favor  ORDER BY id DESC", null);
            if (cursor.moveToFirst()) {

                for (int i = 0; ; i++) {



                    RadioItem favorite = new RadioItem();
                    favorite.setName(cursor.getString(cursor.getColumnIndex("name")));
                    favorite.setCategory(cursor.getString(cursor.getColumnIndex("cat")));
                    favorite.setId(cursor.getString(cursor.getColumnIndex("id")));
favorite.setImage(cursor.getString(cursor.getColumnIndex("image")));
                    favorite.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    favorites.add(favorite);
                    if (!cursor.moveToNext()) {
                        break;
                    }

                }

            }
            cursor.close();
            updateGrid();
        }
    }
    /**
     * Refuses to switch stations while the player is playing, with a centered toast. Otherwise
     * copies the tapped favorite into the station fields, shows the bar, starts playback and makes
     * it the stored last station.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        ItemClickListener() {
        }

        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (GF_Favorite.player.isPlaying()) {
                Toast toast = Toast.makeText(GF_Favorite.this,"Please First Stop Radio", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            } else {
            selectedItem = favorites.get(position);
                stationName = selectedItem.getName();
            stationImage = selectedItem.getImage();
            streamUrl = selectedItem.getUrl();

            setCategory(GF_Favorite.this, selectedItem.getCategory());
            setStationId(GF_Favorite.this, selectedItem.getId());
                mainBar.setVisibility(View.VISIBLE);

                streamUrl = selectedItem.getUrl();
           Picasso.with(GF_Favorite.this)
                   .load(new StringBuilder().append(baseUrl).append("/upload/").append(stationImage).toString()).into(logoView);

            stationTitle.setText(stationName);
            // streamUrl is assigned above, before the task runs, because its onPostExecute reads
            // the field.
            new PlayStationTask().execute("");
            setPendingPlay(GF_Favorite.this, false);

            // Deleting before inserting keeps radio at one row, which restoreLastStation relies
            // on.
            getDatabase(GF_Favorite.this).execSQL("DELETE FROM radio");
            getDatabase(GF_Favorite.this).execSQL("INSERT into radio (image,name,url) values (?,?,?)", new Object[]{stationImage, stationName, streamUrl});
        }}
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        PlaybackEvents.Listener.super.onPositionDiscontinuity(reason);
    }


    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {

            }

    /**
     * Has no background work; its only effect is starting playback with the streamUrl value
     * current when onPostExecute runs on the main thread.
     */
    public class PlayStationTask extends AsyncTask<String, Void, String> {
        public void onPreExecute() {
            super.onPreExecute();
        }

        public String doInBackground(String... params) {


return null;        }



        public void onPostExecute(String data) {
            super.onPostExecute(data);
            // The player is built and driven on the main thread only.
            startPlayback(GF_Favorite.this, Uri.parse(streamUrl));

        }
    }

    public class ScrollListener implements AbsListView.OnScrollListener {
        ScrollListener() {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Pull-to-refresh only while the grid is scrolled to its very top.
            boolean enabled = false;
            if (gridView != null && gridView.getChildCount() > 0) {
                boolean atFirstItem = gridView.getFirstVisiblePosition() == 0;
                // Example: first visible position 0 with its top at 0 enables refresh; scrolled a
                // few pixels, the top turns negative and refresh is disabled.
                boolean atTop = gridView.getChildAt(0).getTop() == 0;
                enabled = atFirstItem && atTop;
            }
            swipeRefresh.setEnabled(enabled);
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }
    /**
     * Order matters: the session is created before any player exists, and views are found before
     * the listeners that use them are attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMediaSession();

        // Private app database holding the radio table (last station) and the favor table queried
        // here.
        database =  openOrCreateDatabase("radio", MODE_PRIVATE, null);
        keyPart1 = "c";
        keyPart2 = "a";
        keyPart3 = "p";
        keyPart4 = "u";
        keyPart5 = "b";
        keyPart6 = "/";
        // Ad unit id assembled from parts; it is not used further here.
        StringBuilder sb = new StringBuilder();
        sb.append(keyPart1).append(keyPart2);
        sb.append("-").append(keyPart2).append(keyPart3).append(keyPart3);
        sb.append("-").append(keyPart3).append(keyPart4).append(keyPart5);
        sb.append("-0000000000000000");
        sb.append(keyPart6).append("0000000000");
       String admobPublisherId = sb.toString();
        gridView = findViewById(R.id.grid_radio);

        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
      progressBar = findViewById(R.id.progressBar);
        mainBar = findViewById(R.id.main_bar);
        logoView = findViewById(R.id.main_bar_logo);
        stationTitle = findViewById(R.id.main_bar_station);
        pauseFavButton = findViewById(R.id.main_pause_fav);
        favoriteButton = findViewById(R.id.favo);
        // Hidden until a station is restored or tapped.
        mainBar.setVisibility(View.GONE);
        // Stop button: hides the bar, pauses the player and clears the stored station, so the next
        // resume does not restart it.
        pauseFavButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                mainBar.setVisibility(View.GONE);
                player.setPlayWhenReady(false);
                getDatabase(GF_Favorite.this).execSQL("DELETE FROM radio");
            }
        });
        // Unfavorite button: deletes the favor rows named like the shown station, then, when
        // online, reloads the grid and replays the stored last station.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                    // Matching by name removes every favorite sharing that name, not just one row.
                    getDatabase(GF_Favorite.this).execSQL("DELETE FROM favor WHERE name=?", new Object[]{stationName});

               if ( NetworkUtil.isConnected(GF_Favorite.this)) {
                new GF_Favorite.LoadFavoritesTask().execute("");

                   restoreLastStation();
                } else {
                    Toast.makeText(GF_Favorite.this, "No Connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        favorites = new ArrayList<>();



   // First instance, never prepared with a source; it exists so initPlayer, the item click and the
   // back button have a player to use.
   player = PlayerFactory.createPlayer(GF_Favorite.this, new StreamTrackSelector(), new StreamLoadControl());








        gridView.setOnItemClickListener(new ItemClickListener());
        swipeRefresh.setOnRefreshListener(new RefreshListener());
        gridView.setOnScrollListener(new ScrollListener());

    }
    /**
     * Runs after onCreate and on each return to the screen; offline, neither the grid nor the last
     * station loads, although both come from the local database.
     */
    @Override
    public void onResume() {

        super.onResume();

        if ( NetworkUtil.isConnected(GF_Favorite.this)) {
            new GF_Favorite.LoadFavoritesTask().execute("");

            // Because restoreLastStation starts playback, each resume restarts the stored station.
            restoreLastStation();
        } else {
            Toast.makeText(GF_Favorite.this, "No Connection", Toast.LENGTH_LONG).show();
        }



    }



    /**
     * Pauses rather than releases the player before leaving; release happens in onDestroy.
     */
    @Override
    public void onBackPressed() {

       player.setPlayWhenReady(false);

        super.onBackPressed();

    }

    /**
     * Releases the static player and deactivates and releases the static session; a later onCreate
     * creates both again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        mediaSession.setActive(false);
        mediaSession.release();
    }
}
