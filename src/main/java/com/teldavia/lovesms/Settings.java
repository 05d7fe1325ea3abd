/*
 * Runs the settings screen: a sound toggle, a rate link and a publisher search in the Play store,
 * a share action, and a banner ad. onCreate reads the saved sound flag through Sound_Handler into
 * the static flag, applies it to the media player taken from MainActivity, and wires the buttons.
 * Each toggle flips flag, the player and the button image, then rewrites the stored row. The
 * banner is built in onStart and torn down in onStop, so its life follows the screen's visible
 * period.
 */
package com.teldavia.lovesms;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class Settings extends Activity {
	Activity ac;
	Button btn_sound, btn_rate, btn_share, btn_publish;
	public MediaPlayer mediaPlayer;
	/**
	 * The sound state is shared as a static: 1 means on and 0 means off. Any other value leaves
	 * both the button and the player untouched in onCreate and in the toggle.
	 */
	public static int flag = 1;
	TextView txt_title, txt_sound, txt_rate, txt_share, txt_publish,txt_copy;
	Typeface open_bold;
	CheckConnectivity check;
	Boolean conn;
	private AdView adView;

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	RelativeLayout layout;
	private Sound_Handler handler;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		ac = this;
		layout = (RelativeLayout) findViewById(R.id.ll);
		// The screen controls the player held in MainActivity's static field rather than creating
		// one, so pause and start here act on that same player object.
		mediaPlayer = MainActivity.mediaPlayer;
		check=new CheckConnectivity();
		 conn=check.checkNow(ac);

		handler = new Sound_Handler(ac);
		// The saved flag replaces the default of 1. readAll returns 0 when no row has been stored
		// yet, so a first visit shows sound off and pauses the player.
		flag = handler.readAll();
		open_bold = Typeface.createFromAsset(ac.getAssets(),
				"OpenSans-Semibold.ttf");
		txt_title = (TextView) findViewById(R.id.settings_txt);
		txt_sound = (TextView) findViewById(R.id.sound_txt);
		txt_rate = (TextView) findViewById(R.id.rate_txt);
		txt_share = (TextView) findViewById(R.id.share_txt);
		txt_publish = (TextView) findViewById(R.id.publish_txt);
		txt_copy=(TextView)findViewById(R.id.copytxt);
		btn_sound = (Button) findViewById(R.id.onoffbtn);
		btn_rate = (Button) findViewById(R.id.ratebtn);
		btn_share = (Button) findViewById(R.id.sharebtn);
		btn_publish = (Button) findViewById(R.id.pubbtn);
		if (flag == 0) {
			btn_sound.setBackgroundResource(R.drawable.off);
			mediaPlayer.pause();
		} else if (flag == 1) {
			btn_sound.setBackgroundResource(R.drawable.on);
			mediaPlayer.start();
		} 

		btn_sound.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				if (flag == 1) {
					
					btn_sound.setBackgroundResource(R.drawable.off);
					mediaPlayer.pause();
					flag = 0;
					// The old row is deleted before the new one is added because addFlag always
					// writes id 0, the table's primary key, and a second insert with that id would
					// fail.
					handler.delete();
					handler.addFlag(flag);
				} else if (flag == 0) {
					
					btn_sound.setBackgroundResource(R.drawable.on);
					mediaPlayer.start();
					flag = 1;
					handler.delete();
					handler.addFlag(flag);
				}

			}
		});

		btn_rate.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				// Opening the store page is wrapped in a try, so a device with no handler for the
				// link gets a toast instead of a crash.
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=com.teldavia.lovesms");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Settings.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				// Connectivity is checked again at click time, into locals that shadow the fields
				// filled in onCreate, so the result reflects the connection at the moment of
				// sharing.
				CheckConnectivity check=new CheckConnectivity();
				Boolean conn=check.checkNow(ac);
				CharSequence msg=getString(R.string.no_cnx);
				if(!conn){
					check.connectivityMessage(msg.toString(),ac);
				}else{
				CharSequence share = getString(R.string.share);
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT,
						"Send Your Love SMS  https://play.google.com/store/apps/details?id=com.teldavia.lovesms");
				ac.startActivity(Intent.createChooser(i, share));
			}
			}
		});

		btn_publish.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.GINGERBREAD)
			public void onClick(View v) {
				Uri uri = Uri.parse("market://search?q=pub:Sample_Publisher");
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Settings.this,
							"You don't have Google Play installed",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		// Changing Font
		txt_title.setTypeface(open_bold);
		txt_sound.setTypeface(open_bold);
		txt_rate.setTypeface(open_bold);
		txt_share.setTypeface(open_bold);
		txt_publish.setTypeface(open_bold);
		txt_copy.setTypeface(open_bold);
		
	}
	

	@Override
	protected void onStart() {
		super.onStart();

		// A new banner is created on every onStart; onStop removes and destroys it, so returning
		// to this screen keeps a single AdView in the layout.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the adView with the ad request.
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
			}
		});
		
	}

	@Override
	protected void onStop() {
		// The banner is detached from the layout before it is destroyed, leaving the layout ready
		// for the next onStart to add a fresh one.
		layout.removeView(adView);
		adView.destroy();
		super.onStop();
	}

	@Override
	public void onBackPressed() {

		// Back closes this screen with finish, leaving the player in whatever state the toggle
		// set.
		finish();

	}

}
