package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: the app calls
 * nothing of its own on it, so it is support-v4's FragmentActivity.
 */
public class AppCompatActivity extends FragmentActivity {
}
