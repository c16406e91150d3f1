/*
 * Stores the app's persistent state in one private SharedPreferences file. Simple values go under
 * fixed keys. Objects (the cart container, documents list, account exchange, coupon and user) are
 * written as Gson JSON strings and parsed back on read. Every method opens the file itself through
 * the given Context, so the class holds no state, and callers share data only through the key
 * constants. Cart changes reload the whole ProductsContainer, change it and write it all back.
 * Some writes use commit, which blocks until written to disk, while others use apply, which
 * updates memory at once and writes later.
 */
package com.tallenix.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallenix.entities.CouponByCategory;
import com.tallenix.entities.Product;
import com.tallenix.entities.ProductsContainer;
import com.tallenix.entities.account_for_exchange.AccountExchange;
import com.tallenix.entities.documentsList.ListDocuments;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

public class SharedPreferencesManager {

    /**
     * The single preferences file that every method reads and writes; renaming it would leave
     * previously stored values unreachable.
     */
    private static final String PREFERENCES_NAME = "BonusPreferences";
    /**
     * Keys are public so other classes can use the generic accessors, e.g. UserLocationManager
     * reads KEY_PERS_CODE through getString.
     */
    public static final String KEY_PRODUCTS = "products";
    public static final String KEY_USER = "user";
    public static final String KEY_2 = "key_2";
    public static final String KEY_PERS_BIRTHDAY = "pers_birthday";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_REMEMBERME = "rememberme";
    public static final String KEY_PERS_CODE = "pers_code";
    public static final String KEY_PERS_COD_NAME = "pers_cod_name";
    public static final String KEY_PERS_COD_DOC = "pers_cod_doc";
    public static final String KEY_PERS_NRO_DOC = "pers_nro_doc";
    public static final String KEY_DOCUMENTS = "documents";
    public static final String KEY_NOTIFICATIONS = "notifications";
    public static final String KEY_TIME_LOCK = "time_lock";
    public static final String DOCUMENT_TYPE = "document_type";
    public static final String DOCUMENT_NUM = "document_number";
    public static final String USER_GUEST = "user_guest";
    public static final String KEY_ACCOUNT_EXCHANGE = "account_exchange";
    public static final String WELCOME_CODE = "welcome_code";
    public static final String KEY_COUPON = "coupon";
    public static final String KEY_DEVICE_TOKEN = "token";
    /**
     * Holds epoch milliseconds as a long; 0 is the sentinel for no recorded session (see
     * saveLastSession/getLastSession).
     */
    public static final String KEY_LAST_SESSION_DATE = "KEY_LAST_SESSION_DATE";
    public static final String KEY_MAIN_TUTORIAL = "main_tutorial";

    /**
     * Read-modify-write of the cart: the stored container is loaded, the product appended, and the
     * whole container re-serialized under KEY_PRODUCTS with a blocking commit. If the stored JSON
     * is missing or fails to parse, getProductsContainer returns null and a fresh container is
     * started, so the saved cart becomes just this product.
     */
    public static void addProduct(Context context, Product product) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        ProductsContainer productsContainer = getProductsContainer(context);
        if (productsContainer == null){
            productsContainer = new ProductsContainer();
        }

