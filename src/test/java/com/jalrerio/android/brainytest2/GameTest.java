package com.jalrerio.android.brainytest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers for driving the app's screens under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	private final List<ActivityController<?>> controllers = new ArrayList<>();

	/** Gives the phone its sensors, and MediaPlayer.create every raw sound, so that playing shows. */
	@Before
	public void addSensorsAndSounds() throws Exception {
		ShadowSensorManager sensors = shadowOf(sensorManager());
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		for (Field f : R.raw.class.getFields())
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ app().getPackageName() + "/" + f.getInt(null)), new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	/** Stops every screen a test opened, so that no clock of it runs on. */
	@After
	public void closeScreens() {
		for (ActivityController<?> controller : controllers) {
			try {
				controller.pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
			}
		}
	}

	static Singleton app() {
		return (Singleton) RuntimeEnvironment.getApplication();
	}

	static SensorManager sensorManager() {
		return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
	}

	<T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(app(), screen));
	}

	<T extends Activity> T open(Class<T> screen, Intent intent) {
		return build(screen, intent).setup().get();
	}

	/** A screen not yet created, for tests that walk its lifecycle; closed after the test. */
	<T extends Activity> ActivityController<T> build(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		controllers.add(controller);
		return controller;
	}

	/** A screen created, started and resumed, whose lifecycle a test walks on. */
	<T extends Activity> ActivityController<T> launch(Class<T> screen) {
		ActivityController<T> controller = build(screen, new Intent(app(), screen)).setup();
		idle(0);
		return controller;
	}

	/** Lets real time pass for the app's timers while the main looper runs. */
	static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (millis > 0)
				sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	static boolean waitFor(long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			idle(20);
		}
		return true;
	}

	/** The screen the app asked to start next, waiting up to millis for it; null if none. */
	static Class<?> next(long millis) {
		Intent[] started = new Intent[1];
		waitFor(millis, () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		if (started[0] == null)
			return null;
		try {
			return Class.forName(started[0].getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Class<?> next() {
		return next(0);
	}

	static void assertView(String url) {
		Intent view = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.append(item.msg).append('\n');
		return lines.toString();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	static int vis(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	static boolean playing(Media media, int raw) {
		MediaPlayer player = media.getMedia();
		return player != null && player.isPlaying() && shadowOf(player).getSourceResId() == raw;
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle(0);
	}

	/** Each click costs the level 5 s (100 ticks) and opens no other screen. */
	static void loses(Level level, int... ids) {
		for (int id : ids)
			loses(level, () -> click(level, id));
	}

	/** A choice level: each wrong view costs time, the right one opens the next screen. */
	void choice(Class<? extends Level> screen, int right, Class<?> nextScreen, int... wrong) {
		Level level = open(screen);
		loses(level, wrong);
		click(level, right);
		assertEquals(nextScreen, next());
	}

	static void loses(Level level, Runnable wrongMove) {
		int before = level.progress;
		wrongMove.run();
		assertTrue(before - level.progress >= 100);
		assertNull(next());
	}

	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle(0);
	}

	static void sensor(int type, float... values) {
		Sensor sensor = sensorManager().getDefaultSensor(type);
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
		idle(0);
	}

	private float acceleration = 0;

	/** Shakes the phone: accelerometer readings far apart, more than 100 ms from each other. */
	void shake(int times) {
		for (int i = 0; i <= times; i++) {
			if (i > 0)
				acceleration = 60 - acceleration;
			sleep(110);
			sensor(Sensor.TYPE_ACCELEROMETER, acceleration, acceleration, acceleration);
		}
	}

	static int drawableOf(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static int drawableOf(Activity screen, int id) {
		return drawableOf((ImageView) screen.findViewById(id));
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
