package com.torsanix.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Checks that the installed package is signed with the expected certificate: the SHA1 fingerprint
 * of its signing certificate ("AB:CD:..") must equal the one given.
 */
public class SignCheck {
    private final Context mContext;
    private final String mRealCer;

    public SignCheck(Context context, String realCer) {
        mContext = context;
        mRealCer = realCer;
    }

    /**
     * @return true when the signing certificate's SHA1 equals the expected one; false when it
     * differs or the package carries no signature
     */
    public boolean check() {
        String cer = getCertificateSHA1Fingerprint();
        if (cer == null || mRealCer == null) {
            return false;
        }
        return mRealCer.trim().equalsIgnoreCase(cer);
    }

    private String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                LogUtil.d("SignCheck", "no signing certificate");
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.d("SignCheck", "signature check failed: " + e);
            return null;
        }
    }
}
