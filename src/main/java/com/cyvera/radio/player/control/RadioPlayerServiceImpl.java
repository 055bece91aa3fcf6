/*
 * Runs the radio player as an Android service and hands itself to bound clients as their
 * PlaybackController through LocalBinder. Start intents carry ACTION_PLAY, ACTION_PAUSE,
 * ACTION_STOP and ACTION_NOTIFICATION_DELETE into onStartCommand, and the playback notification's
 * buttons send those same intents back here. Playback state is held in mediaUri, title and artist,
 * and the foreground, bound and resumeAfterCall flags. Player and telephony callbacks keep the
 * notification and the pause/resume-on-call behaviour in step with that state. onCreate must run
 * before any control call, because until then the player is the empty player; onDestroy releases
 * the player and swaps the empty one back in.
 */
package com.cyvera.radio.player.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;

import com.cyvera.radio.data.playlist.TelephonyStateLiveData;
import com.cyvera.radio.player.ExoRadioPlayer;
import com.cyvera.radio.player.RadioPlayer;
import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import java.util.concurrent.atomic.AtomicBoolean;

import quametix.studios.android.logging.Logger;

/**
 * Service implementation of {@link PlaybackController}.
 */
public final class RadioPlayerServiceImpl extends Service implements RadioPlayer.PlaybackInfoListener, RadioPlayer.PlayerStateListener, PlaybackController {

	/**
	 * Static constants ============================================================================
	 */

	/**
	 * Logger.
	 */
	private static final Logger logger = new quametix.studios.android.logging.a_2();

	/**
	 * Notification.
	 */
	private static final int NOTIFICATION_ID = 138349;
	/**
	 * Used both to create the channel and to build the notification, so the two must stay
	 * identical.
	 */
	private static final String NOTIFICATION_CHANNEL_PLAYBACK = "com.cyvera.radio.NOTIFICATION_CHANNEL.Playback";

	/**
	 * Actions handled by this service.
	 */
	static final String ACTION_PLAY = "com.cyvera.radio.player.control.ACTION.Play";
	/**
	 * These actions are package-private so the presenter can send ACTION_PLAY, and they are also
	 * the targets of the notification's pending intents.
	 */
	static final String ACTION_PAUSE = "com.cyvera.radio.player.control.ACTION.Pause";
	static final String ACTION_STOP = "com.cyvera.radio.player.control.ACTION.Stop";
	static final String ACTION_NOTIFICATION_DELETE = "com.cyvera.radio.player.notification.ACTION.Deleted";

	/**
	 * Default title and artist for notification.
	 */
	private static final String TITLE_DEFAULT = "";
	private static final String ARTIST_DEFAULT = "";

	/**
	 * Members =====================================================================================
	 */

	/**
	 * Observer pausing and resuming playback according to the telephony call state.
	 */
	private final Observer<TelephonyStateLiveData.CallState> callStateObserver = state -> onCallStateChanged(state);
	/**
	 * Assigned in onCreate and cleared in onDestroy.
	 */
	private TelephonyStateLiveData callStateSource;

	/**
	 * Binder returned to bound clients.
	 */
	private final IBinder binder = new LocalBinder();

	/**
	 * Flag indicating whether a client is bound to this service.
	 */
	private final AtomicBoolean bound = new AtomicBoolean();

	/**
	 * Radio player to control its playback.
	 */
	@NonNull private RadioPlayer player = RadioPlayer.EMPTY_PLAYER;

	/**
	 * Media uri to be played.
	 */
	private Uri mediaUri;

	/**
	 * Meta title and artist for notification.
	 */
	@NonNull private String title = TITLE_DEFAULT;
	@NonNull private String artist = ARTIST_DEFAULT;

	/**
	 * Notification manager for foreground presentation.
	 */
	private NotificationManagerCompat notificationManager;

	/**
	 * Flag indicating whether the playback notification is being shown.
	 */
	private final AtomicBoolean foreground = new AtomicBoolean();

	/**
	 * Flag indicating whether playback should be resumed once the call state becomes idle.
	 */
	private final AtomicBoolean resumeAfterCall = new AtomicBoolean();

