/*
 * Shows a paywall screen when started with intent extras: a looping bundled video, terms and
 * privacy links, an offer text styled from the shared SKU details, and a two-column grid of skin
 * files listed from the app's assets. A ValueAnimator moves a progress bar from 0 to 100 over 11.9
 * seconds. Its start callback fills the adapter, and its end callback hides the bar and shows the
 * grid. getIt takes a View so it can serve as a click handler. It builds billing flow parameters
 * from the single details object on SkinsApp.application and calls the billing client
 * implementation directly to get a buy intent, which it hands to ProxyBillingActivity. onCreate
 * and getIt both read the application-wide skuDetails and billingClient, so these must be set
 * before the screen is useful.
 */
package grll.skn.mncrft;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.skins.SkinsApp;

import grll.skn.mncrft.ui.adapters.Skin;

import h.a.a.a.BillingClient;
import h.a.a.a.BillingClientImpl;
import h.a.a.a.BillingFlowParams;
import h.a.a.a.BillingResult;
import h.a.a.a.SkuDetails;
import h.a.a.a.f0;
import h.a.a.a.g0;
import h.a.a.a.l;
import h.a.a.a.t;

import skins.app.core.listeners.SkinActionListener;
import skins.app.core.widgets.adapters.SkinAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own animator update and lifecycle listener and as the adapter's skin action
 * listener; both skin callbacks are empty, so taps on grid items do nothing here.
 */
public class navvygrll78 extends AppCompatActivity implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, SkinActionListener {

