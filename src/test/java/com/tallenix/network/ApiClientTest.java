/*
 * Calls the REST endpoints used at start and log-in through ApiClient and OtcApiClient and checks
 * fields of the parsed answers. One backend is started for the whole class. Each call passes a
 * Backends.Rest callback whose get runs the main looper until an answer arrives and throws a
 * RetrofitError result.
 */
package com.tallenix.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tallenix.entities.Banner;
import com.tallenix.entities.CategoryProduct;
import com.tallenix.entities.Popup;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The REST calls of the start and log-in jobs through ApiClient and OtcApiClient. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void guestHomeBannersPopupAndCategories() {
        Backends.Rest<List<Banner>> banners = new Backends.Rest<>();
        ApiClient.getServiceClient(null).getBanners(banners);
        assertEquals(3, banners.get().size());
        assertEquals("https://www.rewards.example/promociones", banners.get().get(0).getUrl());

        Backends.Rest<Popup> popup = new Backends.Rest<>();
        ApiClient.getServiceClient(null).getImages(popup);
        assertEquals("1", popup.get().getBanner().getEnabled());

        Backends.Rest<List<CategoryProduct>> categories = new Backends.Rest<>();
        ApiClient.getServiceClient(null).getCategoryProducts(categories);
        // Index 3 of the category list is checked, so the backend's order of categories matters
        // here.
        assertEquals("9996", categories.get().get(3).getCode());
    }

    @Test
    public void deviceTokenAfterLogInAndPartnerCouponCount() {
        Backends.Rest<Object> person = new Backends.Rest<>();
        ApiClient.getServiceClient(null).addPerson("100001", "Lucia", "Salas", "Android", "device-abc", person);
        // The answer is read only as text, so the test checks just that the device token it sent
        // came back in it.
        assertTrue(person.get().toString().contains("device-abc"));

        Backends.Rest<JsonObject> count = new Backends.Rest<>();
        // The coupon count is looked up by document number, not by the person code used above.
        OtcApiClient.getServiceClient(null).getCouponCount("45678912", count);
        assertEquals(2, count.get().get("countCoupon").getAsInt());
    }
}
