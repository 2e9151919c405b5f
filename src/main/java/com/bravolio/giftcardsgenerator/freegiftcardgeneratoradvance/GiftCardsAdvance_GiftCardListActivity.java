/*
 * Shows a two-column grid of six fixed tiers for one card type, each pairing a point price with a
 * dollar amount, and hands the tapped tier to the card generation screen. onCreate binds the
 * points label, builds the adapter over the giftCards list and then fills that list, so the
 * adapter, the loader and the tap handler all work on the same list object. Each resume rewrites
 * the label from the stored KEY_EARN_POINT value. A banner ad loads on create, and an interstitial
 * is shown as soon as it finishes loading.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.GiftCard;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui.GiftCardAdapter;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class GiftCardsAdvance_GiftCardListActivity extends AppCompatActivity {


    private AdView adView;
    TextView pointsText;
    InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    GiftCardAdapter adapter;
    /**
     * Passed to GiftCardAdapter in setupRecyclerView and read by position in the tap handler; only
     * loadGiftCards adds to it.
     */
    private List<GiftCard>giftCards=new ArrayList<>();

    /**
     * Must run after setupRecyclerView, because it notifies the adapter that method creates. Every
     * tier gets the type from KEY_CARD_TYPE, or 0 when the extra is missing. Points and amount
     * are display strings, e.g. "5000" with "$5.00".
     */
    private void loadGiftCards() {
        // One type is read once and stamped on all six tiers, so the grid shows a single card kind
        // at a time.
        int type=getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE,0);
        GiftCard giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("5000");
        giftCard.setDescription("$5.00");
        giftCards.add(giftCard);

        giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("20000");
        giftCard.setDescription("$25.00");
        giftCards.add(giftCard);

        giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("45000");
        giftCard.setDescription("$50.00");
        giftCards.add(giftCard);

        giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("80000");
        giftCard.setDescription("$100.00");
        giftCards.add(giftCard);

        giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("150000");
        giftCard.setDescription("$250.00");
        giftCards.add(giftCard);

        giftCard=new GiftCard();
        giftCard.setType(type);
        giftCard.setTitle("250000");
        giftCard.setDescription("$500.00");
        giftCards.add(giftCard);
        adapter.notifyDataSetChanged();

    }

    private void setupRecyclerView() {
        recyclerView=findViewById(R.id.recycler_view);
        adapter = new GiftCardAdapter(giftCards,this);
        // Two columns, so the six tiers fill three rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter .notifyDataSetChanged();
        // The tapped position indexes giftCards directly, so the grid must show the list in its
        // own order. Points and amount are sent under the KEY_COINS and KEY_DOLLARS keys.
        recyclerView.addOnItemTouchListener(new ItemTouchListener(this, recyclerView, new ItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(GiftCardsAdvance_GiftCardListActivity.this,GiftCardsAdvance_CardGenerateActivity.class);
                // The type, points and amount of the tapped tier travel as extras, e.g. position 1
                // sends "20000" and "$25.00".
                intent.putExtra(PrefKeys.KEY_CARD_TYPE,giftCards.get(position).getType());
                intent.putExtra(PrefKeys.KEY_COINS,giftCards.get(position).getTitle());
                intent.putExtra(PrefKeys.KEY_DOLLARS,giftCards.get(position).getDescription());
                startActivity(intent);
                // Finishing here takes this grid off the back stack, so Back from the generate
                // screen goes to whatever screen opened this one.
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    private void setupPointsText() {
        pointsText=findViewById(R.id.tv_point);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcardsadavnce_activity_gift_card_list);
        // pointsText must be bound during onCreate because onResume, which always follows it,
        // writes to the label.
        setupPointsText();
        setupRecyclerView();
        loadGiftCards();
        // Load adView
        adView = findViewById(R.id.adView);
        AdRequest ar= new AdRequest.Builder().build();
        adView.loadAd(ar);
        loadInterstitialAd();


    }
    @Override
    public void onDestroy() {
        // adView is assigned only near the end of onCreate, so the destroy call is guarded.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // The preference is stored as text, and "0" is shown when nothing has been saved yet.
        pointsText.setText(""+PrefsHelper.getPref(GiftCardsAdvance_GiftCardListActivity.this,PrefKeys.KEY_EARN_POINT,"0"));

    }

    public void loadInterstitialAd()
    {
        // Each call builds a new InterstitialAd and replaces the field, so the listener below
        // always refers to the latest instance.
        interstitialAd= new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("210BB1C5AA938C04CF0A0E5410D44A80")
                .build();
        interstitialAd.loadAd(adRequest);

        // The listener shows the ad as soon as it loads, with no user action between loading and
        // display.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    if(interstitialAd!=null) {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }
                } catch (Exception e) {
                    // the ad can no longer be shown; nothing to do
                }


            }

        });
    }
}