	/**
	 * Pauses playback during a call and resumes it afterwards if it was paused because of the call.
	 */
	private void onCallStateChanged(TelephonyStateLiveData.CallState state) {
		// Playback pauses only while a call is active and the player is playing, and resumes only
		// if that pause set resumeAfterCall. Manual start and pause clear the flag, so a user who
		// paused during a call is not overridden when the call ends.
		assert state != null;
		if (state.isIdle()) {
			if (resumeAfterCall.get() && !player.isPlaying()) {
				player.start();
				resumeAfterCall.set(false);
			}
		} else if (state.getPhoneCall().active && player.isPlaying()) {
			player.pause();
			resumeAfterCall.set(true);
		}
	}

	@Override public final void onCreate() {
		super.onCreate();

		stopForeground(true);

		this.notificationManager = NotificationManagerCompat.from(this);

		// The player is replaced here, so a getPlayer call made before onCreate would return the
		// empty player.
		this.player = new ExoRadioPlayer(this);
		this.player.addPlayerStateListener(this);
		this.player.addPlaybackInfoListener(this);

		this.callStateSource = TelephonyStateLiveData.getInstance(this);
		// observeForever has no lifecycle owner, so onDestroy must remove this observer
		// explicitly.
		this.callStateSource.observeForever(this.callStateObserver);
	}

	@NonNull @Override public final RadioPlayer getPlayer() {
		return this.player;
	}

	@NonNull @Override public final IBinder onBind(@NonNull Intent intent) {
		// onStartCommand reads this flag to decide whether a dismissed notification should stop
		// the service.
		this.bound.set(true);
		return this.binder;
	}

	/**
	 * Creates an intent with the given action targeting this service and carrying the current media uri.
	 */
	private Intent createIntent(@NonNull String action) {
		// The current uri rides on every action intent, so a notification play tap hands the uri
		// back to ACTION_PLAY in onStartCommand.
		return new Intent(action).setClass(this, getClass()).setData(this.mediaUri);
	}

