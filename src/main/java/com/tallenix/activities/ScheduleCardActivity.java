package com.tallenix.activities;

import android.os.Bundle;

import com.tallenix.R;
import com.tallenix.fragments.MyRecurrentPayCardsFragment;

/**
 * The saved cards of the scheduled recharge: it hosts the recurrent-cards list, where a card is
 * deleted or its automatic recharge criterion opened.
 */
public class ScheduleCardActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_card);
        // On recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new MyRecurrentPayCardsFragment())
                    .commit();
        }
    }
}
