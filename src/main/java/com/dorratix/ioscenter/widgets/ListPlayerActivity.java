package com.dorratix.ioscenter.widgets;

import android.preference.PreferenceActivity;

/**
 * A preference screen with no behaviour of its own.
 */
public class ListPlayerActivity extends PreferenceActivity {

}
