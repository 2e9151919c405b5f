/*
 * Shows GiftCard items in a RecyclerView. Each row gets the card's title and description in a
 * custom font, plus an icon chosen from the card's type. createCardViewHolder makes the holders
 * and bindCardItem fills them. The adapter keeps the caller's list and context, and each holder
 * also uses that context to read the font asset. The list is not copied, so edits to it need a
 * notify call before they show.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.R;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.GiftCard;

import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter {

    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<GiftCard> cards;
    Context context;


    public GiftCardAdapter(List<GiftCard> cards, Context context){
        this.cards = cards;
        this.context= context;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCardViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createCardViewHolder makes every holder here.
        bindCardItem((GiftCardViewHolder) viewHolder, i);
    }

    public void bindCardItem(GiftCardViewHolder cardViewHolder, int position) {

        GiftCard giftcard = cards.get(position);

        cardViewHolder.title.setText(giftcard.getTitle());
        cardViewHolder.description.setText(giftcard.getDescription());

        // The type picks the icon: codes 1 to 14 each map to one drawable, tested in order. For a
        // type of 5, the first four tests fail and the fifth branch sets its drawable. Any other
        // value, including the default 0, leaves the icon untouched, so a recycled holder keeps
        // the image from its previous row.
        if(giftcard.getType() ==1) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardamazon);
        }
        else if(giftcard.getType() ==2) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardebaygiftcode);
        }
        else if(giftcard.getType() ==3) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardgamestopgiftcode);
        }
        else if(giftcard.getType() ==4) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardgametwistgiftcode);
        }
        else if(giftcard.getType() ==5) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardgoogleplaygiftcode);
        }
        else if(giftcard.getType() ==6) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecarditunesgiftcode);
        }
        else if(giftcard.getType() ==7) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardnetflixgiftcode);
        }
        else if(giftcard.getType() ==8) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardpaypalgiftcode);
        }
        else if(giftcard.getType() ==9) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardplaystationgiftcode);
        }
        else if(giftcard.getType() ==10) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardsteamwalletgiftcode);
        }
        else if(giftcard.getType() ==11) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardspotifygiftcode);
        }
        else if(giftcard.getType() ==12) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardtargetgiftcode);
        }
        else if(giftcard.getType() ==13) {
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardwallmartgiftcode);
        }
        else if(giftcard.getType() ==14) {
            // This is the last mapped code, so a new type needs both a branch and a drawable here.
            cardViewHolder.icon.setImageResource(R.drawable.giftcardsadavnce_ic_generatecardxboxgiftcode);
        }

    }

    public GiftCardViewHolder createCardViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.giftcardsadavnce_item_list_gift_cards, viewGroup, false);

        return new GiftCardViewHolder(itemView);
    }

    /**
     * An inner, non-static class, so it can reach the adapter's context when it loads the font.
     */
    public class GiftCardViewHolder extends RecyclerView.ViewHolder {

        public TextView title, description;
        ImageView icon;

        public GiftCardViewHolder(View view) {
            super(view);
            // The font is read from the assets folder each time a holder is built, and
            // createFromAsset throws a runtime exception here if the file is absent.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "ErasDemi_0.ttf");
            icon = view.findViewById(R.id.iv_card);
            // Title and description are found under the tv_coin and tv_dollar ids, and both get
            // the same font.
            title = view.findViewById(R.id.tv_coin);
            title.setTypeface(font);
            description = view.findViewById(R.id.tv_dollar);
            description.setTypeface(font);
        }
    }


}
