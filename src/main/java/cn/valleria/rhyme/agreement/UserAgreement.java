/*
 * Lazily created singleton that pushes a web page fragment onto the host's stack, with the page's
 * address placed in the fragment's arguments; the two public methods differ only in which fixed
 * page address they pass.
 */
package cn.valleria.rhyme.agreement;

import android.os.Bundle;

import cn.valleria.kkcore.app.WebFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Opens the privacy policy and the user agreement pages over the given fragment.
 */
public class UserAgreement {

    private static final String PRIVACY_POLICY_URL = "https://www.site.example/static/app/rhyme/privacy.html";
    private static final String USER_AGREEMENT_URL = "https://www.site.example/static/app/rhyme/agreement.html";

    /**
     * Null until the first getInstance call.
     */
    private static UserAgreement instance;

    /**
     * Synchronized, so two threads calling this at once still share one instance.
     */
    public static synchronized UserAgreement getInstance() {
        if (instance == null) {
            instance = new UserAgreement();
        }
        return instance;
    }

    public void showPrivacyPolicy(SupportFragment host) {
        showPage(host, PRIVACY_POLICY_URL);
    }

    public void showUserAgreement(SupportFragment host) {
        showPage(host, USER_AGREEMENT_URL);
    }

    private void showPage(SupportFragment host, String url) {
        Bundle args = new Bundle();
        // The web fragment reads its address from this key; AboutMemberTest's topUrl reads the
        // same key back.
        args.putString("url_key", url);
        // Pushed onto the host's stack, so back returns to the host.
        host.start(WebFragment.newInstance(args));
    }
}
