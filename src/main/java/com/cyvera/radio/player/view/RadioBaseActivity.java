package com.cyvera.radio.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvera.radio.event.NetworkConnectionEvent;
import com.cyvera.radio.service.api.ServiceUrls;
import com.cyvera.radio.news.view.NewsTransitions;
import com.cyvera.radio.player.view.StreamSourceSelector.StreamSource;
import com.cyvera.radio.util.IntentUtils;
import com.cyvera.radio.view.BaseActivity;
import com.cyvera.radio.view.b.IconTinter;
import com.cyvera.radio.view.widget.RadioLayout;
import com.cyvera.vlna.R;

import quametix.studios.android.dialog.AdapterDialog;
import quametix.studios.android.dialog.BaseAdapterDialog;
import quametix.studios.android.dialog.Dialog;
import quametix.studios.android.fragment.annotation.ActionBarOptions;
import quametix.studios.android.fragment.annotation.ContentView;
import quametix.studios.android.fragment.manage.FragmentRequest;

/**
 * Common activity implementation for this application. By moving most of the
 * player specific code to base activity we prevent the main activity to be cluttered
 * with tons of code.
 */
@ActionBarOptions(title = 0)
@ContentView(R.layout.activity_radio)
abstract class RadioBaseActivity extends BaseActivity implements quametix.studios.android.device.a.a_2.b, AdapterDialog.b, BaseAdapterDialog.a_2, quametix.studios.android.fragment.manage.e {
	/**
	 * Drawable alpha runs from 0 to 255, so 204 is 80% opaque. Math.round turns it into the int
	 * 204.
	 */
	private static final float ALPHA_DEFAULT = 204.0f;
	@BindView(R.id.root) RadioLayout layout;
	@BindView(R.id.action_message) View messageActionView;
	@BindView(R.id.action_explore) View phoneActionView;
	@BindView(R.id.action_email) View emailActionView;

	/**
	 * Provides logic for different streaming options. Holds the currently selected
	 * {@link StreamSourceSelector.StreamSource} in {@link StreamSourceSelector#source}.
	 */
	StreamSourceSelector streamState;

	private ImageView radioLogoView;

	// Adapter providing the available contact actions.
	private ActionListAdapter actionsAdapter;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		enableFeature(7);
		// Created before super.onCreate, so fragments restored there can already read streamState,
		// as PlaylistFragment does when it requests the playlist.
		streamState = new StreamSourceSelector(this);
		if (savedInstanceState != null) {
			streamState.source = (StreamSource) savedInstanceState.getSerializable(StreamSource.class.getName());
		}
		super.onCreate(savedInstanceState);

		// This listener registration is paired with the unregistration in onDestroy.
		quametix.studios.android.device.a.a_2 connectivityMonitor = quametix.studios.android.device.a.a_2.a.a(this);
		connectivityMonitor.a((quametix.studios.android.device.a.a_2.b) this);
		connectivityMonitor.a(getApplicationContext());

		// Set up the dialog factory used for the dialogs of this activity.
		quametix.studios.android.dialog.manage.g dialogFactory = new quametix.studios.android.dialog.manage.g(this, R.xml.dialogs_radio);
		super.o();
		quametix.studios.android.c.c controller = this.p;
		controller.f = dialogFactory;
		controller.d();
		controller.e.e = dialogFactory;
		a(new PlayerFragmentTypes());
		// Only on first creation. On recreation the fragment manager restores the existing player
		// fragment, so it is not added twice. The URL comes from the currently selected source.
		if (savedInstanceState == null) {
			FragmentRequest request = p().a(PlayerFragmentTypes.PLAYER);
			request.c = RadioPlayerFragment.createArguments(ServiceUrls.station(getString(streamState.source.urlResId)));
			request.b(16).b(8).a();
		} else if (radioLogoView != null) {
			radioLogoView.setImageResource(streamState.source.logoResId);
		}

