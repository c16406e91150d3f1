/*
 * Exercises the certificates list that MyCertificatesFragment loads into its ListView inside
 * MainActivity. It also covers the detail screen that an item tap opens and the status filter of
 * the fragment's popup menu. The list arrives asynchronously, so every test first waits for the
 * adapter to hold the expected count. The detail screen is built from the very Intent the tap
 * started, so it gets the extras the fragment put on it. A person whose code the server answers
 * with no certificates gets the server's message as an alert instead of a list.
 */
package com.tallenix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.MyCertificatesDetailActivity;
import com.tallenix.entities.CertificateData;
import com.tallenix.fragments.MyCertificatesFragment;
import com.tallenix.managers.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A29: the virtual certificates of the first points account, and one certificate's detail. */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {

    @Before
    public void start() throws Exception {
        Backend.start();
        Session.logIn();
    }

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void aCertificateOfTheListOpensItsDetail() {
        MainActivity main = Session.showInMain(new MyCertificatesFragment());
        ListView list = main.findViewById(R.id.my_certificates_lv);
        // The adapter is set only when the answer arrives, so both the null check and the count of
        // 2 are needed before items are read.
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("CV-000102", ((CertificateData) list.getAdapter().getItem(1)).getNumber());

        // Passes position 1 and id 1 with no view: the second certificate, the one checked just
        // above.
        list.performItemClick(null, 1, 1);
        Intent detail = Screens.nextScreen(main);
        assertEquals(MyCertificatesDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen gets the started Intent unchanged, so its lookup uses whatever the
        // fragment put there.
        MyCertificatesDetailActivity screen = Robolectric.buildActivity(MyCertificatesDetailActivity.class, detail).setup().get();
        // The validity text is awaited first because the detail fields fill in asynchronously. The
        // full check runs only after it appears.
        Screens.waitUntil(() -> Screens.visibleTexts(screen).contains("Vence a los 30 días"));
        assertTrue(Screens.visibleTexts(screen).containsAll(java.util.Arrays.asList(
                "CV-000102", "PENDIENTE", "Entrada al cine", "AUT-7740", "Una entrada 2D en cualquier función")));
    }

    @Test
    public void theFilterShowsTheCertificatesOfTheChosenStatus() {
        MyCertificatesFragment certificates = new MyCertificatesFragment();
        MainActivity main = Session.showInMain(certificates);
        ListView list = main.findViewById(R.id.my_certificates_lv);
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // The entries of the filter popup, as a tap on one hands them to the fragment.
        PopupMenu filter = new PopupMenu(main, main.findViewById(R.id.filter));
        filter.inflate(R.menu.menu_digital_certificate);
        certificates.onMenuItemClick(filter.getMenu().findItem(R.id.pending));
        // Of the two certificates, one is pending and the other used, so each status filter leaves
        // one row and "all" restores both.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("PENDIENTE", ((CertificateData) list.getAdapter().getItem(0)).getStatus());
        certificates.onMenuItemClick(filter.getMenu().findItem(R.id.used));
        assertEquals("UTILIZADO", ((CertificateData) list.getAdapter().getItem(0)).getStatus());
        certificates.onMenuItemClick(filter.getMenu().findItem(R.id.all));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aPersonWithoutCertificatesSeesTheServersMessage() {
        // Jorge (100002) has a points account and no certificates.
        SharedPreferencesManager.saveString("100002", "pers_code", RuntimeEnvironment.getApplication());
        Session.showInMain(new MyCertificatesFragment());
        assertEquals("No tiene certificados virtuales.", Session.alert());
    }
}
