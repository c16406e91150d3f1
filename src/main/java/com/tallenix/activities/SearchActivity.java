package com.tallenix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tallenix.R;

/**
 * Asks for a product name. Started for a result (as ProductsActivity does), it returns the name in
 * "product_name"; started from an action bar, it opens ProductsActivity with that name.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.search_et_product);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                onClickSearch();
                return true;
            }
            return false;
        });
        findViewById(R.id.search_btn_find).setOnClickListener(v -> onClickSearch());
        findViewById(R.id.search_iv_close).setOnClickListener(v -> onBackPressed());
    }

    private void onClickSearch() {
        String productName = etSearch.getText().toString().trim();
        // An empty name searches nothing; the screen stays open.
        if (productName.isEmpty()) {
            etSearch.setError(getString(R.string.search_empty));
            return;
        }
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("product_name", productName);
            setResult(RESULT_OK, data);
        } else {
            Intent intent = new Intent(this, ProductsActivity.class);
            intent.putExtra("product_name", productName);
            startActivity(intent);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Closes with the same fade it opened with.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
