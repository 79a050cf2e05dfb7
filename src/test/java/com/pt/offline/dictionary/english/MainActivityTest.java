/*
 * Drives MainActivity through its widgets against the bundled databases. Each case wipes the app
 * folder and builds a new activity, so every case begins with freshly copied databases and no
 * bookmarks or recents. Helpers type into the search field, read the adapter's rows, tap a row by
 * its text and click buttons by id. look_up types a word and then taps it, since a word can only
 * be tapped once the list shows it.
 */
package com.pt.offline.dictionary.english;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	// The host has no sandbox for /data/data: remove the app's folder so each case is a first start.
	static void fresh_install() throws IOException {
		Path dir = new File("/data/data/com.pt.offline.dictionary.english").toPath();
		if (Files.exists(dir)) {
			// Reverse order deletes files before their folders, because a folder must be empty to
			// be deleted.
			Files.walk(dir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	@Before
	public void start() throws IOException {
		fresh_install();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.list);
	}

	private void type(String text) {
		((EditText) activity.findViewById(R.id.word)).setText(text);
	}

	private List<String> shown() {
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			words.add((String) list.getAdapter().getItem(i));
		}
		return words;
	}

	private void tap(String word) {
		// A word not in the list gives index -1.
		list.performItemClick(null, shown().indexOf(word), 0);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void look_up(String word) {
		type(word);
		tap(word);
	}

	@Test
	public void typingListsWordsOfThatPrefixInOrder() {
		type("ap");
		assertEquals(Arrays.asList("apple", "apply"), shown());
		// Upper-case input still matches lower-case words.
		type("A");
		assertEquals(Arrays.asList("able", "apple", "apply"), shown());
		type("");
		assertEquals(Arrays.asList(), shown());
		// A prefix starting with a digit lists nothing.
		type("1a");
		assertEquals(Arrays.asList(), shown());
	}

	@Test
	public void tappingWordShowsItsMeaning() {
		type("ap");
		tap("apply");
		assertEquals("apply", ((TextView) activity.findViewById(R.id.heading)).getText().toString());
		assertEquals("to make a formal request",
				((TextView) activity.findViewById(R.id.meaning)).getText().toString());
	}

	@Test
	public void bookmarksAreKeptListedOnceAndRemoved() {
		// The heading is still empty here, so this first click saves nothing.
		click(R.id.bookmark);
		look_up("apple");
		click(R.id.bookmark);
		look_up("book");
		click(R.id.bookmark);
		// A second bookmark of book must not add a duplicate row.
		click(R.id.bookmark);
		click(R.id.bookmarks);
		List<String> words = shown();
		// Sorted because the test does not fix the order of bookmarks.
		words.sort(null);
		assertEquals(Arrays.asList("apple", "book"), words);

		// Tapped while b_dictionary.db is open, a bookmark of another letter still finds its meaning.
		tap("apple");
		assertEquals("a round fruit with red or green skin",
				((TextView) activity.findViewById(R.id.meaning)).getText().toString());
		list.getOnItemLongClickListener().onItemLongClick(list, null, shown().indexOf("apple"), 0);
		assertEquals(Arrays.asList("book"), shown());

		// Typing switches the list to word mode, where clear leaves both the bookmarks and the
		// list alone.
		type("bo");
		click(R.id.clear);
		assertEquals(Arrays.asList("book"), shown());
		click(R.id.bookmarks);
		click(R.id.clear);
		assertEquals(Arrays.asList(), shown());
	}

	@Test
	public void recentWordsAreListedOnceAndCleared() {
		look_up("apple");
		look_up("zebra");
		// Looking apple up again must not add a second row.
		look_up("apple");
		click(R.id.recents);
		assertEquals(Arrays.asList("apple", "zebra"), shown());
		click(R.id.clear);
		assertEquals(Arrays.asList(), shown());
	}
}
