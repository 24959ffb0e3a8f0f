/*
 * Inflates the start screen through view binding and makes its toolbar the action bar. It then
 * gives the pager an adapter built with the two tab titles from resources. setupWithViewPager
 * links the tab strip to that pager, so selecting either one moves the other.
 */
package ml.moerlin.blaulicht;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ml.moerlin.blaulicht.databinding.ActivityMainBinding;

/**
 * The start screen: a toolbar and the two tabs, blue light and stop text.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        binding.viewpager.setAdapter(new ViewPagerAdapter1(getSupportFragmentManager(),
                getString(R.string.tab_blaulicht), getString(R.string.tab_stop_polizei)));
        binding.tablayout.setupWithViewPager(binding.viewpager);
    }
}
