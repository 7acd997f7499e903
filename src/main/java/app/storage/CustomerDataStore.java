package app.storage;

import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.util.PaperDBKey;

import java.util.ArrayList;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * The offline store: unfinished installations (book RESUME) and completed ones not yet sent
 * (book SYNC), each keyed by installation id and listed per installer.
 */
public class CustomerDataStore {

    /** Keeps an unfinished installation so it can be resumed. */
    public static void save(CustomerData customerData) {
        // Writing the same installation id again replaces the earlier entry.
        Paper.book(PaperDBKey.RESUME_INSTALLATION).write(customerData.getInstallationId(), customerData);
    }

    /** The installation is complete: it leaves the unfinished ones. */
    public static void removeResumeInstallation(CustomerData customerData) {
        // Only the unfinished copy is removed. Call addOfflineInstallation to queue the completed
        // one.
        Paper.book(PaperDBKey.RESUME_INSTALLATION).delete(customerData.getInstallationId());
    }

    /** Queues a completed installation until it can be sent. */
    public static void addOfflineInstallation(CustomerData customerData) {
        Paper.book(PaperDBKey.SYNC_INSTALLATION).write(customerData.getInstallationId(), customerData);
    }

    /** The installer's unfinished installations. */
    public static ArrayList<CustomerData> getResumeInstallations(String installerId) {
        return list(Paper.book(PaperDBKey.RESUME_INSTALLATION), installerId);
    }

    /** The installer's queued, unsent installations. */
    public static ArrayList<CustomerData> getSyncInstallations(String installerId) {
        return list(Paper.book(PaperDBKey.SYNC_INSTALLATION), installerId);
    }

    /**
     * Removes the installation from both books. A null argument does nothing.
     */
    public static void delete(CustomerData customerData) {
        if (customerData != null) {
            Paper.book(PaperDBKey.RESUME_INSTALLATION).delete(customerData.getInstallationId());
            Paper.book(PaperDBKey.SYNC_INSTALLATION).delete(customerData.getInstallationId());
        }
    }

    /**
     * Reads every key in the book, so the cost grows with the whole book, not with one installer.
     * A null installerId, an entry that reads as null, or another installer's entry adds nothing,
     * so the result is never null.
     */
    private static ArrayList<CustomerData> list(Book book, String installerId) {
        ArrayList<CustomerData> customers = new ArrayList<>();
        for (String key : book.getAllKeys()) {
            CustomerData customerData = book.read(key);
            if (customerData != null && installerId != null && installerId.equals(customerData.getInstallerId())) {
                customers.add(customerData);
            }
        }
        return customers;
    }
}
