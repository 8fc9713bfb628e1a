package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.product.manager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.transaction.DashboardFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashThenIconOpensDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iconView).getVisibility());

        main.findViewById(R.id.iconView).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NavigationMainActivity nav = Robolectric.buildActivity(NavigationMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = nav.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(shown instanceof DashboardFragment);
    }
}
