/*
 * Routes a tapped link to the right screen. setAction takes a URI and opens one of three things: a
 * native activity, the in-app web view, or an external handler through ACTION_VIEW. Links on the
 * user's own hosts are cut down to their path, and the path's leading marker picks the activity.
 * Those hosts are two fixed domains prefixed by the stored username, plus the stored custom
 * website. Other web links go to the web view, unless they use the redirect host's /go path, which
 * is unwrapped and opened externally. Non-web schemes are always opened externally.
 */
package com.obbedor.onlineshop.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obbedor.onlineshop.activity.AccountActivity;
import com.obbedor.onlineshop.activity.BarangActivity;
import com.obbedor.onlineshop.activity.CariActivity;
import com.obbedor.onlineshop.activity.CekOngkirActivity;
import com.obbedor.onlineshop.activity.HubungiActivity;
import com.obbedor.onlineshop.activity.KategoriActivity;
import com.obbedor.onlineshop.activity.PembayaranActivity;
import com.obbedor.onlineshop.activity.PromoActivity;
import com.obbedor.onlineshop.activity.QRScannerActivity;
import com.obbedor.onlineshop.activity.TentangActivity;
import com.obbedor.onlineshop.activity.TestimoniActivity;
import com.obbedor.onlineshop.activity.VoucherActivity;
import com.obbedor.onlineshop.activity.WebViewActivity;
import com.obbedor.onlineshop.app.DataPref;

public class MenuAction {
    Context context;
    DataPref dataPref;

    /**
     * Read once at construction, so a username changed later in preferences is not seen by this
     * instance, while the website is reread on every setAction call.
     */
    String username;

    public MenuAction(Context context) {
        this.context = context;

        dataPref = new DataPref(context);
        username = dataPref.getUsername();
    }