	@Override public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
		// A null intent is possible when the system restarts the service, and it is simply
		// ignored.
		final String action = intent != null ? intent.getAction() : null;
		if (action != null) {
			new StringBuilder("onStartCommand(action: ").append(action).append(")");
			switch (action) {
				case ACTION_PLAY: {
					final Uri uri = intent.getData();
					if (uri != null) {
						setUri(uri);
					}
					// Called even when the intent has no data; startPlayback does nothing while
					// mediaUri is still null.
					startPlayback();
					break;
				}
				case ACTION_PAUSE:
					pausePlayback();
					break;
				case ACTION_STOP:
					stopSelf();
					break;
				// Notification was deleted from notification bar.
				case ACTION_NOTIFICATION_DELETE:
					// Once the notification is dismissed, updateNotification stops re-posting it.
					// The service also stops itself when no client is bound.
					this.foreground.set(false);
					if (!this.bound.get()) {
						stopSelf();
					}
					break;
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override public final void setUri(@NonNull Uri uri) {
		// Repeating the same uri is ignored, so the presenter setting it on connect and again via
		// setUri does not reset the stream.
		if (this.mediaUri == null || !this.mediaUri.equals(uri)) {
			this.mediaUri = uri;
			this.player.setDataSource(this.mediaUri);
			updateNotification();
		}
	}

	@Override public final void startPlayback() {
		if (!this.player.isPlaying() && this.mediaUri != null) {
			this.player.setDataSource(this.mediaUri);
			this.player.start();
			this.resumeAfterCall.set(false);
			// Metadata is refreshed first so the notification shows it. On Android O and later the
			// channel must exist before startForeground posts to it. The foreground flag is set
			// last, which turns on later re-posts.
			updateMetadata(this.player.getPlaybackInfo());
			createNotificationChannel();
			startForeground(NOTIFICATION_ID, buildNotification());
			this.foreground.set(true);
		}
	}

	private void createNotificationChannel() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_PLAYBACK, getResources().getString(R.string.notification_channel_playback), NotificationManager.IMPORTANCE_LOW));
		}
	}

	/**
	 * Builds the playback notification with a play/pause action.
	 */
	private Notification buildNotification() {
		final boolean playing = this.player.isPlaying();
		final PendingIntent notificationIntent = PendingIntent.getActivity(this, 0, new Intent(this, RadioActivity.class), 0);
		// The button is chosen when the notification is built: pause while playing, play
		// otherwise. That is why every state change rebuilds it.
		final Intent actionIntent = createIntent(playing ? ACTION_PAUSE : ACTION_PLAY);
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_PLAYBACK)
				.setVisibility(Notification.VISIBILITY_PUBLIC)
				.setPriority(Notification.PRIORITY_LOW);
		builder.setShowWhen(false);
		return builder
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(this.title)
				.setContentText(this.artist)
				.setColor(getResources().getColor(R.color.accent))
				.setOnlyAlertOnce(true)
				.addAction(
						playing ? R.drawable.vc_ic_player_pause_48dp : R.drawable.vc_ic_player_play_48dp,
						getResources().getString(playing ? R.string.radio_player_action_pause : R.string.radio_player_action_play),
						PendingIntent.getService(this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT)
				)
				.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0))
				.setContentIntent(notificationIntent)
				.setDeleteIntent(PendingIntent.getService(this, 0, createIntent(ACTION_NOTIFICATION_DELETE), PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
	}

	/**
	 * Re-posts the notification if it is currently shown.
	 */
	private void updateNotification() {
		// Nothing is posted before the first startPlayback or after the notification is dismissed.
		if (this.foreground.get()) {
			this.notificationManager.notify(NOTIFICATION_ID, buildNotification());
		}
	}

	@Override public final boolean isPlaying() {
		return this.player.isPlaying();
	}

	@Override public final void pausePlayback() {
		if (this.player.isPlaying()) {
			this.player.pause();
			this.resumeAfterCall.set(false);
			// Passing false leaves the notification up but lets the user dismiss it. foreground
			// stays true, so updates continue until the delete intent clears it.
			stopForeground(false);
			updateNotification();
		}
	}

	@Override public final void onPlayerStateChanged(@NonNull RadioPlayer player, int state) {
		updateNotification();
	}

	@Override public final void onPlaybackInfoReceived(@NonNull RadioPlayer player, @NonNull RadioPlayer.PlaybackInfo info) {
		updateMetadata(info);
		updateNotification();
	}

	private void updateMetadata(RadioPlayer.PlaybackInfo info) {
		final String title = info.getTitle();
		final String artist = info.getArtist();

		// A missing or empty value is shown as "-".
		this.title = title == null || title.isEmpty() ? "-" : title;
		this.artist = artist == null || artist.isEmpty() ? "-" : artist;
	}

	@Override public final boolean onUnbind(@NonNull Intent intent) {
		final int state = player.getState();
		// Keep running while playing, or while paused with the notification shown.
		if (state != RadioPlayer.State.PLAYING && (state != RadioPlayer.State.PAUSED || !this.foreground.get())) {
			stopSelf();
		}
		this.bound.set(false);
		new StringBuilder("Unbounded in player state(").append(getPlayerStateText()).append(") ...");
		return super.onUnbind(intent);
	}

	private String getPlayerStateText() {
		switch (player.getState()) {
			case RadioPlayer.State.INIT:
				return "IDLE";
			case RadioPlayer.State.CONNECTING:
				return "LOADING";
			case RadioPlayer.State.BUFFERING:
				return "READY";
			case RadioPlayer.State.PLAYING:
				return "PLAYING";
			case RadioPlayer.State.PAUSED:
				return "PAUSED";
			case RadioPlayer.State.STOPPED:
				return "ENDED";
			default:
				return "";
		}
	}

	@Override public final void onDestroy() {
		super.onDestroy();
		this.stopForeground(true);
		this.foreground.set(false);
		this.callStateSource.removeObserver(this.callStateObserver);
		this.callStateSource = null;
		this.player.removePlayerStateListener(this);
		this.player.removePlaybackInfoListener(this);
		// Stop and release happen before the empty player is swapped in, so a client that calls
		// getPlayer later reaches the inert empty player instead of a released one.
		this.player.stop();
		this.player.release();
		this.player = RadioPlayer.EMPTY_PLAYER;
	}

	/**
	 * Local binder used to access this service.
	 */
	final class LocalBinder extends Binder implements ControllerBinder {

		@NonNull @Override public PlaybackController getController() {
			// The service object itself is returned, so clients in the same process call it
			// directly.
			return RadioPlayerServiceImpl.this;
		}
	}
}
