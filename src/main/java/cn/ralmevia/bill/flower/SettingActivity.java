/*
 * Settings screen for the wallpaper: it shows three colour seek bars with a preview swatch, a
 * touch-effect checkbox, labels for the chosen background and fall type, store links, and a banner
 * and an interstitial ad. Every user choice is written straight to the default SharedPreferences
 * under red, green, blue, touch_effect, bg or falltype. The activity also listens to those
 * preferences, so when a picker dialog commits a new bg or falltype index,
 * onSharedPreferenceChanged refreshes the matching label. onCreate must run first because it
 * assigns sp, the views and both ad objects that the other callbacks use, and onDestroy
 * unregisters the listener.
 */
package cn.ralmevia.bill.flower;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Acts as its own listener for preference changes, all three seek bars, the checkbox and every
 * clickable row, so each handler tells its sources apart by view id or preference key.
 */
public class SettingActivity extends Activity implements
		SharedPreferences.OnSharedPreferenceChangeListener, SeekBar.OnSeekBarChangeListener,
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	SeekBar redBar;
	SeekBar greenBar;
	SeekBar blueBar;
	ImageView previewIV;
	CheckBox touchEffectCHK;
	/**
	 * Default shared preferences, assigned in onCreate before any listener that writes to it can
	 * fire.
	 */
	SharedPreferences sp;
	private String curAnimType;
	private String curBgPic;
	private String curFallType;
	String curPaying;
	private String curSnowmanType;
    private AdView adView;
    private InterstitialAd interstitial;
    private int wPoint;
    private int requiredPoint = 100;
	LinearLayout moreWallOne, moreWallTwo, moreWallThree, moreWallFour,moreWallFive;
	
	boolean anim_payed = false;
	boolean fallType_payed = false;
	boolean bgPic_payed = false;
	boolean snowman_payed = false;
	
	String strBgPayed = "bg_payed";
	String strFallPayed = "fall_payed";
	String strAnimPayed = "anim_payed";
	String  strSnowmanPayed = "snowman_payed";


	private int shouldUsePointIndex = 4;
	/**
	 * Labels for the background picker; the position in this array is the int stored under bg, so
	 * reordering entries changes which background a stored index means.
	 */
	String[] bgs =  { "dream1 bg", "dream bg2", "dream bg3", "dream bg4", "dream bg5"};
	String[] fgs = { "none","Cupid", "LOVE", "HEART" };
	/**
	 * Labels for the fall-type picker, indexed the same way by the int stored under falltype; the
	 * last entry, none, is index 7.
	 */
	String[] fallTypes = {
			"rain", "fireworm2","fireworm3","UP fireworm", "UP lighting","flower down","flower down2", "none" };
	/**
	 * Case-insensitive search from the end of the array that returns the index of the last match,
	 * or -1 when nothing matches because k runs down past 0; for example indexOfString("love",
	 * fgs) stops at k = 2. str must not be null.
	 */
	private int indexOfString(String str, String[] strs) {
		int k;
		for(k=strs.length-1; k>=0 ; k--){
			if(str.equalsIgnoreCase( strs[k]))
				break;
		}
		return k;
	}
	/**
	 * Handles preference-row clicks by key: more_app requests an interstitial, which the listener
	 * set in onCreate shows once it loads, and the other two keys open store pages. Returns true
	 * only for those three keys.
	 */
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		boolean result = true;
		if ("more_app".equalsIgnoreCase(preference.getKey())) {
			interstitial.loadAd(new AdRequest.Builder().build());
		} else if("more_wallpaper".equalsIgnoreCase(preference.getKey())){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/search?q=pub:wallpaper dev"));
			startActivity(viewIntent);
			
		} else if("five_star".equalsIgnoreCase(preference.getKey())){
			Intent viewIntent = new Intent( Intent.ACTION_VIEW,  Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.flower"));
			startActivity(viewIntent);
		}else {
			result = false;
		}
		return result;
	}

	/**
	 * The banner is paused before, and resumed after, the superclass call, matching the activity
	 * lifecycle.
	 */
	protected void onPause() {
		adView.pause();
		super.onPause();
	}

	protected void onResume() {
		
		super.onResume();
		adView.resume();
	}

	protected void onDestroy() {
	
		// Unregisters so the preference store keeps no reference to this finished activity.
		sp.unregisterOnSharedPreferenceChangeListener(this);
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		
		if (key.equalsIgnoreCase("anim_type")) {
			
		} else if (key.equalsIgnoreCase("fall_type")) {
			
		}else if (key.equalsIgnoreCase("snowman_key")){
		}
		
		// Only bg and falltype refresh on-screen labels; both are written by the picker dialogs in
		// onClick, so a pick updates its label through this callback.
		if(key.equalsIgnoreCase("bg")){
			setTvBgCur(sp);
		}
		if(key.equalsIgnoreCase("falltype")){
			setTvFallType(sp);
		}
	}

	private void setTvBgCur(SharedPreferences sp){
		final TextView tvBGCur = (TextView)findViewById(R.id.bg_cur);
		
		// The stored value is used directly as an index into bgs, so it must lie in 0 to 4; the
		// default 0 shows the first background.
		int bgIndex = sp.getInt("bg", 0);
		
		tvBGCur.setText(bgs[bgIndex]);
	}
	private void setTvFallType(SharedPreferences sp){
		final TextView tvFallCur = (TextView)findViewById(R.id.fall);
		// Must lie in 0 to 7 for fallTypes; the picker only stores positions taken from that
		// array.
		int fallIndex = sp.getInt("falltype", 0);
		
		tvFallCur.setText(fallTypes[fallIndex]);
	}
	

	/**
	 * Ignores which bar moved and reads all three, so the swatch and all three stored channels
	 * always match the bars; each change is committed synchronously.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int blueValue = blueBar.getProgress();
		int redValue = redBar.getProgress();
		int greenValue = greenBar.getProgress();
		previewIV.setBackgroundColor(Color.rgb(redValue, greenValue, blueValue));

		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("blue", blueValue);
		editor.putInt("red", redValue);
		editor.putInt("green", greenValue);
		editor.commit();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/* (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences.Editor editor = sp.edit();
		// Reads the checkbox itself rather than isChecked; both give the same value because this
		// box is the only one registered.
		editor.putBoolean("touch_effect", touchEffectCHK.isChecked());
		editor.commit();
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		
		redBar = (SeekBar) findViewById(R.id.red_seekbar);
		redBar.setOnSeekBarChangeListener(this);
		greenBar = (SeekBar) findViewById(R.id.green_seekbar);
		greenBar.setOnSeekBarChangeListener(this);
		blueBar = (SeekBar) findViewById(R.id.blue_seekbar);
		blueBar.setOnSeekBarChangeListener(this);
		previewIV = (ImageView) findViewById(R.id.preview_img);

		// sp and previewIV must be set before the setProgress calls below, since the bar listeners
		// are already attached and onProgressChanged uses both.
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.registerOnSharedPreferenceChangeListener(this);
		int redValue = sp.getInt("red", 255);
		int greenValue = sp.getInt("green", 255);
		int blueValue = sp.getInt("blue", 199);
		// Each setProgress can trigger onProgressChanged, which saves all three bars, including
		// ones not yet restored; because the stored values were read into locals first, the last
		// call leaves the store equal to them.
		blueBar.setProgress(blueValue);
		redBar.setProgress(redValue);
		greenBar.setProgress(greenValue);
		previewIV.setBackgroundColor(Color.rgb(redValue, greenValue, blueValue));

		touchEffectCHK = (CheckBox) findViewById(R.id.touch_effect);
		// The checked state is restored before the listener is attached, so restoring it does not
		// write back to the preferences; it defaults to true.
		touchEffectCHK.setChecked(sp.getBoolean("touch_effect", true));
		touchEffectCHK.setOnCheckedChangeListener(this);
		
		// Fill both labels from the current indices once; later changes arrive through
		// onSharedPreferenceChanged.
		setTvBgCur(sp);
		setTvFallType(sp);
		
		moreWallOne=(LinearLayout)findViewById(R.id.more_wallpaper_one);
		moreWallOne.setOnClickListener(this);
		moreWallTwo=(LinearLayout)findViewById(R.id.more_wallpaper_two);
		moreWallTwo.setOnClickListener(this);
		moreWallThree=(LinearLayout)findViewById(R.id.more_wallpaper_three);
		moreWallThree.setOnClickListener(this);
		moreWallFour=(LinearLayout)findViewById(R.id.more_wallpaper_four);
		moreWallFour.setOnClickListener(this);
		moreWallFive=(LinearLayout)findViewById(R.id.more_wallpaper_five);
		moreWallFive.setOnClickListener(this);
		
		RelativeLayout bgSelectLayout=(RelativeLayout)findViewById(R.id.bg_select);
		bgSelectLayout.setOnClickListener(this);
		
		RelativeLayout fallSelectLayout=(RelativeLayout)findViewById(R.id.fall_select);
		fallSelectLayout.setOnClickListener(this);
		
		LinearLayout moreWallpaper=(LinearLayout)findViewById(R.id.more_wallpaper);
		moreWallpaper.setOnClickListener(this);
		
		LinearLayout rateFiveStar=(LinearLayout)findViewById(R.id.rate);
		rateFiveStar.setOnClickListener(this);
		 LinearLayout adLayout=(LinearLayout)findViewById(R.id.ad_layout);
		
	        // The banner is created in code and added to ad_layout; its ad unit id comes from a
	        // string resource.
	        adView = new AdView(this);
	        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	        adView.setAdSize(AdSize.BANNER);
	        adLayout.addView(adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        // Create the interstitial
	        interstitial = new InterstitialAd(this);
	        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
	        // Shows the interstitial as soon as it loads, so each loadAd call, here or from
	        // onPreferenceTreeClick, leads to a full-screen ad once one is available.
	        interstitial.setAdListener(new AdListener(){

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if(interstitial.isLoaded()){
						interstitial.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
	        	
	        });
	        AdRequest adRequest2 = new AdRequest.Builder().build();
	        interstitial.loadAd(adRequest2);

	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// The branches are separate ifs, but each compares a distinct id, so one click runs at
		// most one of them.
		if(view.getId()==R.id.more_wallpaper_one){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.x_mas"));
			startActivity(viewIntent);
			
		}
		if(view.getId()==R.id.more_wallpaper_two){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.yesu"));
			startActivity(viewIntent);
			
		}
		if(view.getId()==R.id.more_wallpaper_three){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.ask.tower"));
			startActivity(viewIntent);
			
		}
		if(view.getId()==R.id.more_wallpaper_four){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.butterfly94"));
			startActivity(viewIntent);
			
		}
		if(view.getId()==R.id.more_wallpaper_five){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.christmas_tree"));
			startActivity(viewIntent);
			
		}
		// Picking row which stores that position under bg; the commit triggers
		// onSharedPreferenceChanged, which updates the label.
		if(view.getId()==R.id.bg_select){
			new AlertDialog.Builder(this).setTitle("Backgroud pic")
			.setItems(bgs, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	SharedPreferences.Editor editor = sp.edit();
					editor.putInt("bg", which);
					editor.commit();
			    	dialog.dismiss();
			    }
			}).show();

		}
		if(view.getId()==R.id.rate){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ralmevia.bill.flower"));
			startActivity(viewIntent);
		}
		if(view.getId()==R.id.more_wallpaper){
			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/search?q=pub:bill.app"));
			startActivity(viewIntent);
		}
		// Same pattern as the background picker, storing the chosen fallTypes position under
		// falltype.
		if(view.getId()==R.id.fall_select){
			new AlertDialog.Builder(this).setTitle("Fall type")
			.setItems(fallTypes, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					
					SharedPreferences.Editor editor = sp.edit();
					editor.putInt("falltype", which);
					editor.commit();
			    	dialog.dismiss();
			    }
			}).show();

		}
	}
}
