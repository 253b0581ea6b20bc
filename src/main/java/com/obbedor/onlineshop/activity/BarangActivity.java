/*
 * Empty Activity subclass; shop product links start it with an idbarang extra.
 */
package com.obbedor.onlineshop.activity;

import android.app.Activity;

public class BarangActivity extends Activity {
}
