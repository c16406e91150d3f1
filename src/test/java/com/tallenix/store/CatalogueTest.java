/*
 * Tests one category's product list with the backend running for the class. It covers the sort and
 * filter choices of the filter dialog and the search by name, whose result comes back to the
 * product list as an activity result. Store's helpers log in, open the category, read the grid's
 * product names and click views. A guest is checked not to be offered the filter by own points.
 */
package com.tallenix.store;

import static com.tallenix.store.Store.click;
import static com.tallenix.store.Store.names;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.ProductsActivity;
import com.tallenix.activities.SearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A13: the catalogue: a category's products, the filter dialog's choices, the search by name. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void filter(ProductsActivity products, int option) {
        // The filter button opens a dialog, and the option is tapped in the latest dialog shown.
        click(products, R.id.btn_filter);
        click(Store.latestDialog().findViewById(option));
    }

    @Test
    public void categoryFiltersAndSearch() {
        // Pedro has 1800 points.
        ProductsActivity products = Store.category(Store.logIn("47000006", "445566"), "Electro");
        AdapterView<?> grid = Store.grid(products);
        assertEquals(asList("Audífonos inalámbricos", "Parlante portátil", "Batería externa"), names(grid));

        filter(products, R.id.filter_alphabetic);
        assertEquals(asList("Audífonos inalámbricos", "Batería externa", "Parlante portátil"), names(grid));
        // The own-points filter drops the headphones and keeps the other two in alphabetical
        // order.
        filter(products, R.id.filter_my_points);
        assertEquals(asList("Batería externa", "Parlante portátil"), names(grid));
        filter(products, R.id.filter_all);
        assertEquals(3, names(grid).size());
        // This choice updates the grid asynchronously, hence the wait instead of a direct
        // assertion.
        filter(products, R.id.filter_important);
        Screens.waitUntil(() -> names(grid).equals(asList("Parlante portátil")));

        click(products, R.id.btn_find);
        // The search screen is started for a result. The test builds it from that Intent and sets
        // its caller, then hands its result Intent back with receiveResult, because built
        // activities do not pass results to each other by themselves.
        Intent ask = shadowOf(products).getNextStartedActivityForResult().intent;
        SearchActivity search = Store.open(SearchActivity.class, ask);
        shadowOf(search).setCallingActivity(products.getComponentName());
        ((EditText) search.findViewById(R.id.search_et_product)).setText("audifonos");
        click(search, R.id.search_btn_find);
        shadowOf(products).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Screens.waitUntil(() -> names(grid).equals(asList("Audífonos inalámbricos")));
    }

    @Test
    public void guestHasNoFilterByOwnPoints() {
        ProductsActivity products = Store.category(Store.start(), "Hogar");
        click(products, R.id.btn_filter);
        assertFalse(Store.dialog().contains("Hasta mis puntos"));
    }
}
