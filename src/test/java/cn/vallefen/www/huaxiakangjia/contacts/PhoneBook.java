package cn.vallefen.www.huaxiakangjia.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's address book for the tests: registered for ContactsContract.AUTHORITY, it answers
 * the phone-number query (Phone.CONTENT_URI) with the contacts added here, as the phone holds them.
 */
public class PhoneBook extends ContentProvider {
    static final List<String[]> CONTACTS = new ArrayList<>();

    /** A contact with one number and no photo. */
    static void add(String name, String number) {
        CONTACTS.add(new String[]{name, number});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor c = new MatrixCursor(projection);
        for (int i = 0; i < CONTACTS.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int j = 0; j < projection.length; j++) {
                String col = projection[j];
                row[j] = col.equals(Phone.DISPLAY_NAME) ? CONTACTS.get(i)[0]
                        : col.equals(Phone.NUMBER) ? CONTACTS.get(i)[1]
                        : col.equals(Phone.CONTACT_ID) ? i + 1 : 0;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
