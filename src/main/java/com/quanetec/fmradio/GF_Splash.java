/*
 * Splash screen built on ADS_SplashActivity. It sets up a fullscreen window, then passes this
 * app's version code and a SplashListener to T. The listener decides the next step: go to the skip
 * screen, restart the splash, or show a non-cancelable dialog whose button opens a given link. The
 * two dialog builders use the same layout and differ only in their texts and in hiding the
 * description.
 */
package com.quanetec.fmradio;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;

import unnamed.SplashListener;

public class GF_Splash extends ADS_SplashActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        // Both the no-title feature and the fullscreen flag must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        // Only the listener callbacks below are defined here; each one either finishes this
        // activity after starting another, or leaves it open under a dialog.
        T(this, getVersionCode(), new SplashListener() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(GF_Splash.this, skip.class));
                finish();
            }

            @Override
            public void onUpdate(String str) {
                Log.e("my_log", "onUpdate: " + str);
                showUpdateDialog(str);
            }

            @Override
            public void onReload() {
                // Reloading starts a fresh splash and finishes this one, so the back stack holds
                // one splash at a time.
                startActivity(new Intent(GF_Splash.this, GF_Splash.class));
                finish();
            }

            @Override
            public void onRedirect(String str) {
                Log.e("my_log", "onRedirect: " + str);
                showInstallDialog(str);
            }

            @Override
            public void onExtraData(JSONObject jSONObject) {
                // Extra data is only logged; nothing else reads it here.
                Log.e("my_log", "ongetExtradata: " + jSONObject.toString());
            }
        });
    }

    /**
     * Returns 0 if the package cannot be looked up, so 0 is passed on to T in that case.
     */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed, whose button opens str as a VIEW intent. Below API
     * 21 the dialog is shown without an explicit create(); from 21 on create() is called first.
     * Otherwise the two branches build the same dialog.
     */
    public void showInstallDialog(final String str) {
        if (Build.VERSION.SDK_INT < 21) {
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, (ViewGroup) null);
            dialog.setContentView(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.update);
            TextView textView2 = (TextView) inflate.findViewById(R.id.txt_title);
            TextView textView3 = (TextView) inflate.findViewById(R.id.txt_decription);
            textView.setText("Install Now");
            textView2.setText("Install our new app now and enjoy");
            textView3.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // If no app can handle the URI, the exception is swallowed and the tap does
                    // nothing; the dialog stays open either way.
                    try {
                        GF_Splash.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (ActivityNotFoundException unused) {
                    }
                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            // Full width and content height. The transparent background lets the inflated layout's
            // own shape show instead of the default dialog frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return;
        }
        Dialog dialog2 = new Dialog(this);
        dialog2.setCancelable(false);
        View inflate2 = getLayoutInflater().inflate(R.layout.installnewappdialog, (ViewGroup) null);
        dialog2.setContentView(inflate2);
        TextView textView4 = (TextView) inflate2.findViewById(R.id.update);
        TextView textView5 = (TextView) inflate2.findViewById(R.id.txt_title);
        TextView textView6 = (TextView) inflate2.findViewById(R.id.txt_decription);
        textView4.setText("Install Now");
        textView5.setText("Install our new app now and enjoy");
        textView6.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        textView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    GF_Splash.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        dialog2.create();
        dialog2.show();
        Window window2 = dialog2.getWindow();
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Same dialog as showInstallDialog with update wording. The description view is emptied and
     * set to GONE so it takes no space.
     */
    public void showUpdateDialog(final String str) {
        if (Build.VERSION.SDK_INT < 21) {
            Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            View inflate = getLayoutInflater().inflate(R.layout.installnewappdialog, (ViewGroup) null);
            dialog.setContentView(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.update);
            TextView textView2 = (TextView) inflate.findViewById(R.id.txt_title);
            TextView textView3 = (TextView) inflate.findViewById(R.id.txt_decription);
            textView.setText("Update Now");
            textView2.setText("Update our new app now and enjoy");
            textView3.setText("");
            textView3.setVisibility(View.GONE);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        GF_Splash.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (ActivityNotFoundException unused) {
                    }
                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return;
        }
        Dialog dialog2 = new Dialog(this);
        dialog2.setCancelable(false);
        View inflate2 = getLayoutInflater().inflate(R.layout.installnewappdialog, (ViewGroup) null);
        dialog2.setContentView(inflate2);
        TextView textView4 = (TextView) inflate2.findViewById(R.id.update);
        TextView textView5 = (TextView) inflate2.findViewById(R.id.txt_title);
        TextView textView6 = (TextView) inflate2.findViewById(R.id.txt_decription);
        textView4.setText("Update Now");
        textView5.setText("Update our new app now and enjoy");
        textView6.setText("");
        textView6.setVisibility(View.GONE);
        textView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    GF_Splash.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException unused) {
                }
            }
        });
        dialog2.create();
        dialog2.show();
        Window window2 = dialog2.getWindow();
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
