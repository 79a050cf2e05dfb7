/*
 * Starts the activity with no app folder and checks that every asset database was copied and that
 * the title carries a stamp of the form yyyy-MM-dd HH:mm:ss. It then starts the activity again to
 * check that the stored stamp is shown unchanged.
 */
package com.pt.offline.dictionary.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Alone in its class (surefire forks a JVM per class): the first start must find BusGeneral's
 * statics as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {

	@Test
	public void firstStartInstallsDatabasesAndStampsVersion() throws Exception {
		// Removing the app folder first means dictionary.db is missing, so onCreate takes the
		// install path.
		MainActivityTest.fresh_install();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		File dir = new File("/data/data/com.pt.offline.dictionary.english/databases");
		for (String name : activity.getAssets().list("databases")) {
			assertTrue(name, new File(dir, name).exists());
		}
		String title = activity.getTitle().toString();
		assertTrue(title, title.matches("English Dictionary \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(title, !title.endsWith("2026-08-01 00:00:00"));

		// A later start neither copies nor stamps again.
		BusGeneral.setVersionInfo(activity, "2000-01-01 00:00:00");
		// dictionary.db now exists, so onCreate skips installing and stamping and the title reads
		// back the value just set.
		assertEquals("English Dictionary 2000-01-01 00:00:00", Robolectric
				.buildActivity(MainActivity.class).setup().get().getTitle().toString());
	}
}
