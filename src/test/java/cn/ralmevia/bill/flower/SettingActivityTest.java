/*
 * Robolectric tests for SettingActivity that drive a fully set-up activity through its views,
 * dialogs and preference clicks. They check what it stores in the default SharedPreferences and
 * which VIEW intents it starts. Every test gets a fresh activity from setUp. The helpers read the
 * preview colour, a label's text, and the next started intent. The last test checks that the
 * package manager resolves the wallpaper service and the settings activity named in its metadata.
 */
package cn.ralmevia.bill.flower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity activity;
	private SharedPreferences sp;

	@Before
	public void setUp() {
		// setupActivity takes the activity through create, start and resume, so views exist and
		// their listeners are attached before any test clicks them.
		activity = Robolectric.setupActivity(SettingActivity.class);
		sp = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private int previewColor() {
		// Throws ClassCastException if the preview's background is anything other than a
		// ColorDrawable.
		return ((ColorDrawable) activity.findViewById(R.id.preview_img).getBackground()).getColor();
	}

	private String label(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String openedAddress() {
		// getNextStartedActivity removes the intent from the shadow's queue and gives null when
		// none was started, so calling this with nothing started fails on getAction.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void screenOpensWithTheDefaultColourLabelsAndBannerSlot() {
		assertEquals(255, ((SeekBar) activity.findViewById(R.id.red_seekbar)).getProgress());
		assertEquals(255, ((SeekBar) activity.findViewById(R.id.green_seekbar)).getProgress());
		SeekBar blue = (SeekBar) activity.findViewById(R.id.blue_seekbar);
		assertEquals(199, blue.getProgress());
		assertEquals(255, blue.getMax());
		// 0xFFFFFFC7 is opaque red 255 (FF), green 255 (FF) and blue 199 (C7), which matches the
		// three bar positions above.
		assertEquals(0xFFFFFFC7, previewColor());
		assertTrue(((CheckBox) activity.findViewById(R.id.touch_effect)).isChecked());
		assertEquals("dream1 bg", label(R.id.bg_cur));
		assertEquals("rain", label(R.id.fall));
		LinearLayout ads = (LinearLayout) activity.findViewById(R.id.ad_layout);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void movingABarRepaintsThePreviewAndStoresTheColour() {
		((SeekBar) activity.findViewById(R.id.green_seekbar)).setProgress(40);
		// Green 40 is 0x28, so the colour becomes FF FF 28 C7 while red and blue stay at their
		// defaults.
		assertEquals(0xFFFF28C7, previewColor());
		assertEquals(255, sp.getInt("red", 0));
		assertEquals(40, sp.getInt("green", 0));
		assertEquals(199, sp.getInt("blue", 0));
	}

	@Test
	public void touchEffectBoxStoresItsState() {
		activity.findViewById(R.id.touch_effect).performClick();
		// The default passed here is true, so reading false proves the click wrote the unchecked
		// state.
		assertFalse(sp.getBoolean("touch_effect", true));
	}

	@Test
	public void backgroundChooserStoresThePickAndTheLabelFollows() {
		activity.findViewById(R.id.bg_select).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, dialog.getListView().getAdapter().getCount());
		// Clicking the third of five items stores index 2, and the label shows "dream bg3", so
		// label numbers run one above the stored index.
		shadowOf(dialog).clickOnItem(2);
		assertEquals(2, sp.getInt("bg", 0));
		assertEquals("dream bg3", label(R.id.bg_cur));
	}

	@Test
	public void fallTypeChooserStoresThePickAndTheLabelFollows() {
		activity.findViewById(R.id.fall_select).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(8, dialog.getListView().getAdapter().getCount());
		// Index 7 is the last of eight items, and its label is "none".
		shadowOf(dialog).clickOnItem(7);
		assertEquals(7, sp.getInt("falltype", 0));
		assertEquals("none", label(R.id.fall));
	}

	@Test
	public void storeRowsOpenTheirAddresses() {
		int[] rows = { R.id.more_wallpaper_one, R.id.more_wallpaper_two, R.id.more_wallpaper_three,
				R.id.more_wallpaper_four, R.id.more_wallpaper_five, R.id.more_wallpaper, R.id.rate };
		String[] addresses = { "details?id=cn.ralmevia.bill.x_mas", "details?id=cn.ralmevia.bill.yesu",
				"details?id=cn.ralmevia.bill.ask.tower", "details?id=cn.ralmevia.bill.butterfly94",
				"details?id=cn.ralmevia.bill.christmas_tree", "search?q=pub:bill.app",
				"details?id=cn.ralmevia.bill.flower" };
		// Each row must start exactly one activity: one intent is popped and checked, then the
		// queue must be empty. Only the address ending is compared, so the scheme and host are not
		// tested.
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertTrue(openedAddress().endsWith(addresses[i]));
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void preferenceTreeClicksHandleTheirThreeKeys() {
		Preference pref = new Preference(activity);
		pref.setKey("more_app");
		// The screen argument is null, so the activity's handling must depend only on the
		// preference key. "more_app" is consumed (true) yet starts nothing.
		assertTrue(activity.onPreferenceTreeClick(null, pref));
		assertNull(shadowOf(activity).getNextStartedActivity());
		pref.setKey("more_wallpaper");
		assertTrue(activity.onPreferenceTreeClick(null, pref));
		assertTrue(openedAddress().endsWith("search?q=pub:wallpaper dev"));
		pref.setKey("five_star");
		assertTrue(activity.onPreferenceTreeClick(null, pref));
		assertTrue(openedAddress().endsWith("details?id=cn.ralmevia.bill.flower"));
		pref.setKey("other");
		// An unknown key returns false and starts nothing.
		assertFalse(activity.onPreferenceTreeClick(null, pref));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void wallpaperPickerFindsTheServiceAndItsSettings() throws Exception {
		PackageManager pm = activity.getPackageManager();
		// GET_META_DATA is needed so the ResolveInfo carries the wallpaper metadata that
		// WallpaperInfo parses; get(0) throws if no service answers the wallpaper interface.
		ResolveInfo ri = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
				PackageManager.GET_META_DATA).get(0);
		assertEquals("android.permission.BIND_WALLPAPER", ri.serviceInfo.permission);
		// The WallpaperInfo constructor parses that metadata and can throw XmlPullParserException
		// or IOException, hence the throws clause.
		WallpaperInfo info = new WallpaperInfo(activity, ri);
		assertEquals(WiEngineLiveWallpaperService.class.getName(), info.getServiceName());
		assertEquals(SettingActivity.class.getName(), info.getSettingsActivity());
		// Resolving the named class proves that the settings activity given in the metadata is
		// actually registered, not just named.
		assertEquals(SettingActivity.class.getName(), pm.resolveActivity(
				new Intent().setClassName(activity, info.getSettingsActivity()), 0).activityInfo.name);
	}
}
