/*
 * Reads every phone row from the contacts provider and turns each into a name and a normalised
 * number, so a contact with two numbers gives two entries.
 */
package com.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.app.bean.MyContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    /**
     * One entry per phone number in the device contacts (needs READ_CONTACTS). Numbers are kept as
     * digits only, without a leading 86.
     */
    public static List<MyContactsBean> getAllContacts(Context context) {
        List<MyContactsBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            MyContactsBean bean = new MyContactsBean();
            bean.name = cursor.getString(0);
            // Every non-digit is stripped, so "+86 139-0000-0000" becomes 8613900000000; a null
            // number becomes an empty string.
            String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("\\D", "");
            // Only a 13-digit number starting with 86 loses the prefix: 8613900000000 becomes
            // 13900000000, while 861234 is kept as it is.
            bean.phone = phone.length() == 13 && phone.startsWith("86") ? phone.substring(2) : phone;
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
