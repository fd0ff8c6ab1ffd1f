/*
 * An empty activity that adds nothing to Android's Activity.
 */
package com.priratro;

import android.app.Activity;

public class DashboardActivity extends Activity {
}
