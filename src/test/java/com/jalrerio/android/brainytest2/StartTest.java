/*
 * Starts the app as the launcher does: it takes the launch intent from the package manager, opens
 * the activity it names, checks that the menu shows IQ 0.00, then clicks Play and checks that
 * Level1 opens with its instruction text.
 */
package com.jalrerio.android.brainytest2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the manifest's launcher activity in the manifest's application. */
public class StartTest extends GameTest {

	@Test
	public void launcherShowsMainMenuAndPlayOpensFirstLevel() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's application must be the Singleton that app() reads in the other tests.
		assertTrue(context instanceof Singleton);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class comes from the intent rather than being named, so a change to the
		// manifest's launcher is exercised here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity menu = open(launcher, launch);
		TextView iq = menu.findViewById(R.id.main_menu_iq_number);
		assertEquals("0.00", iq.getText().toString().trim());
		// Printed so a run shows what a player would see at each step.
		System.out.println("Main menu shows IQ " + iq.getText());

		menu.findViewById(R.id.main_menu_button_play).performClick();
		assertEquals(Level1.class, next());
		Activity level = open(Level1.class);
		TextView instruction = level.findViewById(R.id.encabezado_instruccion);
		assertEquals(level.getString(R.string.instruction_level1), instruction.getText().toString());
		System.out.println("Play opens " + level.getLocalClassName() + ": " + instruction.getText());
	}
}
