/*
 * Empty Activity subclass; shop search links start it with a q extra.
 */
package com.obbedor.onlineshop.activity;

import android.app.Activity;

public class CariActivity extends Activity {
}