    /**
     * Returns false only when an external ACTION_VIEW launch finds no handling app; every other
     * branch returns true, including own-host links whose id turns out empty and so start nothing.
     */
    public boolean setAction(Uri uri) {
        String url = uri.toString();
        String website = dataPref.getWebsite();

        // Only http and https links are candidates for in-app routing; anything else, such as a
        // tel: or mailto: link, falls to the final external branch.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // The website alternatives require more than five characters, so a blank or very short
            // stored website cannot turn this prefix into one that matches nearly every URL.
            if (url.startsWith("http://" + username + ".situsbelanja.com")
                    || url.startsWith("http://" + username + ".olshp.com")
                    || (url.startsWith("http://" + website) && website.length() > 5)
                    || url.startsWith("https://" + username + ".situsbelanja.com")
                    || url.startsWith("https://" + username + ".olshp.com")
                    || (url.startsWith("https://" + website) && website.length() > 5)) {

                // buka url uniknya lewat app
                String si = "http://" + username + ".situsbelanja.com";
                // si is the prefix to strip; it defaults to the http form of the first domain, and
                // later matches overwrite it, so the second domain wins when several prefixes
                // match.
                if (url.startsWith("http://" + website) && website.length() > 5) si = "http://" + website;
                if (url.startsWith("https://" + website) && website.length() > 5) si = "https://" + website;
                if (url.startsWith("http://" + username + ".olshp.com")) si = "http://" + username + ".olshp.com";
                if (url.startsWith("https://" + username + ".olshp.com")) si = "https://" + username + ".olshp.com";

                String s = "";
                // The https form of the first domain never gets its own si value, so it is
                // stripped here directly; stripping the default http prefix instead would leave
                // the whole URL in s.
                if(url.startsWith("https://"+username+".situsbelanja.com")) {
                    s = url.replaceAll("https://"+username+".situsbelanja.com", "");
                } else {
                    s = url.replaceAll(si, "");
                }

                // b is the two characters after the leading slash, e.g. /p-12 gives p-; paths
                // shorter than three characters give an empty b and end in the exact-match or web
                // view branches.
                String b = s.length() >= 3 ? s.substring(1, 3) : "";
                if (b.equals("p-")) {
                    // Splitting /p-12 on hyphens gives [/p, 12], so parts[1] is the product id 12;
                    // anything after a second hyphen is dropped, e.g. /p-12-name still yields 12.
                    String[] parts = s.split("-");
                    String idbarang = parts[1];

                    if (!idbarang.equals("")) {
                        Intent intent = new Intent(context, BarangActivity.class);
                        intent.putExtra("idbarang", idbarang);
                        context.startActivity(intent);
                    }
                } else if (b.equals("k-")) {
                    String[] parts = s.split("-");
                    String idkategori = parts[1];

                    if (!idkategori.equals("")) {
                        Intent intent = new Intent(context, KategoriActivity.class);
                        intent.putExtra("idkategori", idkategori);
                        intent.putExtra("nama", "Produk");
                        context.startActivity(intent);
                    }
                } else if (b.equals("in") && s.contains("-")) {
                    String[] parts = s.split("-");
                    String idinformasi = parts[1];

                    if (!idinformasi.equals("")) {
                        Intent intent = new Intent(context, PromoActivity.class);
                        intent.putExtra("bannerId", Integer.valueOf(idinformasi));
                        context.startActivity(intent);
                    }
                } else if (b.equals("ca") && s.contains("?q=")) {
                    // The -1 limit keeps a trailing empty part, so /ca?q= gives an empty kode and
                    // no search starts, while /ca?q=shoe passes shoe.
                    String[] parts = s.split("\\?q=", -1);
                    String kode = parts[1];
                    if (!kode.equals("")) {
                        Intent intent = new Intent(context, CariActivity.class);
                        intent.putExtra("q", kode);
                        intent.putExtra("data", true);
                        context.startActivity(intent);
                    }
                } else if (s.equals("/scan")) {
                    Intent intent = new Intent(context, QRScannerActivity.class);
                    context.startActivity(intent);
                } else if (b.equals("ak")) {
                    Intent intent = new Intent(context, AccountActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/tentang")) {
                    Intent intent = new Intent(context, TentangActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/pembayaran")) {
                    Intent intent = new Intent(context, PembayaranActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/pengiriman")) {
                    Intent intent = new Intent(context, CekOngkirActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/testimoni")) {
                    Intent intent = new Intent(context, TestimoniActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/hubungi")) {
                    Intent intent = new Intent(context, HubungiActivity.class);
                    context.startActivity(intent);
                } else if (s.equals("/voucher")) {
                    Intent intent = new Intent(context, VoucherActivity.class);
                    context.startActivity(intent);
                } else {
                    // Own-host paths with no native screen open in the web view with the full
                    // original URL, not the stripped path.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);

                }
            } else {
                // Links on the redirect host's /go path carry their real target in the to
                // parameter; every other foreign web link opens in the web view.
                if (url.startsWith("http://appandro.id/go") ||
                        url.startsWith("https://appandro.id/go") ||
                        url.startsWith("http://www.appandro.id/go") ||
                        url.startsWith("https://www.appandro.id/go")) {
                    // direct
                    String hsl = url.replace("http://www.appandro.id/go?to=", "");
                    // Each replace removes its literal prefix wherever it occurs; if the URL has
                    // no go?to= part, hsl stays the whole URL and that is what gets opened
                    // externally.
                    hsl = hsl.replace("https://www.appandro.id/go?to=", "");

                    hsl = hsl.replace("http://appandro.id/go?to=", "");
                    hsl = hsl.replace("https://appandro.id/go?to=", "");

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(hsl));
                    try {
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // A target no installed app can handle is reported as false instead of
                        // letting the exception reach the caller.
                        return false;
                    }
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }
        } else {
            // direct
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Non-web schemes are handed to the system as they are, with the same false result
            // when no app handles them.
            i.setData(Uri.parse(url));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        return true;
    }
}
