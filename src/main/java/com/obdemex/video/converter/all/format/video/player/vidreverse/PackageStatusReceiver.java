/*
 * Handles the install-referrer broadcast. onReceive checks the intent and its action, then records
 * the first receipt time and the first referrer string in the default shared preferences. It then
 * notifies listeners in the same process with a local ACTION_UPDATE_DATA broadcast. A separate
 * static helper decrypts a Base64 string with DES and falls back to the input on crypto errors;
 * onReceive does not call it.
 */
package com.obdemex.video.converter.all.format.video.player.vidreverse;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import com.obdemex.video.converter.all.format.video.player.GlobalClass;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PackageStatusReceiver extends BroadcastReceiver {
    /**
     * Builds a DES key from a fixed byte string, Base64-decodes the input with the default flag
     * and decrypts it in mode 2, which is Cipher.DECRYPT_MODE. The plaintext bytes become a String
     * in the platform default charset. Each listed checked crypto or encoding exception is printed
     * and the input is returned unchanged, so a caller cannot tell a failed decryption from a
     * pass-through.
     */
    @SuppressLint("TrulyRandom")
    public static String decryptDes(String str) {
        try {
            DESKeySpec dESKeySpec = new DESKeySpec("".getBytes("UTF8"));
            SecretKey generateSecret = SecretKeyFactory.getInstance("DES").generateSecret(dESKeySpec);
            byte[] decode = Base64.decode(str, 0);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(2, generateSecret);
            byte[] doFinal = instance.doFinal(decode);
            String str3 = new String(doFinal);
            return str3;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return str;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return str;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return str;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return str;
        } catch (BadPaddingException e6) {
            e6.printStackTrace();
            return str;
        } catch (NoSuchPaddingException e7) {
            e7.printStackTrace();
            return str;
        } catch (IllegalBlockSizeException e8) {
            e8.printStackTrace();
            return str;
        }
    }

    /**
     * Runs three guard checks in order before touching storage: a null intent, an action other
     * than the install-referrer action, and an intent without extras each log and stop. Only a
     * broadcast that passes all three reaches the preference writes and the local broadcast.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e("ReferrerReceiver", "Intent is null");
        } else if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            Log.e("ReferrerReceiver", "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction());
        } else {
            BaseBundle extras = intent.getExtras();
            if (intent.getExtras() == null) {
                Log.e("ReferrerReceiver", "No data in intent");
                return;
            }
            Context applicationContext = context.getApplicationContext();
            Date date = new Date();
            ArrayList<String> arrayList = GlobalClass.recentPaths;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
            // The receipt time is written only when no earlier value exists, so repeated referrer
            // broadcasts keep the first timestamp.
            if (!preferences.contains("REFERRER_DATE")) {
                preferences.edit().putLong("REFERRER_DATE", date.getTime()).apply();
            }
            Context applicationContext2 = context.getApplicationContext();
            // The referrer extra is read as a String; it is null when the extras lack a referrer
            // key.
            String str = (String) extras.get("referrer");
            SharedPreferences referrerPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext2.getApplicationContext());
            // Same first-write-wins rule as the date: a later broadcast never replaces the stored
            // referrer, but the update broadcast below is still sent every time.
            if (!referrerPreferences.contains("REFERRER_DATA")) {
                referrerPreferences.edit().putString("REFERRER_DATA", str).apply();
            }
            // Delivers ACTION_UPDATE_DATA to the matching local receivers.
            Intent intent2 = new Intent("ACTION_UPDATE_DATA");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
        }
    }
}