		actionsAdapter = new ActionListAdapter(this);
		// Action types 1, 2 and 3 match the message, explore and email buttons in onViewClick.
		// INVISIBLE keeps their layout space and stops them receiving clicks.
		if (!actionsAdapter.hasActions(1)) {
			messageActionView.setVisibility(View.INVISIBLE);
		}
		if (!actionsAdapter.hasActions(2)) {
			phoneActionView.setVisibility(View.INVISIBLE);
		}
		if (!actionsAdapter.hasActions(3)) {
			emailActionView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Looks up the optional radio logo view.
	 */
	@Override
	public final void onSupportContentChanged() {
		super.onSupportContentChanged();
		View logoView = findViewById(R.id.radio_logo);
		// The logo is optional. A missing view, or one that is not an ImageView, leaves the field
		// null, so callers check for null.
		this.radioLogoView = logoView instanceof ImageView ? (ImageView) logoView : null;
	}

	// Menu item that lets us change stream type.
	private MenuItem streamMenuItem;

	private void updateStreamMenu() {
		if (streamMenuItem != null) {
			streamMenuItem.setChecked(streamState.source == StreamSource.SECONDARY);
			streamMenuItem.setIcon(streamState.source.altIconResId);
		}
	}

	/**
	 * Configures the transitions for the playlist fragment request. No fragment is created here.
	 *
	 * @param request The original request that initiated this call.
	 * @return Always {@code null}.
	 */
	@Override
	@Nullable
	public Fragment a(@NonNull FragmentRequest request) {
		// The playlist case falls through to default after setting up the request, so every branch
		// returns null. Transitions are attached only when the library flag is true.
		switch (request.b) {
			case PlayerFragmentTypes.PLAYER: return null;
			case PlayerFragmentTypes.PLAYLIST:
				request.b(2);
				if (quametix.studios.android.fragment.f.a) {
					request.p = true;
					request.q = true;
					request.a(quametix.studios.android.fragment.a.a_2.a(this, R.transition.enter_playlist));
					request.b(quametix.studios.android.fragment.a.a_2.a(this, R.transition.return_playlist));
				}
			default: return null;
		}
	}

	/**
	 * Called to inform user about a connectivity state.
	 *
	 * @param context The current application context.
	 * @param type    The detected type of connection.
	 * @param info    Info about the connection to be able to check e.g. if it is connected.
	 */
	@Override
	public void a(@NonNull Context context, @NonNull quametix.studios.android.device.a.a_2.a_3 type, @Nullable NetworkInfo info) {
		// Only MOBILE and WIFI post a connected event. Other types post nothing from this
		// callback.
		switch (type) {
			case MOBILE:
			case WIFI:
				postEvent(new NetworkConnectionEvent(true));
				break;
			default:
				break;
		}
	}

	/**
	 * Called to inform user about the current connectivity state.
	 *
	 * @param context The current application context.
	 * @param type    The type of connection.
	 */
	@Override
	public void a(@NonNull Context context, @NonNull quametix.studios.android.device.a.a_2.a_3 type) {
		super.o();
		if (!p.e()) {
			postEvent(new NetworkConnectionEvent(false));
		}
	}

	/**
	 * Creates the player menu, but only while the layout is in mode 0 or 2.
	 *
	 * @param menu The menu to fill.
	 * @return {@code True} if the menu has been created.
	 */
	@Override public boolean onCreateOptionsMenu(@NonNull Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Update the action bar for the current layout mode.
		updateHomeAsUpIndicator();
		switch (layout.getMode()) {
			case 0: break;
			case 2: break;
			default:
				// In any other mode there is no menu. Clearing the field makes updateStreamMenu do
				// nothing.
				streamMenuItem = null;
				return false;
		}

		getMenuInflater().inflate(R.menu.player, menu);

		final MenuItem newsMenuItem = menu.findItem(R.id.menu_radio_action_news);
		View actionView = newsMenuItem.getActionView();
		if (actionView != null) {
			// An action view takes the click itself, so it is forwarded to onOptionsItemSelected
			// by hand.
			actionView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RadioBaseActivity.this.onNewsActionClick(newsMenuItem, v);
				}
			});
		}
		menu.findItem(R.id.menu_radio_action_info).setIcon(IconTinter.tintedIcon(this, R.drawable.vc_ic_tb_info_24dp));
		this.streamMenuItem = menu.findItem(R.id.menu_radio_action_stream);
		streamMenuItem.setChecked(streamState.source == StreamSourceSelector.StreamSource.SECONDARY);
		updateStreamMenu();
		return true;
	}

	private void onNewsActionClick(MenuItem item, View v) {
		onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (super.onPrepareOptionsMenu(menu)) {
			updateStreamMenu();
			return true;
		}
		return false;
	}

	/**
	 * Handles the news, info and stream switching actions.
	 *
	 * @param item The selected menu item.
	 */
	@Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_radio_action_news:
				NewsTransitions.create().c(this);
				return true;

			case R.id.menu_radio_action_info:
				setLayoutMode(2);
				return true;

			case R.id.menu_radio_action_stream:
				// The checked state read before the toggle picks the new source: checked means
				// SECONDARY is active, so the switch goes to PRIMARY.
				final boolean wasSecondary = item.isChecked();
				StreamSource newSource = wasSecondary ? StreamSource.PRIMARY : StreamSource.SECONDARY;
				streamState.source = newSource;
				// If another fragment is in front, only streamState changes and no new stream is
				// started.
				Fragment fragment = q();
				if (fragment instanceof RadioPlayerFragment) {
					((RadioPlayerFragment) fragment).playStream(ServiceUrls.station(getString(newSource.urlResId)));
				}
				updateStreamMenu();
				if (this.radioLogoView != null) {
					this.radioLogoView.setImageResource(newSource.logoResId);
				}
				// Inverse.
				item.setChecked(!wasSecondary);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Switches the layout to the given mode; this only happens while the layout is in mode 0.
	 *
	 * @param newMode New layout mode to switch to.
	 */
	final void setLayoutMode(int newMode) {
		// Modes 1 and 2 are entered only from mode 0. Returning to mode 0 is handled by the back
		// press in i().
		switch (newMode) {
			case 0: break;
			case 1:
				if (layout.getMode() == 0) {
					layout.setMode(newMode);
					// Change the icon in the toolbar.
					updateHomeAsUpIndicator();
				}
				break;
			case 2:
				if (layout.getMode() == 0) {
					layout.setMode(newMode);
					animateToolbarOut(1);
				}
				break;
		}
	}

	// Cached close icon shown in the toolbar in layout mode 1.
	private Drawable closeIcon;

	/**
	 * Shows the up indicator only in mode 1, using the close icon. The icon is tinted and given
	 * its alpha once, then cached.
	 */
	public void updateHomeAsUpIndicator() {
		ActionBar actionBar = getDelegate().getSupportActionBar();
		switch (layout.getMode()) {
			case 0:
			case 2:
				actionBar.setDisplayHomeAsUpEnabled(false);
				break;
			case 1:
				actionBar.setDisplayHomeAsUpEnabled(true);
				if (closeIcon == null) {
					closeIcon = IconTinter.tintedIcon(this, R.drawable.vc_ic_tb_close_24dp);
					closeIcon.setAlpha(Math.round(ALPHA_DEFAULT));
				}
				actionBar.setHomeAsUpIndicator(closeIcon);
				break;
		}
	}

	@OnClick({R.id.action_email, R.id.action_explore, R.id.action_message})
	void onViewClick(View v) {
		// Each button receives clicks only while visible, which onCreate allows only when its type
		// has actions. That is why getItem(0) has an entry to read.
		switch (v.getId()) {
			case R.id.action_message:
				actionsAdapter.setActionType(1);
				if (actionsAdapter.hasMultiplePages()) {
					f(R.id.dialog_radio_actions_message);
				} else {
					IntentUtils.sendSms(this, actionsAdapter.getItem(0).value);
				}
				break;

			case R.id.action_explore:
				actionsAdapter.setActionType(2);
				if (actionsAdapter.hasMultiplePages()) {
					f(R.id.dialog_radio_actions_explore);
				} else {
					IntentUtils.openWebUrl(this, actionsAdapter.getItem(0).value);
				}
				break;

			case R.id.action_email:
				actionsAdapter.setActionType(3);
				if (actionsAdapter.hasMultiplePages()) {
					f(R.id.dialog_radio_actions_email);
				} else {
					IntentUtils.sendEmail(this, actionsAdapter.getItem(0).value);
				}
				break;
		}
	}

	@Override
	@Nullable public Object a(@NonNull quametix.studios.android.dialog.Dialog dialog) {
		// The same adapter serves all three dialogs. Its contents follow the type set in
		// onViewClick just before the dialog is shown.
		switch (dialog.V()) {
			case R.id.dialog_radio_actions_message:
			case R.id.dialog_radio_actions_explore:
			case R.id.dialog_radio_actions_email:
				actionsAdapter.inflater = dialog.getLayoutInflater();
				return actionsAdapter;
			default: return null;
		}
	}

	@Override
	public boolean a(@NonNull AdapterDialog dialog, @NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
		// position indexes the adapter using the action type set when this dialog was opened.
		switch (dialog.am) {
			case R.id.dialog_radio_actions_message:
				dialog.a(false);
				IntentUtils.sendSms(this, actionsAdapter.getItem(position).value);
				return true;

			case R.id.dialog_radio_actions_explore:
				dialog.a(false);
				IntentUtils.openWebUrl(this, actionsAdapter.getItem(position).value);
				return true;

			case R.id.dialog_radio_actions_email:
				dialog.a(false);
				IntentUtils.sendEmail(this, actionsAdapter.getItem(position).value);
				return true;
		}
		return false;
	}

	@Override
	public boolean a(@NonNull Dialog dialog, int actionId) {
		return false;
	}

	/**
	 * Handles the back press depending on the current layout mode.
	 */
	@Override
	public final boolean i() {
		// In mode 1, super.i() still runs, but its result is ignored and the press is consumed. In
		// mode 2, the press only restores the toolbar and layout.
		switch (layout.getMode()) {
			case 0:
				return super.i();
			case 1:
				layout.setMode(0);
				updateHomeAsUpIndicator();
				super.i();
				return true;
			case 2:
				animateToolbarIn(1);
				layout.setMode(0);
				return true;
			default:
				return super.i();
		}
	}

	@Override protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored in onCreate, so a recreation keeps the selected stream source.
		outState.putSerializable(StreamSource.class.getName(), streamState.source);
	}

	@Override public void onDestroy() {
		// This unregistration is paired with the registration in onCreate.
		super.onDestroy();
		quametix.studios.android.device.a.a_2 connectivityMonitor = quametix.studios.android.device.a.a_2.a.a(this);
		connectivityMonitor.b((quametix.studios.android.device.a.a_2.b) this);
		connectivityMonitor.b(getApplicationContext());
	}
}
