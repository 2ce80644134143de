/*
 * Shows a live clock for the time zone, city and country passed in the launching intent, redrawing
 * it once a second. onCreate and onResume each draw the time at once, then start a background
 * thread that sleeps a second at a time and posts a redraw to mHandler, because only the main
 * thread may touch the views. getLocalTime turns the zone's current calendar into text for the six
 * time views. The fields getTimeZone, getTimeZoneOnResume and disContinueThread gate each posted
 * redraw. onPause and the back key change them, so the next posted redraw interrupts the thread
 * instead of drawing, and onResume stops the old updater before starting a new one.
 */
package com.belronia.worldinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.TimeZone;

public class TimeEritrea extends AppCompatActivity {
	String cityName;
	/**
	 * time2 to time5 hold the hour, minute, second and AM/PM pieces separately, time1 a heading,
	 * time6 the date line and titleTime the city and country.
	 */
	TextView time1, time2, time3, time4, time5, time6, titleTime;
	Typeface font, font2;
	/**
	 * Set true by onPause and the back key, and reset by onResume; each posted redraw reads it
	 * before drawing.
	 */
	boolean disContinueThread = false;
	/**
	 * The posted redraw interrupts whatever thread this field points to, so it must always be
	 * reassigned to the newest updater.
	 */
	public Thread thread = null;
	public Runnable r;
	/**
	 * getTimeZone is the zone ID currently being drawn; getTimeZoneOnResume keeps the intent's
	 * value so onResume can restore it after onPause empties getTimeZone.
	 */
	String getTimeZone = "", getTimeZoneOnResume = "", countryName = "";
	Random randomGenerator;
	int randomInt;
	/**
	 * Built while the activity is constructed on the main thread, so every runnable posted to it
	 * runs there and may update the views.
	 */
	Handler mHandler = new Handler();
	private static final String LOG_TAG = "SimpleAdSample";
	boolean intestitialAdLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a "timezone" extra, getTimeZone, cityName and countryName keep their field defaults.
		if (getIntent() != null) {
			if (getIntent().hasExtra("timezone")) {
				Intent i = getIntent();
				getTimeZone = i.getStringExtra("timezone");
				// This copy survives onPause clearing getTimeZone, so onResume can restore the zone.
				getTimeZoneOnResume = getTimeZone;
				cityName = i.getStringExtra("city");
				countryName = i.getStringExtra("country");
			}
		}

		// Loaded before the custom title view below is built, because that view uses it.
		font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
		setContentView(R.layout.time);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

