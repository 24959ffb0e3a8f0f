package ml.moerlin.blaulicht;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

/**
 * Lists the third-party libraries that the app ships, with their licences.
 */
public class ThirdPartyLicenses extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_licenses);
        Toolbar toolbar = findViewById(R.id.toolbar_third_party_licenses);
        setSupportActionBar(toolbar);

        // add back arrow to toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }
}
