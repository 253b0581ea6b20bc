/*
 * Empty Activity subclass that adds nothing to what Activity does.
 */
package com.obbedor.onlineshop.activity;

import android.app.Activity;

public class CekOngkirActivity extends Activity {
}
