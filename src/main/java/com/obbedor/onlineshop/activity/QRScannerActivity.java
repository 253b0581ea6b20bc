/*
 * Empty Activity subclass; it defines no fields or methods at all.
 */
package com.obbedor.onlineshop.activity;

import android.app.Activity;

public class QRScannerActivity extends Activity {
}