			final ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);

			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The custom title shows the activity's label in the Lobster font, in place of the
			// default title that was turned off above.
			View v = inflator.inflate(R.layout.titleview, null);

			((TextView) v.findViewById(R.id.title)).setText(this.getTitle());
			((TextView) v.findViewById(R.id.title)).setTextSize(24);
			((TextView) v.findViewById(R.id.title)).setTypeface(font);
			((TextView) v.findViewById(R.id.title)).setTextColor(Color.WHITE);

			actionBar.setCustomView(v);

		}

		titleTime = findViewById(R.id.titleTime);
		time1 = findViewById(R.id.time1);
		time2 = findViewById(R.id.time2);
		time3 = findViewById(R.id.time3);
		time4 = findViewById(R.id.time4);
		time5 = findViewById(R.id.time5);
		time6 = findViewById(R.id.time6);

		font = Typeface.createFromAsset(getAssets(), "Lobster_1.3.otf");
		font2 = Typeface.createFromAsset(getAssets(), "PTN57F.ttf");
		titleTime.setTypeface(font);
		time1.setTypeface(font2);
		time2.setTypeface(font2);
		time3.setTypeface(font2);
		time4.setTypeface(font2);
		time5.setTypeface(font2);
		time6.setTypeface(font2);
		// code to create extra color on textview for design

		Shader shader = new LinearGradient(5, 0f, 5, 100, new int[] { Color.BLACK,
				Color.WHITE, Color.BLACK }, new float[] { 1, 1, 0, },
				Shader.TileMode.CLAMP);

		Shader shader2 = new LinearGradient(5, 0f, 5, 100, new int[] { Color.YELLOW,
				Color.WHITE, Color.MAGENTA, Color.WHITE }, new float[] { 0, 1,
				2, 3 }, Shader.TileMode.CLAMP);

		Shader shader3 = new LinearGradient(5, 0f, 5, 100, new int[] { Color.YELLOW,
				Color.rgb(255, 153, 0), Color.MAGENTA, Color.BLACK },
				new float[] { 0, 1, 2, 3 }, Shader.TileMode.MIRROR);

		titleTime.getPaint().setShader(shader);
		time1.getPaint().setShader(shader2);
		time2.getPaint().setShader(shader3);
		time3.getPaint().setShader(shader3);
		time4.getPaint().setShader(shader3);
		time5.getPaint().setShader(shader3);
		time6.getPaint().setShader(shader2);

		titleTime.setText(cityName + " " + countryName);
		// call method where we get the hour and the minute
		try {
			// Draws once right away so the views are filled during the first second, before the
			// thread's first tick.
			getLocalTime(getTimeZone);
			thread = new Thread(new Runnable() {

				public void run() {
					try {
						// An interrupt during sleep throws InterruptedException and clears the
						// flag; the catch sets the flag again and the loop ends.
						while (!Thread.currentThread().isInterrupted()) {
							Thread.sleep(1000);
							r = new Runnable() {
								public void run() {

									// A redraw only runs while the zone still matches the one
									// saved at launch and no pause or back key has happened.
									if (getTimeZone.equals(getTimeZoneOnResume)
											&& !disContinueThread) {
										getLocalTime(getTimeZone);
									} else {

										if (thread != null) {
											thread.interrupt();
										}
									}

								}
							};
							mHandler.post(r);
						}
					} catch (Exception e) {
						Thread.currentThread().interrupt();
					}
				}
			});
			thread.start();
		} catch (Exception e) {
			time2.setText("error");
		}

	}



	public void getLocalTime(String time) {
		// An ID that is not recognised, such as an empty string when no extra was passed, gives a
		// GMT zone.
		final TimeZone timeZone = TimeZone.getTimeZone(time);
		final Calendar calendar = new GregorianCalendar(timeZone);
		int d = calendar.get(Calendar.DAY_OF_WEEK);
		String day = (d == Calendar.SUNDAY) ? "Sunday" : (d == Calendar.MONDAY) ? "Monday"
				: (d == Calendar.TUESDAY) ? "Tuesday" : (d == Calendar.WEDNESDAY) ? "Wednesday"
				: (d == Calendar.THURSDAY) ? "Thursday" : (d == Calendar.FRIDAY) ? "Friday" : "Saturday";
		int m = calendar.get(Calendar.MONTH);
		String month = (m == Calendar.JANUARY) ? "January" : (m == Calendar.FEBRUARY) ? "February"
				: (m == Calendar.MARCH) ? "March" : (m == Calendar.APRIL) ? "April" : (m == Calendar.MAY) ? "May"
				: (m == Calendar.JUNE) ? "June" : (m == Calendar.JULY) ? "July"
				: (m == Calendar.AUGUST) ? "August" : (m == Calendar.SEPTEMBER) ? "September"
				: (m == Calendar.OCTOBER) ? "October" : (m == Calendar.NOVEMBER) ? "November" : "December";
		int dateNow = calendar.get(Calendar.DATE);
		// Picks the ordinal suffix, for example 2 becomes "2nd", 23 "23rd" and 12 "12th".
		String dt = (dateNow == 1) ? Integer.toString(dateNow) + "st"
				: (dateNow == 2) ? Integer.toString(dateNow) + "nd"
				: (dateNow == 3) ? Integer.toString(dateNow) + "rd"
				: (dateNow == 21) ? Integer.toString(dateNow) + "st"
				: (dateNow == 22) ? Integer.toString(dateNow) + "nd"
				: (dateNow == 23) ? Integer.toString(dateNow) + "rd" : (dateNow == 31)
				? Integer.toString(dateNow) + "st" : Integer.toString(dateNow) + "th";
		int year = calendar.get(Calendar.YEAR);

		String y = Integer.toString(year);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// Converts 0 to 23 into a 12-hour value: 0 shows "12", 12 stays "12", and 13 shows "1".
		String Hour = (hour >= 13) ? Integer.toString(hour - 12) : (hour >= 1) ? Integer.toString(hour) : Integer.toString(12);

		int minute = calendar.get(Calendar.MINUTE);
		// Pads to two digits, so 5 minutes shows "05"; seconds are padded the same way.
		String Minute = (minute < 10) ? ("0" + Integer.toString(minute)) : Integer.toString(minute);
		int sec = calendar.get(Calendar.SECOND);
		String seconds = (sec < 10) ? ("0" + Integer.toString(sec)) : Integer.toString(sec);
		String am_pm = (calendar.get(Calendar.AM_PM) == Calendar.AM) ? "AM" : "PM";



		time1.setText("\n" + cityName + " Current time\n");
		time2.setText(Hour + ":");
		time3.setText(Minute + ":");
		time4.setText(seconds + " ");
		time5.setText(am_pm);
		String mm = (day + ", " + month + " " + dt + ", " + y);
		time6.setText("\n" + mm);

		// The log line is not padded, so 9:05:03 is logged as "9:5:3".
		String localTime = hour + ":" + minute + ":" + sec;
		Log.v("log_tag", "Log is here Time is now: " + localTime);
	}

	@Override
	public void onResume() {
		super.onResume();
		// stop the previous updater before starting a new one
		if (thread != null) {
			thread.interrupt();
		}
		thread = null;
		getTimeZone = getTimeZoneOnResume;

		try {
			disContinueThread = false;
			getLocalTime(getTimeZone);
			thread = new Thread(new Runnable() {

				public void run() {
					try {

						while (!Thread.currentThread().isInterrupted()) {
							Thread.sleep(1000);

							r = new Runnable() {
								public void run() {

									if (getTimeZone.equals(getTimeZoneOnResume)
											&& !disContinueThread) {
										getLocalTime(getTimeZone);
									} else {

										if (thread != null) {
											thread.interrupt();
										}
									}

								}
							};
							mHandler.post(r);
						}
					} catch (Exception e) {
						Thread.currentThread().interrupt();
					}
				}
			});
			thread.start();

		} catch (Exception e) {
			time2.setText("error");
		}
	}

	// when this activity pause get null to remove updating time
	@Override
	protected void onPause() {
		super.onPause();

		// A cleared getTimeZone fails the equals check in any redraw already posted, so that redraw
		// stops the thread instead of drawing.
		getTimeZone = "";

		if (thread != null) {
			thread.interrupt();
		}
		// Set after the interrupt; any redraw already posted still sees it and the emptied zone,
		// and stops the thread instead of drawing.
		disContinueThread = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back alone stops the ticking; the next onResume starts it again.
			disContinueThread = true;
			onBackPressed();

			// Runs after onBackPressed so the closing activity slides out with this animation.
			overridePendingTransition(R.anim.right_push_in, R.anim.right_push_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		randomGenerator = new Random(); // constructs a new random generator
		randomInt = randomGenerator
				.nextInt(100);

		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Inflate our menu from the resources by using the menu inflater.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.custom_spinner, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow acts like back; the switch below then finds no matching case for it.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			overridePendingTransition(R.anim.right_push_in,
					R.anim.right_push_out);
		}

		switch (item.getItemId()) {
			case R.id.about:

				startActivity(new Intent(
						"com.belronia.worldinfo.ABOUTUS"));
				break;
			case R.id.exit:

				finish();
				overridePendingTransition(R.anim.left_push_in,
						R.anim.left_push_out);
				break;
			case R.id.share:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = "https://play.google.com/store/apps/details?id=com.belronia.worldinfo&hl=en";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Download the app from the link below");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				// Opens a chooser for sending plain text that holds the store link; request code 1
				// is not read anywhere in this class.
				startActivityForResult(
						Intent.createChooser(sharingIntent,
								"Select one of the following Applications to share this App"),
						1);
				break;
		}
		// Returns false even when an item was handled above.
		return false;
	}
}
