/*
 * Robolectric tests of the completed-installations screen. They run against one backend started
 * for the whole class, and edit its JSON data in place. Before each test the app store is cleared.
 * Each test then logs in through TestBackend and opens the screen from the home row. The tests
 * check the cells of a row, that rows without a submission time come last, and the dialog shown
 * when the user has nothing completed.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CompletedInstallations;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CompletedInstallationsFragmentTest {
    /**
     * Shared by every test in the class. Changes made to backend.data stay for the later tests
     * unless a test puts the old value back.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void loggedOut() {
        // Runs before each test, so no session or cached lists carry over from the test before.
        TestBackend.clearStore();
    }

    /**
     * Logs in, taps the home screen's completed-installations row and blocks until navigation
     * reaches completedInstallationsFragment.
     */
    private static MainActivity open(String user, String password) throws Exception {
        MainActivity activity = TestBackend.login(user, password);
        activity.findViewById(R.id.completed_installations_layout).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.completedInstallationsFragment);
        return activity;
    }

    /**
     * Reads a cell by child index. This only covers rows the RecyclerView has laid out, not
     * positions in the full list.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheInstallersCompletedInstallationsNewestFirst() throws Exception {
        // The scheduled and completed cells are expected to show only the date part of the
        // scheduleAt and completedAt timestamps.
        JsonObject newer = JsonParser.parseString("{id:'I-0995',installerId:INS001,country:ZA,status:Completed,appState:Completed,"
                + "scheduleAt:'2024-03-01T09:00:00.000Z',completedAt:'2024-03-02T10:00:00.000Z',verification:{submittedAt:'2099-01-01 10:00:00'},"
                + "customer:{firstName:Thabo,lastName:Nkosi,mobileNo:'27830000000',address:{address:'5 Oak Street'}}}").getAsJsonObject();
        backend.data.getAsJsonArray("installations").add(newer);
        MainActivity activity = open("installer1", "Install@123");
        RecyclerView list = activity.findViewById(R.id.rvInstallationData);
        // Two rows means the added installation plus one that the backend data already holds for
        // installer1.
        TestBackend.waitUntil(() -> list.getChildCount() == 2);
        // The added row's submittedAt is later than any other, so it is listed first.
        assertEquals("Thabo Nkosi", cell(list, 0, R.id.tvCustomerName));
        assertEquals("5 Oak Street", cell(list, 0, R.id.tvAddress));
        assertEquals("2024-03-01", cell(list, 0, R.id.tvScheduledDate));
        assertEquals("2024-03-02", cell(list, 0, R.id.tvCompletedDate));
    }

    /** Installations without a submission time are listed after the others, in a list long enough for the sort to check its order. */
    @Test
    public void installationsWithoutASubmissionTimeAreListedLast() throws Exception {
        // A deep copy is kept so the array can be swapped back at the end; the backend outlives
        // this test.
        JsonArray installations = backend.data.getAsJsonArray("installations"), before = installations.deepCopy();
        for (int i = 1; i < 32; i++) { // every third without a time, the others a day apart
            JsonObject added = JsonParser.parseString("{installerId:INS001,country:ZA,status:Completed,appState:Completed,"
                    + "customer:{firstName:Ann,lastName:Row,address:{address:'" + i + " Elm Street'}}}").getAsJsonObject();
            // The ids differ for each i, so no two added rows share an id.
            added.addProperty("id", "I-3" + i);
            // No verification when i % 3 == 2 (i = 2, 5, …, 29: ten of the 31 rows). The others
            // get day 16 - i % 16, for example i = 1 gives 15, i = 15 gives 1 and i = 16 gives 16,
            // so days repeat and the sort has ties to handle.
            if (i % 3 != 2) added.add("verification", JsonParser.parseString(String.format("{submittedAt:'2001-01-%02d 10:00:00'}", 16 - i % 16)));
            installations.add(added);
        }
        MainActivity activity = open("installer1", "Install@123");
        // Waits for the adapter rather than a child count, because with this many rows only those
        // on screen are attached.
        TestBackend.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvInstallationData)).getAdapter() != null);
        // The fragment's own list is read, so the check covers the whole sorted list and not only
        // the visible rows.
        List<CompletedInstallations> listed = ((CompletedInstallationsFragment) TestBackend.current(activity)).installationsList;
        assertNotNull(listed.get(0).getSubmittedAt());
        assertNull(listed.get(listed.size() - 1).getSubmittedAt());
        // Puts the saved array back under the same key, so later tests in this class see the
        // original installations.
        backend.data.add("installations", before);
    }

    @Test
    public void noCompletedInstallationsGivesTheEmptyMessage() throws Exception {
        // This user has no completed installations in the backend data.
        MainActivity activity = open("za\\jsmith", "Smith@123");
        // Waits for a dialog whose message view already exists, so the cast and getText below do
        // not see null.
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_installations), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvInstallationData)).getChildCount());
    }
}