        productsContainer.addProduct(product);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_PRODUCTS, new Gson().toJson(productsContainer));
        editor.commit();
    }

    /**
     * Writes only when a container could be loaded; with no stored or unparseable cart nothing
     * changes. Which entry counts as the same product is decided by
     * ProductsContainer.removeProduct.
     */
    public static void removeProduct(Context context, Product product) {


        ProductsContainer productsContainer = getProductsContainer(context);
        if (productsContainer != null){
            productsContainer.removeProduct(product);
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_PRODUCTS, new Gson().toJson(productsContainer));
            editor.commit();
        }

    }

    /**
     * Returns null rather than an empty list when no cart is stored, so callers must check for
     * null.
     */
    public static List<Product> getProducts(Context context) {
        ProductsContainer productsContainer = getProductsContainer(context);
        if (productsContainer != null){
            return productsContainer.getProducts();
        }
        return null;
    }

    /**
     * Gson returns null for a null JSON string, so a missing key gives null, and any parse
     * exception is also turned into null; a corrupt cart therefore looks the same as no cart.
     */
    public static ProductsContainer getProductsContainer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        ProductsContainer productsContainer;

        try {
            productsContainer = new Gson().fromJson(preferences.getString(KEY_PRODUCTS, null), ProductsContainer.class);
        }catch (Exception e){
            return null;
        }


        return productsContainer;
    }

    /**
     * False until setNotifications has been called.
     */
    public static boolean notificationsEnabled(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(KEY_NOTIFICATIONS, false);
    }

    public static void setNotifications(Context context, boolean notify) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putBoolean(KEY_NOTIFICATIONS, notify);
        preferences.commit();
    }

    /**
     * After removal getProductsContainer returns null, exactly as if no cart had ever been saved.
     */
    public static void clearShoppingCart(Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.remove(KEY_PRODUCTS);
        preferences.commit();
    }

    public static void saveDocumentList(ListDocuments documentList, Context context){
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_DOCUMENTS, new Gson().toJson(documentList));
        preferences.commit();
    }

    /**
     * Missing key gives null; there is no try/catch here, so malformed JSON makes Gson throw to
     * the caller.
     */
    public static ListDocuments getDocumentList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return  new Gson().fromJson(preferences.getString(KEY_DOCUMENTS,null),ListDocuments.class);
    }

    /**
     * Generic string write for any key; commit writes synchronously before returning.
     */
    public static void saveString(String value,String key,Context context){
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(key,value);
        preferences.commit();
    }

    /**
     * A null context returns "" instead of throwing, and a missing key also returns "", so the two
     * cases cannot be told apart from the result.
     */
    public static String getString(Context context, String key){
        if (context == null)
            return "";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key,"");
    }

    /**
     * Uses apply: the in-memory value changes immediately, so a following getInt sees it, while
     * the disk write happens in the background.
     */
    public static void saveInt(int value, String key, Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putInt(key,value);
        preferences.apply();
    }

    /**
     * Returns 0 both for a null context and for a key never written.
     */
    public static int getInt(Context context, String key) {
        if (context == null)
            return 0;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key,0);
    }
    public static void saveAccountExchange(AccountExchange accountExchange, Context context){
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_ACCOUNT_EXCHANGE, new Gson().toJson(accountExchange));
        preferences.commit();
    }

    /**
     * Same pattern as getDocumentList: null when nothing saved, a Gson exception when the JSON is
     * malformed.
     */
    public static AccountExchange getAccountExchange(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return  new Gson().fromJson(preferences.getString(KEY_ACCOUNT_EXCHANGE,null),AccountExchange.class);
    }

    public static void saveCoupon(CouponByCategory coupon, Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_COUPON, new Gson().toJson(coupon));
        preferences.commit();
    }

    /**
     * Null when no coupon has been saved or after clearCoupon removed it.
     */
    public static CouponByCategory getCoupon(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return  new Gson().fromJson(preferences.getString(KEY_COUPON,null),CouponByCategory.class);
    }

    public static void clearCoupon(Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.remove(KEY_COUPON);
        preferences.commit();
    }

    public static void setDeviceToken(Context context, String token) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_DEVICE_TOKEN, token);
        preferences.commit();
    }

    /**
     * Returns "" when no token has been stored.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_DEVICE_TOKEN, "");
    }

    /**
     * Null when no user has been saved.
     */
    public static ExistsClientBonusResponse getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return new Gson().fromJson(preferences.getString(KEY_USER, null), ExistsClientBonusResponse.class);
    }

    /**
     * Written with apply, so the disk write is asynchronous.
     */
    public static void saveUser(ExistsClientBonusResponse user, Context context) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_USER, new Gson().toJson(user));
        preferences.apply();
    }

    public static void setKey2(Context mContext, String key2) {
        SharedPreferences.Editor preferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_2, key2);
        preferences.apply();
    }

    /**
     * Returns "" until setKey2 has stored a value.
     */
    public static String getKey2(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_2, "");
    }

    public static void setPersonBirthday(Context context, String birthday) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        preferences.putString(KEY_PERS_BIRTHDAY, birthday);
        preferences.apply();
    }

    public static String getBirthday(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_PERS_BIRTHDAY, "");
    }

    /**
     * A null Calendar is stored as 0, the same sentinel getLastSession turns back into null, so
     * saveLastSession(context, null) clears the session.
     */
    public static void saveLastSession(Context context, Calendar lastSession) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        if (lastSession == null) {
            preferences.putLong(KEY_LAST_SESSION_DATE, 0);
        } else {
            preferences.putLong(KEY_LAST_SESSION_DATE, lastSession.getTimeInMillis());
        }
        preferences.apply();
    }

    public static Calendar getLastSession(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Reads as a boxed Long and unboxes for the comparison. Example: stored 5000 gives a
        // Calendar five seconds after the epoch; stored 0 or no entry gives null, which also means
        // a Calendar set exactly to epoch 0 reads back as null.
        Long date = preferences.getLong(KEY_LAST_SESSION_DATE, 0);
        if (date == 0) {
            return null;
        } else {
            // Only the instant is restored; the new Calendar uses the default time zone, not that
            // of the Calendar that was saved.
            Calendar lastSession = Calendar.getInstance();
            lastSession.setTimeInMillis(date);
            return lastSession;
        }
    }
}