    /**
     * Assigned only inside the extras branch of onCreate; the animator callbacks dereference them,
     * and those callbacks fire only after that branch has started the animator.
     */
    public RecyclerView skinsList;
    public SkinAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below depends on extras being present; without them no layout is inflated and
        // no animator starts, so none of the listener callbacks run.
        if (getIntent().getExtras() != null) {
            setContentView(R.layout.act_kill);
            final VideoView videoView = findViewById(R.id.korn);
            // The android.resource scheme with the package name and the raw resource id makes the
            // video load from the APK itself.
            videoView.setVideoURI(Uri.parse("android.resource://" +
                    getPackageName() + "/" + R.raw.grllskns));
            // Playback starts only after the player is prepared; looping is set on the MediaPlayer
            // here because VideoView has no looping setter of its own.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    mp.setLooping(true);
                    videoView.start();
                }
            });
            TextView terms = findViewById(R.id.t);
            terms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms")));
                }
            });
            TextView privacy = findViewById(R.id.p);
            privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")));
                }
            });
            TextView all = findViewById(R.id.all);
            // The offer text joins strings f, s1, s, t and fo with a() of the details inserted
            // three times, each piece separated by one space; when the details are null the
            // layout's own text stays and the span steps below run against it.
            if (SkinsApp.application.skuDetails != null) {
                all.setText(getString(R.string.f) + " "
                        + SkinsApp.application.skuDetails.a()
                        + " "
                        + getString(R.string.s1) + " "
                        + getString(R.string.s) + " "
                        + SkinsApp.application.skuDetails.a() + " "
                        + getString(R.string.t) + " "
                        + SkinsApp.application.skuDetails.a() + " "
                        + getString(R.string.fo));
            }
            // LinkMovementMethod is what lets the ClickableSpan added below receive taps; without
            // it the span is drawn but ignores clicks.
            all.setMovementMethod(new LinkMovementMethod());
            SpannableString styled = new SpannableString(all.getText().toString());
            StyleSpan bold = new StyleSpan(Typeface.BOLD); // Span to make text bold
            // Bold and the 1.2x size share one range: from the first occurrence of f through the
            // end of the first occurrence of s1. For example, with f "A", a() "P" and s1 "B", the
            // text begins "A P B", so the start is 0 and the end is 4 + 1 = 5.
            styled.setSpan(bold, all.getText().toString().indexOf(getString(R.string.f)), all.getText().toString().indexOf(getString(R.string.s1)) + (getString(R.string.s1)).length(), Spannable.SPAN_COMPOSING);
            RelativeSizeSpan larger = new RelativeSizeSpan(1.2f);    // Span to increase text size
            styled.setSpan(larger, all.getText().toString().indexOf(getString(R.string.f)), all.getText().toString().indexOf(getString(R.string.s1)) + (getString(R.string.s1)).length(), Spannable.SPAN_COMPOSING);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")));
                }
            };
            // The clickable range is found by searching the displayed text for the same address
            // the span opens, so it lines up only when one of the joined strings contains that
            // exact address.
            styled.setSpan(clickableSpan, all.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US"),
                    (all.getText().toString().indexOf("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US")
                            + "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en_US".length()),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Replacing the plain text with the SpannableString is what makes the three spans take
            // effect.
            all.setText(styled);
            adapter = new SkinAdapter(this, this);
            skinsList = findViewById(R.id.rec_on_toppy);
            skinsList.setLayoutManager(new GridLayoutManager(this, 2));// set LayoutManager to RecyclerView
            skinsList.setAdapter(adapter);
            progressBar = findViewById(R.id.pivbarchick);
            // 100 steps over 11900 ms is one progress step about every 119 ms; ofInt makes the int
            // cast in onAnimationUpdate match the animated value's type.
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(11900);
            animator.addUpdateListener(this);
            animator.addListener(this);
            animator.start();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progressBar.setProgress((int) animation.getAnimatedValue());
    }

    /**
     * Runs once when the animator starts, so the grid is filled while it is still hidden behind
     * the progress bar. Each file name under SKINS_FOLDER becomes a Skin, with the name passed as
     * both constructor arguments. Any exception, including a failed asset listing, is only logged,
     * and setSkins is not called, so the adapter keeps its previous content.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        try {
            ArrayList<Skin> skinList = new ArrayList<>();
            for (String file :
                    getAssets().list(SkinsApp.SKINS_FOLDER)) {
                skinList.add(new Skin(file, file));
            }
            adapter.setSkins(skinList);
        } catch (Exception e) {
            Log.e("ASSET_FAIL", e.toString());
        }
    }

    /**
     * Swapping visibility only here means the grid appears after the full 11.9 seconds, whether or
     * not the skins loaded sooner.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        progressBar.setVisibility(View.GONE);
        skinsList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onSkinClick(Skin skin) {

    }

    @Override
    public void onSkinLongClick(Skin skin) {

    }

    /**
     * Does nothing when billingClient is null and shows an "Error" toast when the details are
     * missing. Otherwise it wraps the single details entry in a list, checks it, fills
     * BillingFlowParams by hand, and runs the launch steps inside a labelled block. Each early
     * exit from that block stores a BillingResult, which is reported once through impl.a(result)
     * after the block. A nonzero response code and a successful launch return directly instead.
     */
    public void getIt(View view) {
        if (SkinsApp.billingClient != null) {
            if (SkinsApp.application.skuDetails != null) {
                BillingClient client = SkinsApp.billingClient;
                SkuDetails details = SkinsApp.application.skuDetails;
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(details);
                // Checks: the list must be non-empty and hold no null, and with more than one
                // entry every c() and every d() must equal the first entry's.
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuList.size() > 1) {
                    SkuDetails first = skuList.get(0);
                    String firstType = first.c();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!firstType.equals(skuList.get(i).c())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = first.d();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!firstPackage.equals(skuList.get(i).d())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                BillingFlowParams params = new BillingFlowParams();
                // Only a and g carry data and every other field is cleared. a is true exactly when
                // d() of the first entry is non-empty, and it alone can trigger the
                // extra-parameter check below.
                params.a = !skuList.get(0).d().isEmpty();
                params.b = null;
                params.e = null;
                params.c = null;
                params.d = null;
                params.f = 0;
                params.g = skuList;
                params.h = false;
                // The shared client must really be a BillingClientImpl; any other implementation
                // makes this cast throw ClassCastException.
                BillingClientImpl impl = (BillingClientImpl) client;
                BillingResult result;
                // The labelled block lets each unsupported-feature check break out with its own
                // result while all of them share the single report after the block.
                launch:
                {
                    // When impl.a() is false the flow ends with t.l before any intent is built.
                    if (!impl.a()) {
                        result = t.l;
                        break launch;
                    }
                    ArrayList<SkuDetails> skus = new ArrayList<>();
                    skus.addAll(params.g);
                    SkuDetails firstSku = skus.get(0);
                    String skuType = firstSku.c();
                    // The checks run in a fixed order, and the first one that fails decides the
                    // result: type "subs" needs flag i, a value in params.c needs flag j, any
                    // extra parameter needs flag l, and more than one entry needs flag o.
                    if (skuType.equals("subs") && !impl.i) {
                        h.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support subscriptions.");
                        result = t.n;
                        break launch;
                    }
                    String oldSku = params.c;
                    if (oldSku != null && !impl.j) {
                        h.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = t.o;
                        break launch;
                    }
                    // Because a follows d(), an entry with a non-empty d() needs flag l even
                    // though no other extras are set.
                    if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a) && !impl.l) {
                        h.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = t.g;
                        break launch;
                    }
                    if (skus.size() > 1 && !impl.o) {
                        h.b.a.a.a.a.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        result = t.p;
                        break launch;
                    }
                    // skuNames is used only in log messages; it joins each entry's string form
                    // with ", ", so two entries X and Y give "X, Y".
                    String skuNames = "";
                    for (int i = 0; i < skus.size(); i++) {
                        skuNames = skuNames + skus.get(i);
                        if (i < skus.size() - 1) {
                            skuNames = skuNames + ", ";
                        }
                    }
                    h.b.a.a.a.a.a.a("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                    Callable callable;
                    // With flag l the call carries a Bundle of extras. Without it, a g0 callable
                    // is used when params.c holds an old value, and an l callable otherwise.
                    if (impl.l) {
                        boolean pendingPurchasesSupported = impl.m;
                        boolean pendingPurchasesEnabled = impl.q;
                        String libraryVersion = impl.b;
                        // Each optional key is written only when its source is non-zero, true or
                        // non-empty, so for plain purchases the Bundle holds little beyond the
                        // version string.
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = params.f;
                        if (prorationMode != 0) {
                            extraParams.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(params.b)) {
                            extraParams.putString("accountId", params.b);
                        }
                        if (!TextUtils.isEmpty(params.e)) {
                            extraParams.putString("obfuscatedProfileId", params.e);
                        }
                        if (params.h) {
                            extraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(params.c)) {
                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(params.c)));
                        }
                        if (!TextUtils.isEmpty(params.d)) {
                            extraParams.putString("oldSkuPurchaseToken", params.d);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("paymentsSessionData", null);
                        }
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        ArrayList<String> detailsTokens = new ArrayList<>();
                        ArrayList<String> offerIdTokens = new ArrayList<>();
                        ArrayList<String> offerIds = new ArrayList<>();
                        ArrayList<Integer> offerTypes = new ArrayList<>();
                        int skuCount = skus.size();
                        boolean hasOfferIdToken = false;
                        boolean hasOfferId = false;
                        boolean hasOfferType = false;
                        // The token from b is collected only when it is non-empty. Offer id token,
                        // offer id and offer type are added for every entry, even when empty, so
                        // those three lists stay index-aligned with skus. The has flags record
                        // whether any entry had a real value, and each list is sent only in that
                        // case.
                        for (int i = 0; i < skuCount; i++) {
                            SkuDetails sku = skus.get(i);
                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                detailsTokens.add(sku.b.optString("skuDetailsToken"));
                            }
                            String originalJson = sku.a;
                            String offerIdToken = "";
                            // The offer id token comes from a fresh parse of the raw string a,
                            // while the other values come from the parsed object b.
                            try {
                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                            } catch (JSONException e) {
                                // unparsable details keep an empty token
                            }
                            String offerId = sku.b.optString("offer_id");
                            int offerType = sku.b.optInt("offer_type");
                            offerIdTokens.add(offerIdToken);
                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                            offerIds.add(offerId);
                            hasOfferId |= !TextUtils.isEmpty(offerId);
                            offerTypes.add(offerType);
                            hasOfferType |= offerType != 0;
                        }
                        if (!detailsTokens.isEmpty()) {
                            extraParams.putStringArrayList("skuDetailsTokens", detailsTokens);
                        }
                        // An offer id token needs flag o; without it the flow ends with t.h and
                        // nothing is sent.
                        if (hasOfferIdToken) {
                            if (!impl.o) {
                                result = t.h;
                                break launch;
                            }
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                        if (hasOfferId) {
                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                        }
                        if (hasOfferType) {
                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                        }
                        boolean hasSkuPackage;
                        // hasSkuPackage records whether d() was sent, which decides whether
                        // version 15 can be chosen below.
                        if (!TextUtils.isEmpty(firstSku.d())) {
                            extraParams.putString("skuPackageName", firstSku.d());
                            hasSkuPackage = true;
                        } else {
                            hasSkuPackage = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("accountName", null);
                        }
                        // The first entry goes to the callable as the main item; only entries from
                        // index 1 onward go into additionalSkus, each as its b() value.
                        if (skus.size() > 1) {
                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                            for (int i = 1; i < skus.size(); i++) {
                                additionalSkus.add(skus.get(i).b());
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        }
                        // A PROXY_PACKAGE extra on this activity's own intent is passed on
                        // together with that package's versionName, looked up through impl.e's
                        // PackageManager. If the package is not installed, the version is the
                        // fixed text "package not found".
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = getIntent().getStringExtra("PROXY_PACKAGE");
                            extraParams.putString("proxyPackage", proxyPackage);
                            try {
                                extraParams.putString("proxyPackageVersion",
                                        impl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                extraParams.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // The first true condition picks the version: 15 when flag p is set and
                        // d() was sent, else 9 when flag m is set, else 7 when params.h is true,
                        // else 6. For example, p set with an empty d(), m false and h false gives
                        // 6.
                        int apiVersion = impl.p && hasSkuPackage ? 15 : impl.m ? 9 : params.h ? 7 : 6;
                        callable = new f0(impl, apiVersion, firstSku, skuType, params, extraParams);
                    } else {
                        callable = oldSku != null ? new g0(impl, params, firstSku) : new l(impl, firstSku, skuType);
                    }
                    // The callable is submitted through impl.a with a 5000 ms value, and the
                    // result is then awaited for at most 5000 ms.
                    Future<?> future = impl.a(callable, 5000L, null);
                    try {
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        // A nonzero response code is wrapped in a new BillingResult and passed to
                        // impl.a. The method then returns without reaching the shared report after
                        // the block.
                        int responseCode = h.b.a.a.a.a.a.a(buyIntentBundle, "BillingClient");
                        h.b.a.a.a.a.a.b(buyIntentBundle, "BillingClient");
                        if (responseCode != 0) {
                            h.b.a.a.a.a.a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            BillingResult error = new BillingResult();
                            error.a = responseCode;
                            impl.a(error);
                            return;
                        }
                        // On success, the BUY_INTENT PendingIntent from the response bundle is put
                        // on an intent for ProxyBillingActivity, and the method returns without a
                        // BillingResult being reported.
                        Intent intent = new Intent(this, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        startActivity(intent);
                        return;
                    } catch (TimeoutException | CancellationException e) {
                        h.b.a.a.a.a.a.b("BillingClient", "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                        result = t.m;
                    } catch (Exception e) {
                        h.b.a.a.a.a.a.b("BillingClient", "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                        result = t.l;
                    }
                }
                // Reached only through a break or a caught exception, and it delivers whichever
                // result was stored.
                impl.a(result);
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
