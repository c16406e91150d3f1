package com.tallenix.points;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tallenix.R;
import com.tallenix.Screens;
import com.tallenix.activities.AccountSelectedActivity;
import com.tallenix.activities.DetailMySolesActivity;
import com.tallenix.activities.MainActivity;
import com.tallenix.activities.SplashActivity;
import com.tallenix.managers.SharedPreferencesManager;
import com.tallenix.network.response.ExistsClientBonusResponse;
import com.tallenix.utils.ActiveSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A person of the stand-in's data logged in (Lucia, 100001), and what she does on the screens: the
 * side bar, list rows, the next screen, the texts of screens and dialogs.
 */
final class Session {

    private Session() {
    }

    /**
     * Lucia is logged in: the preferences LoginActivity (document) and NewLoginActivity (PIN) write
     * on success, then the main screen NewLoginActivity opens.
     */
    static MainActivity logIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The app's start: the splash screen keeps the document types of the stand-in.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity context = splash.get();
        Screens.waitUntil(() -> SharedPreferencesManager.getDocumentList(context) != null);
        Screens.nextScreen(context);
        // The splash screen finished: the system pauses and ends it; a second start it had
        // already timed (once for the permissions, once for the documents) is dropped.
        splash.pause().stop().destroy();
        Screens.settle(1500);
        while (shadowOf(app).getNextStartedActivity() != null) {
            continue;
        }
        SharedPreferencesManager.saveString("100001", "pers_code", context);
        SharedPreferencesManager.saveString("1", "pers_cod_doc", context);
        SharedPreferencesManager.saveString("45678912", "pers_nro_doc", context);
        SharedPreferencesManager.saveString("D.N.I.", "pers_cod_name", context);
        SharedPreferencesManager.saveString("false", "rememberme", context);
        SharedPreferencesManager.saveUser(new Gson().fromJson("{\"PrsCod\":\"100001\",\"PrsPriNom\":\"Lucia\","
                + "\"PrsApePat\":\"Salas\",\"PrsApeMat\":\"Vega\"}", ExistsClientBonusResponse.class), context);
        SharedPreferencesManager.saveInt(0, "user_guest", context);
        ActiveSessionManager.initInstance(context).setActive();
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Screens.settle(500);
        return screen;
    }

    /** Taps a row of the side bar: the group's child. */
    static void menu(MainActivity main, int group, int child) {
        ExpandableListView sideBar = main.findViewById(R.id.lv_left_drawer);
        sideBar.expandGroup(group);
        sideBar.performItemClick(null, sideBar.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** Side bar, My points, then the account's row: the account's screen. */
    static AccountSelectedActivity account(MainActivity main, int position) {
        menu(main, 2, 0);
        row(freshList(main, R.id.my_points_lv_accounts), position).performClick();
        return next(main);
    }

    /** Side bar, My soles, then the card's row: the card's screen. */
    static DetailMySolesActivity card(MainActivity main, int position) {
        menu(main, 3, 0);
        row(freshList(main, R.id.my_soles_lv_cards), position).performClick();
        return next(main);
    }

    /** The list of the fragment the side bar just showed (not the one it replaces). */
    private static ListView freshList(MainActivity main, int id) {
        ListView old = main.findViewById(id);
        Screens.waitUntil(() -> main.findViewById(id) != null && main.findViewById(id) != old);
        return main.findViewById(id);
    }

    /** The texts of the one row an account or card screen shows. */
    static List<String> shown(Activity screen, int list) {
        return texts(row(screen.findViewById(list), 0));
    }

    /** The texts of the rows of a list. */
    static List<String> allRows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            texts.addAll(texts(row(list, i)));
        }
        return texts;
    }

    /** The screen the activity opened, built and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = Screens.nextScreen(from);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a list to show rows. */
    static ListAdapter rows(ListView list) {
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter();
    }

    /** The view of a list's row, as the list draws it. */
    static View row(ListView list, int position) {
        return rows(list).getView(position, null, list);
    }

    /** A tap on a row of a list that handles item clicks. */
    static void tapRow(ListView list, int position) {
        rows(list);
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    /** A tap on a row of a recycler list, once it has rows. */
    @SuppressWarnings("unchecked")
    static void tapItem(RecyclerView list, int position) {
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /** Waits for a text view to show a text, and gives it. */
    static String textOf(Activity screen, int id) {
        Screens.waitUntil(() -> screen.findViewById(id) != null && ((TextView) screen.findViewById(id)).getText().length() > 0);
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of a view and its children. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Waits for a dialog of the type to show, and gives its texts. */
    static List<String> dialog(Class<? extends Dialog> type) {
        Dialog[] found = new Dialog[1];
        Screens.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return texts(found[0].getWindow().getDecorView());
    }

    /** The dialogs shown so far are forgotten. */
    static void forgetDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        ShadowDialog.reset();
    }

    static boolean opened(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }
}
