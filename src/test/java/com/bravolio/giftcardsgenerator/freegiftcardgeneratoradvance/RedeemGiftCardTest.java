/*
 * Follows one redemption from the main screen through the 14-card grid, the tier list and the
 * generate screen to the request screen, then requests twice with different balances. Each grid
 * tap must send KEY_CARD_TYPE equal to its position plus one. The last card, Xbox, and its second
 * tier (20000 coins, $25.00) are what the later screens must show. The coin balance lives in
 * prefs: it is set before each request and read back after it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemGiftCardTest {

    /**
     * Order matters: position i must produce card type i + 1, and the last entry decides which
     * card the rest of the test follows.
     */
    private static final int[] CARDS = {R.id.iv_amazon, R.id.iv_ebay, R.id.iv_gamestop, R.id.iv_gametwist,
            R.id.iv_googleplay, R.id.iv_itunes, R.id.iv_netflix, R.id.iv_paypal, R.id.iv_playstation,
            R.id.iv_steamwallet, R.id.iv_stopify, R.id.iv_target, R.id.iv_walmart, R.id.iv_xbox};

    /**
     * Checks the intent's target class before building, so a screen reached by the wrong intent
     * fails here.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Checks the card name, image, coins and dollars a screen shows. */
    private static void showsXboxTier(Activity screen, int nameId) {
        View root = screen.getWindow().getDecorView();
        assertEquals("Xbox Gift Card", shown(root, nameId));
        assertEquals(R.drawable.giftcardsadavnce_ic_xboxgiftcode,
                shadowOf(((ImageView) root.findViewById(R.id.iv_card)).getDrawable()).getCreatedFromResId());
        assertEquals("20000", shown(root, R.id.tv_coin));
        assertEquals("$25.00", shown(root, R.id.tv_dollar));
    }

    private static Dialog request(Intent card, String balance) {
        pref(PrefKeys.KEY_EARN_POINT, balance);
        Activity screen = open(GiftCardsAdvance_CompleteGenerateCode.class, card);
        showsXboxTier(screen, R.id.tv_task);
        screen.findViewById(R.id.tv_request).performClick();
        return latestDialog();
    }

    @Test
    public void chosenCardAndTierReachTheRequestWhichChargesOnlyAboveThePrice() throws Exception {
        Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get()
                .findViewById(R.id.lv_redeemgiftcard).performClick();
        Activity grid = open(GiftCardsAdvance_GiftCardActivity.class, nextStarted());
        Intent chosen = null;
        for (int i = 0; i < CARDS.length; i++) {
            grid.findViewById(CARDS[i]).performClick();
            chosen = nextStarted();
            assertEquals(i + 1, chosen.getIntExtra(PrefKeys.KEY_CARD_TYPE, 0));
        }

        // chosen now holds the intent of the last card tapped.
        Activity list = open(GiftCardsAdvance_GiftCardListActivity.class, chosen);
        RecyclerView tiers = list.findViewById(R.id.recycler_view);
        // Six tiers, two per row; position 0 is 5000 coins for $5.00.
        assertEquals(6, tiers.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tiers.getLayoutManager()).getSpanCount());
        View first = tiers.getLayoutManager().findViewByPosition(0);
        assertEquals("5000", shown(first, R.id.tv_coin));
        assertEquals("$5.00", shown(first, R.id.tv_dollar));
        // Position 1 is the 20000-coin, $25.00 tier that showsXboxTier expects from here on, and
        // picking it must close the list.
        tap(tiers, tiers.getLayoutManager().findViewByPosition(1));
        assertTrue(list.isFinishing());

        Activity generate = open(GiftCardsAdvance_CardGenerateActivity.class, nextStarted());
        showsXboxTier(generate, R.id.tv_card);
        // The bar moves on its own timer, one step each 100 ms after 1.6 s.
        for (int i = 0; i < 3 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        }
        // By then the bar shows its end text and the screen has finished itself.
        assertEquals("Completed.", shown(generate.getWindow().getDecorView(), R.id.tv_code));
        assertTrue(generate.isFinishing());
        Intent card = nextStarted();
        // A step the timer queued before it was cancelled may start the same screen again.
        shadowOf(app()).clearNextStartedActivities();

        // 20001 coins against a 20000 price succeeds and leaves 20001 − 20000 = 1 coin.
        Dialog success = request(card, "20001");
        assertNull(success.findViewById(R.id.tv_morecoin));
        assertEquals("1", pref(PrefKeys.KEY_EARN_POINT));

        // A balance equal to the price fails: nothing is deducted, and the failure dialog's
        // more-coin text leads back to the card grid.
        Dialog failure = request(card, "20000");
        assertEquals("20000", pref(PrefKeys.KEY_EARN_POINT));
        text(failure, R.id.tv_morecoin).performClick();
        assertEquals(GiftCardsAdvance_GiftCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
